/*
 * Lazily creates one shared client that hands out Retrofit calls and fixed endpoint addresses.
 * getInstance uses double-checked locking on the class with a volatile instance field, so only the
 * first caller builds the object. Each request method builds an ApiService through ServiceFactory,
 * stores it in the static field, and passes its address or first argument plus the user agent from
 * UserAgentUtil. The Call it returns is not yet executed. The address methods return constant
 * prefixes ending in "?", so callers append their own query text.
 */
package com.quatevio.product.api;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.common.UserAgentUtil;
import com.quatevio.product.network.http.api.ApiService;
import com.quatevio.product.network.http.api.ServiceFactory;
import com.founder.newaircloudCommon.util.Logger;

import java.util.HashMap;

import retrofit2.Call;

public class ApiClient {

    private static final String TAG = "a";

    private static volatile ApiClient instance;
    /**
     * Shared by all callers and reassigned by every request method, so it holds whichever service
     * was built last.
     */
    private static ApiService apiService;

    private ApiClient() {}

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                    apiService = ServiceFactory.create(ApiService.class);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the same Call as postRequest, since both go through ApiService.request with the url
     * and the user agent.
     */
    public Call getRequest(String url){
        apiService = ServiceFactory.create(ApiService.class);
        return apiService.request(url, UserAgentUtil.getUserAgent());
    }

    /**
     * Passes time where postWithParams passes a url, and takes an untyped map as the parameters.
     */
    public Call getWithParams(String time,HashMap objectMap){
        apiService = ServiceFactory.create(ApiService.class);
        return apiService.requestWithParams(time,objectMap, UserAgentUtil.getUserAgent());
    }

    public String buildCommentUrl(String userid,int currentIndex) {
        // The sid string resource is placed right after "?" as it is, and userid and currentIndex
        // are appended as they are; for example, userid "42" with currentIndex 20 ends the url
        // with "&userID=42&rowNumber=20".
        String url = "https://h5.mediaportal.example/api/getMyComment?"+ ReaderApplication.getInstace().getResources().getString(R.string.sid)+"&userID=" + userid + "&rowNumber="+ currentIndex;
        Logger.log(TAG, TAG + "-loadingData-" + url);
        return url;
    }

    public Call postRequest(String url) {
        apiService = ServiceFactory.create(ApiService.class);
        return apiService.request(url, UserAgentUtil.getUserAgent());
    }

    public Call postWithParams(String url, HashMap<String, String> paramsMap) {

        apiService = ServiceFactory.create(ApiService.class);
        return apiService.requestWithParams(url, paramsMap, UserAgentUtil.getUserAgent());
    }

    public String forgetPasswordUrl(){
        return "https://h5.mediaportal.example/api/forgetPassword?";
    }

    public String loginUrl() {
        return "https://h5.mediaportal.example/api/loginDy?";
    }

    public String loginByOtherUrl() {
        return "https://h5.mediaportal.example/api/loginByOtherDy?";
    }

    public String modifyUserInfoUrl() {
        return "https://h5.mediaportal.example/api/modifyUserInfo?";
    }

    public String activateInviteUrl() {
        return "https://h5.mediaportal.example/api/activateInviteEx?";
    }

    public String registerUrl() {
        return "https://h5.mediaportal.example/api/registerDy?";
    }

    public String smsVerifyCodeUrl() {
        return "https://h5.mediaportal.example/api/getSMSVerifyCode?";
    }

    public String voiceCallUrl() {
        return "https://h5cms.mediaportal.example/voiceservice/callbytts?";
    }
}
