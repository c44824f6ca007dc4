package com.quatevio.product.home.ui;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.base.PermissionActivity;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.common.ColumnCache;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.home.ui.political.HomePoliticalFragment;
import com.quatevio.product.home.ui.service.HomeServiceFragment;
import com.quatevio.product.jifenMall.MallUrlView;
import com.quatevio.product.callback.SunColumnsView;
import com.quatevio.product.callback.WxActivityView;
import com.quatevio.product.tvcast.ui.TvCastDetailsFragment;
import com.quatevio.product.tvcast.ui.TvCastParentFragment;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.LocationUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.DragGridView;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.tabSlideLayout.TabSlideLayout;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends BaseActivity
        implements View.OnClickListener, MallUrlView,
        NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragListener, WxActivityView, SunColumnsView {

    private ActionBar actionBar;

    String homeTitle;
    View bottomBar;
    int themeColor;

    int articleId;
    View bottomContainerView;

    RelativeLayout bottomRelativeLayout;
    ImageView leftMenuIcon;
    ImageView imgTab;
    public ImageView imgNewsSubcribe;
    @Bind(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;
    View customizeHeadView;
    ImageView homeSearchIcon;
    ImageView imgSearch;
    TabSlideLayout tabSlideLayout;
    @Bind(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;
    @Bind(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;
    ImageView imgMenu;
    TypefaceTextView titleTextView;
    @Bind(R.id.toolbar_top_v2)
    View toolbar_top_v2;
    ImageView backIconView;
    private NewColumn currentColumn;
    private ArrayList<ImageView> bottomNavIcons = new ArrayList<>();
    private ArrayList<TextView> bottomNavTitles = new ArrayList<>();

    private String defaultColumnId = "0";
    private String locationCity = null;
    private String locationProvince = null;
    private boolean isMallReady = false;
    private boolean isWxMsgShown = false;


    GradientDrawable gradientSelected = new GradientDrawable();
    boolean hasThemeTopBg = false;
    /**
     * The application object must be a ThemeData; otherwise the cast fails as soon as the activity
     * is created.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean isFirstFocus = true;
    /**
     * Recorded by setTransparentHeader and read when the tab strip colour is chosen.
     */
    private boolean isTransparentHeader = false;//用于控制透明顶部


    private HashMap<String, View> viewCache = new HashMap<>();
    private HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();
    private HashMap<String, HomePoliticalFragment> politicalFragments = new HashMap<>();

    /**
     * -1 means no location column is known, so no selected index matches it and the prompt never
     * appears.
     */
    private int locationColumnIndex = -1; // 地方新闻栏目的位置
    private boolean isFirstLoad = true; // 只让地方新闻栏进入时询问一次权限
    /**
     * Starts at -1 so the first selection is never treated as a repeat tap.
     */
    public int lastCurrIndex = -1;


    /**
     * 底部导航栏选中情况
     */
    private void updateBottomTabs(int index) {


        // The header uses style "1" only on the first tab, and only when homeTitle is "1"; every
        // other case uses "0".
        initHeaderUI((index == 0 && "1".equalsIgnoreCase(homeTitle)) ? "1" : "0", index);

        if (actionBar != null) {
            if ("读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(index).columnStyle)
                    || "个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(index).columnStyle)) {
                actionBar.i();
            } else {
                actionBar.m();
            }
        }
        // The toolbar container is hidden for 读报 and 个人中心. toolbar_top_v2 is shown only for 读报,
        // and only when defaultColumnId is not "0" and isShowToolsBarHeader is not "1".
        if ("读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(index).columnStyle)
                || "个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(index).columnStyle)) {
            layout_toolbar_container.setVisibility(View.GONE);
            if ("读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(index).columnStyle)){
                if (defaultColumnId.equalsIgnoreCase("0"))
                toolbar_top_v2.setVisibility(View.GONE);
                else {
                    String isShowToolsBarHeader = context.getResources().getString(R.string.isShowToolsBarHeader);
                    if (isShowToolsBarHeader.equalsIgnoreCase("1") && "读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(index).columnStyle)){
                        toolbar_top_v2.setVisibility(View.GONE);
                    } else {
                        toolbar_top_v2.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                toolbar_top_v2.setVisibility(View.GONE);
            }
        } else {
            toolbar_top_v2.setVisibility(View.GONE);
            layout_toolbar_container.setVisibility(View.VISIBLE);
        }

        // At most five bottom tabs are updated. With seven columns, count is 5 and the last two
        // get no tab.
        int count = ColumnCache.getInstance().columns != null && ColumnCache.getInstance().columns.size() <= 5 ? ColumnCache.getInstance().columns.size() : 5;
        if (llHomeBottomNavigationBottom != null) {
            for (int i = 0; i < count; i++) {
                if (getResources().getInteger(R.integer.news_tab_style) == 1 && !"个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle)) {
                    // Only one of these is filled, depending on whether tab i is the selected one.
                    // If it is empty, bottom_new_normal is loaded instead.
                    String object = "";
                    String object2 = "";
                    if (index == i) {
                        object = ColumnCache.getInstance().columns.get(i).imgUrl;
                    } else {
                        object2 = (getResources().getInteger(R.integer.news_tab_style) == 1) ? ColumnCache.getInstance().columns.get(i).imgUrlUncheck : ColumnCache.getInstance().columns.get(i).imgUrl;
                    }
                    if (index == i) {
                        // The loop index is copied into a local so the asynchronous callback sets
                        // the icon at this position, not whatever i holds when the load finishes.
                        int position = i;
                        Glide.with(context)
                                .load(StringUtils.isEmpty(object) ? R.drawable.bottom_new_normal : object)
                                .b(bottomNavIcons.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.d)
                                .into(new SimpleTarget<Drawable>() {

                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        // Icons are replaced only when each load completes, so
                                        // gray mode is applied here, after every load, to keep
                                        // late-arriving icons grayed.
                                        bottomNavIcons.get(position).setImageDrawable(resource);
                                        if (themeData.themeGray == 1)
                                            GrayFilter.applyGray(bottomNavIcons.get(position));
                                    }

                                });
                    } else {
                        int position = i;
                        Glide.with(context)
                                .load(StringUtils.isEmpty(object2) ? R.drawable.bottom_new_normal : object2)
                                .b(bottomNavIcons.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.d)
                                .into(new SimpleTarget<Drawable>() {

                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        bottomNavIcons.get(position).setImageDrawable(resource);
                                        if (themeData.themeGray == 1)
                                            GrayFilter.applyGray(bottomNavIcons.get(position));
                                    }
                                });
                    }
                } else {
                    // For the 个人中心 column, the selected icon source is locationCity and the
                    // unselected one is locationProvince. If the value is empty, a built-in user
                    // icon is used, chosen by news_head_icon_style.
                    String object = ("个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle)) ? locationCity : ColumnCache.getInstance().columns.get(i).imgUrl;
                    String object2 = ("个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle)) ? locationProvince : ColumnCache.getInstance().columns.get(i).imgUrl;
                    if (index == i) {
                        int position = i;
                        Glide.with(context)
                                .load(StringUtils.isEmpty(object) ? (("个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle)) ? ((getResources().getInteger(R.integer.news_head_icon_style) == 1) ? R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected) : R.drawable.bottom_new_normal) : object)
                                .b(bottomNavIcons.get(i).getDrawable()).diskCacheStrategy(DiskCacheStrategy.d).into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                bottomNavIcons.get(position).setImageDrawable(resource);
                                if (themeData.themeGray == 1)
                                    GrayFilter.applyGray(bottomNavIcons.get(position));
                            }
                        });
                    } else {
                        int position = i;
                        Glide.with(context).load(StringUtils.isEmpty(object2) ? (("个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle)) ? ((getResources().getInteger(R.integer.news_head_icon_style) == 1) ? R.drawable.icon_tab_user_nomal_new : R.drawable.icon_tab_user_nomal) : R.drawable.bottom_new_normal) : object2)
                                .b(bottomNavIcons.get(i).getDrawable()).diskCacheStrategy(DiskCacheStrategy.d).into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                bottomNavIcons.get(position).setImageDrawable(resource);
                                if (themeData.themeGray == 1)
                                    GrayFilter.applyGray(bottomNavIcons.get(position));
                            }
                        });
                    }
                }
                bottomNavTitles.get(i).setTextColor(index == i ? themeColor : getResources()
                        .getColor(R.color.bottom_bar_text));
                // 重复点击当前栏目时，电视、广播、视频栏目不改变选中状态
                if (index == lastCurrIndex) {
                    if (!currentColumn.columnStyle.equalsIgnoreCase("电视") && !currentColumn.columnStyle.equalsIgnoreCase("广播") &&
                            !currentColumn.columnStyle.equalsIgnoreCase("视频"))
                        llHomeBottomNavigationBottom.getChildAt(i).setSelected(index == i);
                } else {
                    llHomeBottomNavigationBottom.getChildAt(i).setSelected(index == i);
                }

            }
        }
    }

    /**
     * 设置是否启用标题透明栏
     */
    private void setTransparentHeader(boolean isTransparent, ImageView bgImg, Drawable bgDrawable, LinearLayout tabs) {
        // isDestroyed exists from API 17. Returning early keeps late callbacks from touching the
        // views of a destroyed activity; below API 17 there is no such check.
        if (Build.VERSION.SDK_INT >= 17 && isDestroyed()){
            return;
        }
        this.isTransparentHeader = isTransparent;
        if (this.isTransparentHeader) {
            if (bgDrawable != null) {
                bgImg.setImageDrawable(bgDrawable);
            }
            bgImg.setVisibility(View.VISIBLE);
            bottomContainerView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            mToolbar.setBackgroundColor(Color.TRANSPARENT);

            tabs.setBackgroundColor(Color.TRANSPARENT);

            // Transparent selectors are set only when all eight icons exist; if any one is null,
            // none of them are changed.
            if (bottomRelativeLayout != null && imgNewsSubcribe != null && homeSearchIcon != null &&
                    imgSearch != null && leftMenuIcon != null && imgTab != null && imgMenu != null && backIconView != null) {
                bottomRelativeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

                imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, null));
                homeSearchIcon.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, null));
                imgSearch.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, null));
                leftMenuIcon.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, gradientSelected));
                imgTab.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, null));
                imgMenu.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, null));
                backIconView.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, null));
            }

            if (tabSlideLayout != null) {
                // This branch runs only when isTransparentHeader is true, so the tab strip always
                // becomes transparent here.
                tabSlideLayout.setBackgroundColor(this.isTransparentHeader ? Color.TRANSPARENT : themeColor);
            }
        } else {
            // Leaving transparent mode only restores visibility; toolbar and tab backgrounds are
            // left as they were.
            bottomContainerView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            bgImg.setVisibility(View.GONE);

        }
    }

    /**
     * 切换到指定位置的栏目，并更新顶部栏
     */
    private void switchColumn(NewColumn column, int index) {
        // An empty or literal "null" style only shows a loading error: no switch happens and
        // lastCurrIndex keeps its old value. The toolbar code below still runs.
        if ("".equalsIgnoreCase(column.columnStyle) || "null".equalsIgnoreCase(column.columnStyle)) {
            ToastUtil.show(context, context.getResources().getString(R.string.loading_error));
        } else {
            // 重复选中电视、广播栏目时只刷新顶部栏内容
            if (index == lastCurrIndex && (column.columnStyle.equalsIgnoreCase("电视") || column.columnStyle.equalsIgnoreCase("广播"))) {
                setToolBarShowContent(column);
            } else if (index == lastCurrIndex && column.columnStyle.equalsIgnoreCase("新闻")) {
                NewsViewPagerFragment currentNewsViewPagerFragment = getCurrentNewsViewPagerFragment();
                if (null != currentNewsViewPagerFragment) {
                    Fragment currentFragment = currentNewsViewPagerFragment.getCurrentFragment();
                    if (currentFragment instanceof TvCastDetailsFragment || currentFragment instanceof TvCastParentFragment) {
                        setToolBarShowContent(column);
                    } else {
                        switchColumnWithIndices(column, index, lastCurrIndex);
                    }
                } else {
                    switchColumnWithIndices(column, index, lastCurrIndex);
                }
            } else {
                switchColumnWithIndices(column, index, lastCurrIndex);
            }

            // lastCurrIndex is updated only after switchColumnWithIndices, so that call still
            // receives the previously selected index.
            lastCurrIndex = index;



            //切换板块时 ，选择地方新闻栏， 需要弹出权限框
            if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
                // isFirstLoad is cleared before the permission check. The location prompt can
                // therefore appear at most once per activity instance, even if it is denied or the
                // permission was already granted.
                if (index == locationColumnIndex && isFirstLoad) {
                    isFirstLoad = false;
                    // The prompt is shown only when neither fine nor coarse location is granted;
                    // either one alone is enough to skip it.
                    if (getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED && getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                        checkPermissions(new PermissionActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                LocationUtils locationUtils = new LocationUtils(readApp);
                                if (!locationUtils.isGpsEnabled()) {
                                    locationUtils.openGps();
                                }
                                locationUtils.setListener(new LocationUtils.LocationListener() {
                                    @Override
                                    public void onLocationReady() {
                                        selectLocationColumn();
                                    }
                                });
                            }

                            @Override
                            public void onDenied() {

                            }
                        }, getResources().getString(R.string.home_location), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                    }
                }
            }
        }

        // With the header flag on, a first column styled 新闻icon gets a 46dp header, converted to
        // pixels for the device.
        if (getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (index == 0 && "新闻icon".equalsIgnoreCase(ColumnCache.getInstance().columns.get(index).columnStyle)) {
                int toolBarHeight = 46;
                DensityUtils.setViewHeight(customizeHeadView, DensityUtils.dpToPx(this, (float) toolBarHeight));
            }
        }
        String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
        getResources().getString(R.string.isShowSearchIcon);
        getResources().getString(R.string.home_nomal_toolbar_search);
        // The search icon is shown only on the first tab, and only once the mall is ready and
        // defaultColumnId is "1".
        if ("1".equals(defaultColumnId) && isMallReady && imgSearch != null)
        {
             imgSearch.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        }
        // The WeChat message icon appears only on the first tab after isWxMsgShown is set.
        imgWxHomeMsg.setVisibility((index == 0 && isWxMsgShown) ? View.VISIBLE : View.GONE);
        if (index == 0) {
            // A themed top image is used only on the first tab, and only when themTopBg is set and
            // the header flag is "1"; otherwise the plain toolbar background applies.
            if (StringUtils.isEmpty(themeData.themTopBg) || !"1".equalsIgnoreCase(isShowToolsBarHeader)) {
                updateToolbarBackground();
            } else {
                // A cached toolbar_image.jpg is reused only when hasThemeTopBg is also true;
                // otherwise the image is downloaded again. In gray mode the bitmap is tinted
                // before use.
                if (hasThemeTopBg && new File(StoragePaths.rootDir + "/toolbar_image.jpg").exists()) {
                    Bitmap bt = BitmapUtils.loadBitmap(StoragePaths.rootDir + "/toolbar_image.jpg");
                    setToolbarBackground(themeData.themeGray == 1 ? BitmapUtils.tintBitmap(bt, getResources().getColor(R.color.one_key_grey)) : bt);
                } else {
                    downloadThemeBitmap(themeData.themTopBg, "toolbar_image.jpg");
                }
            }

        } else {
            updateToolbarBackground();
        }

    }
}
