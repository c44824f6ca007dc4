package com.quatevio.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.home.ui.HomeActivity;
import com.quatevio.product.network.TemplateRepository;
import com.quatevio.product.welcome.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest extends ServerTestBase {

    /** The launcher loads the config and the template with the app font, then opens the home screen. */
    @Test
    public void theSplashLoadsConfigAndTemplateThenOpensHome() throws Exception {
        Intent next = startFromTheLauncher();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("isFromGeTui"));
        assertTrue(TemplateRepository.getInstance().cache.getAsString("cache_config").contains("\"templateUrl\""));
        assertTrue(new File(StoragePaths.templateDir, "localClientTemplate/news_detail.html").isFile());
        // the app font (assets/fonts/<font_name>) is copied beside the template for its pages
        assertTrue(new File(StoragePaths.templateDir, "localClientTemplate/fonts/" + org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.font_name)).isFile());
        assertEquals("localClientTemplate_v1.zip", TemplateRepository.getInstance().cache.getAsString("cache_Template_Name_"));
    }

    /** With the server out of reach, so that no app token can be had, the splash still opens home. */
    @Test
    public void theSplashOpensHomeWhenTheServerCannotBeReached() throws Exception {
        TemplateRepository.getInstance().cache.remove("app_token");
        String serverUrl = System.getProperty("quatevio.server");
        // a loopback port where nothing listens: every request is refused at once
        System.setProperty("quatevio.server", "http://127.0.0.1:1");
        try {
            Intent next = startFromTheLauncher();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            System.setProperty("quatevio.server", serverUrl);
        }
    }

    /** The home screen shows the server's top columns as bottom tabs. */
    @Test
    public void homeShowsTheServersColumnsAsBottomTabs() throws Exception {
        HomeActivity home = startHome().get();
        LinearLayout bottom = home.findViewById(R.id.ll_home_bottom_navigation_bottom);
        waitFor(() -> bottom.getChildCount() > 0);
        List<String> titles = tabTitles(bottom);
        // the top-level columns of the server in its order; the second, the location column, is
        // replaced by one of its sub-columns once located (see HomeScreenJobsTest)
        assertEquals(5, titles.size());
        assertEquals("新闻客户端", titles.get(0));
        assertEquals("订阅", titles.get(2));
        assertEquals("商城", titles.get(3));
    }

    /** Starts the app from the launcher as the user does; the screen the launcher's splash opens next. */
    public static Intent startFromTheLauncher() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    public static ActivityController<HomeActivity> startHome() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("isFromGeTui", false);
        intent.putExtra("isHasAdArticalContent", false);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    /** The news column's pager, once it has its pages. */
    public static ViewPager pagerOf(HomeActivity home) throws InterruptedException {
        ViewPager[] pager = new ViewPager[1];
        waitFor(() -> (pager[0] = home.findViewById(R.id.vp_news)) != null && pager[0].getAdapter() != null
                && pager[0].getAdapter().getCount() > 0);
        return pager[0];
    }

    /** Taps the bottom tab at index once the five tabs and the first column's fragment are there. */
    public static void tapBottomTab(HomeActivity home, int index) throws InterruptedException {
        LinearLayout bottom = home.findViewById(R.id.ll_home_bottom_navigation_bottom);
        waitFor(() -> bottom.getChildCount() == 5 && home.getSupportFragmentManager().findFragmentByTag("1") != null);
        bottom.getChildAt(index).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
    }

    static List<String> tabTitles(LinearLayout bottom) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bottom.getChildCount(); i++) {
            TextView title = bottom.getChildAt(i).findViewById(R.id.tv_navigation_bottom_item_title);
            assertNotNull(title);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    static List<String> names(String... names) {
        List<String> list = new ArrayList<>();
        for (String n : names) list.add(n);
        return list;
    }
}
