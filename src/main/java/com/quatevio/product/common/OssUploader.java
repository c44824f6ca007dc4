/*
 * Uploads local images with the Alibaba OSS SDK. loadUploadParams must run first: it takes upload
 * settings from the cache or from an encrypted server response, and configureOss copies them into
 * static fields and builds the OSS client. uploadImage and uploadImages then build object keys
 * from uploadDir, uploadFile and the file's last four characters, upload through
 * core.aliyun.OssUploader, and report paths under picRoot. The isReady flag is shared by all of
 * these, and any failed upload clears it.
 */
package com.quatevio.product.common;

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
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.home.model.UploadEnCodingResponse;
import com.quatevio.product.home.model.UploadParamsResponse;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.network.http.api.ServiceFactory;
import com.quatevio.product.column.presenter.SignUtils;
import com.founder.newaircloudCommon.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OssUploader {
    /**
     * Double-checked lazy singleton. volatile ensures other threads never see a partly built
     * instance.
     */
    private static volatile OssUploader instance = null;

    /**
     * These static settings are empty until configureOss runs. An empty accessKeyId is what the
     * upload methods treat as "not initialised".
     */
    private static String endpoint = "";
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String bucket = "";
    private static String uploadDir = "";
    private static String uploadFile = "";
    private static String picRoot = "";

    private CacheManager cache;
    /**
     * The same value is both the suffix of the cache key and the key passed to SignUtils.decrypt.
     */
    private String secret = "YOUR_OSS_INFO_KEY";

    private OSS oss;
    private UploadParamsResponse uploadParams;
    private UploadEnCodingResponse encodedParams;

    private boolean isReady = false;

    private OssUploader() {
        this.cache = CacheManager.getInstance(ReaderApplication.getInstace());
    }

    public static OssUploader getInstance() {
        if (null == instance) {
            synchronized (OssUploader.class) {
                if (null == instance) {
                    instance = new OssUploader();
                }
            }
        }
        return instance;
    }


    /**
     * 获取oss参数的地址
     */
    private String getOssInfoUrl() {
        // The sid resource is appended straight after the query mark, with no parameter name.
        String resultUrl = "https://h5.backend.example/api/getOSSInfo?";
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        return resultUrl + sid;
    }
    /**
     * If cached parameters exist, the client is configured and callback.onSuccess(true) fires at
     * once. A server fetch is issued every time either way.
     */
    public boolean loadUploadParams(final ResponseCallback callback) {
        boolean hasCache = true;

        uploadParams = (UploadParamsResponse) cache.getAsObject("baoliao_cache_" + secret);
        if (uploadParams != null) {
            configureOss(uploadParams);
            isReady = true;
            callback.onSuccess(true);
        } else {
            hasCache = false;
        }

        // A final copy lets the anonymous callback see whether success was already reported from
        // the cache.
        final boolean alreadyHasCache = hasCache;
        RequestManager.getInstance().getRequest(getOssInfoUrl(), new ResponseCallback<String>() {

            @Override
            public void onSuccess(String str) {
                // Only text that starts with "{" and ends with "}" is parsed. Anything else,
                // including null or empty text, goes to onFailure.
                if (str == null || str.length() <= 0 || !str.startsWith("{") || !str.endsWith("}")) {
                    onFailure("");
                } else {
                    encodedParams = UploadEnCodingResponse.objectFromData(str);

                    try {
                        if (encodedParams != null) {
                            // The response's info field holds the encrypted parameters, which
                            // decrypt to the JSON that UploadParamsResponse parses.
                            String decode = SignUtils.decrypt(secret, encodedParams.info);
                            Logger.info("message", "oss-message decoded");
                            uploadParams = UploadParamsResponse.objectFromData(decode);

                            // Fresh parameters are cached so that the next call can configure the
                            // client before the network replies.
                            cache.put("baoliao_cache_" + secret, uploadParams);
                        }
                    } catch (Exception ex) {
                        System.out.print(ex.toString());
                        // A decrypt or parse error leaves readiness as it was from the cache.
                        isReady = alreadyHasCache;
                        onFailure(ex.toString());
                        return;
                    }
                    // When the cache already configured the client, the fresh parameters are only
                    // stored, and they take effect on a later call. This also stops
                    // callback.onSuccess from firing twice.
                    if (!alreadyHasCache) {
                        configureOss(uploadParams);
                        callback.onSuccess(true);
                    }

                    isReady = true;
                }

            }

            @Override
            public void onFailure(String s) {
                // Failure is reported only when no cached parameters already produced a success
                // callback.
                if (!alreadyHasCache) {
                    isReady = false;
                    callback.onFailure(false);
                }
            }

            @Override
            public void onComplete() {
            }
        });

        // isReady is read right after getRequest is issued, so it reflects the fetch only if
        // getRequest called back before returning.
        return isReady;
    }

    public void configureOss(UploadParamsResponse targetUploadParams) {
        if (targetUploadParams == null) return;

        // The endpoint is passed through ServiceFactory.serverUrl rather than used as received. A
        // null argument leaves every setting unchanged.
        endpoint = ServiceFactory.serverUrl(targetUploadParams.endpoint);
        accessKeyId = targetUploadParams.accessKeyId;
        accessKeySecret = targetUploadParams.accessKeySecret;
        bucket = targetUploadParams.bucket;
        uploadDir = targetUploadParams.uploadDir;
        uploadFile = targetUploadParams.uploadFile;
        picRoot = targetUploadParams.picRoot;

        String target = targetUploadParams.webRoot;

        try {
            OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
            ClientConfiguration conf = new ClientConfiguration();
            // The client uses 30-second connect and socket timeouts, at most 5 concurrent requests
            // and 2 retries per failed request.
            conf.setConnectionTimeout(30 * 1000); // 连接超时
            conf.setSocketTimeout(30 * 1000); // socket超时
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            OSSLog.enableLog(); // 开启OSS日志
            oss = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
        } catch (Exception ex) {
            isReady = false;
        }
    }

    /**
     * Uploads one image. On success, callback.onSuccess receives picRoot + "/" + objectKey.
     */
    public void uploadImage(String imagePath, final ResponseCallback callback) {

        if ((accessKeyId == null || accessKeyId.length() <= 0) && callback != null) {
            callback.onFailure(ReaderApplication.getInstace().getString(R.string.init_fail));
            return;
        }

        int fileExLength = 4;
        // The last four characters are taken as the extension. For example, "/sdcard/a.jpg" gives
        // ".jpg", so the key is uploadDir + uploadFile + ".jpg". A path shorter than four
        // characters returns without any callback.
        if (imagePath.length() >= fileExLength) {
            String fileEx = imagePath.substring(imagePath.length() - fileExLength, imagePath.length());

            final String objectKey = uploadDir + uploadFile + fileEx;
            final String uploadPath = objectKey;

            com.quatevio.product.core.aliyun.OssUploader.getInstance(oss, bucket).upload(uploadPath, imagePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Logger.debug("PutObject", "UploadSuccess");
                    Logger.debug("ETag", result.getETag());
                    Logger.debug("RequestId", result.getRequestId());
                    try {
                        String resultImagePath = picRoot + "/" + objectKey;
                        Logger.info("uploadUserHead", "uploadUserHead-resultImagePath:" + resultImagePath);

                        callback.onSuccess(resultImagePath);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                    // 请求异常
                    if (null != callback) {
                        // A client exception and a service exception are checked separately, so
                        // both being present produces two onFailure calls.
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                            callback.onFailure(clientExcepion.getMessage());

                        }
                        if (serviceException != null) {
                            // 服务异常
                            Logger.error("ErrorCode", serviceException.getErrorCode());
                            Logger.error("RequestId", serviceException.getRequestId());
                            Logger.error("HostId", serviceException.getHostId());
                            Logger.error("RawMessage", serviceException.getRawMessage());

                            callback.onFailure(serviceException.getMessage());
                        }
                    }

                    // Any failed upload marks the uploader as not ready.
                    isReady = false;
                }
            }, new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Logger.debug("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
        }
    }

    /**
     * Uploads each local path in the map (caller key to path). Each finished upload gets its own
     * onSuccess call with a one-entry map from caller key to result path. A null or empty map
     * produces no callback.
     */
    public void uploadImages(HashMap<String, String> images, final ResponseCallback<HashMap<String, String>> callback) {
        if ((accessKeyId == null || accessKeyId.length() <= 0) && callback != null) {
            callback.onFailure(new HashMap<String, String>());
            return;
        }

        final HashMap<String, String> keyMap = new HashMap<>();

        if (images != null && images.size() > 0) {
            Iterator iterator = images.entrySet().iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                final String key = entry.getKey().toString();
                final String value = entry.getValue().toString();
                // The reverse map lets the success handler recover the caller's key from
                // request.getUploadFilePath(). If two keys share one path, the later key replaces
                // the earlier one.
                keyMap.put(value, key);
                int fileExLength = 4;
                if (value.length() >= fileExLength) {
                    String fileExDis = value.substring(value.length() - fileExLength, value.length());
                    Logger.debug("uploadPath", "uploadPath-dis-> " + fileExDis);
                    // For example, index 0 and "/x/b.jpg" give uploadDir + uploadFile +
                    // "_0.jpg.png". index advances only for paths of at least four characters, and
                    // HashMap iteration order decides which path gets which index.
                    final String objectKey = uploadDir + uploadFile + "_" + index + fileExDis + ".png";

                    index++;
                    final String uploadPath = objectKey;
                    Logger.debug("uploadPath", "uploadPath-> " + uploadPath);
                    final HashMap<String, String> resultMap = new HashMap<String, String>();
                    // Values that already start with "http" are not uploaded. They are reported
                    // back unchanged under their own key.
                    if (!value.startsWith("http")) {
                        com.quatevio.product.core.aliyun.OssUploader.getInstance(oss, bucket).upload(uploadPath, value, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                Logger.debug("PutObject", "UploadSuccess");
                                Logger.debug("getUploadFilePath", request.getUploadFilePath());
                                Logger.debug("ETag", result.getETag());
                                Logger.debug("RequestId", result.getRequestId());
                                Logger.debug("getStatusCode", "" + result.getStatusCode());
                                // Only HTTP 200 reports success. Any other status code produces no
                                // callback for that image.
                                if (result.getStatusCode() == 200) {
                                    try {
                                        String resultImagePath = picRoot + "/" + objectKey;
                                        resultMap.put(keyMap.get(request.getUploadFilePath()), resultImagePath);
                                        Logger.info("uploadUserHead", "uploadUserHead-resultImagePath:" + resultImagePath);

                                        callback.onSuccess(resultMap);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                                // 请求异常
                                if (null != callback) {
                                    if (clientExcepion != null) {
                                        // 本地异常如网络异常等
                                        clientExcepion.printStackTrace();
                                        // Failures are reported with an empty map, so the caller
                                        // cannot tell which image failed.
                                        callback.onFailure(new HashMap<String, String>());

                                    }
                                    if (serviceException != null) {
                                        // 服务异常
                                        Logger.error("ErrorCode", serviceException.getErrorCode());
                                        Logger.error("RequestId", serviceException.getRequestId());
                                        Logger.error("HostId", serviceException.getHostId());
                                        Logger.error("RawMessage", serviceException.getRawMessage());

                                        callback.onFailure(new HashMap<String, String>());
                                    }
                                }

                                isReady = false;
                            }
                        }, new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                Logger.debug("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                            }
                        });
                    } else {
                        resultMap.put(key, value);
                        callback.onSuccess(resultMap);
                    }
                }
            }
        }
    }
}
