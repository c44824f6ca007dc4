/*
 * Picked pictures and the text travel through a callback chain. On send, if any entry in pictures
 * is a local path, the OSS upload settings are loaded first. PublishPhotoUploader then compresses
 * the pictures and reports through onEndCompressImages, which starts the upload.
 * onEndUploadedImages finally calls submit with the returned addresses. When there is no local
 * path, submit runs at once. Every failure goes through failed, which re-enables the send button.
 */
package com.quatevio.product.topicPlus.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.OssUploader;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.discuss.publish.PublishPhotoUploader;
import com.quatevio.product.discuss.publish.TopicDiscussPresenter;
import com.quatevio.product.discuss.publish.TopicModifyDiscussPresenter;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.topicplus.view.ImageUploadListener;
import com.quatevio.product.topicplus.view.TopicMarkerView;
import com.quatevio.product.topicplus.view.TopicModifyView;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Writes a discussion of a topic (extra "topicid"), with pictures picked from the gallery: the
 * pictures are compressed, uploaded through OSS, and their addresses sent with the text
 * (topicApi/insertDiscuss). With the extra "discussID" it edits that discussion instead (extras
 * "content", "pics"; topicApi/modifyDiscuss).
 */
public class TopicPublishActivityK extends BaseActivity implements TopicMarkerView, TopicModifyView, ImageUploadListener {

    /**
     * Request code that onActivityResult checks to recognise the gallery pick.
     */
    public static final int REQUEST_PICK_PHOTO = 10;

    private String topicId = "";
    /**
     * Non-empty only when editing an existing discussion; isModify tests exactly this.
     */
    private String discussId = "";
    private String initialContent = "";
    /** Picked pictures in order: local paths, or addresses already on the server when editing. */
    private final ArrayList<String> pictures = new ArrayList<>();

    private EditText contentEdit;
    private LinearLayout imagesLayout;
    private TextView statusText;
    private Button sendButton;
    private TopicDiscussPresenter publishPresenter;
    private TopicModifyDiscussPresenter modifyPresenter;
    private PublishPhotoUploader uploader;

    @Override
    protected void readIntentData(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        topicId = bundle.getString("topicid", "");
        discussId = bundle.getString("discussID", "");
        initialContent = bundle.getString("content", "");
        if (bundle.getStringArrayList("pics") != null) {
            // When editing, the existing server addresses are loaded here so they are shown and
            // kept on send. They start with "http", so send does not count them as local files.
            pictures.addAll(bundle.getStringArrayList("pics"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_publish;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(isModify() ? R.string.topic_modify_title : R.string.topic_publish_title);
    }

    @Override
    protected void initViews() {
        contentEdit = (EditText) findViewById(R.id.edt_topic_publish_content);
        imagesLayout = (LinearLayout) findViewById(R.id.ll_topic_publish_images);
        statusText = (TextView) findViewById(R.id.tv_topic_publish_status);
        sendButton = (Button) findViewById(R.id.btn_topic_publish_send);
        // initialContent is empty for a new discussion; when editing, it holds the text already on
        // the server.
        contentEdit.setText(initialContent);
        findViewById(R.id.btn_topic_publish_add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_PICK_PHOTO);
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // Draws any pictures passed in for editing straight away.
        showPictures();
    }

    @Override
    protected void initData() {
        // The cast fixes the argument's type as TopicMarkerView, since this activity implements
        // several view interfaces.
        publishPresenter = new TopicDiscussPresenter((TopicMarkerView) this);
        modifyPresenter = new TopicModifyDiscussPresenter(this);
        // This activity is passed twice; it is also the ImageUploadListener that receives the
        // compress and upload callbacks.
        uploader = new PublishPhotoUploader(this, this);
    }

    private boolean isModify() {
        return !StringUtils.isEmpty(discussId);
    }

    /**
     * A picture picked in the gallery is copied into the cache, so the uploader can read it as a file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read before the checks because data can be null when the pick is cancelled.
        Uri uri = data == null ? null : data.getData();
        if (requestCode != REQUEST_PICK_PHOTO || resultCode != Activity.RESULT_OK || uri == null) {
            return;
        }
        // The timestamped name keeps repeated picks from overwriting each other. The .jpg suffix
        // is fixed whatever type was picked.
        File file = new File(getCacheDir(), "topic_pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read blocks until at least one byte is available or returns -1 at the end, so "> 0"
            // stops exactly at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The path is added only after the whole copy succeeds. On any exception, pictures is
            // unchanged and a toast is shown.
            pictures.add(file.getAbsolutePath());
            showPictures();
        } catch (Exception e) {
            ToastUtil.show(this, getString(R.string.base_operator_fail));
        }
    }

    private void showPictures() {
        // The row is rebuilt from scratch on each call, so it always matches pictures in order.
        imagesLayout.removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.topic_publish_picture_size);
        for (String path : pictures) {
            ImageView image = new ImageView(this);
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads both local paths and http addresses, so picked and already-uploaded
            // pictures display alike.
            Glide.with(this).load(path).into(image);
            imagesLayout.addView(image);
        }
    }

    private void send() {
        String content = contentEdit.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtil.show(this, getString(R.string.topic_publish_empty));
            return;
        }
        // Checked before the button is disabled, so a guest can press send again after logging in.
        Account account = readApp.getAccountInfo();
        if (account == null) {
            ToastUtil.show(this, getString(R.string.please_login));
            return;
        }
        // Stays disabled through the whole upload and send. Only failed turns it back on; on
        // success the activity finishes.
        sendButton.setEnabled(false);
        boolean hasLocal = false;
        for (String path : pictures) {
            // Anything not starting with "http" counts as a local file. For example, one server
            // address plus one cache path sets hasLocal to true and takes the upload route.
            hasLocal |= !path.startsWith("http");
        }
        if (!hasLocal) {
            // A copy, so later changes to pictures cannot alter what was sent.
            submit(content, account.getUid() + "", new ArrayList<>(pictures));
            return;
        }
        // The upload settings come first; then the pictures are compressed and uploaded, and the
        // text goes out from onEndUploadedImages.
        statusText.setText(R.string.topic_publish_uploading);
        OssUploader.getInstance().loadUploadParams(new ResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Every picture is passed, server addresses included, keyed by its position.
                uploader.compressImages(keyedPictures());
            }

            @Override
            public void onFailure(Boolean error) {
                failed();
            }
        });
    }

    /** The pictures keyed by their position ("0", "1", ...), so the results can be put back in order. */
    private HashMap<String, String> keyedPictures() {
        // For example, [a, b, c] gives {"0":a, "1":b, "2":c}. onEndUploadedImages looks up "0",
        // "1" and so on to rebuild the order that a HashMap does not keep.
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < pictures.size(); i++) {
            map.put(String.valueOf(i), pictures.get(i));
        }
        return map;
    }

    private void submit(String content, String uid, ArrayList<String> urls) {
        ResponseCallback<String> callback = new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                boolean ok;
                try {
                    // A reply that is not JSON, or has no true "success", counts as a failure.
                    ok = new JSONObject(result).optBoolean("success");
                } catch (Exception e) {
                    ok = false;
                }
                if (!ok) {
                    failed();
                    return;
                }
                ToastUtil.show(TopicPublishActivityK.this, getString(R.string.topic_publish_success));
                // The topic screen reloads its discussions on this event.
                EventBus.getDefault().postSticky(new EventState.OkResult(true, ""));
                finish();
            }

            @Override
            public void onFailure(String error) {
                failed();
            }
        };
        if (isModify()) {
            modifyPresenter.modifyDiscuss(content, uid, discussId, topicId, urls, callback);
        } else {
            publishPresenter.insertDiscuss(content, uid, "1", topicId, urls, callback);
        }
    }

    private void failed() {
        // Posted to the UI thread because failed is also reached from the network and upload
        // callbacks, whose thread is not known here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendButton.setEnabled(true);
                statusText.setText("");
                ToastUtil.show(TopicPublishActivityK.this, getString(R.string.topic_publish_fail));
            }
        });
    }

    @Override
    public void onStartCompressImages() {
    }

    @Override
    public void onCompressImagesProgress(int progress) {
    }

    @Override
    public void onEndCompressImages(final HashMap<String, String> compressedImages) {
        // The compress callback may arrive off the main thread, so the upload is started from the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploader.uploadImages(compressedImages);
            }
        });
    }

    @Override
    public void onStartUploadedImages() {
    }

    @Override
    public void onUploadImagesProgress(int progress) {
    }

    /**
     * Sends the text with the addresses in the order the pictures were picked; a picture that
     * failed to upload is left out.
     */
    @Override
    public void onEndUploadedImages(HashMap<String, String> uploadedImages) {
        final ArrayList<String> urls = new ArrayList<>();
        // Looping over the indices of pictures restores the pick order. For example, three
        // pictures with key "1" missing send two addresses, those of the first and third.
        for (int i = 0; i < pictures.size(); i++) {
            String url = uploadedImages.get(String.valueOf(i));
            if (url != null) {
                urls.add(url);
            }
        }
        // The account is read again because the user may have logged out during the upload.
        final Account account = readApp.getAccountInfo();
        if (account == null) {
            failed();
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The text is read again at send time, so edits made during the upload are
                // included.
                submit(contentEdit.getText().toString().trim(), account.getUid() + "", urls);
            }
        });
    }
}
