/*
 * Drives the tip-off submission screen. start() applies any cached upload settings, then fetches a
 * fresh encrypted copy, decrypts and caches it, builds the storage client from it, and finally
 * fetches marquee text for the view. The upload settings live in static fields shared by every
 * instance, so either upload method works only after applyUploadParams has set a non-empty access
 * key. Each upload method resets successCount, gives the bean fresh attachment lists, uploads each
 * media path under a key built from its index, and records each public location. When the number
 * of completed uploads equals the list size, submitPost serializes the attachments, signs the form
 * with an app token, posts it, and reports the outcome back to the fragment.
 */
package com.quatevio.product.column.presenter;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.common.ApiUrls;
import com.quatevio.product.common.UserAgentUtil;
import com.quatevio.product.common.reminder.ProgressNotifier;
import com.quatevio.product.core.aliyun.OssUploader;
import com.quatevio.product.core.aliyun.ResumableUploader;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.digital.util.AttachmentJsonUtil;
import com.quatevio.product.network.http.api.ApiService;
import com.quatevio.product.network.http.api.ServiceFactory;
import com.quatevio.product.home.model.BaoliaoPostBean;
import com.quatevio.product.home.model.BaoliaoResponse;
import com.quatevio.product.home.model.UploadEnCodingResponse;
import com.quatevio.product.home.model.UploadParamsResponse;
import com.quatevio.product.home.ui.HomeBaoliaoFragment;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.util.FileTypeUtil;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaoliaoPostPresenter implements BasePresenter{
    /**
     * Fragment that receives progress, error, marquee and submit results; the callbacks call it
     * directly.
     */
    private HomeBaoliaoFragment view;
    private Call call;
    /**
     * Pending submit request; cancelRequest cancels it, and the submit callbacks then return
     * without touching the view.
     */
    private Call submitCall;
    private ApiService tipOffApi;
    /**
     * Storage client built by applyUploadParams and passed to both uploaders, so it must exist
     * before any upload starts.
     */
    private OSS ossClient;
    /**
     * Static, so settings applied by one presenter are seen by every instance; the upload methods
     * test accessKeyId to decide whether settings have arrived.
     */
    private static String ossEndpoint="";
    private static String accessKeyId = "";
    private static String accessKeySecret="";
    private static String bucket = "";
    private static String uploadDir = "";
    private static String uploadFile = "";
    private static String webRoot="";
    private static String picRoot="";
    /**
     * Latest decrypted upload settings: read from cache at start, then replaced when the server
     * answers.
     */
    private UploadParamsResponse uploadParams;
    private CacheManager cache;
    /**
     * Count of completed uploads in the current batch; each upload method resets it and compares
     * it with the list size to decide when to submit.
     */
    private  int successCount=0;
    private UploadEnCodingResponse encodingResponse;
    /**
     * Used both to decrypt the server's upload settings and to name their cache entry.
     */
    private String signKey = "YOUR_UPLOAD_INFO_KEY";

    public BaoliaoPostPresenter(HomeBaoliaoFragment view) {
        this.view = view;
        cache=CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * The sid string resource is appended directly after the '?', with no parameter name.
     */
    private String getTipOffMsgUrl() {
        String serverurl = "https://h5.service.example/api/getTipOffMsg?";
        serverurl = serverurl + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        return serverurl;
    }

    private String getOssInfoUrl() {
        String serverurl = "https://h5.service.example/api/getOSSInfo?";
        serverurl = serverurl + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        return serverurl;
    }

    @Override
    public void start() {
        // Cached settings are applied first, so uploads can proceed even if the request below
        // fails; finalIsCacheUsed is an effectively final copy that the anonymous callback can
        // read.
        boolean isCacheUsed = false;
        uploadParams = (UploadParamsResponse) cache.getAsObject("baoliao_cache_" + signKey);
        if (uploadParams != null) {
            isCacheUsed = true;
            applyUploadParams(uploadParams);
        }
        final boolean finalIsCacheUsed = isCacheUsed;
        RequestManager.getInstance().postRequest(getOssInfoUrl(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.setProgressVisible(false);
                view.setErrorVisible(false);
                // Only a body that starts with '{' and ends with '}' is parsed; anything else goes
                // to this callback's own onFail, which shows the error only when no cached
                // settings were applied.
                if (result != null && result.length() > 0
                        && result.startsWith("{") && result.endsWith("}")) {
                    encodingResponse = UploadEnCodingResponse.objectFromData(result);
                    // A decrypt or parse error is printed and swallowed, leaving uploadParams as
                    // it was.
                    try {
                        if (encodingResponse != null) {
                            // the upload settings arrive encrypted; decrypt and cache them
                            String info = SignUtils.decrypt(signKey, encodingResponse.info);
                            uploadParams = UploadParamsResponse.objectFromData(info);
                            cache.put("baoliao_cache_" + signKey, uploadParams);
                        }
                    } catch (Exception e) {
                        System.out.print(e.toString());
                    }
                    // When cached settings were already applied, the fresh ones are only cached
                    // and take effect on the next start; otherwise they are applied now, and
                    // applyUploadParams ignores null.
                    if (!finalIsCacheUsed) {
                        applyUploadParams(uploadParams);
                    }
                } else {
                    onFail("");
                }
                // The marquee request follows every settings response that reaches onSuccess,
                // malformed ones included, but it is not made when the settings request fails.
                fetchTipOffConfig();
            }
            @Override
            public void onStart() {
                view.setProgressVisible(true);
                view.setErrorVisible(false);
            }

            @Override
            public void onFail(String errorMessage) {
                if (!finalIsCacheUsed) {
                    view.setErrorVisible(true);
                    view.setProgressVisible(false);
                }
            }
        });
    }

    /**
     * Shows marquee text only when the reply is JSON with success true and a non-empty
     * configValue; parse errors and request failures leave the view unchanged.
     */
    public  void fetchTipOffConfig()
    {
        RequestManager.getInstance().postRequest(getTipOffMsgUrl(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result))
                {
                    try
                    {
                        JSONObject obj = new JSONObject(result);
                        if (obj.getBoolean("success"))
                        {
                            if (!StringUtils.isEmpty(obj.getString("configValue")))
                            {
                                view.showMarquee(obj.getString("configValue"));
                            }
                        }
                    }
                    catch (Exception e)
                    {

                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String errorMessage) {

            }
        });
    }
    /**
     * Shared failure path for uploads and submit: closes the fragment's progress dialog if there
     * is one, then toasts the upload-failure string.
     */
    public void showUploadFailure()
    {
        if (view.progressDialog!=null)
        {
            view.progressDialog.cancel();
        }
        ToastUtil.show( ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getString(R.string.upload_fail));
    }
    /**
     * Upload variant that uses resumable uploads. Each path is stored under uploadDir + uploadFile
     * + "_" + index + its last four characters; for example, "d/", "f" and "/sd/a.mp4" at index 1
     * give "d/f_1.mp4". A null or empty list submits straight away with empty attachment lists.
     */
    public void uploadMediaFiles(final BaoliaoPostBean baoliaoPostBean, final ArrayList<String> successMediaList, final String mediaType)
    {
        // With no access key the settings never arrived, so the view shows its error state instead
        // of uploading.
        if (accessKeyId==null||accessKeyId.length()<=0)
        {
            view.setErrorVisible(true);
            view.setProgressVisible(false);
            return;
        }
        successCount = 0;
        // Fresh lists on every call, so locations from an earlier attempt are not carried into
        // this post.
        baoliaoPostBean.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        baoliaoPostBean.attachmentBean.pics = new ArrayList<String>();
        baoliaoPostBean.attachmentBean.videos = new ArrayList<String>();
        baoliaoPostBean.attachmentBean.videoPics = new ArrayList<String>();
        if (successMediaList != null && successMediaList.size() > 0) {
            try {
                for (int j = 0; j < successMediaList.size(); j++) {
                    final String successPath = successMediaList.get(j);
                      // Paths too short to hold a four-character extension are skipped without
                      // being uploaded.
                      if (successPath.length()<4)
                     {
                       continue;
                     }
                    String enkey;
                     enkey = uploadDir + uploadFile + "_" + j + successPath.substring(successPath.length() - 4, successPath.length());
                    final  String  ext= successPath.substring(successPath.length() - 4, successPath.length());
                    final String fileName=enkey;
                    Logger.info("successLocation", successPath);
                    ObjectMetadata meta = new ObjectMetadata();
                    // The MIME type is derived from the path; when none is found, the metadata
                    // carries no content type.
                    String mIMEType = FileTypeUtil.getMIMETypeFromUrl(successPath);

                    Logger.error("mIMEType", "video-mIMEType:" + mIMEType);
                    if (!StringUtils.isEmpty(mIMEType))
                    {
                        meta.setContentType(mIMEType);
                    }
                    ResumableUploader ru = new ResumableUploader(ossClient, bucket, enkey, successPath);
                    // Only a result of exactly "success" counts. .jpg files go to videoPics under
                    // picRoot, and every other extension goes to videos under webRoot.
                    ru.resumableUpload("", meta, 0.0F, ext, null, new ResponseCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (result.equals("success")) {
                                if (".jpg".equalsIgnoreCase(ext)) {
                                    String successLocation = picRoot + "/" + fileName;
                                    baoliaoPostBean.attachmentBean.videoPics.add(successLocation);
                                    Logger.info("successLocation", successLocation);
                                } else {
                                    String successLocation = webRoot + "/" + fileName;
                                    baoliaoPostBean.attachmentBean.videos.add(successLocation);
                                    Logger.info("successLocation", successLocation);
                                }

                                successCount++;
                                // Whichever callback brings the count up to the list size submits
                                // the post, so the post is sent once per batch in which every file
                                // succeeded.
                                if (successCount == successMediaList.size())
                                {
                                    submitPost(baoliaoPostBean);
                                }
                            }

                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFail(String paramString) {
                            // A failed file is not counted, so the batch is not submitted; the
                            // user sees the dialog close and a toast.
                            showUploadFailure();
                        }
                    });
                }
            } catch (Exception e) {
                // An exception while setting up the uploads ends the loop; uploads that already
                // started keep running.
                showUploadFailure();
                 e.printStackTrace();

            }
        }
        else
        {
            submitPost(baoliaoPostBean);
        }
    }

    /**
     * Copies the settings into the static fields and builds a storage client with 30-second
     * connection and socket timeouts, at most five concurrent requests and two error retries. A
     * null argument changes nothing, and an exception while building the client reports an upload
     * failure.
     */
    public void applyUploadParams(UploadParamsResponse params) {
        if (params == null) {
            return;
        }
        ossEndpoint = params.endpoint;
        accessKeyId = params.accessKeyId;
        accessKeySecret = params.accessKeySecret;
        bucket = params.bucket;
        uploadDir = params.uploadDir;
        uploadFile = params.uploadFile;
        webRoot = params.webRoot;
        picRoot = params.picRoot;
        try {
            OSSCredentialProvider credentialProvider=new OSSPlainTextAKSKCredentialProvider(accessKeyId,accessKeySecret);
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(30 * 1000);
            conf.setSocketTimeout(30* 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            OSSLog.disableLog();
            ossClient = new OSSClient(ReaderApplication.getInstace(), ossEndpoint, credentialProvider, conf);
        } catch (Exception ern) {
            showUploadFailure();
        }
    }
    /**
     * Upload variant that sends single put requests through OssUploader, with the same key scheme
     * as uploadMediaFiles. With mediaType "picture" (in any case) every file goes to pics;
     * otherwise .jpg files go to videoPics and the rest to videos.
     */
    public void uploadFilesToOss(final BaoliaoPostBean baoliaoPostBean, final ArrayList<String> paths, final String mediaType) {
        if (accessKeyId==null||accessKeyId.length()<=0)
        {
            view.setErrorVisible(true);
            view.setProgressVisible(false);
            return;
        }
        successCount = 0;
        baoliaoPostBean.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        baoliaoPostBean.attachmentBean.pics = new ArrayList<String>();
        baoliaoPostBean.attachmentBean.videos = new ArrayList<String>();
        baoliaoPostBean.attachmentBean.videoPics = new ArrayList<String>();
        if (paths != null && paths.size() > 0) {
            try {
                for (int j = 0; j < paths.size(); j++) {
                    final String path = paths.get(j);
                    if (path.length()<4)
                    {
                        continue;
                    }
                    final String ext = path.substring(path.length() - 4, path.length());
                    final String filenameKey = uploadDir + uploadFile + "_" + j + ext;
                    OssUploader.getInstance(ossClient, bucket).upload(filenameKey,path, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            String successLocation = "";
                            try {
                                // Counted before the location is recorded, so an error while
                                // recording still lets the batch reach its submit.
                                successCount++;
                                if ("picture".equalsIgnoreCase(mediaType)) {
                                    successLocation = picRoot + "/" + filenameKey;
                                    baoliaoPostBean.attachmentBean.pics.add(successLocation);
                                } else {
                                    if (".jpg".equalsIgnoreCase(ext)) {
                                        successLocation = picRoot + "/" + filenameKey;
                                        baoliaoPostBean.attachmentBean.videoPics.add(successLocation);
                                    } else {
                                        successLocation = webRoot + "/" + filenameKey;
                                        baoliaoPostBean.attachmentBean.videos.add(successLocation);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // submit once every file has been uploaded
                            if (successCount==paths.size())
                            {
                                submitPost(baoliaoPostBean);
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // Only the client-side exception is printed; either kind of failure
                            // shows the upload-failure message, and the file is not counted.
                            if (clientExcepion != null) {
                                clientExcepion.printStackTrace();
                            }
                            showUploadFailure();
                        }
                    }, new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            // Progress is only logged and is not shown in the view.
                            Logger.debug("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        }
                    });
                }
            } catch (Exception e) {
                showUploadFailure();
                e.printStackTrace();
            }
        } else {
            submitPost(baoliaoPostBean);
        }
    }

    private String getTipOffDyUrl() {
        String serverurl = "https://h5.service.example/api/tipOffDy?";
        return serverurl;
    }

    /**
     * Writes the attachment lists into the bean as JSON, then fetches an app token; the token
     * handed to onSuccess is both the signing key and a request argument.
     */
    private  void  submitPost(final BaoliaoPostBean baoliaoPostBean)
    {
        String attachment=AttachmentJsonUtil.toJson(baoliaoPostBean.attachmentBean);
        baoliaoPostBean.attachment = attachment;
        // Created once, then reused by later submits.
        if (tipOffApi == null) {
            tipOffApi = ServiceFactory.create(ApiService.class);
        }
        RequestManager.getInstance().fetchAppToken(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view!=null)
                {
                    view.showLoading();
                }
                HashMap<String, String> headers = ApiUrls.buildHeaders();
                // Identity fields come from the same header map whose nonce and timestamp are
                // signed and sent, so the signature and the headers describe one set of values.
                baoliaoPostBean.sid = headers.get("sid");
                baoliaoPostBean.userID = headers.get("uid");
                baoliaoPostBean.deviceID = headers.get("deviceID");
                baoliaoPostBean.source = headers.get("source");

                String sign = null;
                try {
                    // The signed text is the plain concatenation in this order, so reordering or
                    // changing any field changes the signature; a null field is concatenated as
                    // the text "null".
                    sign = SignUtils.sign(result, headers.get("tenant")
                            +headers.get("nonce")
                            +headers.get("timeStamp")
                            +headers.get("version")
                            +baoliaoPostBean.userID
                            +baoliaoPostBean.userName
                            +baoliaoPostBean.phone
                            +baoliaoPostBean.topic
                            +baoliaoPostBean.content
                            +baoliaoPostBean.attachment
                            +headers.get("deviceID")
                            +headers.get("source")
                    );
                } catch (GeneralSecurityException e) {
                    // If signing fails, the error is printed and the post is still sent with a
                    // null sign.
                    e.printStackTrace();
                }
                baoliaoPostBean.sign = sign;
                String userAgent = UserAgentUtil.getUserAgent();
                submitCall = tipOffApi.postTipOff(headers.get("tenant"), result,
                        headers.get("timeStamp"),
                        headers.get("nonce"),headers.get("version"), getTipOffDyUrl(), baoliaoPostBean, userAgent);
                submitCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // A canceled call, or a fragment that is no longer attached, gets no UI
                        // updates.
                        if (call.isCanceled()||view == null || !view.isAdded()) {
                            return;
                        }
                        view.onSubmitResult(result);
                        view.showError("提交失败");
                        showUploadFailure();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // An empty body is handled the same way as a network failure.
                        if (response.body() == null) {
                            onFailure(call, null);
                            return;
                        }
                        Logger.info("test55", "onResponse:" + response.body().toString());
                        JSONObject jsonObj = null;
                        try {
                            // The body text must be JSON with a boolean success field; a parse
                            // error or a missing field falls through to onFailure.
                            jsonObj = new JSONObject(response.body().toString());
                            boolean success = jsonObj.getBoolean("success");
                            if (success) {
                                // The view receives a serialized BaoliaoResponse with an empty msg
                                // and success true; the notifier message is shown even when the
                                // fragment is gone.
                                if (!submitCall.isCanceled() && view != null && view.isAdded()) {
                                    BaoliaoResponse resp = new BaoliaoResponse();
                                    resp.msg = "";
                                    resp.success = success;

                                    String respStr = new com.google.gson.Gson().toJson(resp);

                                    view.onSubmitResult(respStr);
                                    view.hideLoading();
                                }
                                ProgressNotifier.getInstance().show("提交成功");
                            } else {
                                if (submitCall.isCanceled()||view == null || !view.isAdded()) {
                                    return;
                                }
                                view.onSubmitResult(result);
                                view.showError("提交失败");
                                showUploadFailure();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(call, null);
                        }
                    }
                });
            }

            @Override
            public void onFail(String errorMessage) {
                // submitCall can still be null here, because the token fetch failed before any
                // submit was sent.
                if ((submitCall != null && submitCall.isCanceled())||view == null || !view.isAdded()) {
                    return;
                }
                view.onSubmitResult(errorMessage);
                view.showError(errorMessage);
                showUploadFailure();
            }

            @Override
            public void onStart() {

            }
        });
    }
    @Override
    public void cancelRequest() {
        if (call != null) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        if (submitCall != null && !submitCall.isCanceled()) {
            submitCall.cancel();
        }
    }
}
