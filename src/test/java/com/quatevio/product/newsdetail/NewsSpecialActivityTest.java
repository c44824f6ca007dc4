/*
 * Checks that a special article opens NewsSpecialActivity and lists its sub-columns with their
 * articles. It builds the list-item map a news adapter would pass, lets NewsNavigator pick the
 * screen, and opens that screen with the intent the navigator started. The ListView is measured
 * and laid out by hand so its children exist. The visible texts of every SpecialItemView row are
 * then gathered into one string and searched.
 */
package com.quatevio.product.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.newsdetail.adapter.SpecialItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The server's special article (type 3, linkID 30) opens its sub-columns with their articles. */
@RunWith(RobolectricTestRunner.class)
public class NewsSpecialActivityTest extends ServerTestBase {

    @Test
    public void theSpecialShowsItsSubColumnsAndTheirArticles() throws Exception {
        // The list item of article 1103 in data.json, as the news adapters hand it to NewsNavigator.
        HashMap<String, String> item = new HashMap<>();
        item.put("fileID", "1103");
        item.put("columnID", "10");
        item.put("articleType", "3");
        item.put("title", "专题：城市更新");
        item.put("linkID", "30");
        // The plain host Activity exists only so its shadow can record the intent that
        // openSpecialPage starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewsNavigator.openSpecialPage(host, item);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // With articleType "3" and a linkID, the navigator must route to NewsSpecialActivity.
        assertEquals(NewsSpecialActivity.class.getName(), intent.getComponent().getClassName());

        NewsSpecialActivity activity = Robolectric.buildActivity(NewsSpecialActivity.class, intent).setup().visible().get();
        ListView list = activity.findViewById(R.id.news_special_list);
        // The adapter count includes the header views, so subtracting them leaves the sub-column
        // rows, and the data has two.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
        // A ListView creates child views only during layout. An exact 1080 px width and a height
        // of up to 20000 px let it lay out both rows, not only what fits one screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);

        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only SpecialItemView children are read, so header text does not count as sub-column
            // content.
            if (list.getChildAt(i) instanceof SpecialItemView) {
                collect(list.getChildAt(i), shown);
            }
        }
        String text = shown.toString();
        // The collected text is the failure message, so a failing run shows exactly what was on
        // screen.
        assertTrue(text, text.contains("规划") && text.contains("民生"));
        assertTrue(text, text.contains("规划新闻 1：图书馆延时开放") && text.contains("民生新闻 3：河道治理"));
    }

    /**
     * Walks the view tree depth first and appends the text of each VISIBLE TextView, one per line.
     * Text that is INVISIBLE or GONE is left out, so the test checks what a user would see.
     */
    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
