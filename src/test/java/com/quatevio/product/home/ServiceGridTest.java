/*
 * Tests the service grid of column 16 and the ServiceComonActivityK screens that it opens.
 * tapTile() puts a HomeServiceFragment into a bare FragmentActivity and waits for three tiles. It
 * then lays the grid out so that view holders exist, clicks tile i, and returns the intent that
 * the click started. The tests check that intent's style and column extras and what each opened
 * screen lists. A 服务分类 screen for column 14 must keep a four-column grid.
 */
package com.quatevio.product.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.home.ui.service.HomeServiceFragment;
import com.quatevio.product.home.ui.service.ServiceComonActivityK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The service tab's grid of column 16's sub-columns; a tap opens the screen of the column's style. */
@RunWith(RobolectricTestRunner.class)
public class ServiceGridTest extends ServerTestBase {

    /** Column 16's grid, as the service tab shows it; tile i tapped; the screen it starts. */
    private static Intent tapTile(int i) throws Exception {
        // A bare FragmentActivity hosts the fragment, so only the fragment's own behaviour is
        // under test.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeServiceFragment grid = new HomeServiceFragment();
        Bundle args = new Bundle();
        // The fragment gets its column as the int argument "thisAttID" and its parent name as
        // "theParentColumnName".
        args.putInt("thisAttID", 16);
        args.putString("theParentColumnName", "服务");
        grid.setArguments(args);
        // commitNow runs the transaction at once, so getView() below already returns the
        // fragment's view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        RecyclerView list = grid.getView().findViewById(R.id.ww_home_service);
        // Column 16 has three sub-columns, so i may be 0 to 2.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // findViewHolderForAdapterPosition returns null for items that are not laid out, so the
        // grid gets a fixed 1080 by 1920 layout first.
        layOut(list);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theGridShowsTheServiceColumnsAndATapOpensItsStyle() throws Exception {
        Intent opened = tapTile(0);
        assertEquals(ServiceComonActivityK.class.getName(), opened.getComponent().getClassName());
        assertEquals("服务", opened.getStringExtra("style"));
        // Unlike the fragment's int argument, the opened screen receives the tapped column's id
        // 161 as a String.
        assertEquals("161", opened.getStringExtra("thisAttID"));

        // the opened screen shows the grid of the tapped column's own sub-column
        ServiceComonActivityK screen = Robolectric.buildActivity(ServiceComonActivityK.class, opened).setup().get();
        RecyclerView sub = screen.findViewById(R.id.ww_home_service);
        // Column 161 has one sub-column, 社保, and that one tile is checked after layout.
        waitFor(() -> sub.getAdapter() != null && sub.getAdapter().getItemCount() == 1);
        layOut(sub);
        assertEquals("社保", ((TextView) sub.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.home_service_griditem_title)).getText().toString());
    }

    /** The ask-bar tile opens the same screen on the ask bars of its own column. */
    @Test
    public void theAskBarTileListsItsColumnsAskBars() throws Exception {
        ServiceComonActivityK screen = Robolectric.buildActivity(ServiceComonActivityK.class, tapTile(2)).setup().get();
        ListView bars = screen.findViewById(R.id.askbar_column_lv);
        // The adapter count includes header and footer views, so at least one data row exists only
        // once the count exceeds both together.
        waitFor(() -> bars.getAdapter() != null && bars.getAdapter().getCount() > bars.getHeaderViewsCount() + bars.getFooterViewsCount());
        // The first data row sits at the position just after the headers.
        View row = bars.getAdapter().getView(bars.getHeaderViewsCount(), null, bars);
        assertEquals("民生热线答疑", ((TextView) row.findViewById(R.id.tv_askbar_column_title)).getText().toString());
    }

    /** A 服务分类 screen whose column keyword is JSON naming no column count lays its grid out four wide. */
    @Test
    public void aServiceCategoryKeywordWithoutAColumnCountKeepsFourColumns() throws Exception {
        // The screen is started directly with style 服务分类 and column 14, with no grid tap before
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceComonActivityK.class);
        intent.putExtra("style", "服务分类");
        intent.putExtra("thisAttID", "14");
        intent.putExtra("columnName", "专题");
        ServiceComonActivityK screen = Robolectric.buildActivity(ServiceComonActivityK.class, intent).setup().get();
        RecyclerView grid = screen.findViewById(R.id.ww_home_service);
        waitFor(() -> grid.getAdapter() != null);
        // The column keyword names no column count, so the span count must stay at four.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }
}
