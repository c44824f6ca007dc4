/*
 * Tests the paper article screen EpapaerNewsDetailActivity, nested in EpaperNewsDetailService.
 * open() builds it with a column_url that points at the test server's copy of article 1108. The
 * tests check that the page template loads into the web view and that its text is read aloud. They
 * also check the web view's file access settings and the drawer route from the home screen through
 * EpapaerActivity. Finally, they check pinch font sizes stored in mCache under detailFontSize.
 * systemWebView searches the view tree under mWebView for the android WebView.
 */
package com.quatevio.product.epaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.digital.epaper.ui.EpapaerActivity;
import com.quatevio.product.digital.epaper.ui.EpaperNewsDetailService;
import com.quatevio.product.home.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EpaperNewsDetailTest extends ServerTestBase {

    private static EpaperNewsDetailService.EpapaerNewsDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
        // as NewsNavigator.openEpaperDetail builds it from a list item
        intent.putExtra("news_id", 1108);
        intent.putExtra("column_id", 999999999);
        intent.putExtra("news_title", "数字报：第一版要闻");
        intent.putExtra("column_url", server.url() + "/articles/1108_article.js");
        intent.putExtra("article_version", "1");
        // Returns the activity after setup, with its article request already made.
        return Robolectric.buildActivity(EpaperNewsDetailService.EpapaerNewsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void thePaperArticleLoadsIntoTheWebViewAndIsReadAloud() throws Exception {
        EpaperNewsDetailService.EpapaerNewsDetailActivity activity = open();
        TextView praise = activity.findViewById(R.id.tv_detail_praise_num);
        // A praise count of "3" is the first sign that the article's data is on screen. The web
        // view checks that follow depend on it.
        waitFor(() -> "3".equals(praise.getText().toString()));
        // the article file was parsed (refreshView) and the page template loaded into the web view
        WebView inner = systemWebView(activity.mWebView);
        waitFor(() -> shadowOf(inner).getLastLoadedUrl() != null);
        assertTrue(shadowOf(inner).getLastLoadedUrl().contains("news_detail.html?type=1"));

        // the page finishes; its text reaches the tts_text bridge; the engine becomes ready
        shadowOf(inner).getWebViewClient().onPageFinished(inner, shadowOf(inner).getLastLoadedUrl());
        activity.new TtsTextBridge().getTTSText("头版要闻。第二句");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine never calls its init listener, so SUCCESS is delivered by hand. The
        // idle call then runs whatever the callback posted.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tv_detail_tts_play_pause_resume).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // both sentences were spoken, one after the other, through Android's TextToSpeech
        assertEquals(Arrays.asList("头版要闻。", "第二句"), shadowOf(tts).getSpokenTextList());
    }

    /** The template takes the article from the file beside it (article.js), so its scripts get no reach to other files or origins. */
    @Test
    public void theTemplatePagesScriptsReachNoOtherFileOrOrigin() throws Exception {
        EpaperNewsDetailService.EpapaerNewsDetailActivity activity = open();
        WebView inner = systemWebView(activity.mWebView);
        waitFor(() -> shadowOf(inner).getLastLoadedUrl() != null);
        // The template directory must hold article.js beside news_detail.html for the page to find
        // its article.
        assertTrue(new File(StoragePaths.templateDir, "localClientTemplate/article.js").isFile());
        assertFalse(inner.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(inner.getSettings().getAllowUniversalAccessFromFileURLs());
    }

    /** The drawer's 数字报 finds the paper column among the news tabs, lists its paper and opens it on the template's page. */
    @Test
    public void theDrawersPaperScreenListsThePaperAndOpensItOnTheTemplatePage() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        start.putExtra("isFromGeTui", false);
        start.putExtra("isHasAdArticalContent", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, start).setup().get();
        waitFor(() -> home.findViewById(R.id.vp_news) != null
                && ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_news)).getAdapter() != null);
        ListView menu = home.findViewById(R.id.list_left_drawer);
        // Checks every drawer entry and clicks each one labelled 数字报.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            if ("数字报".equals(((TextView) item.findViewById(R.id.left_item)).getText().toString())) {
                menu.performItemClick(item, i, i);
            }
        }
        Intent paperScreen = shadowOf(home).getNextStartedActivity();
        assertEquals(EpapaerActivity.class.getName(), paperScreen.getComponent().getClassName());
        EpapaerActivity papers = Robolectric.buildActivity(EpapaerActivity.class, paperScreen).setup().get();
        ListView list = papers.findViewById(R.id.epaper_list_view);
        // Waits until there is at least one data row besides the headers and footers.
        waitFor(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        int row = list.getHeaderViewsCount();
        // List items are maps. The first data row's fileID is "1108", the same article that open()
        // uses.
        assertEquals("1108", ((Map<?, ?>) list.getItemAtPosition(row)).get("fileID"));
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);

        Intent reader = shadowOf(papers).getNextStartedActivity();
        EpaperNewsDetailService.EpapaerNewsDetailActivity activity = Robolectric
                .buildActivity(EpaperNewsDetailService.EpapaerNewsDetailActivity.class, reader).setup().get();
        WebView inner = systemWebView(activity.mWebView);
        waitFor(() -> shadowOf(inner).getLastLoadedUrl() != null);
        // The loaded URL is passed as the message, so a failure shows what was loaded instead.
        assertTrue(shadowOf(inner).getLastLoadedUrl(), shadowOf(inner).getLastLoadedUrl()
                .startsWith("file://" + StoragePaths.templateDir + "/localClientTemplate/news_detail.html?type=1"));
    }

    @Test
    public void aPinchChangesTheFontSizeOneStepWithinItsRange() throws Exception {
        EpaperNewsDetailService.EpapaerNewsDetailActivity activity = open();
        // Starts from size 3, which the test treats as the largest.
        activity.mCache.put("detailFontSize", "3");
        // spreading two fingers at the largest size keeps it and says so
        activity.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN, 100));
        // The finger distance grows from 100 to 300, which asks for a larger font.
        activity.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_UP, 300));
        assertEquals("3", activity.mCache.getAsString("detailFontSize"));
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.base_font_big)));
        // pinching them together goes one size down
        activity.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN, 300));
        // The distance shrinks from 300 to 100, so the size goes from 3 to 2.
        activity.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_UP, 100));
        assertEquals("2", activity.mCache.getAsString("detailFontSize"));
    }

    /**
     * Builds a two-finger event. Pointer 0 is at (100, 100) and pointer 1 is at (100 + spread,
     * 100), so the distance between the fingers equals spread.
     */
    private static MotionEvent pinch(int action, float spread) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 100;
        coords[0].y = 100;
        coords[1].x = 100 + spread;
        coords[1].y = 100;
        // OR-ing 1 << ACTION_POINTER_INDEX_SHIFT into the action marks pointer index 1, the second
        // finger, as the one going down or up.
        return MotionEvent.obtain(0, 0, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Searches depth first and returns the first WebView found, including the view itself. Returns
     * null if there is none.
     */
    private static WebView systemWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
