/*
 * Starts one asynchronous put of a local file into an OSS bucket. When a MIME type can be found
 * from the file path, it is set as the content type. A lazily created singleton holds the client
 * and the bucket name. upload builds the request, attaches metadata and an optional progress
 * callback, then passes it to the client, which reports the outcome through the completion
 * callback.
 */
package com.quatevio.product.core.aliyun;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.quatevio.product.util.FileTypeUtil;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.Logger;

public class OssUploader {
    private OSS oss;
    private String bucketName;
    /**
     * volatile makes the double-checked lock below publish a fully constructed instance to other
     * threads.
     */
    private static volatile OssUploader instance;

    public OssUploader(OSS oss, String bucketName) {
        this.oss = oss;
        this.bucketName = bucketName;
    }

    /**
     * Only the first call's oss and bucketName are used; later calls return that same instance and
     * ignore their arguments.
     */
    public static OssUploader getInstance(OSS oss, String bucketName) {
        if (instance == null){
            synchronized (OssUploader.class){
                if (instance == null){
                    instance = new OssUploader(oss, bucketName);
                }
            }
        }
        return instance;
    }

    public void upload(String ossKey, String filePath, OSSCompletedCallback completedCallback,
                            OSSProgressCallback progressCallback) {

        PutObjectRequest putRequest = new PutObjectRequest(bucketName,ossKey,filePath);
        ObjectMetadata metadata = new ObjectMetadata();
        String mIMEType = FileTypeUtil.getMIMETypeFromUrl(filePath);
        Logger.debug("mIMEType", "mIMEType:" + mIMEType);
        // When no MIME type is found, the content type is left unset on the metadata.
        if (!StringUtils.isEmpty(mIMEType)) {
            metadata.setContentType(mIMEType);//设置文件类型
        }
        putRequest.setMetadata(metadata);

        if (progressCallback != null){
            putRequest.setProgressCallback(progressCallback);
        }

        // Without a completion callback or a client, no request is sent and neither callback runs.
        if (completedCallback != null && oss != null){
            oss.asyncPutObject(putRequest,completedCallback);
        }
    }
}
