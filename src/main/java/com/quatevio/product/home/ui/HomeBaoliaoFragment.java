/*
 * Runs a report form: the user picks a topic, writes text, gives a name and phone number, accepts
 * an agreement and may attach pictures or a single video, then submits through
 * BaoliaoPostPresenter. imagePaths is the list behind the grid, and a "camera_default" entry
 * appended at its end stands for the add tile. mediaType selects which pickers, compression and
 * upload branch run. Picker results come back through onActivityResult by request code. Worker
 * threads reach postBaoliao by sending arg1 codes to the Handler held by the ProgressNotifier
 * singleton. onSubmitResult clears submitting, closes the dialogs, then resets the form or keeps
 * it.
 */
package com.quatevio.product.home.ui;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.FileProvider;

import butterknife.Bind;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.column.presenter.BaoliaoPostPresenter;
import com.quatevio.product.callback.BaseAppView;
import com.quatevio.product.base.AccountBaseFragment;
import com.quatevio.product.base.PermissionActivity;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.common.reminder.ProgressNotifier;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.home.model.BaoliaoPostBean;
import com.quatevio.product.home.model.BaoliaoResponse;
import com.quatevio.product.newsdetail.LinkWebViewActivity;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.ColorUtil;
import com.quatevio.product.util.InputHelper;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.util.multiplechoicealbun.AlbumActivity;
import com.quatevio.product.util.multiplechoicealbun.GlideEngine;
import com.quatevio.product.util.multiplechoicealbun.ImageDelActivity;
import com.quatevio.product.util.multiplechoicealbun.adapter.ImageGridAdapter;
import com.quatevio.product.util.multiplechoicealbun.util.ImageFileSaver;
import com.quatevio.product.util.multiplechoicealbun.compress.PhotoCompressUtils;
import com.quatevio.product.widget.MarQueeTextView;
import com.quatevio.product.widget.MyGridView;
import com.quatevio.product.widget.TypefaceButton;
import com.quatevio.product.widget.TypefaceEditText;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.materialdialogs.DialogAction;
import com.quatevio.product.widget.materialdialogs.MaterialDialog;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.StorageUtils;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.iceteck.silicompressorr.SiliCompressor;
import com.iceteck.silicompressorr.videocompression.MediaController;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import media.video.compress.core.task.CompressListener;
import media.video.compress.core.task.VideoCompressor;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Uses inherited members such as context, activity, app, tag and getAccountInfo. The presenter
 * reports back through the BaseAppView methods and the public methods below.
 */
public class HomeBaoliaoFragment extends AccountBaseFragment implements BaseAppView {

    /**
     * The view binder fills these fields after the layout is inflated and nulls them on unbind, so
     * they are only usable between those two calls.
     */
    @Bind(R.id.radio_btn01_bl)
    RadioButton radioBtn01Bl;
    @Bind(R.id.radio_btn02_bl)
    RadioButton radioBtn02Bl;
    @Bind(R.id.radio_btn03_bl)
    RadioButton radioBtn03Bl;
    @Bind(R.id.rg_top_type_bl)
    RadioGroup rgTopTypeBl;
    @Bind(R.id.et_baoliao_content)
    TypefaceEditText etBaoliaoContent;
    @Bind(R.id.grideview_images_bl)
    MyGridView grideviewImagesBl;
    @Bind(R.id.et_baoliao_name)
    TypefaceEditText etBaoliaoName;
    @Bind(R.id.et_baoliao_phone)
    TypefaceEditText etBaoliaoPhone;
    @Bind(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;
    @Bind(R.id.tv_agreement)
    TypefaceTextView tvAgreement;
    @Bind(R.id.btn_commit_bl)
    TypefaceButton btnCommitBl;

    @Bind(R.id.progressbar)
    MaterialProgressBar progressBar;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;

    @Bind(R.id.ll_baoliao_marquee)
    LinearLayout llBaoLiaoMarquee;
    @Bind(R.id.tv_baoliao_marquee)
    MarQueeTextView tvBaoLiaoMarquee;
    @Bind(R.id.iv_baoliao_marquee)
    ImageView ivBaoLiaoMarquee;

    /**
     * initViews tints these five labels, together with the agreement link, using themeColor.
     */
    @Bind(R.id.tv_baoliao1)
    TextView tvBaoliao1;
    @Bind(R.id.tv_baoliao2)
    TextView tvBaoliao2;
    @Bind(R.id.tv_baoliao3)
    TextView tvBaoliao3;
    @Bind(R.id.tv_baoliao4)
    TextView tvBaoliao4;
    @Bind(R.id.tv_baoliao5)
    TextView tvBaoliao5;
    /*----------------------------------------parameter---------------------------------------------*/
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Thumbnail files for the chosen video. The three-argument grid adapter shows them, and
     * ImageDelActivity receives one as its path. compressAndSubmitVideos compresses them and
     * appends them to imagePaths after the video entry.
     */
    private ArrayList<String> videoThumbnails = new ArrayList<>();
    private ArrayList<String> imageNames = new ArrayList<>();
    /**
     * Rebuilt on every postBaoliao call from the trimmed form fields, so it never carries values
     * from an earlier submit.
     */
    BaoliaoPostBean baoliaoPost;
    private String topicType;
    /**
     * The radio group listener only ever picks indexes 0 to 2. topicType stays null until the
     * checked button changes, and postBaoliao sends it as it is.
     */
    private String[] topicTypes = new String[]{"线索", "投诉", "举报", "求助"};
    private InputHelper inputHelper;
    private String content;
    private String userName;
    private String phone;
    /**
     * Mirrors the agreement checkbox: initViews seeds it from the checkbox's state and its
     * listener keeps it in step; validateInput reads it.
     */
    private boolean agreed;
    private ImageGridAdapter imageAdapter;
    /**
     * Comes from the isHomeLeft argument. When true, a successful real submit finishes the host
     * activity instead of resetting the form.
     */
    private boolean homeLeft;
    private BaoliaoPostPresenter presenter;
    /**
     * The application object itself is cast to ThemeData, so themeGray and themeColor are app-wide
     * values.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;
    /**
     * Indeterminate dialog built in initViews and shown by the picture branch of submitBaoliao;
     * onSubmitResult and onDetach cancel it.
     */
    public MaterialDialog progressDialog;
    /**
     * The submit button refuses clicks while this is true or while ProgressNotifier reports it is
     * running.
     */
    private boolean submitting = false;
    /**
     * Thread that compresses pictures; onSubmitResult interrupts it and drops the reference.
     */
    public Thread uploadThread;
    /**
     * Set by each picker result to "picture" or "video", or to whatever AlbumActivity returns; a
     * full reset in onSubmitResult sets it back to null.
     */
    private String mediaType;
    /**
     * The file the pre-Q camera intent writes to. Request 100 reads it back from here because the
     * result intent does not carry the path.
     */
    private String cameraPhotoPath;

    /**
     * Validates the form and then starts the upload that matches mediaType. First it installs a
     * new Handler on ProgressNotifier, bound to the looper of the calling thread; the click
     * listener calls this on the main thread. Worker threads started below use that handler to
     * update the button and dialogs and to trigger postBaoliao.
     */
    private void submitBaoliao() {
        // A tap that comes too soon after the previous one is ignored before any state or handler
        // changes.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Message codes: 1 replaces imagePaths with the compressed list in obj and posts; 0
        // switches the button to R.string.baoliao_already_tijiao; 2 posts imagePaths as it is; 3
        // and 6 rebuild the grid with thumbnails and close thumbnailDialog; 4 makes
        // ProgressNotifier's dialog indeterminate with obj as its text; 5 shows arg2 out of 100
        // with obj as its text.
        ProgressNotifier.getInstance().handler = new Handler() {
            @Override
            public void handleMessage(Message mesg) {
                super.handleMessage(mesg);
                if (mesg.arg1 == 1) {
                    btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                    // The compressed copies replace the originals, so the PictureSelector
                    // selection is dropped too and the next gallery opening starts empty.
                    imagePaths.clear();
                    if (selectedPictures != null)
                        selectedPictures.clear();

                    if (mesg.obj != null) {
                        imagePaths.addAll((ArrayList<String>) mesg.obj);
                    }
                    postBaoliao();
                } else if (mesg.arg1 == 0) {
                    btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                } else if (mesg.arg1 == 2) {
                    postBaoliao();
                } else if (mesg.arg1 == 3 || mesg.arg1 == 6) {
                    imageAdapter = new ImageGridAdapter(context, imagePaths, videoThumbnails);
                    grideviewImagesBl.setAdapter(imageAdapter);
                    if (thumbnailDialog!=null) thumbnailDialog.dismiss();
                } else if (mesg.arg1 == 4){
                    // Codes 4 and 5 assume ProgressNotifier already holds a dialog;
                    // compressAndSubmitVideos creates it before any compression progress is sent.
                    ProgressNotifier.getInstance().progressDialog.getProgressBar().setIndeterminate(true);
                    ProgressNotifier.getInstance().progressDialog.getProgressLabel().setVisibility(View.INVISIBLE);
                    ProgressNotifier.getInstance().progressDialog.setContent(mesg.obj+"");
                } else if (mesg.arg1 == 5) {
                    ProgressNotifier.getInstance().progressDialog.getProgressBar().setIndeterminate(false);
                    ProgressNotifier.getInstance().progressDialog.getProgressBar().setMax(100);
                    ProgressNotifier.getInstance().progressDialog.getProgressBar().setSecondaryProgress(100);
                    ProgressNotifier.getInstance().progressDialog.getProgressLabel().setVisibility(View.VISIBLE);
                    ProgressNotifier.getInstance().progressDialog.setProgress(mesg.arg2);
                    ProgressNotifier.getInstance().progressDialog.setContent(mesg.obj+"");
                }
            }
        };
        // Stored in fields rather than locals because postBaoliao reads them later, possibly after
        // worker threads finish.
        content = etBaoliaoContent.getText().toString().trim();
        userName = etBaoliaoName.getText().toString().trim();
        phone = etBaoliaoPhone.getText().toString().trim();

        Logger.info("AAA", "AAA-mDataList-size-1:" + imagePaths.size());
        Logger.info("AAA", "AAA-mDataListName-size-1:" + imageNames.size());

        inputHelper.hideKeyboard();

        if (!validateInput()) {
            return;
        }

        // Entries containing the placeholder text are dropped, so the add tile is neither
        // compressed nor uploaded.
        for (int i = 0; i < imagePaths.size(); i++) {
            if (imagePaths.get(i).contains("camera_default")) {
                imagePaths.remove(i);
            }
        }

        // Set before any background work starts. The submit button refuses clicks while this is
        // true; onSubmitResult, onDetach and the video steps that cannot post clear it.
        submitting = true;

        if ("picture".equalsIgnoreCase(mediaType)) {
            Logger.warn(tag, tag + "-0");
            // Only the worker thread fills this list, and message 1 hands it over whole, so the
            // main thread never reads it while it is still growing.
            List<String> lists = new ArrayList<>();
            uploadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Logger.warn(tag, tag + "-0-1");

                    Message msg = new Message();
                    msg.arg1 = 0;
                    ProgressNotifier.getInstance().handler.sendMessage(msg); //正在提交

                    // getActivity() is called on the worker thread, so the fragment has to be
                    // attached when this runs. The dialog from initViews is reused when present
                    // and made non-cancellable before showing.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                            } else {
                                //初始化进度框
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                                builder.progress(true, 0);
                                builder.title(getString(R.string.uploadfile_waiting_title));
                                builder.titleColor(themeColor);
                                builder.content(getString(R.string.uploadfile_waiting_content));
                                builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                                progressDialog = builder.build();
                                progressDialog.setCanceledOnTouchOutside(false);
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                            }

                        }
                    });

                    // Pictures are compressed in list order, so lists keeps the order of
                    // imagePaths; the path that PhotoCompressUtils.compress returns is what gets
                    // uploaded.
                    for (String s : imagePaths) {
                        String parsedUrl = PhotoCompressUtils.compress(s);
                        lists.add(parsedUrl);
                    }

                    // Sent only after every picture is done; the handler then swaps the list in
                    // and calls postBaoliao on the main thread.
                    Message msg1 = new Message();
                    msg1.arg1 = 1;
                    msg1.obj = lists;
                    ProgressNotifier.getInstance().handler.sendMessage(msg1);

                }
            });
            uploadThread.start();
        } else if ("video".equalsIgnoreCase(mediaType)) {

            Logger.warn(tag, tag + "-1");

            if (StorageUtils.isAndroidQ()) {
                compressAndSubmitVideos();
            } else {
                compressAndSubmitVideos();
            }
        } else {

            // No media type, meaning nothing was attached, so the text-only report is posted right
            // away.
            Logger.warn(tag, tag + "-2");

            postBaoliao();
        }
    }

    /**
     * Checks in this order: content, name, phone, agreement, then phone length. The first failure
     * shows its toast and returns false, so only one message appears. Example: phone "1380000" has
     * 7 characters, passes the blank check and fails the length check because it is under 11.
     */
    private boolean validateInput() {
        if (StringUtils.isBlank(content)) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_content_tips));
            return false;
        }

        if (StringUtils.isBlank(userName)) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_lianxiren_tips));
            return false;
        }

        if (StringUtils.isBlank(phone)) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_mobile_tijiao));
            return false;
        }

        if (!agreed) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_fuwutiaokuan));
            return false;
        }

        if (phone == null || phone.length() < 11) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_mobile_right_tijiao));
            return false;
        }
        return true;
    }

    /**
     * Paths from the latest picker result. onActivityResult copies them into imagePaths and adds
     * the placeholder when there is room.
     */
    private ArrayList<String> selectedPicturePaths = new ArrayList<>();

    /**
     * PictureSelector picks, passed back through selectionMedia so that reopening the gallery
     * shows them as already selected. initViews creates this list and its video counterpart before
     * any picker can run.
     */
    private ArrayList<LocalMedia> selectedPictures;
    private ArrayList<LocalMedia> selectedVideos;

    /**
     * Path of the single video to upload. It is set by createVideoFile before recording, by video
     * results from request 200 and by request 909.
     */
    private String videoPath = "";

    /**
     * Count of real pictures, not the placeholder. The gallery button uses it to work out how many
     * slots remain.
     */
    private int imageCount = 0;

    /**
     * Tells request 188 whether to append a PictureSelector camera shot to the selection or to
     * replace the whole selection.
     */
    private boolean fromCamera;

    /**
     * Runs on the worker thread started by compressAndSubmitVideos. Every path that finds the file
     * ends by sending code 2, so the report is posted with either the compressed or the original
     * video. A file that does not exist shows a toast, closes the progress dialog and clears
     * submitting.
     */
    private void compressVideo() {
        // compressDir is created on demand because both compressors write their output there.
        File targetPath = new File(StoragePaths.compressDir);
        if (!targetPath.exists()) {
            targetPath.mkdirs();
        }
        File selectedVideo = new File(videoPath);
        if (selectedVideo.exists()) {
            // A file larger than 10485760 bytes (10 × 1024 × 1024) is compressed only when
            // StorageUtils.isAndroidQ() is false. Otherwise the original file goes straight to
            // code 2.
            long currentVideoSize = StorageUtils.isAndroidQ() ? new File(videoPath).length() : selectedVideo.length();
            // 判断视频大小是否大于需要压缩的大小
            if ((currentVideoSize > 10485760L) && !StorageUtils.isAndroidQ()){

                // From Lollipop on, VideoCompressor writes VIDEO_<yyyyMMdd_HHmmss>.mp4 into
                // compressDir and reports back through the listener below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
                    String date = dateFormat.format(new Date());
                    new VideoCompressor(videoPath, targetPath.getAbsolutePath() + File.separator + "VIDEO_" + date + ".mp4", new CompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String srcPath, String desPath) {

                            // The video sits at index 0 of imagePaths, with the thumbnails
                            // appended after it, so the compressed file replaces it at that index
                            // before code 2 posts.
                            if (imagePaths.size() > 0) {
                                imagePaths.remove(0);
                                imagePaths.add(0, desPath);
                                Message msg = new Message();
                                msg.arg1 = 2;
                                ProgressNotifier.getInstance().handler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onFail() {
                            Message msg = new Message();
                            msg.arg1 = 2;
                            ProgressNotifier.getInstance().handler.sendMessage(msg);
                            Logger.info("test55", "压缩失败 onFail");
                        }

                        @Override
                        public void onProgress(float progress) {
                            ProgressNotifier.getInstance().setProgressMessage("压缩中", progress);
                            ProgressNotifier.getInstance().updateProgressText("正在努力压缩中...", progress);
                        }
                    }).execute();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // Between JELLY_BEAN_MR2 and Lollipop, the source width and height are read
                    // and passed to VideoCompressTask along with a bitrate of 1500000.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(new File(videoPath).getAbsolutePath());
                    String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    try { retriever.release(); } catch (IOException e) { e.printStackTrace(); } // release() throws IOException since API 29

                    new VideoCompressTask(context).execute(videoPath, targetPath.getAbsolutePath(), width, height, "1500000");
                } else {
                    // Versions below JELLY_BEAN_MR2 upload the original file without compressing
                    // it.
                    Message msg = new Message();
                    msg.arg1 = 2;
                    ProgressNotifier.getInstance().handler.sendMessage(msg);
                }
            } else {
                // Files at or under the threshold, and every file when isAndroidQ() is true, are
                // posted uncompressed.
                Message msg = new Message();
                msg.arg1 = 2;
                ProgressNotifier.getInstance().handler.sendMessage(msg);
            }
        } else {
            // The toast and the dialog are UI calls, so they are sent to the UI thread from this
            // worker thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "文件不存在,请重新选择.");
                    ProgressNotifier.getInstance().progressDialog.dismiss();
                    submitting = false;
                }
            });
        }
    }

    /**
     * 创建录制视频的文件
     */
    private File createVideoFile() throws IOException {
        // Builds VID_<yyyyMMdd_HHmmss>_.mp4 under DCIM/Camera in public external storage,
        // formatted with the default locale.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String videoName = "VID_" + timestamp + "_";
        File cameraFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile()
                + File.separator + "Camera");
        if (!cameraFile.exists()) {
            cameraFile.mkdirs();
        }
        // An existing file with that name is deleted so the recorder starts from a fresh file.
        File file = new File(cameraFile, videoName + ".mp4");
        if (file.exists()) {
            file.delete();
        }
        // Set here, before recording starts, because request 500 uploads from videoPath and not
        // from the Uri the recorder returns.
        videoPath = file.getAbsolutePath();
        Logger.debug("test55", "createMediaFile=====videoPath: " + videoPath);
        return file;
    }

    /**
     * Without a video thumbnail it only clears submitting. Thumbnails are compressed and
     * appended after the video path, then compressVideo runs on the same worker thread.
     */
    private void compressAndSubmitVideos() {
        //视频时

        Logger.warn(tag, tag + "-getBaoliaoFialMap-" + imagePaths.toString());

        // Only a processed video result fills videoThumbnails, so this test also covers the case
        // of a video type set without any usable selection.
        if (videoThumbnails != null && videoThumbnails.size() > 0) {

            new Thread(new Runnable() {
                @Override
                public void run() {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stored in ProgressNotifier, so that VideoCompressor and
                            // VideoCompressTask progress and codes 4 and 5 reach this dialog. It
                            // shows a determinate bar out of 100.
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                            builder.progress(false, 100);
                            builder.title(getString(R.string.uploadfile_waiting_title));
                            builder.titleColor(themeColor);
                            builder.content(getString(R.string.uploadfile_waiting_content));
                            // "Background upload": ProgressNotifier takes over the progress
                            // display, and a synthetic success result with msg "submitVideoing"
                            // goes through onSubmitResult, which closes an isHomeLeft form at once
                            // and otherwise leaves the form's lists to the upload that carries on;
                            // the upload's own result then resets the form.
                            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    ProgressNotifier.getInstance().showDialog(ProgressNotifier.getInstance().getHandler(), "正在提交", "压缩中");
                                    String result = "{\"success\":true, \"msg\":\"submitVideoing\"}";
                                    onSubmitResult(result);
                                }
                            });
                            builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                            ProgressNotifier.getInstance().progressDialog = builder.build();
                            ProgressNotifier.getInstance().progressDialog.setActionButton(DialogAction.POSITIVE, "后台上传");
                            ProgressNotifier.getInstance().progressDialog.setCanceledOnTouchOutside(false);
                            ProgressNotifier.getInstance().progressDialog.setCancelable(false);
                            // setCancelable(false) only blocks the back key. A cancel() call, as
                            // made by onSubmitResult and onDetach, still runs this listener, which
                            // resets the button, cancels the presenter request and clears
                            // submitting.
                            ProgressNotifier.getInstance().progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    btnCommitBl.setText(getString(R.string.submit));
                                    presenter.cancelRequest();
                                    submitting = false;
                                }
                            });
                            ProgressNotifier.getInstance().progressDialog.show();
                            ProgressNotifier.getInstance().setProgressMessage("正在努力压缩中...");
                        }
                    });

                    // Thumbnails are compressed on this thread and appended after the video entry,
                    // so index 0 stays the video that compressVideo later replaces.
                    for (String s : videoThumbnails) {
                        String parsedUrl = PhotoCompressUtils.compress(s);
                        imagePaths.add(parsedUrl);
                    }
                    // Called on the same worker thread, so compression or posting starts only
                    // after every thumbnail is ready.
                    compressVideo();
                }
            }).start();
        } else {
            submitting = false;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.home_baoliao_fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onStartVisible() {

    }

    @Override
    protected void onStopVisible() {

    }


    /**
     * Shown while a video thumbnail file is written; codes 3 and 6 dismiss it.
     */
    private MaterialDialog thumbnailDialog;

    /**
     * Themes the form, builds the picture progress dialog and starts the presenter. It then sets
     * up the topic, agreement, grid, submit, retry and agreement-link listeners and finally fills
     * in name and phone from the account.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void initViews() {
        // themeGray 1 means the gray theme, which also desaturates the marquee icon. 0 parses
        // themeData.themeColor, and any other value uses R.color.theme_color.
        int themeGray = themeData.themeGray;
        if (themeGray == 1){
            if (themeGray == 1){
                GrayFilter.apply(ivBaoLiaoMarquee);
            }
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeGray == 0){
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        tvBaoliao1.setTextColor(themeColor);
        tvBaoliao2.setTextColor(themeColor);
        tvBaoliao3.setTextColor(themeColor);
        tvBaoliao4.setTextColor(themeColor);
        tvBaoliao5.setTextColor(themeColor);
        tvAgreement.setTextColor(themeColor);

        // Rounded background in the theme colour with a radius of 15 px, so the button follows the
        // theme.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(themeColor); //设置背景颜色
        gd.setCornerRadius(15);
        btnCommitBl.setBackgroundDrawable(gd);

        selectedPictures = new ArrayList<>();
        selectedVideos = new ArrayList<>();

        //初始化进度框
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        // Indeterminate dialog that the picture branch of submitBaoliao shows later; the builder
        // makes it non-cancellable.
        builder.progress(true, 0);
        builder.title(getString(R.string.uploadfile_waiting_title));
        builder.titleColor(themeColor);
        builder.cancelable(false);
        builder.content(getString(R.string.uploadfile_waiting_content));
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        progressDialog = builder.build();

        // The presenter takes this fragment as its view and starts at once; the error layout calls
        // start again to retry.
        presenter = new BaoliaoPostPresenter(this);
        presenter.start();

        //爆料分类
        rgTopTypeBl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the three radio buttons to topicTypes 0 to 2; any other id leaves topicType
                // unchanged.
                switch (checkedId) {
                    case R.id.radio_btn01_bl:
                        topicType = topicTypes[0];
                        break;
                    case R.id.radio_btn02_bl:
                        topicType = topicTypes[1];
                        break;
                    case R.id.radio_btn03_bl:
                        topicType = topicTypes[2];
                        break;
                    default:
                        break;
                }
            }
        });

        // 勾选复选框
        agreed = cbAgreement.isChecked();
        int color = themeColor;
        // All four tint colours start as the theme colour. On change, the first one passed to
        // createTintList becomes gray when the box is unchecked.
        cbAgreement.setSupportButtonTintList(BitmapUtils.createTintList(color, color, color, color));
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton btnView, boolean isCheck) {
                agreed = isCheck;
                cbAgreement.setSupportButtonTintList(BitmapUtils.createTintList(isCheck ? themeColor : Color.GRAY, themeColor, themeColor, themeColor));
            }
        });

        //初始化图片
        if (imagePaths.size() < 9){
            // The placeholder is always appended last, and only below 9 entries, which keeps the
            // add tile at the end of the grid.
            imagePaths.add("camera_default");
        }

        ColorUtil.setCursorColor(etBaoliaoContent, themeColor);
        ColorUtil.setCursorColor(etBaoliaoName, themeColor);
        ColorUtil.setCursorColor(etBaoliaoPhone, themeColor);

        // Keeps a helper on the content field so submit and the add tile can hide the keyboard.
        inputHelper = InputHelper.attach(etBaoliaoContent);

        imageAdapter = new ImageGridAdapter(context, imagePaths);
        grideviewImagesBl.setAdapter(imageAdapter);

        //图片Gridview
        grideviewImagesBl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add tile opens the picker only when it is the last entry and the list does
                // not hold 10 entries. Example: 3 pictures plus the placeholder gives size 4, so
                // position 3 opens the popup. Any other tile opens ImageDelActivity for request
                // 300.
                if (imagePaths.get(position).contains("default")
                        && position == imagePaths.size() - 1 && imagePaths.size() - 1 != 9) {
                    inputHelper.hideKeyboard();
                    // The popup shows itself from its constructor, so creating it is enough.
                    MediaPickerPopup mediaPickerPopup = new MediaPickerPopup(context);
                    mediaPickerPopup.setOutsideTouchable(true);
                } else {
                    Intent intent = new Intent(context, ImageDelActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("mediaType", mediaType);
                    Logger.info("AAA", "AAA----deleteiamgepath:" + imagePaths.get(position));
                    // Pictures pass their own path; a video passes its thumbnail at that position,
                    // which request 300 then reads back.
                    if ("picture".equals(mediaType)) {
                        if (position < imagePaths.size())
                            intent.putExtra("path", imagePaths.get(position));
                    } else if ("video".equals(mediaType)) {
                        if (position < videoThumbnails.size())
                            intent.putExtra("path", videoThumbnails.get(position));
                    }
                    startActivityForResult(intent, 300);
                }
            }
        });

        //提交
        btnCommitBl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a second submit while this form or ProgressNotifier is still uploading,
                // for example during a background video upload.
                if (submitting || ProgressNotifier.getInstance().isRunning()) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                    return;
                }
                submitBaoliao();
            }
        });

        //重新请求网络
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is created again if it is missing, then restarted.
                if (null == presenter){
                    presenter = new BaoliaoPostPresenter(HomeBaoliaoFragment.this);
                }
                presenter.start();
            }
        });

        //跳转LinkWebViewActivity
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LinkWebViewActivity.class);
                Bundle bb = new Bundle();
                // The agreement page is protocol.html under the app's configured base URL.
                bb.putString("url", ReaderApplication.getInstace().configUrl + "/protocol.html");
                bb.putString("title", getResources().getString(R.string.baoliao_user_rule));
                intent.putExtras(bb);
                startActivity(intent);
            }
        });

        // Without an account, name and phone stay empty for the user to fill in.
        if (null == getAccountInfo()) {
            return;
        }
        etBaoliaoName.setText(getAccountInfo().getNickName());
        String mobileStr = getAccountInfo().getMobile();
        etBaoliaoPhone.setText(mobileStr);
    }

    /**
     * Empty means blank text and no attachment, that is, an empty list or one holding only the
     * placeholder. Example: "  " with [camera_default] gives true; the same text with [photo,
     * camera_default] gives false.
     */
    public boolean isContentEmpty() {
        content = etBaoliaoContent.getText().toString().trim();
        if (content == null || StringUtils.isBlank(content)) {
            if (imagePaths == null || imagePaths.isEmpty() || (imagePaths.size() == 1 && imagePaths.get(0).contains("camera_default"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exposes the flag that submitBaoliao sets and that result, cancel, detach and video error
     * paths clear.
     */
    public boolean isSubmitting() {
        return submitting;
    }

    /**
     * Full-screen popup offering gallery, video, camera, record and cancel. Each choice checks
     * permissions through the host, which must be a PermissionActivity, and starts a picker whose
     * result returns to onActivityResult.
     */
    public class MediaPickerPopup extends PopupWindow {

        public MediaPickerPopup(Context mContext) {

            View view = View.inflate(mContext, R.layout.see_select_images_popupwindow, null);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.see_select_images_popupwindow_ll);

            //设置弹出窗口宽高
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            //设置获取焦点
            setFocusable(true);
            setOutsideTouchable(true);

            setContentView(view);

            // Shown at the bottom of the fragment's root view as soon as it is built.
            showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            update();
            Button btn1 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_1);//照片
            Button btn2 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_2);//视频
            Button btn3 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_3);//相机
            Button btn4 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_4); //摄影
            Button btnCancel = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_5); //取消

            // Once a picture sits in front of the placeholder, the video and record buttons are
            // hidden so the two media types are not mixed.
            if (mediaType != null && !mediaType.equals("")) {
                if ("picture".equals(mediaType)) {
                    if (imagePaths.size() > 1) {
                        btn2.setVisibility(View.GONE);
                        btn4.setVisibility(View.GONE);
                    }
                }
            }

            //图库
            btn1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    fromCamera = false;
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // Remaining slots are 9 minus imageCount; the current selection is
                            // added back because PictureSelector shows it again through
                            // selectionMedia. Example: imageCount 3 with 3 selected gives 6 + 3 =
                            // 9; imageCount 0 leaves 9.
                            int maxSelectNum = 9 - imageCount; // 满足最大选择和预览数量
                            if (maxSelectNum != 9) {
                                maxSelectNum += selectedPictures.size();
                            }
                            // When isAndroidQ() is true, PictureSelector returns to request 188.
                            // Otherwise AlbumActivity gets the current paths without the
                            // placeholder and returns to request 200.
                            if (StorageUtils.isAndroidQ()){
                                // 打开相册选择图片，结果在onActivityResult中处理
                                PictureSelector.create(HomeBaoliaoFragment.this).openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .theme(R.style.picture_default_style)
                                        .maxSelectNum(maxSelectNum)
                                        .minSelectNum(1)
                                        .imageSpanCount(4)
                                        .selectionMode(2)
                                        .previewImage(true)
                                        .previewVideo(true)
                                        .enablePreviewAudio(false)
                                        .isCamera(true)
                                        .imageFormat(".JPEG")
                                        .setOutputCameraPath(StorageUtils.getStorageDir(mContext))
                                        .enableCrop(false)
                                        .compress(false)
                                        .compressSavePath(StorageUtils.getStorageDir(mContext))
                                        .withAspectRatio(3, 2)
                                        .hideBottomControls(false)
                                        .isGif(false)
                                        .freeStyleCropEnabled(true)
                                        .circleDimmedLayer(false)
                                        .showCropFrame(true)
                                        .showCropGrid(true)
                                        .openClickSound(false)
                                        .selectionMedia(selectedPictures)
                                        .previewEggs(false)
                                        .minimumCompressSize(100)
                                        .cropWH(400, 400)
                                        .rotateEnabled(true)
                                        .scaleEnabled(true)
                                        .forResult(188, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
                            } else {
                                Intent intent = new Intent(mContext, AlbumActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("dataList", removeDefaultItems(getOuter().imagePaths));
                                bundle.putString("activityType", "BaoLiaoActivity");
                                bundle.putString("whoCalled", "picture");
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 200);
                            }
                            MediaPickerPopup.this.dismiss();
                        }

                        @Override
                        public void onDenied() {
                            MediaPickerPopup.this.dismiss();
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_picture_selected));
                        }
                    }, getString(R.string.storage), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                }
            });

            //视频
            btn2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            if (imagePaths.size() > 0) {
                                if (StorageUtils.isAndroidQ()){
                                    // 打开相册选择一个视频，结果在onActivityResult中处理
                                    PictureSelector.create(HomeBaoliaoFragment.this)
                                            .openGallery(PictureMimeType.ofVideo())
                                            .imageEngine(GlideEngine.createGlideEngine())
                                            .theme(R.style.picture_default_style)
                                            .maxSelectNum(1)
                                            .minSelectNum(1)
                                            .imageSpanCount(4)
                                            .selectionMode(1)
                                            .previewImage(true)
                                            .previewVideo(true)
                                            .enablePreviewAudio(false)
                                            .isCamera(true)
                                            .imageFormat(".JPEG")
                                            .setOutputCameraPath(StorageUtils.getStorageDir(mContext))
                                            .enableCrop(false)
                                            .compress(false)
                                            .compressSavePath(StorageUtils.getStorageDir(mContext))
                                            .withAspectRatio(3, 2)
                                            .hideBottomControls(false)
                                            .isGif(false)
                                            .freeStyleCropEnabled(true)
                                            .circleDimmedLayer(false)
                                            .showCropFrame(true)
                                            .showCropGrid(true)
                                            .openClickSound(false)
                                            .selectionMedia(selectedVideos)
                                            .previewEggs(false)
                                            .minimumCompressSize(100)
                                            .cropWH(400, 400)
                                            .rotateEnabled(true)
                                            .scaleEnabled(true)
                                            .forResult(909, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
                                } else {
                                    // The older video path uses AlbumActivity with whoCalled
                                    // "video", whose result arrives under request 200 together
                                    // with thumbnails.
                                    Intent intent2 = new Intent(mContext, AlbumActivity.class);
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("activityType", "BaoLiaoActivity");
                                    bundle2.putString("whoCalled", "video");
                                    intent2.putExtras(bundle2);
                                    startActivityForResult(intent2, 200);
                                }
                                MediaPickerPopup.this.dismiss();
                            }
                        }

                        @Override
                        public void onDenied() {
                            MediaPickerPopup.this.dismiss();
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_video_selected));
                        }
                    }, getString(R.string.storage), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                }
            });

            //相机
            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fromCamera = true;
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // When isAndroidQ() is true, the shot comes back under 188 and is
                            // appended because fromCamera is set. Otherwise a MediaStore row
                            // pointing at cameraPhotoPath is passed as EXTRA_OUTPUT and the result
                            // comes back under 100.
                            if (StorageUtils.isAndroidQ()){
                                PictureSelector.create(HomeBaoliaoFragment.this)
                                        .openCamera(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine()).forResult(188, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
                            } else {
                                String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                                String imageFileName = "IMG_" + timestamp + ".jpg";
                                // IMG_<yyyyMMdd_HHmmss>.jpg under DCIM/Camera in the app storage
                                // directory.
                                cameraPhotoPath = StorageUtils.getStorageDir(app) + "/DCIM/Camera/" + imageFileName;
                                File photoFile = new File(cameraPhotoPath);
                                // Creates the parent directories for a new file, or deletes an old
                                // file with the same name so the camera writes fresh output.
                                if (!photoFile.exists()) {
                                    photoFile.getParentFile().mkdirs();
                                } else if (photoFile.exists()) {
                                    photoFile.delete();
                                }
                                Uri outImageUri;
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                ContentResolver contentResolver = activity.getContentResolver();
                                ContentValues contentValues = new ContentValues(1);
                                contentValues.put(MediaStore.Images.ImageColumns.DATA, photoFile.getAbsolutePath());
                                Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                outImageUri = uri;
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, outImageUri);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivityForResult(intent, 100);
                            }
                            MediaPickerPopup.this.dismiss();
                        }

                        @Override
                        public void onDenied() {
                            MediaPickerPopup.this.dismiss();
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
                        }
                    }, getString(R.string.permission_storage_rationale), new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
                }
            });

            //摄影
            btn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // When isAndroidQ() is true, PictureSelector records for up to 300
                            // seconds and returns to 909. Otherwise the system recorder returns to
                            // 500.
                            if (StorageUtils.isAndroidQ()){
                                PictureSelector.create(HomeBaoliaoFragment.this)
                                        .openCamera(PictureMimeType.ofVideo())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .videoQuality(0)
                                        .recordVideoSecond(300)
                                        .forResult(909, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
                            } else {
                                Intent videoCameraIntent;
                                videoCameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                // If no app can handle the capture intent, nothing starts and the
                                // popup simply closes.
                                if (videoCameraIntent.resolveActivity(mContext.getPackageManager()) != null) {
                                    try {
                                        // A 300-second duration limit is set, except on devices
                                        // whose Build.MANUFACTURER matches the string tested here.
                                        if (!"Huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
                                            videoCameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 300);
                                        }
                                        // 524288000 is 500 × 1024 × 1024, so recordings are capped
                                        // at 500 MiB.
                                        videoCameraIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 524288000L); //bytes on disk
                                        videoCameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                        // The authority must match a FileProvider declared for the
                                        // app. createVideoFile also sets videoPath, which request
                                        // 500 later uploads.
                                        videoUri = FileProvider.getUriForFile(mContext, "com.quatevio.product.compressvideo.provider", createVideoFile());
                                        videoCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                                        videoCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        videoCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        Logger.debug("test55", "VideoUri: " + videoUri.toString());
                                        startActivityForResult(videoCameraIntent, 500);
                                    } catch (IOException e) {
                                        // If the file cannot be created, no recording starts.
                                        e.printStackTrace();
                                    }

                                }
                            }
                            MediaPickerPopup.this.dismiss();
                        }

                        @Override
                        public void onDenied() {
                            MediaPickerPopup.this.dismiss();
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
                        }
                    }, getString(R.string.permission_storage_rationale), new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
                }
            });

            //取消按钮
            btnCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //销毁弹出框
                    MediaPickerPopup.this.dismiss();
                }
            });

            //触摸其他区域弹框消失
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    // Tapping the dimmed area around the buttons closes the popup.
                    MediaPickerPopup.this.dismiss();
                }
            });
        }

        //此处去掉默认图片（二次打开相册时，确保图片呈现）
        private ArrayList<String> removeDefaultItems(ArrayList<String> mDatalist) {
            // Returns a new list and leaves the input as it is. Any path containing "default" is
            // left out, not only the placeholder.
            ArrayList<String> mTempList = new ArrayList<>();
            for (String dataVo : mDatalist) {
                if (!dataVo.contains("default")) {
                    mTempList.add(dataVo);
                }
            }
            return mTempList;
        }

        /**
         * Gives code inside the popup an explicit handle on the fragment.
         */
        final HomeBaoliaoFragment getOuter() {
            return HomeBaoliaoFragment.this;
        }

    }


//===============POST检验提交==================================================================

    public void postBaoliao() {
        // topic is the type chosen above the form; content the report text.
        baoliaoPost = new BaoliaoPostBean();
        baoliaoPost.userName = userName;
        baoliaoPost.phone = phone;
        baoliaoPost.topic = topicType;
        baoliaoPost.content = content;
        // Pictures go to uploadFilesToOss on the calling thread. Video and text-only reports go to
        // uploadMediaFiles on a new thread. Both read imagePaths, so it must already hold the
        // final upload paths.
        if ("picture".equalsIgnoreCase(mediaType)) {
            presenter.uploadFilesToOss(baoliaoPost, imagePaths, mediaType);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    presenter.uploadMediaFiles(baoliaoPost, imagePaths, mediaType);
                }
            }).start();
        }
    }

    /**
     * Blank tips hide the whole marquee row; any other text fills it and shows it.
     */
    public void showMarquee(String marqueeTips) {
        if (!StringUtils.isBlank(marqueeTips)) {
            tvBaoLiaoMarquee.setText(marqueeTips);
            tvBaoLiaoMarquee.setFocusable(true);
            llBaoLiaoMarquee.setVisibility(View.VISIBLE);
        }else {
            llBaoLiaoMarquee.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the presenter's JSON result and the synthetic "submitVideoing" result. Before
     * branching it clears submitting and cancels both progress dialogs when they exist. Text that
     * cannot be parsed counts as a failure.
     */
    public void onSubmitResult(String submitBaoliaoResilt) {

        Logger.warn(tag, tag + "-submitBaoliaoResilt-" + submitBaoliaoResilt);

        BaoliaoResponse respResult;
        submitting = false;
        respResult = null;
        // Parse errors are swallowed, which leaves respResult null and leads to the failure
        // branch.
        try {
            respResult = BaoliaoResponse.objectFromData(submitBaoliaoResilt);
        } catch (Exception e) {
        }
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        if (ProgressNotifier.getInstance().progressDialog != null){
            ProgressNotifier.getInstance().progressDialog.cancel();
        }
        if (null != respResult && respResult.success) {
            // The synthetic background-upload result shows no success toast; only a real server
            // success does.
            if (StringUtils.isBlank(respResult.msg) || !respResult.msg.equals("submitVideoing")){
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.ask_submint_success));
            }

            // When opened with isHomeLeft the host activity is closed. Otherwise the form resets
            // to an empty grid holding only the placeholder and no media type, except for the
            // synthetic result: the upload still reads the lists and the media type.
            if (homeLeft) {
                getActivity().finish();
            } else if (!"submitVideoing".equals(respResult.msg)) {
                //点击提交后，清除已选择图片的预览
                selectedPicturePaths.clear();
                imagePaths.clear();
                videoThumbnails.clear();
                imageNames.clear();
                //初始化图片
                imagePaths.add("camera_default");
                imageNames.add("camera_default");
                imageAdapter = new ImageGridAdapter(context, imagePaths, videoThumbnails);
                grideviewImagesBl.setAdapter(imageAdapter);
                etBaoliaoContent.setText("");
                btnCommitBl.setText(getString(R.string.submit));
                mediaType = null;
            }
        } else {
            // After a failure the selected media are kept so the user can retry. The placeholder
            // is put back only if the list was emptied, for example by the compression swap in
            // code 1.
            if (imagePaths!=null&&imagePaths.size()==0){
                imagePaths.add("camera_default");
                imageNames.add("camera_default");
            }
            btnCommitBl.setText(getString(R.string.submit));
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_upload_fail));
        }

        // The picture compression thread is no longer needed once any result has arrived.
        try {
            if (uploadThread != null) {
                uploadThread.interrupt();
                uploadThread = null;
            }

            // The shared handler is dropped only when imagePaths is empty; request 909 installs it
            // again through initHandler when it finds none.
            if (ProgressNotifier.getInstance() != null && ProgressNotifier.getInstance().handler != null && imagePaths.size()<=0) {
                ProgressNotifier.getInstance().handler.removeCallbacks(null);
                ProgressNotifier.getInstance().handler = null;
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The gray theme (themeGray 1) desaturates the error image with a zero-saturation colour
     * matrix; other themes leave it unchanged.
     */
    public void setErrorVisible(boolean visible) {
        if (layoutError != null) {
            layoutError.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (errorIv != null && visible) {
                int themeGray = themeData.themeGray;
                if (themeGray == 1){
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                    errorIv.setColorFilter(colorMatrixColorFilter);
                }
            }
        }
    }

    /**
     * The tint is set again on every call because themeData may change. The call does nothing
     * before binding or after detach.
     */
    public void setProgressVisible(boolean visible) {
        if (progressBar != null && !isDetached()) {
            int themeGray = themeData.themeGray;
            if (themeGray == 1){
                progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else {
                progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }

            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showError(String error) {

    }

    /**
     * Installs the main-looper handler here so that thumbnail messages work even before the first
     * submit replaces it.
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null){
            homeLeft = bundle.getBoolean("isHomeLeft");
        }
        initHandler();
    }

    /**
     * Handles the same codes as the handler in submitBaoliao, but is bound to the main looper. Its
     * code 1 leaves selectedPictures alone, and codes 3 and 6 share one body in separate branches.
     */
    private void initHandler() {
        ProgressNotifier.getInstance().handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message mesg) {
                super.handleMessage(mesg);

                if (mesg.arg1 == 1) {
                    btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                    imagePaths.clear();
                    if (mesg.obj != null) {
                        imagePaths.addAll((ArrayList<String>) mesg.obj);
                    }
                    postBaoliao();
                } else if (mesg.arg1 == 0) {
                    btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                } else if (mesg.arg1 == 2) {
                    postBaoliao();
                } else if (mesg.arg1 == 3) {
                    imageAdapter = new ImageGridAdapter(context, imagePaths, videoThumbnails);
                    grideviewImagesBl.setAdapter(imageAdapter);
                    if (thumbnailDialog!=null) thumbnailDialog.dismiss();
                } else if (mesg.arg1 == 4) {
                    ProgressNotifier.getInstance().progressDialog.getProgressBar().setIndeterminate(true);
                    ProgressNotifier.getInstance().progressDialog.getProgressLabel().setVisibility(View.INVISIBLE);
                    ProgressNotifier.getInstance().progressDialog.setContent(mesg.obj+"");
                } else if (mesg.arg1 == 5){
                    ProgressNotifier.getInstance().progressDialog.getProgressBar().setIndeterminate(false);
                    ProgressNotifier.getInstance().progressDialog.getProgressBar().setMax(100);
                    ProgressNotifier.getInstance().progressDialog.getProgressBar().setSecondaryProgress(100);
                    ProgressNotifier.getInstance().progressDialog.getProgressLabel().setVisibility(View.VISIBLE);
                    ProgressNotifier.getInstance().progressDialog.setProgress(mesg.arg2);
                    ProgressNotifier.getInstance().progressDialog.setContent(mesg.obj+"");
                } else if (mesg.arg1 == 6) {
                    imageAdapter = new ImageGridAdapter(context, imagePaths, videoThumbnails);
                    grideviewImagesBl.setAdapter(imageAdapter);
                    if (thumbnailDialog!=null) thumbnailDialog.dismiss();
                }
            }
        };
    }

    /**
     * Content Uri given to the system recorder; request 500 falls back to it when the result
     * carries no data.
     */
    Uri videoUri = null;

    /**
     * Work is cleaned up only when a presenter exists. The request is cancelled, both dialogs are
     * closed and submitting is cleared so that a new attach can submit again.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (null != presenter) {
            presenter.cancelRequest();
            if (progressDialog != null) {
                progressDialog.cancel();
            }
            if (ProgressNotifier.getInstance().progressDialog != null) {
                ProgressNotifier.getInstance().progressDialog.cancel();
            }
            submitting = false;
        }
    }

    /**
     * Handles results by request code: 100 is a camera photo, 200 an AlbumActivity result, 188
     * PictureSelector pictures, 300 a deletion, 500 a recording and 909 a PictureSelector video.
     * Any result other than -1 (RESULT_OK) changes no lists, but the adapter is still refreshed at
     * the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1) {
            switch (requestCode) {
                case 100: // 拍照
                    mediaType = "picture";
                    // Without mounted storage the method returns early and also skips the final
                    // adapter refresh.
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    // 获取照相机返回的图片地址，不需要Uri
                    String actualCameraPhotoPath = ImageFileSaver.saveAs(PhotoCompressUtils.compress(context, cameraPhotoPath, 400, 400), System.currentTimeMillis() + ".jpg");
                    // The placeholder is always the last entry, so removing the last index drops
                    // it before the photo is appended.
                    for (int i = 0; i < imagePaths.size(); i++) {
                        if (imagePaths.get(i).contains("camera_default")) {
                            imagePaths.remove(imagePaths.size() - 1); //相机默认
                        }
                    }

                    imagePaths.add(actualCameraPhotoPath);
                    imageNames.add("CameraName.jpg");
                    // Counted before the placeholder is added again, so only real pictures are
                    // included.
                    imageCount = imagePaths.size();
                    if (imagePaths.size() < 9) {
                        imagePaths.add("camera_default");
                        imageNames.add("camera_default");
                    }
                    imageAdapter = new ImageGridAdapter(context, imagePaths);
                    grideviewImagesBl.setAdapter(imageAdapter);
                    break;
                case 200: // 相册选择
                    // Reads extras from AlbumActivity; the result intent must carry them.
                    Bundle bundle1 = data.getExtras();
                    mediaType = bundle1.getString("mediaType");
                    if ("picture".equals(mediaType)) {
                        // A picture result replaces the whole list, since AlbumActivity received
                        // and returned the full selection.
                        selectedPicturePaths = (ArrayList<String>) bundle1.getSerializable("dataList");
                        if (selectedPicturePaths != null) {
                            imagePaths.clear();
                            for (int i = 0; i < selectedPicturePaths.size(); i++) {
                                String path = selectedPicturePaths.get(i);
                                imagePaths.add(path);
                                imageNames.add(new File(path).getName());
                            }
                            if (imagePaths.size() < 9) {
                                imagePaths.add("camera_default");
                                imageNames.add("camera_default");
                            }
                            imageAdapter = new ImageGridAdapter(context, imagePaths);
                            grideviewImagesBl.setAdapter(imageAdapter);
                        }
                    } else if ("video".equals(mediaType)) {

                        selectedPicturePaths = (ArrayList<String>) bundle1.getSerializable("dataList");
                        // The returned thumbnails replace videoThumbnails, and videoPath ends up
                        // as the last returned path.
                        videoThumbnails = (ArrayList<String>) bundle1.getSerializable("videoThumbnails");

                        if (selectedPicturePaths != null) {
                            imagePaths.clear();

                            for (int i = 0; i < selectedPicturePaths.size(); i++) {
                                String path = selectedPicturePaths.get(i);
                                imagePaths.add(path);
                                imageNames.add(new File(path).getName());
                                videoPath = path;
                            }
                            imageAdapter = new ImageGridAdapter(context, imagePaths, videoThumbnails);
                            grideviewImagesBl.setAdapter(imageAdapter);
                        }
                    }
                    break;
                case 188: //相册REQUEST_CODE
                    if (data != null) {
                        // A gallery result is the full new selection and replaces the old one. A
                        // camera shot is a single new item and is appended.
                        if (!fromCamera) {
                            selectedPictures = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        } else { //android Q相机
                            selectedPictures.addAll((ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data));
                        }
                        mediaType = "picture";
                        if (selectedPicturePaths != null) {
                            selectedPicturePaths.clear();

                            for (LocalMedia media : selectedPictures) {
                                selectedPicturePaths.add(media.getRealPath());
                            }

                            // The grid is rebuilt from the real paths of the selection. Example:
                            // picking 9 leaves imagePaths at 9 entries with no add tile.
                            imagePaths.clear();

                            for (int i = 0; i < selectedPicturePaths.size(); i++) {
                                String path = selectedPicturePaths.get(i);
                                imagePaths.add(path);
                                imageNames.add(new File(path).getName());
                            }
                            imageCount = imagePaths.size();

                            if (imagePaths.size() < 9) {
                                imagePaths.add("camera_default");
                                imageNames.add("camera_default");
                            } else if (imagePaths.size() > 9){
                                if (imagePaths.contains("camera_default")){
                                    imagePaths.remove("camera_default");
                                }
                            }

                            imageAdapter = new ImageGridAdapter(context, imagePaths);
                            grideviewImagesBl.setAdapter(imageAdapter);
                        }
                    }
                    break;
                case 300: //deletedPhotoPath
                    try {
                        // Missing extras throw inside this try; the exception is caught and the
                        // lists stay as they were.
                        int imageInnerPosition = data.getIntExtra("position", -1);
                        String type = data.getStringExtra("mediaType");
                        String imagePath = data.getStringExtra("path");

                        if (type.equals("picture")) {
                            // When isAndroidQ() is true, the matching PictureSelector entry is
                            // removed too, so reopening the gallery does not select it again.
                            imagePaths.remove(imageInnerPosition);
                            if (StorageUtils.isAndroidQ()){
                                for (int i = 0; i < selectedPictures.size(); i++){
                                    if (selectedPictures.get(i).getRealPath().equals(imagePath)){
                                        selectedPictures.remove(i);
                                        break;
                                    }
                                }
                            }
                            // Example: [a, b, camera_default] gives imageCount 2.
                            imageCount = imagePaths.contains("camera_default") ? imagePaths.size() - 1 : imagePaths.size();

                            // Deleting from a full grid of 9 leaves 8 entries and no add tile, so
                            // the placeholder is restored.
                            if (imagePaths.size() < 9 && !imagePaths.contains("camera_default")) {
                                imagePaths.add(imagePaths.size(), "camera_default");
                            }
                        } else if (type.equals("video")) {
                            // Deleting the video clears every video list and leaves just the add
                            // tile; mediaType is not changed.
                            imagePaths.clear();
                            selectedVideos.clear();
                            videoThumbnails.clear();
                            imagePaths.add("camera_default");
                        }

                        imageAdapter = new ImageGridAdapter(context, imagePaths);
                        grideviewImagesBl.setAdapter(imageAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 500: // 摄影REQUEST_CODE
                    mediaType = "video";
                    // The upload path comes from videoPath, set in createVideoFile. The result Uri,
                    // or videoUri when the result carries none, is only used to read a frame for
                    // the thumbnail.
                    Uri recordedUri = (data != null && data.getData() != null) ? data.getData() : videoUri;
                    if (recordedUri != null){
                        //获取第一帧图片
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        // The frame is read through the Uri. The upload itself uses videoPath.
                        media.setDataSource(context, recordedUri);
                        media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

                        Bitmap vBitmap = media.getFrameAtTime();
                        try { media.release(); } catch (IOException e) { e.printStackTrace(); }
                        // The same timestamp names the saved file and the path built on the worker
                        // thread, so the two must match.
                        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                        builder.progress(true, 0);
                        builder.title(getString(R.string.uploadfile_waiting_title));
                        builder.titleColor(themeColor);
                        builder.cancelable(false);
                        builder.content("正在生成缩略图...");
                        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                        thumbnailDialog = builder.build();
                        thumbnailDialog.setCanceledOnTouchOutside(false);
                        thumbnailDialog.setCancelable(false);
                        thumbnailDialog.show();

                        // The thumbnail file is written off the main thread; the list updates and
                        // code 3 then run on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (vBitmap!=null){
                                    BitmapUtils.saveBitmap(vBitmap, "tempVideoThumbnail" + timestamp + ".jpg", 80);
                                }
                                // Built from cacheDir and the same name passed to saveBitmap.
                                String tempThumbPath = BitmapUtils.cacheDir + "/tempVideoThumbnail" + timestamp + ".jpg";

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        videoThumbnails.add(tempThumbPath);
                                        selectedPicturePaths.clear();
                                        selectedPicturePaths.add(videoPath);

                                        if (selectedPicturePaths != null) {
                                            imagePaths.clear();
                                            for (int i = 0; i < selectedPicturePaths.size(); i++) {
                                                String path = selectedPicturePaths.get(i);
                                                imagePaths.add(path);
                                                imageNames.add(new File(path).getName());
                                            }
                                        }
                                        Message msg = new Message();
                                        msg.arg1 = 3;
                                        // Code 3 rebuilds the grid with thumbnails and closes
                                        // thumbnailDialog on the main thread.
                                        ProgressNotifier.getInstance().handler.sendMessage(msg);
                                    }
                                });
                            }
                        }).start();
                    }
                    break;
                case 909: //androidQVideoMediaPicker
                    if (data == null) {
                        break;
                    }
                    // The video picker allows a single selection, so index 0 is the chosen video.
                    selectedVideos = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    videoPath = selectedVideos.get(0).getRealPath();
                    Logger.info("test55","androidQVideoPath:"+ videoPath);
                    mediaType = "video";
                    try {
                        Bitmap vBitmap;
                        String timestamp = "";
                        // The last '/'-separated segment of getPath() is parsed as the MediaStore video
                        // id. A non-numeric segment throws, and the Throwable catch below then
                        // skips the thumbnail step.
                        String vDataList2[] = selectedVideos.get(0).getPath().split("/");
                        long videoId = Long.valueOf(vDataList2[vDataList2.length -1]);
                        // Asks MediaStore for a MINI_KIND thumbnail of that row; the worker below
                        // skips saving when it gets null.
                        vBitmap = getVideoThumbnail(context.getContentResolver(), videoId);
                        timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                        builder.progress(true, 0);
                        builder.title(getString(R.string.uploadfile_waiting_title));
                        builder.titleColor(themeColor);
                        builder.cancelable(false);
                        builder.content("正在生成缩略图...");
                        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                        thumbnailDialog = builder.build();
                        thumbnailDialog.setCanceledOnTouchOutside(false);
                        thumbnailDialog.setCancelable(false);
                        thumbnailDialog.show();

                        String finalTimestamp = timestamp;
                        Bitmap finalBitmap = vBitmap;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (finalBitmap!=null) {
                                    BitmapUtils.saveBitmap(finalBitmap, "tempVideoThumbnail"+ finalTimestamp+".jpg", 80);
                                }
                                String tempThumbPath = BitmapUtils.cacheDir+ "/tempVideoThumbnail"+ finalTimestamp+".jpg";
                                Logger.info("test55","临时缩略图path : " + tempThumbPath);
                                // The lists bound to the grid are changed on the main thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        videoThumbnails.clear();
                                        videoThumbnails.add(tempThumbPath);
                                        selectedPicturePaths.clear();
                                        selectedPicturePaths.add(videoPath);

                                        if (selectedPicturePaths != null) {
                                            imagePaths.clear();
                                            for (int i = 0; i < selectedPicturePaths.size(); i++) {
                                                String path = selectedPicturePaths.get(i);
                                                imagePaths.add(path);
                                                imageNames.add(new File(path).getName());
                                                Logger.info("test55","mDataList :"+imagePaths.get(0));
                                                Logger.info("test55","mDataListName :"+imageNames.get(0));
                                            }
                                        }
                                        // onSubmitResult may have dropped the handler, so it is
                                        // installed again before code 6 is sent.
                                        if (ProgressNotifier.getInstance().handler == null){
                                            initHandler();
                                        }
                                        Message msg = new Message();
                                        msg.arg1 = 6;
                                        ProgressNotifier.getInstance().handler.sendMessage(msg);
                                    }
                                });
                            }
                        }).start();

                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    break;
            }
        }
        // Runs for every request code and result code, so initViews must already have created
        // imageAdapter.
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Returns MediaStore's stored MINI_KIND thumbnail for the video row id, or null when none can
     * be produced.
     */
    private Bitmap getVideoThumbnail(ContentResolver cr, long id) throws Throwable {
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
        return bitmap;
    }

    /**
     * AsyncTask used between JELLY_BEAN_MR2 and Lollipop. Its params are source path, output
     * directory, width, height and bitrate, all as strings. onPostExecute runs on the main thread
     * and posts the result through code 2.
     */
    class VideoCompressTask extends AsyncTask<String, Float, String> {

        String sourcePath;
        Context context;

        long startTime;
        long endTime;

        public VideoCompressTask(Context context){
            this.context = context;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Logger.info("test55", "onCancelled: ");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs SiliCompressor off the main thread. Only URISyntaxException is caught; in that case
         * the source path is returned and the original file is uploaded.
         */
        @Override
        protected String doInBackground(String... paths) {
            String filePath = null;
            try {
                sourcePath = paths[0];
                new File(sourcePath);
                int width = Integer.parseInt(paths[2]);
                int height = Integer.parseInt(paths[3]);
                int bitrate = Integer.parseInt(paths[4]);

                startTime = System.currentTimeMillis();

                // Each percent reported by the compressor goes through publishProgress to
                // onProgressUpdate on the main thread.
                filePath = SiliCompressor.with(context).compressVideo(sourcePath, paths[1], width, height, bitrate, new MediaController.a_2() {
                    @Override
                    public void a(float percent) {
                        VideoCompressTask.this.publishProgress(percent);
                    }
                });

            } catch (URISyntaxException e) {
                e.printStackTrace();
                filePath = sourcePath;
            }
            return filePath;
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            ProgressNotifier.getInstance().setProgressMessage("压缩中", values[0]);
            ProgressNotifier.getInstance().updateProgressText("正在努力压缩中...", values[0]);
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);

            endTime = System.currentTimeMillis();

            File file = new File(sourcePath);
            File cFile = new File(compressedFilePath);

            float length = file.length() / 1024f; // Size in KB
            float result = cFile.length() / 1024f;
            String value;
            if (length >= 1024)
                value = length / 1024f + " MB";
            else
                value = length + " KB";

            String compressed;
            if (result >= 1024)
                compressed = result / 1024f + " MB";
            else
                compressed = result + " KB";

            Logger.info("test55", "onPostExecute=============Path: " + compressedFilePath);

            // As in VideoCompressor's onSuccess, the video is at index 0, so the returned path
            // replaces it there before code 2 posts.
            if (imagePaths.size() > 0){
                imagePaths.remove(0);
                imagePaths.add(0, compressedFilePath);
                Message msg = new Message();
                msg.arg1 = 2;
                ProgressNotifier.getInstance().handler.sendMessage(msg);
            }

        }
    }


}
