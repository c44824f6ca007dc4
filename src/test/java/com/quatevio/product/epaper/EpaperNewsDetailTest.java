package com.quatevio.product.epaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.common.ColumnCache;
import com.quatevio.product.digital.epaper.ui.EpaperFragment;
import com.quatevio.product.digital.epaper.ui.EpaperNewsDetailService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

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
        return Robolectric.buildActivity(EpaperNewsDetailService.EpapaerNewsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void thePaperArticleLoadsIntoTheWebViewAndIsReadAloud() throws Exception {
        EpaperNewsDetailService.EpapaerNewsDetailActivity activity = open();
        TextView praise = activity.findViewById(R.id.tv_detail_praise_num);
        waitFor(() -> "3".equals(praise.getText().toString()));
        // the article file was parsed (refreshView) and the page template loaded into the web view
        WebView inner = systemWebView(activity.mWebView);
        waitFor(() -> shadowOf(inner).getLastLoadedUrl() != null);
        assertTrue(shadowOf(inner).getLastLoadedUrl().contains("news_detail.html?type=1"));

        // the page finishes; its text reaches the tts_text bridge; the engine becomes ready
        shadowOf(inner).getWebViewClient().onPageFinished(inner, shadowOf(inner).getLastLoadedUrl());
        activity.new TtsTextBridge().getTTSText("头版要闻。第二句");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tv_detail_tts_play_pause_resume).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // both sentences were spoken, one after the other, through Android's TextToSpeech
        assertEquals(Arrays.asList("头版要闻。", "第二句"), shadowOf(tts).getSpokenTextList());
    }

    /** J8: a paper row of the 读报 column (a home tab) opens its page, which loads the paper article. */
    @Test
    public void aPaperRowOfTheListOpensItsPage() throws Exception {
        NewColumn paper = new NewColumn();
        paper.columnID = 20;
        paper.columnName = "数字报";
        paper.columnStyle = "读报";
        ColumnCache.getInstance().columns.add(paper);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EpaperFragment()).commitNow();
        ListView list = home.findViewById(R.id.epaper_list_view);
        int first = list.getHeaderViewsCount();
        waitFor(() -> list.getCount() > first + list.getFooterViewsCount());
        list.performItemClick(null, first, first);

        Intent opened = shadowOf(home).getNextStartedActivity();
        EpaperNewsDetailService.EpapaerNewsDetailActivity activity = Robolectric.buildActivity(
                EpaperNewsDetailService.EpapaerNewsDetailActivity.class, opened).setup().get();
        WebView inner = systemWebView(activity.mWebView);
        waitFor(() -> shadowOf(inner).getLastLoadedUrl() != null);
        assertTrue(shadowOf(inner).getLastLoadedUrl().contains("news_detail.html?type=1"));
    }

    @Test
    public void aPinchChangesTheFontSizeOneStepWithinItsRange() throws Exception {
        EpaperNewsDetailService.EpapaerNewsDetailActivity activity = open();
        activity.mCache.put("detailFontSize", "3");
        // spreading two fingers at the largest size keeps it and says so
        activity.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN, 100));
        activity.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_UP, 300));
        assertEquals("3", activity.mCache.getAsString("detailFontSize"));
        assertEquals(activity.getString(R.string.base_font_big), ShadowToast.getTextOfLatestToast());
        // pinching them together goes one size down
        activity.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN, 300));
        activity.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_UP, 100));
        assertEquals("2", activity.mCache.getAsString("detailFontSize"));
    }

    private static MotionEvent pinch(int action, float spread) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 100;
        coords[0].y = 100;
        coords[1].x = 100 + spread;
        coords[1].y = 100;
        return MotionEvent.obtain(0, 0, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
    }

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
