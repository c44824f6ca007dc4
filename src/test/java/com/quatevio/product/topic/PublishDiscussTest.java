/*
 * Drives TopicPublishActivityK for a signed-in user. The picture test feeds the activity a
 * generated 600 by 400 JPEG through the pick result it asked for, then sends and waits for the
 * activity to finish. It then reads topic 2's discussion list straight from the server with get
 * and checks the entry's text, the picture address, and that the address serves a non-empty body.
 * The empty-text test counts insertDiscuss requests before and after a send with no text.
 */
package com.quatevio.product.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.topicPlus.bean.TopicDetailDiscussListResponse;
import com.quatevio.product.topicPlus.ui.TopicPublishActivityK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import javax.imageio.ImageIO;

/** A discussion published with a picture: compressed, put through OSS on the server, listed with its address. */
@RunWith(RobolectricTestRunner.class)
public class PublishDiscussTest extends TopicTestSupport {

    /**
     * Reads the whole body as one UTF-8 string: the \A delimiter matches only at the start of
     * input, so next returns everything, and an empty body makes next throw
     * NoSuchElementException.
     */
    private static String get(String path) throws Exception {
        try (InputStream in = new URL(server.url() + path).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    private static TopicPublishActivityK open(String topicId) {
        Intent intent = new Intent();
        intent.putExtra("topicid", topicId);
        return Robolectric.buildActivity(TopicPublishActivityK.class, intent).setup().get();
    }

    @Test
    public void aDiscussionWithAPictureIsListedWithThePicturesAddress() throws Exception {
        signIn();
        TopicPublishActivityK activity = open("2");
        ((EditText) activity.findViewById(R.id.edt_topic_publish_content)).setText("湖边的长椅刷新了");
        activity.findViewById(R.id.btn_topic_publish_add_photo).performClick();
        // The add-photo click must start an activity for a result; its intent is kept so the
        // result can be delivered against that same request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(ReaderApplication.getInstace().getCacheDir(), "park.jpg");
        // A plain image of fixed size, written into the app's cache directory, gives the activity
        // a real file URI to read.
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        activity.findViewById(R.id.btn_topic_publish_send).performClick();
        waitFor(activity::isFinishing);

        TopicDetailDiscussListResponse list = TopicDetailDiscussListResponse.objectFromData(get("/topicApi/getDiscussList?topicID=2&pageNum=0"));
        // Entry 0 of page 0 is taken as the discussion just published.
        TopicDetailDiscussListResponse.ListEntity mine = list.getList().get(0);
        assertEquals("湖边的长椅刷新了", mine.getContent());
        String url = mine.getAttUrls().getPics().get(0).getUrl();
        // The address is passed as the failure message, so a failed check shows the address
        // actually received.
        assertTrue(url, url.startsWith(server.url() + "/standin/"));
        // The server prefix is cut off because get adds it again before fetching the stored
        // picture.
        assertFalse(get(url.substring(server.url().length())).isEmpty());
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        signIn();
        TopicPublishActivityK activity = open("2");
        long before = server.requests().stream().filter(r -> r.contains("insertDiscuss")).count();
        activity.findViewById(R.id.btn_topic_publish_send).performClick();
        // Idling the main looper runs the work the click posted to the main thread before the
        // activity and the request count are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(before, server.requests().stream().filter(r -> r.contains("insertDiscuss")).count());
    }
}
