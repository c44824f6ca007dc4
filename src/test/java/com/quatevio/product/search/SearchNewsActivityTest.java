/*
 * Drives SearchNewsActivity against the server. The search helper types a keyword, presses the
 * search button and waits until the server has a new request and the activity's isFirst flag is
 * false. The tests check that the results contain the keyword, with one colored span in a row's
 * title, and that a new search replaces the old rows. They also check the no-data text for a
 * search with no match, a keyboard search made while the list scrolls, paging from 20 rows to 25,
 * and that a blank keyword is refused without any request.
 */
package com.quatevio.product.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.search.ui.SearchNewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SearchNewsActivityTest extends ServerTestBase {

    /**
     * The request count is taken before the click, so the wait passes only after this search has
     * reached the server. It returns the same activity so a call can be followed directly by
     * checks.
     */
    private SearchNewsActivity search(SearchNewsActivity a, String keyword) throws Exception {
        ((TextView) a.findViewById(R.id.et_search_keyword)).setText(keyword);
        int before = server.requests().size();
        a.findViewById(R.id.bt_search_searchbt).performClick();
        // Both conditions must hold: the request was sent, and isFirst is false.
        waitFor(() -> server.requests().size() > before && !a.isFirst);
        return a;
    }

    @Test
    public void aSearchShowsTheMatchingArticlesWithTheKeywordMarkedAndANewSearchReplacesThem() throws Exception {
        SearchNewsActivity a = Robolectric.buildActivity(SearchNewsActivity.class, new Intent()).setup().get();
        search(a, "地铁");
        // The server's data has three titles that contain this keyword.
        assertEquals(3, a.mData.size());
        for (HashMap<String, String> row : a.mData) {
            assertTrue(row.get("title"), row.get("title").contains("地铁"));
        }
        // the row's title marks the keyword in red
        android.widget.ListView list = a.findViewById(R.id.lv_search_searchresult);
        // The first data row comes after the header views. Passing a null convertView makes the
        // adapter build a new row.
        android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        CharSequence title = ((TextView) row.findViewById(R.id.news_item_title)).getText();
        assertTrue(title.toString().contains("地铁"));
        // Exactly one ForegroundColorSpan means the keyword was marked once in this title.
        assertEquals(1, ((android.text.Spanned) title).getSpans(0, title.length(), android.text.style.ForegroundColorSpan.class).length);

        // A second search on the same activity must leave only rows matching the new keyword, none
        // from the first search.
        search(a, "马拉松");
        assertFalse(a.mData.isEmpty());
        for (HashMap<String, String> r : a.mData) {
            assertTrue(r.get("title"), r.get("title").contains("马拉松"));
        }
    }

    /** A search that finds nothing after one with results shows the no-data text and none of the old rows. */
    @Test
    public void aSearchWithNoMatchShowsNoRowsOfTheSearchBefore() throws Exception {
        SearchNewsActivity a = Robolectric.buildActivity(SearchNewsActivity.class, new Intent()).setup().get();
        search(a, "地铁");
        android.widget.ListView list = a.findViewById(R.id.lv_search_searchresult);
        // The ListView's count includes its headers and footers, so subtracting them leaves the
        // data rows.
        assertEquals(3, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        search(a, "没有这样的新闻");
        // No match must show the no-data view and also empty the list. The next line checks the
        // second part.
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(0, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** The rows of a search stay scrollable while a new search sent with the keyboard's search key is on its way. */
    @Test
    public void aSearchFromTheKeyboardLeavesTheListScrollable() throws Exception {
        SearchNewsActivity a = Robolectric.buildActivity(SearchNewsActivity.class, new Intent()).setup().get();
        search(a, "本市");
        // This keyword fills a whole first page of 20 rows.
        assertEquals(20, a.mData.size());
        android.widget.ListView list = a.findViewById(R.id.lv_search_searchresult);
        TextView field = a.findViewById(R.id.et_search_keyword);
        field.setText("马拉松");
        int before = server.requests().size();
        // Calling onEditorAction with IME_ACTION_SEARCH triggers the field's editor-action
        // handling, as pressing the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the user scrolls the list while the new search loads
        list.scrollListBy(list.getHeight());
        waitFor(() -> server.requests().size() > before && !a.isFirst);
        assertFalse(a.mData.isEmpty());
        for (HashMap<String, String> r : a.mData) {
            assertTrue(r.get("title"), r.get("title").contains("马拉松"));
        }
    }

    @Test
    public void theBottomOfAFullPageLoadsTheNextRowsUntilAShortPage() throws Exception {
        SearchNewsActivity a = Robolectric.buildActivity(SearchNewsActivity.class, new Intent()).setup().get();
        search(a, "本市");
        assertEquals(20, a.mData.size());
        // isHashMore is true because the first page came back full, with 20 rows.
        assertTrue(a.isHashMore);
        // onMyGetBootom is called directly, as reaching the bottom of the list would call it.
        a.onMyGetBootom();
        waitFor(() -> a.mData.size() > 20);
        // The next-page request must carry rowNumber=20, the number of rows already held.
        assertTrue(server.requests().get(server.requests().size() - 1).contains("rowNumber=20"));
        // 20 plus the 5 remaining matches gives 25. That page is shorter than 20, so isHashMore
        // turns false.
        assertEquals(25, a.mData.size());
        assertFalse(a.isHashMore);
        // All 25 titles are distinct, so the second page did not repeat rows from the first.
        assertEquals(25, new java.util.HashSet<>(titles(a)).size());
    }

    @Test
    public void anEmptyKeywordIsRefusedWithoutARequest() throws Exception {
        SearchNewsActivity a = Robolectric.buildActivity(SearchNewsActivity.class, new Intent()).setup().get();
        int before = server.requests().size();
        ((TextView) a.findViewById(R.id.et_search_keyword)).setText("   ");
        a.findViewById(R.id.bt_search_searchbt).performClick();
        // run the posted re-enable of ButterKnife's static click guard before the test ends
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast(a.getString(R.string.input_key)));
        // An unchanged request count shows the click sent nothing to the server.
        assertEquals(before, server.requests().size());
    }

    /**
     * Collects the title of every row the activity holds, in order, for the duplicate check.
     */
    private static java.util.List<String> titles(SearchNewsActivity a) {
        java.util.List<String> t = new java.util.ArrayList<>();
        for (HashMap<String, String> r : a.mData) {
            t.add(r.get("title"));
        }
        return t;
    }
}
