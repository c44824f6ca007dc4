/*
 * Tests column 19's political list, both as its own screen and as a page of the home news column.
 * open() starts the list screen with the column id in two extras, as an int and inside a
 * NewColumn. row() builds rows straight from the adapter so that they can be clicked without
 * layout. Tapping 市政局 must start the detail screen for column 191, and tapping 区县 must start a
 * nested list for column 192. The area entry must open LocalPoliticalActivity for 192. The detail
 * screen for 191 must list an article containing 路灯已修复. The home test adds 问政 through the column
 * editor and waits for its page.
 */
package com.quatevio.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.home.ui.HomeActivity;
import com.quatevio.product.home.ui.political.HomePoliticalDetailActivity;
import com.quatevio.product.home.ui.political.HomePoliticalListActivity;
import com.quatevio.product.home.ui.political.LocalPoliticalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The political list of column 19 (问政, style 政情) from the stand-in server, as a page of the news column and
 * as its own screen; rows open a detail or a nested list. */
@RunWith(RobolectricTestRunner.class)
public class PoliticalListTest extends ServerTestBase {

    private static HomePoliticalListActivity open(int columnId, String name) {
        NewColumn column = new NewColumn();
        column.columnID = columnId;
        column.columnName = name;
        Intent intent = new Intent();
        intent.putExtra("thisAttID", columnId);
        intent.putExtra("political_column_list", column);
        return Robolectric.buildActivity(HomePoliticalListActivity.class, intent).setup().get();
    }

    /** The row named name, made by the list's adapter (after its headers: the pull header and the banner). */
    private static View row(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        // With header views present, the adapter's positions count those headers, so the search
        // starts just after them.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            // getView with a null convertView inflates a fresh row for that position, so rows are
            // reachable even if they are not laid out on screen.
            View v = adapter.getView(i, null, list);
            if (name.equals(((TextView) v.findViewById(R.id.tv_home_poli_name)).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void subColumnsAreListedAndOpenTheirDetailOrNestedList() throws Exception {
        HomePoliticalListActivity activity = open(19, "问政");
        ListView list = activity.findViewById(R.id.lv_home_political_newlist);
        // The count is compared with 1 rather than 0 because the list's headers are part of the
        // adapter's count.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 1);

        row(list, "市政局").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePoliticalDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped sub-column as the Serializable "political_column";
        // for 市政局 its id is 191.
        assertEquals(191, ((NewColumn) detail.getSerializableExtra("political_column")).columnID);

        row(list, "区县").performClick();
        Intent nested = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePoliticalListActivity.class.getName(), nested.getComponent().getClassName());
        // A row whose column has its own sub-columns opens another HomePoliticalListActivity, with
        // its id as the int "thisAttID" (192 for 区县).
        assertEquals(192, nested.getIntExtra("thisAttID", 0));
    }

    @Test
    public void theAreaEntryOpensTheAreaColumnNamedInTheKeyword() throws Exception {
        HomePoliticalListActivity activity = open(19, "问政");
        View area = activity.findViewById(R.id.tv_area_political);
        // The area entry stays hidden until the list has loaded, so it is awaited before the
        // click.
        waitFor(() -> area.getVisibility() == View.VISIBLE);
        area.performClick();
        Intent local = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalPoliticalActivity.class.getName(), local.getComponent().getClassName());
        // 192 reaches the area screen as the int extra "localPoliticalID".
        assertEquals(192, local.getIntExtra("localPoliticalID", 0));
    }

    /**
     * From the home screen: 问政 (style 政情), under "more" in the news column's editor, is added and tapped;
     * its page lists its sub-columns.
     */
    @Test
    public void thePoliticalPageOfTheNewsColumnListsItsSubColumns() throws Exception {
        HomeActivity home = StartAndHomeTest.startHome().get();
        ViewPager pager = StartAndHomeTest.pagerOf(home);
        // This opens the column editor; the first tap picks 问政 from the lower grid, the second
        // taps it in the upper grid.
        home.findViewById(R.id.img_news_subcribe).performClick();
        tapColumn(home.customGridviewUnder, "问政");
        tapColumn(home.customGridviewAbove, "问政");

        waitFor(() -> {
            ListView list = pager.findViewById(R.id.lv_home_political);
            // The page may not exist yet, so a null list is tolerated while polling; the test
            // waits for exactly two rows.
            return list != null && list.isShown() && list.getAdapter().getCount() == 2;
        });
        ListView list = pager.findViewById(R.id.lv_home_political);
        assertEquals("市政局", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_home_poli_name)).getText().toString());
        assertEquals("区县", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_home_poli_name)).getText().toString());
    }

    /**
     * performItemClick gets a freshly inflated view, and it passes position i as both the position
     * and the row id.
     */
    private static void tapColumn(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((NewColumn) grid.getAdapter().getItem(i)).columnName)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        throw new AssertionError("no column " + name);
    }

    @Test
    public void theDetailListsTheSubColumnsArticles() throws Exception {
        NewColumn column = new NewColumn();
        column.columnID = 191;
        column.columnName = "市政局";
        Intent intent = new Intent().putExtra("political_column", column);
        HomePoliticalDetailActivity activity = Robolectric.buildActivity(HomePoliticalDetailActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_political_detail);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The first item's toString must contain the article title 路灯已修复; the list is polled
        // because the articles load after setup.
        assertTrue(list.getAdapter().getItem(0).toString().contains("路灯已修复"));
    }
}
