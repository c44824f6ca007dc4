package com.quatevio.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.home.ui.HomeActivity;
import com.quatevio.product.home.ui.adapter.ColumnGridAdapter;
import com.quatevio.product.memberCenter.ui.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenJobsTest extends ServerTestBase {

    private static List<String> pageTitles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    /** The first column is a news column; its pages are the server's sub-columns. */
    @Test
    public void theNewsColumnShowsItsSubColumnsAsPages() throws Exception {
        HomeActivity home = StartAndHomeTest.startHome().get();
        List<String> titles = pageTitles(StartAndHomeTest.pagerOf(home));
        assertEquals("推荐", titles.get(0));
        assertTrue(titles.toString(), titles.contains("视频"));
    }

    /** Tapping a bottom tab switches to that column's fragment, chosen by its style. */
    @Test
    public void tappingTheSubscribeTabShowsTheSubscriptionsFragment() throws Exception {
        HomeActivity home = StartAndHomeTest.startHome().get();
        StartAndHomeTest.tapBottomTab(home, 2);
        androidx.fragment.app.Fragment subscriptions = home.getSupportFragmentManager().findFragmentByTag("40");
        assertEquals("SubListFragment", subscriptions.getClass().getSimpleName());
        assertTrue(subscriptions.isVisible());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("1").isHidden());
        assertEquals(2, home.currentIndex);
    }

    /** Tapping the 问吧 tab of the news column lists the ask bars of that column. */
    @Test
    public void theAskBarTabListsItsAskBars() throws Exception {
        HomeActivity home = StartAndHomeTest.startHome().get();
        ViewPager pager = StartAndHomeTest.pagerOf(home);
        // the tab strip holds one tab a page, in the pager's order
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.main_tab_layout)).getChildAt(0);
        tabs.getChildAt(pageTitles(pager).indexOf("问吧")).performClick();
        ListView[] bars = new ListView[1];
        waitFor(() -> (bars[0] = pager.findViewById(R.id.askbar_column_lv)) != null && bars[0].getAdapter() != null
                && bars[0].getAdapter().getCount() > bars[0].getHeaderViewsCount() + bars[0].getFooterViewsCount());
        View row = bars[0].getAdapter().getView(bars[0].getHeaderViewsCount(), null, bars[0]);
        assertEquals("交通局长在线答疑", ((TextView) row.findViewById(R.id.tv_askbar_column_title)).getText().toString());
    }

    /** A column removed in the editor stays removed after the home screen is started again. */
    @Test
    public void aColumnRemovedInTheEditorStaysRemovedAfterARestart() throws Exception {
        ActivityController<HomeActivity> controller = StartAndHomeTest.startHome();
        HomeActivity home = controller.get();
        assertTrue(pageTitles(StartAndHomeTest.pagerOf(home)).contains("图片"));
        home.findViewById(R.id.img_news_subcribe).performClick();
        ColumnGridAdapter chosen = home.aboveAdapter;
        int position = -1;
        for (int i = 0; i < chosen.getCount(); i++) {
            if ("图片".equals(((com.quatevio.product.bean.NewColumn) chosen.getItem(i)).columnName)) position = i;
        }
        assertTrue(position > 0);
        // a long press puts the editor in edit mode; then the row's delete mark moves the column out
        home.customGridviewAbove.getOnItemLongClickListener().onItemLongClick(home.customGridviewAbove, null, 1, 1);
        View row = chosen.getView(position, null, home.customGridviewAbove);
        row.findViewById(R.id.custom_item_image).performClick();
        boolean moved = false;
        for (int i = 0; i < home.underColumnAdapter.getCount(); i++) {
            moved |= "图片".equals(((com.quatevio.product.bean.NewColumn) home.underColumnAdapter.getItem(i)).columnName);
        }
        assertTrue(moved);
        ColumnGridAdapter.editMode = false;
        controller.pause().stop().destroy();

        HomeActivity again = StartAndHomeTest.startHome().get();
        List<String> titles = pageTitles(StartAndHomeTest.pagerOf(again));
        assertFalse(titles.toString(), titles.contains("图片"));
        assertTrue(titles.contains("推荐"));
    }

    /** The drawer's menu opens the About screen. */
    @Test
    public void theDrawerMenuOpensTheAboutScreen() throws Exception {
        HomeActivity home = StartAndHomeTest.startHome().get();
        ListView menu = home.findViewById(R.id.list_left_drawer);
        int about = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            if ("关于".equals(((android.widget.TextView) item.findViewById(R.id.left_item)).getText().toString())) about = i;
        }
        assertTrue(about >= 0);
        menu.performItemClick(menu.getAdapter().getView(about, null, menu), about, about);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
    }

    /** On a first start the location column becomes the sub-column named after the city of the IP location. */
    @Test
    public void theLocationColumnIsPickedFromTheIpLocation() throws Exception {
        // not yet located in this process (an earlier test's home screen may have located it)
        ReaderApplication.iplbsAddressBean = null;
        HomeActivity home = StartAndHomeTest.startHome().get();
        LinearLayout bottom = home.findViewById(R.id.ll_home_bottom_navigation_bottom);
        waitFor(() -> StartAndHomeTest.tabTitles(bottom).contains("示例市"));
        assertEquals(StartAndHomeTest.names("新闻客户端", "示例市", "订阅", "商城", "有赞"), StartAndHomeTest.tabTitles(bottom));
        assertEquals(52, ReaderApplication.homeCurrentLocationId);
    }

    /** A second back key within two seconds leaves the app. */
    @Test
    public void aSecondBackWithinTwoSecondsLeaves() throws Exception {
        HomeActivity home = StartAndHomeTest.startHome().get();
        pressBack(home);
        assertTrue(ShadowToast.showedToast(home.getString(R.string.home_exit_app)));
        assertFalse(home.isFinishing());
        pressBack(home);
        assertTrue(home.isFinishing());
    }

    /** The back key as a device sends it to the window: down, then up. */
    private static void pressBack(HomeActivity home) {
        View window = home.getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
