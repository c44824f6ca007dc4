package com.quatevio.product.network.http.api;

import com.quatevio.product.home.model.BaoliaoPostBean;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's one Retrofit interface. Every URL is passed whole; text replies come back as String
 * (the scalars converter), files as ResponseBody.
 * Signed calls carry the headers built by ApiUrls.buildHeaders(): tenant, token (the app token),
 * timeStamp, nonce and version; every call carries the WebView user agent.
 */
public interface ApiService {

    // ---- RequestManager ----

    @GET
    Call<String> get(@Url String url, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getWithParams(@Url String url, @QueryMap Map<String, String> params, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getSigned(@Url String url, @Header("tenant") String tenant, @Header("token") String token,
                           @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                           @Header("version") String version, @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @PUT
    Call<String> put(@Url String url, @FieldMap Map<String, String> params, @Header("User-Agent") String userAgent);

    @POST
    Call<String> post(@Url String url, @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Call<String> postWithParams(@Url String url, @FieldMap Map<String, String> params, @Header("User-Agent") String userAgent);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url, @Header("User-Agent") String userAgent);

    /** No token exists yet, so this one has no token header; the params form the query. */
    @GET
    Call<String> getAppToken(@Url String url, @QueryMap Map<String, String> params, @Header("tenant") String tenant,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                             @Header("version") String version, @Header("User-Agent") String userAgent);

    // ---- IpLocationLoader, NewsApiClient ----

    @GET
    Call<String> getIpLocation(@Url String url, @Header("tenant") String tenant, @Header("token") String token,
                               @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                               @Header("version") String version, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getNewsList(@Url String url, @Header("tenant") String tenant, @Header("token") String token,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                             @Header("version") String version, @Header("User-Agent") String userAgent);

    // ---- network.ApiClient (config, columns, template) ----

    @GET
    Call<String> getData(@Url String url, @Header("tenant") String tenant, @Header("token") String token,
                         @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                         @Header("version") String version, @Header("User-Agent") String userAgent);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url, @Header("User-Agent") String userAgent);

    // ---- api.ApiClient, UserApi (account URLs end in '?', the params go in the query) ----

    @POST
    Call<String> request(@Url String url, @Header("User-Agent") String userAgent);

    @POST
    Call<String> requestWithParams(@Url String url, @QueryMap Map<String, String> params, @Header("User-Agent") String userAgent);

    @POST
    Call<String> postUserRequest(@Url String url, @QueryMap Map<String, String> params, @Header("tenant") String tenant,
                                 @Header("token") String token, @Header("timeStamp") String timeStamp,
                                 @Header("nonce") String nonce, @Header("version") String version,
                                 @Header("User-Agent") String userAgent);

    // ---- tip-offs (爆料) ----

    /** The bean goes out as JSON (Gson). */
    @POST
    Call<String> postTipOff(@Header("tenant") String tenant, @Header("token") String token,
                            @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                            @Header("version") String version, @Url String url, @Body BaoliaoPostBean bean,
                            @Header("User-Agent") String userAgent);

    @GET
    Call<String> getTipOffReplies(@Url String url, @Header("tenant") String tenant, @Header("token") String token,
                                  @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                                  @Header("version") String version, @Header("User-Agent") String userAgent);

    // ---- NewsDetailApi ----

    /** ArticleLoader streams the reply into a file. */
    @Streaming
    @GET
    Call<ResponseBody> getNewsDetail(@Url String url, @Header("User-Agent") String userAgent);

    @GET
    Call<String> getNewsDetailAlt(@Url String url, @Header("User-Agent") String userAgent);
}
