/*
 * Uploads a local file to an OSS bucket with the SDK's resumable upload. A breakpoint record
 * directory lets a failed attempt continue from where it stopped. Progress goes to the
 * ProgressNotifier singleton, except for files treated as .jpg. On a network failure,
 * resumableUpload waits, then calls itself again with the same request, record directory and last
 * progress value. Success and final failure are reported once through the ResponseCallback.
 */
package com.quatevio.product.core.aliyun;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.common.reminder.ProgressNotifier;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.Logger;

import java.io.File;
import java.io.IOException;

public class ResumableUploader {
    private OSS oss;
    private String bucketName;
    private String objectKey;
    private String filePath;

    public ResumableUploader(OSS oss, String bucketName, String objectKey, String filePath) {
        this.oss = oss;
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.filePath = filePath;
    }

    /**
     * Static, so one value is shared by all instances; it holds the latest fraction from 0 to 1
     * and is passed back as basicProgress on a retry, so the notifier resumes there instead of
     * restarting.
     */
    private static float progress;
    public void resumableUpload(String recordDirectory, final ObjectMetadata metadata, float basicProgress,
                                final String extensionName, ResumableUploadRequest request, final ResponseCallback<String> callback) {
        // The comparison includes the dot and ignores case, so ".JPG" also skips the notifier
        // update.
        if (!".jpg".equalsIgnoreCase(extensionName)) {
            progress = basicProgress;
            ProgressNotifier.getInstance().updateTitle("上传中", progress);
            ProgressNotifier.getInstance().updateMessage("正在努力上传中...", progress);
        }
        // An empty directory means a new upload: each gets its own timestamped record folder under
        // StoragePaths.BASE_DIR. A retry passes the same folder back so the SDK can find its
        // record.
        if (StringUtils.isEmpty(recordDirectory)) {
            // 设置断点记录的保留目录
            recordDirectory = StoragePaths.BASE_DIR + File.separator
                    + "oss_record/" + System.currentTimeMillis() + "/";
        }

        // 创建断点记录目录
        File record = new File(recordDirectory);
        if (!record.exists()) {
            // mkdirs also creates any missing parent folders.
            record.mkdirs();
        }
        // 创建断点上传请求，参数中包括Bucket名字、Object名字、文件路径、断点记录的保留路径
        if (request == null) {
            // Runs only on the first attempt; a retry reuses the failed request, which keeps its
            // metadata, record path and progress callback.
            request = new ResumableUploadRequest(bucketName, objectKey,
                    filePath, recordDirectory);

            request.setMetadata(metadata);
            // 设置取消上传时不删除上传记录
            request.setDeleteUploadOnCancelling(false);
            if (request.getProgressCallback() == null) {
                // 设置上传进度回调
                request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                    @Override
                    public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                        Logger.info("resumableUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        // This checks the last four characters of filePath, not extensionName;
                        // "b.jpg" and "b.JPG" both skip the update. Otherwise, 512 of 2048 bytes
                        // gives 0.25.
                        if (!".jpg".equalsIgnoreCase(filePath.substring(filePath.length() - 4, filePath.length()))) {
                            progress = (float) currentSize / (float) totalSize;
                            ProgressNotifier.getInstance().updateTitle("上传中", progress);
                            ProgressNotifier.getInstance().updateMessage("正在努力上传中...", progress);
                        }
                    }
                });
            }
        }
        // Copied into a final local because recordDirectory is reassigned above and the anonymous
        // callback must capture a fixed value.
        final String nextPath = recordDirectory;
        oss.asyncResumableUpload(request,
                new OSSCompletedCallback<ResumableUploadRequest,
                        ResumableUploadResult>() {
                    @Override
                    public void onSuccess(ResumableUploadRequest request,
                                          ResumableUploadResult result) {
                        Logger.info("resumableUpload", "success!");
                        filePath.substring(filePath.length() - 4, filePath.length());
                        // The caller receives the fixed text "success", not the SDK's result
                        // object.
                        callback.onSuccess("success");
                    }

                    @Override
                    public void onFailure(ResumableUploadRequest request,
                                          ClientException clientException,
                                          ServiceException serviceException) {
                        // Only a network failure is retried: it blocks the callback thread for 3
                        // seconds, then retries with the same request. A refusal by the server, a
                        // missing or unreadable file or a cancelled upload goes to the callback.
                        if (serviceException != null || clientException.isCanceledException()
                                || !(clientException.getCause() instanceof IOException)) {
                            // The server's message takes precedence over the client's when both
                            // exist.
                            callback.onFail(serviceException != null ? serviceException.getMessage() : clientException.getMessage());
                            return;
                        }
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // The interrupt flag is set again so later code on this thread can see
                            // it, and no retry follows.
                            Thread.currentThread().interrupt();
                            return;
                        }
                        Logger.error("resumableUpload", "Try again! " + nextPath);
                        // 重试时保持断点记录目录和metadata不变，继续使用失败的request
                        resumableUpload(nextPath, metadata, progress, extensionName, request, callback);
                    }
                });
    }
}
