/*
 * Drives the tip-off form end to end under Robolectric, against the test server that
 * ServerTestBase provides. Each test builds the activity, waits for its form fragment and that
 * fragment's view, fills the fields and taps submit. A submit counts as done once a request made
 * after a snapshot taken just before the tap names tipOffDy and the fragment is no longer
 * submitting. The picture test then reads the tip-off back through ReplyListPresenter and compares
 * the fetched attachment byte for byte with the compressed file left in the cache directory. The
 * video test counts multipart upload starts to check that they stop.
 */
package com.quatevio.product.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.activity.BaoLiaoActivity;
import com.quatevio.product.callback.ReplyListView;
import com.quatevio.product.column.presenter.ReplyListPresenter;
import com.quatevio.product.home.model.MySourceReplyListResponse;
import com.quatevio.product.home.ui.HomeBaoliaoFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The tip-off form filled in and submitted (as text only, or with a picture) reaches the server and resets. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TipOffTest extends ServerTestBase {

    @Test
    public void textOnlyTipOffIsPostedAndFormResets() throws Exception {
        // The intent names the activity class explicitly, and setup() takes it through create,
        // start and resume so that its fragment can be attached.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaoLiaoActivity.class);
        BaoLiaoActivity activity = Robolectric.buildActivity(BaoLiaoActivity.class, intent).setup().get();
        // Polling for the fragment, and then for its view, keeps the cast and the findViewById
        // calls below from running against null.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.baoliao_container) != null);
        HomeBaoliaoFragment f = (HomeBaoliaoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.baoliao_container);
        waitFor(() -> f.getView() != null);

        ((android.widget.RadioButton) f.getView().findViewById(R.id.radio_btn02_bl)).setChecked(true);
        ((android.widget.EditText) f.getView().findViewById(R.id.et_baoliao_content)).setText("路口积水严重");
        ((android.widget.EditText) f.getView().findViewById(R.id.et_baoliao_name)).setText("张三");
        ((android.widget.EditText) f.getView().findViewById(R.id.et_baoliao_phone)).setText("13800000000");
        ((android.widget.CheckBox) f.getView().findViewById(R.id.cb_agreement)).setChecked(true);
        // Only requests after this snapshot are searched, so requests sent while the form loaded
        // cannot satisfy the wait.
        int before = server.requests().size();
        f.getView().findViewById(R.id.btn_commit_bl).performClick();

        // The wait needs both the post naming tipOffDy and the end of the fragment's submitting
        // state; asserting on the post alone could read the form before it is reset.
        waitFor(() -> server.requests().subList(before, server.requests().size()).stream().anyMatch(r -> r.contains("tipOffDy")) && !f.isSubmitting());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.ask_submint_success)));
        // An empty content field is the reset checked here; the name and phone fields are not
        // checked.
        assertEquals("", ((android.widget.EditText) f.getView().findViewById(R.id.et_baoliao_content)).getText().toString());
        // stored with the type chosen above the form
        assertTrue(server.records("tipOffs").contains("\"topic\":\"投诉\",\"content\":\"路口积水严重\""));
    }

    /** Picks one photo through PictureSelector; it is compressed, put to the OSS bucket and posted by its address. */
    @Test
    public void tipOffWithOnePictureUploadsItAndPostsItsAddress() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaoLiaoActivity.class);
        BaoLiaoActivity activity = Robolectric.buildActivity(BaoLiaoActivity.class, intent).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.baoliao_container) != null);
        HomeBaoliaoFragment f = (HomeBaoliaoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.baoliao_container);
        // This also waits for the form's getTipOffMsg request, so the form has loaded from the
        // server before any media is picked.
        waitFor(() -> f.getView() != null && server.requests().stream().anyMatch(r -> r.contains("getTipOffMsg")));
        // Granting the permission on the shadow application makes any permission check the form
        // performs pass without a dialog.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");

        // A photo on the device, as the gallery lists it.
        File photo = new File(activity.getCacheDir(), "IMG_20240101_120000.jpg");
        // The filled rectangle keeps the 640 by 480 image from being uniform, so the JPEG written
        // to the cache is a real photo file for the compressor.
        BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().fillRect(100, 100, 200, 100);
        javax.imageio.ImageIO.write(img, "jpg", photo);

        // The "add" tile opens the media popup; its first button opens PictureSelector's gallery.
        GridView grid = f.getView().findViewById(R.id.grideview_images_bl);
        // While nothing is picked, the grid's first child is the add tile, so position 0 with that
        // child is clicked.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.see_select_images_popupwindow_btn_1).performClick();
        // Robolectric does not launch the picker; the captured intent is checked and later handed
        // back to receiveResult as the request being answered.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());

        // The picker's answer, built as PictureSelector builds it: content URI as path, file as real path.
        LocalMedia media = new LocalMedia();
        media.setId(1);
        media.setPath("content://media/external/images/media/1");
        media.setRealPath(photo.getAbsolutePath());
        media.setMimeType("image/jpeg");
        // The choose model marks the entry as an image, matching its image/jpeg MIME type.
        media.setChooseModel(PictureMimeType.ofImage());
        // receiveResult delivers RESULT_OK and the data to the activity's onActivityResult for the
        // request that started the picker; putIntentResult packs the one-item list in the form the
        // library reads back.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        ((android.widget.EditText) f.getView().findViewById(R.id.et_baoliao_content)).setText("桥下有人落水");
        ((android.widget.EditText) f.getView().findViewById(R.id.et_baoliao_name)).setText("李四");
        ((android.widget.EditText) f.getView().findViewById(R.id.et_baoliao_phone)).setText("13900000000");
        ((android.widget.CheckBox) f.getView().findViewById(R.id.cb_agreement)).setChecked(true);
        int before = server.requests().size();
        f.getView().findViewById(R.id.btn_commit_bl).performClick();
        waitFor(() -> server.requests().subList(before, server.requests().size()).stream().anyMatch(r -> r.contains("tipOffDy")) && !f.isSubmitting());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.ask_submint_success)));

        // My tip-offs, as ReplyListPresenter reads them back: the newest carries the picture's address.
        List<MySourceReplyListResponse> mine = new ArrayList<>();
        // The anonymous view only copies the reply into mine, which the wait below polls; entry 0
        // is taken as the tip-off just sent.
        new ReplyListPresenter(activity, new ReplyListView() {
            @Override
            public void showReplyList(ArrayList<MySourceReplyListResponse> list) {
                mine.addAll(list);
            }
        }).loadReplyList("0", 0, 0);
        waitFor(() -> !mine.isEmpty());
        assertEquals("桥下有人落水", mine.get(0).getContent());
        List<String> pics = mine.get(0).getAttachments().getPics();
        assertEquals(1, pics.size());
        // The address doubles as the failure message, so a wrong location shows in the report; it
        // must sit under the server's own URL.
        assertTrue(pics.get(0), pics.get(0).startsWith(server.url() + "/standin/"));

        // The object at that address is the compressed copy of the photo that was uploaded.
        File[] compressed = activity.getCacheDir().listFiles((d, n) -> n.startsWith("compress_"));
        assertEquals(1, compressed.length);
        java.io.ByteArrayOutputStream fetched = new java.io.ByteArrayOutputStream();
        // The stream is read in 8192-byte chunks until read returns no bytes, and every chunk is
        // appended to fetched.
        try (InputStream in = new URL(pics.get(0)).openStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) fetched.write(buf, 0, n);
        }
        // Byte equality proves the object stored at the address is the compressed copy, not the
        // original photo.
        assertArrayEquals(Files.readAllBytes(compressed[0].toPath()), fetched.toByteArray());
    }

    /**
     * A video picked from the album: the stand-in bucket takes single puts only and refuses the
     * resumable (multipart) upload of the video and its thumbnail. A refusal is final: the upload
     * is not started again every 3 seconds.
     */
    @Test
    public void tipOffWithAVideoTheBucketRefusesIsNotUploadedAgainAndAgain() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaoLiaoActivity.class);
        BaoLiaoActivity activity = Robolectric.buildActivity(BaoLiaoActivity.class, intent).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.baoliao_container) != null);
        HomeBaoliaoFragment f = (HomeBaoliaoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.baoliao_container);
        waitFor(() -> f.getView() != null && server.requests().stream().anyMatch(r -> r.contains("getTipOffMsg")));

        // A short video and its thumbnail, as the album screen (request 200) hands them back.
        File video = new File(activity.getCacheDir(), "VID_20240101_120000.mp4");
        // The video is 200000 zero bytes; it is only uploaded, never played.
        Files.write(video.toPath(), new byte[200000]);
        File thumbnail = new File(activity.getCacheDir(), "VID_20240101_120000.jpg");
        // The thumbnail is a blank 320 by 180 JPEG, written so that a second real file exists to
        // upload.
        javax.imageio.ImageIO.write(new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB), "jpg", thumbnail);
        Intent album = new Intent();
        album.putExtra("mediaType", "video");
        album.putExtra("dataList", new ArrayList<>(Collections.singletonList(video.getAbsolutePath())));
        album.putExtra("videoThumbnails", new ArrayList<>(Collections.singletonList(thumbnail.getAbsolutePath())));
        // The result goes straight to the fragment with request code 200; the extras carry the
        // media type and one path in each list.
        f.onActivityResult(200, Activity.RESULT_OK, album);

        ((android.widget.EditText) f.getView().findViewById(R.id.et_baoliao_content)).setText("河边有烟");
        ((android.widget.EditText) f.getView().findViewById(R.id.et_baoliao_name)).setText("王五");
        ((android.widget.EditText) f.getView().findViewById(R.id.et_baoliao_phone)).setText("13700000000");
        ((android.widget.CheckBox) f.getView().findViewById(R.id.cb_agreement)).setChecked(true);
        int before = server.requests().size();
        f.getView().findViewById(R.id.btn_commit_bl).performClick();

        // Counts the requests since the tap whose text ends with ?uploads, the start of a
        // multipart upload; each start of either file adds one.
        java.util.function.Supplier<Long> starts = () -> server.requests().subList(before, server.requests().size()).stream().filter(r -> r.endsWith("?uploads")).count();
        // Each of the two files is started three times by the SDK (the presenter allows two error retries).
        waitFor(() -> starts.get() == 6);
        // More than 4 seconds are then let pass, longer than the 3-second interval, and the count
        // must still be 6; any new start in that window would raise it.
        long end = System.currentTimeMillis() + 4000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(6L, (long) starts.get());
    }
}
