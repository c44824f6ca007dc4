/*
 * Builds a NewsAdapter over eight hand-made items without any server and checks the view type it
 * reports for each one against a fixed table. The items differ only in articleType and bigPic.
 */
package com.quatevio.product.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.quatevio.product.bean.Column;
import com.quatevio.product.home.ui.adapter.NewsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

/** The row kind NewsAdapter draws for an item, from its articleType and bigPic. */
@RunWith(RobolectricTestRunner.class)
public class NewsItemKindTest {

    /**
     * Each item carries only fileID, title, articleType and bigPic; any other key is absent.
     */
    private static HashMap<String, String> item(String articleType, String bigPic) {
        HashMap<String, String> item = new HashMap<>();
        item.put("fileID", "1");
        item.put("title", "t");
        item.put("articleType", articleType);
        item.put("bigPic", bigPic);
        return item;
    }

    @Test
    public void theArticleTypeAndBigPicChooseTheRowKind() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        items.add(item("0", "0"));   // article, small image
        items.add(item("0", "1"));   // article, big image
        items.add(item("1", "0"));   // images
        items.add(item("2", "2"));   // video, big image
        items.add(item("3", "0"));   // special topic
        items.add(item("6", "0"));   // live
        items.add(item("8", "0"));   // ad / link
        items.add(item("99", "0"));  // e-paper article: drawn as a plain row
        NewsAdapter adapter = new NewsAdapter(activity, items, 0, new Column());
        // One expected type per item above, in order; e.g. the first two items share articleType
        // "0" and differ only in bigPic, yet give types 1 and 9.
        int[] expected = {1, 9, 2, 11, 4, 6, 8, 1};
        assertEquals(expected.length, adapter.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals("row " + i, expected[i], adapter.getItemViewType(i));
            // A ListView adapter must return types from 0 to getViewTypeCount()-1 for row
            // recycling, so each type is also checked against that bound.
            assertTrue(adapter.getItemViewType(i) < adapter.getViewTypeCount());
        }
    }
}
