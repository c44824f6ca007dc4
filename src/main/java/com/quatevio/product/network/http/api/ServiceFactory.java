package com.quatevio.product.network.http.api;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services. Every call passes its whole URL (@Url), so the base URL is only
 * what Retrofit needs to start. Text replies are read with the scalars converter (String), any
 * other body goes through Gson.
 * <p>
 * When the system property {@value #SERVER_PROPERTY} is set (e.g. http://127.0.0.1:8123), every
 * request is sent to that server instead: its scheme, host and port replace the URL's, path and
 * query stay. Without it the code's own hosts stand.
 */
public class ServiceFactory {

    public static final String SERVER_PROPERTY = "quatevio.server";

    private static final String BASE_URL = "https://h5.portal.example/";

    private static Retrofit retrofit;

    public static <T> T create(Class<T> serviceClass) {
        return retrofit().create(serviceClass);
    }

    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            String url = request.url().toString();
                            String moved = serverUrl(url);
                            if (moved.equals(url)) {
                                return chain.proceed(request);
                            }
                            return chain.proceed(request.newBuilder().url(moved).build());
                        }
                    })
                    .build();
            final Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    // callbacks on the main thread, as Retrofit does by itself on a device
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            main.post(command);
                        }
                    })
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Returns url moved to the server named by {@value #SERVER_PROPERTY} (scheme, host and port
     * replaced, path and query kept), or url unchanged when the property is not set or either
     * is not an http(s) URL. For code that opens its own connections.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (url == null || server == null || server.trim().isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(server.trim());
        HttpUrl source = HttpUrl.parse(url);
        if (target == null || source == null) {
            return url;
        }
        return source.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build()
                .toString();
    }
}
