/*
 * Checks the two actions of a share row built for article 1001. Both routes use the same icon and
 * carry the link from ShareHelper, so they are told apart only by position: index 0 is the WeChat
 * item and index 1 copies the link. The WeChat item must start a chooser whose wrapped intent's
 * text holds the title and ends with the article's page link. The copy item must put the same link
 * on the clipboard.
 */
package com.quatevio.product.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.bean.ShareRouteBean;
import com.quatevio.product.config.ShareHelper;
import com.quatevio.product.widget.ShareRouteHorizotalList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The share row shares the article's page through the share sheet, or copies its link. */
@RunWith(RobolectricTestRunner.class)
public class ShareRouteTest extends ServerTestBase {

    /** The row as the list's share dialog builds it: title, share link and fileID. */
    private static ShareRouteHorizotalList row(Activity activity) {
        // The link is built for file id 1001. The tests check only its ending, because that part
        // holds the article id.
        String link = ShareHelper.getInstance(activity).buildShareParam(1001, activity);
        List<ShareRouteBean> routes = new ArrayList<>();
        routes.add(new ShareRouteBean(R.drawable.share_wechat_cicle_icon, "微信好友", null, link));
        routes.add(new ShareRouteBean(R.drawable.share_wechat_cicle_icon, "复制链接", null, link));
        // The title is passed on its own, apart from the link, and the shared text must include
        // it.
        return new ShareRouteHorizotalList(activity, activity, routes, "城市新闻", link, "1001");
    }

    /**
     * Each route is a child of the container at its index, and the click is sent to the item
     * layout inside that child.
     */
    private static View item(ShareRouteHorizotalList row, int index) {
        ViewGroup items = row.findViewById(R.id.video_share_context_lay);
        return items.getChildAt(index).findViewById(R.id.share_col_item_lay);
    }

    @Test
    public void wechatSharesTheArticlePageThroughTheShareSheet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        item(row(activity), 0).performClick();

        // Robolectric records the started intent instead of showing a share sheet, so its action
        // and extras can be read directly.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser wraps the real share intent in EXTRA_INTENT, so the text is read from the
        // inner intent.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("城市新闻"));
        assertTrue(text, text.endsWith("/news_detail?newsid=1001_quatevio"));
    }

    @Test
    public void copyLinkPutsTheLinkOnTheClipboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        item(row(activity), 1).performClick();

        // The clipboard is read back through the same activity's system service right after the
        // click. The test expects the copy to happen during the click.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.endsWith("/news_detail?newsid=1001_quatevio"));
    }
}
