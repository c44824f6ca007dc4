package com.quatevio.product.home.ui;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.callback.SunColumnsView;
import com.quatevio.product.callback.WxActivityView;
import com.quatevio.product.common.ColumnCache;
import com.quatevio.product.home.ui.political.HomePoliticalFragment;
import com.quatevio.product.home.ui.service.HomeServiceFragment;
import com.quatevio.product.jifenMall.MallUrlView;
import com.quatevio.product.memberCenter.beans.AccountBaseInfo;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.LocationUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.DragGridView;
import com.quatevio.product.welcome.beans.ColumnClassifyResponse;
import com.founder.newaircloudCommon.util.Logger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 程序主activity
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, MallUrlView, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragListener, WxActivityView, SunColumnsView {
    private NewColumn currentColumn;
    public int currentIndex = 0;
    private ArrayList<ImageView> bottomNavIcons = new ArrayList<>();
    private ArrayList<TextView> bottomNavTitles = new ArrayList<>();
    private String defaultColumnId = "0";
    private String homeIndexFlag = "1";
    private boolean isLoginPending = false;
    boolean hasThemeTopBg = false;
    private boolean headerVisible = false;
    private HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();
    private HashMap<String, HomePoliticalFragment> politicalFragments = new HashMap<>();
    private int locationColumnIndex = -1;
    private boolean isLocationFixed = false;
    private int firstVisibleColumnIndex = -1;
    private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;
    private ArrayList<ColumnClassifyResponse.ColumnsBean> cachedColumns;
    private boolean isPageVisible = false;
    private boolean defaultColumnFound = false;
    private int defaultColumnIndex = -1;
    public int lastCurrIndex = -1;


    @Bind(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;


    /**
     * This picks the location column. With a known district name, it matches by name. Otherwise it
     * falls back to the default location column from the response, and then to the first
     * sub-column.
     */
    private void selectLocationColumn(ColumnClassifyResponse.ColumnBean data, List<ColumnClassifyResponse.ColumnsBean> sunList) {
        if (!StringUtils.isEmpty(LocationUtils.getLocationName())) {
            isPageVisible = true;

            selectLocationColumnWithCity(data, sunList, false);
        } else if (isLocationFixed) {
            selectLocationColumnWithCity(data, sunList, false);
        } else if (isLocationFixed) {
            selectLocationColumnWithCity(data, sunList, false);
        } else {
            if (defaultLocationColumn != null) {
                //如果定位失败，取接口返回的默认定位区的栏目
                Logger.log("location", "定位失败，取接口返回的默认定位区的栏目：" + defaultLocationColumn.toString());
                if (!isLocationFixed) {
                    // The shared location id is written only when the location is not fixed.
                    ReaderApplication.homeCurrentLocationId = defaultLocationColumn.getColumnID();
                }
                // Removing and re-adding at the same index keeps the list size and the position of
                // every other column unchanged.
                ColumnCache.getInstance().columns.remove(locationColumnIndex);
                NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(defaultLocationColumn);
                // Each replacement is given the style "新闻", whatever its source column had.
                newColumn.columnStyle="新闻";
                ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                // The displayed content changes only when the location is fixed or the location
                // column is the first tab. Otherwise only the navigation labels are refreshed.
                if (isLocationFixed || locationColumnIndex == 0) {
                    currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                    switchColumn(newColumn, currentIndex);
                }
                // Passing currentIndex keeps the highlight on the tab already selected.
                refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex);

                if (!isLocationFixed) {
                    if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)
                            && locationColumnIndex == 0) {
                        if (cachedColumns == null || cachedColumns.size() < locationColumnIndex) {
                            return;
                        }
                        // When the resource flag is on and the location column is the first tab,
                        // this switches to the first cached column at that slot.
                        switchColumnAt(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(cachedColumns.get(0)), locationColumnIndex, lastCurrIndex);
                    }
                }
            } else if (sunList.size() > 0) {
                //如果栏目列表中有栏目，则默认定位到第一个
                ColumnClassifyResponse.ColumnsBean dataSun = sunList.get(0);
                Logger.log("location", "定位失败，默认定位的栏目：" + dataSun.toString());
                if (!isLocationFixed) {
                    ReaderApplication.homeCurrentLocationId = dataSun.getColumnID();
                }
                ColumnCache.getInstance().columns.remove(locationColumnIndex);
                NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(dataSun);
                newColumn.columnStyle="新闻";
                ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                if (isLocationFixed || locationColumnIndex == 0) {
                    currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                    switchColumn(newColumn, currentIndex);
                }
                refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex);

                if (!isLocationFixed) {
                    if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)
                            && locationColumnIndex == 0) {
                        if (cachedColumns == null || cachedColumns.size() < locationColumnIndex) {
                            return;
                        }
                        switchColumnAt(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(cachedColumns.get(0)), locationColumnIndex, lastCurrIndex);
                    }
                }
            }
        }
    }

    /**
     * This replaces the column at locationColumnIndex with a sub-column whose name matches the
     * device location. isCity selects the city name instead of the district name. With no
     * sub-columns, the parent column itself is used. locationColumnIndex must be a valid index
     * into the cached column list.
     */
    private void selectLocationColumnWithCity(ColumnClassifyResponse.ColumnBean data, List<ColumnClassifyResponse.ColumnsBean> sunList, boolean isCity) {
        if (sunList.size() > 0) {
            if (!isLocationFixed) {
                for (int i = 0; i < sunList.size(); i++) {
                    ColumnClassifyResponse.ColumnsBean columnsBean = sunList.get(i);
                    if (columnsBean.getIsHide() == 0) {
                        firstVisibleColumnIndex = i;
                        break;
                    }
                }
            }
            for (ColumnClassifyResponse.ColumnsBean sunBean : sunList) {
                String locName = isCity ? LocationUtils.getLocationCity()
                        : LocationUtils.getLocationName();
                // A name longer than two characters drops its last character before matching, and
                // the location name always drops its last one. For example, a column "历下区" becomes
                // "历下", and the location "历下区" becomes "历下", which contains it. A two-character
                // column name is compared whole.
                String column = sunBean.getColumnName().length() > 2 ?
                        sunBean.getColumnName().substring(0, sunBean.getColumnName().length() - 1) : sunBean.getColumnName();
                if (StringUtils.isEmpty(locName)
                        || !locName.substring(0, locName.length() - 1).contains(column)) {
                    // When the location is fixed, a mismatch does not skip the entry. The first
                    // sub-column is always taken, and the fixed parent column data replaces it
                    // below.
                    if (isLocationFixed) {
                        //定位失败
                    } else {
                        continue;
                    }
                }
                // A matched but hidden sub-column is swapped for the first visible one found
                // above.
                if (!isLocationFixed && sunBean.getIsHide() == 1) {
                    //如果当前这个定位栏目是隐藏的，则取第一个可显示的栏目
                    if (firstVisibleColumnIndex < 0) {
                        // When every sub-column is hidden, the cache is left unchanged.
                        return;
                    }
                    sunBean = sunList.get(firstVisibleColumnIndex);
                }
                if (!isLocationFixed) {
                    ReaderApplication.homeCurrentLocationId = sunBean.getColumnID();
                }
                Logger.log("location", "定位到的栏目：" + sunBean.getColumnName());
                ColumnCache.getInstance().columns.remove(locationColumnIndex);
                // With a fixed location, the parent column is inserted rather than the matched
                // sub-column. The stored location id is also left untouched in that case.
                NewColumn newColumn = isLocationFixed ? ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(data)
                        : ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(sunBean);
                newColumn.columnStyle="新闻";
                ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                if (isLocationFixed || locationColumnIndex == 0
                        || (defaultColumnFound && defaultColumnIndex == locationColumnIndex)) {
                    currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                    switchColumn(newColumn, currentIndex);
                }
                refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex);

                if (!isLocationFixed) {
                    if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)
                            && locationColumnIndex == 0) {
                        if (cachedColumns != null && cachedColumns.size() >= locationColumnIndex) {
                            switchColumnAt(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(cachedColumns.get(0)), locationColumnIndex, lastCurrIndex);
                        }
                    }
                }
                // Only the first match is applied, so each pass replaces the location slot at most
                // once.
                break;
            }
            // A location id of zero or less means no sub-column matched. The district pass then
            // retries once against the city name. That recursion is at most one level deep,
            // because the second call has isCity set.
            if (!isCity && ReaderApplication.homeCurrentLocationId <= 0) {
                if (!StringUtils.isEmpty(LocationUtils.getLocationCity())) {
                    selectLocationColumnWithCity(data, sunList, true);
                } else {
                    if (defaultLocationColumn != null) {
                        //如果定位失败，取接口返回的默认定位区的栏目
                        Logger.log("location", "locCity为空，定位失败，取接口返回的默认定位区的栏目：" + defaultLocationColumn.toString());
                        if (!isLocationFixed) {
                            ReaderApplication.homeCurrentLocationId = defaultLocationColumn.getColumnID();
                        }
                        ColumnCache.getInstance().columns.remove(locationColumnIndex);
                        NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(defaultLocationColumn);
                        newColumn.columnStyle="新闻";
                        ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                        if (isLocationFixed || locationColumnIndex == 0
                                || (defaultColumnFound && defaultColumnIndex == locationColumnIndex)) {
                            currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                            switchColumn(newColumn, currentIndex);
                        }
                        refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex);

                        if (!isLocationFixed) {
                            if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)
                                    && locationColumnIndex == 0) {
                                if (cachedColumns == null || cachedColumns.size() < locationColumnIndex) {
                                    return;
                                }
                                switchColumnAt(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(cachedColumns.get(0)), locationColumnIndex, lastCurrIndex);
                            }
                        }
                    }
                }
            } else if (isCity && ReaderApplication.homeCurrentLocationId <= 0) {
                // If the city pass also fails, the first sub-column is used even when it is
                // hidden.
                ColumnClassifyResponse.ColumnsBean dataSun = sunList.get(0);
                ReaderApplication.homeCurrentLocationId = dataSun.getColumnID();
                ColumnCache.getInstance().columns.remove(locationColumnIndex);
                NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(dataSun);
                newColumn.columnStyle="新闻";
                ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
                // Unlike the other branches, this one switches the visible content only when the
                // default column sits at the location slot. Being the first tab is not enough
                // here.
                if (defaultColumnFound && defaultColumnIndex == locationColumnIndex) {
                    currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                    switchColumn(newColumn, currentIndex);
                }
                refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex);

                if (!isLocationFixed) {
                    if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)
                            && locationColumnIndex == 0) {
                        if (cachedColumns == null || cachedColumns.size() < locationColumnIndex) {
                            return;
                        }
                        switchColumnAt(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(cachedColumns.get(0)), locationColumnIndex, lastCurrIndex);
                    }
                }
            }
        } else {
            // With an empty sub-column list, the parent column takes the location slot.
            ColumnCache.getInstance().columns.remove(locationColumnIndex);
            NewColumn newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(data);
            newColumn.columnStyle="新闻";
            ColumnCache.getInstance().columns.add(locationColumnIndex, newColumn);
            if (isLocationFixed || locationColumnIndex == 0
                    || (defaultColumnFound && defaultColumnIndex == locationColumnIndex)) {
                currentColumn = ColumnCache.getInstance().columns.get(locationColumnIndex);
                switchColumn(newColumn, currentIndex);
            }
            refreshBottomNavigation(ColumnCache.getInstance().columns, currentIndex);

            if (!isLocationFixed) {
                if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)
                        && locationColumnIndex == 0) {
                    if (cachedColumns == null || cachedColumns.size() < locationColumnIndex) {
                        return;
                    }
                    switchColumnAt(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(cachedColumns.get(0)), locationColumnIndex, lastCurrIndex);
                }
            }
        }
    }

    /*重建底部导航栏*/
    private void refreshBottomNavigation(ArrayList<NewColumn> data, int colum) {
        //初始化当前底部导航
        ArrayList<NewColumn> bottomUserTab = this.initBottomUserTab(data, defaultColumnId, homeIndexFlag);
        //移除View
        if (llHomeBottomNavigationBottom != null && llHomeBottomNavigationBottom.getChildCount() > 0) {
            // Views, icons and titles are cleared together, so that index i in each list refers to
            // the same tab.
            llHomeBottomNavigationBottom.removeAllViews();
        }
        //移除Icon
        if (bottomNavIcons != null && bottomNavIcons.size() > 0) {
            bottomNavIcons.clear();
        }
        //移除标题
        if (bottomNavTitles != null && bottomNavTitles.size() > 0) {
            bottomNavTitles.clear();
        }

        //bottomUserTab size小于5时 bottom item 数量为定值，否则为5个
        int size = 5;
        if (bottomUserTab == null || bottomUserTab.size() > 5) {
            size = 5;
        } else {
            size = bottomUserTab.size();
        }

        for (int i = 0; i < size; i++) {
            //加载View
            RelativeLayout bottomView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.home_navigation_bottom_item, llHomeBottomNavigationBottom, false);
            //获取到bottom item
            NewColumn c = bottomUserTab.get(i);
            //获取bottom item(栏目title控件)
            RelativeLayout itemView = ButterKnife.findById(bottomView, R.id.ll_navigation_bottom_item_news);
            ImageView Icon = ButterKnife.findById(bottomView, R.id.img_navigation_bottom_item_icon);
            TextView title = ButterKnife.findById(bottomView, R.id.tv_navigation_bottom_item_title);
            // Only the tab whose index equals colum is drawn in its selected state.
            updateColumnView(c, Icon, title, colum == i);

            setColumnClickListener(itemView, i, c);

            //保存bottom icon 便于状态切换相应本地资源
            bottomNavIcons.add(Icon);
            //保存bottom title 便于切换字体颜色
            bottomNavTitles.add(title);

            // 个人中心 设置为凸起的按钮，
            if ("个人中心".equalsIgnoreCase(c.columnStyle)) {
                // The personal center tab is raised only when defaultColumnId is "1" and
                // isLoginPending is set.
                setBottomItemLayout(52.0f, itemView, Icon, size, "1".equals(defaultColumnId) && isLoginPending);
            } else {
                // Any other tab is raised when its colNaviType is "2".
                boolean isBulge = (c != null && c.colNaviType != null && "2".equals(c.colNaviType)) ? true : false;
                setBottomItemLayout(52.0f, itemView, Icon, size, isBulge);
            }
            llHomeBottomNavigationBottom.addView(bottomView);
            //当前点击state
            llHomeBottomNavigationBottom.getChildAt(i).setSelected(colum == i);
            // With zero tabs the loop never runs, so the bar keeps its previous visibility.
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }

        // A single tab hides the bar entirely.
        if (bottomUserTab.size() == 1) {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    /*重建底部导航栏，并按爆料回复状态显示个人中心的红点*/
    private void refreshBottomNavigationWithTipoff(ArrayList<NewColumn> data, int colum, AccountBaseInfo.InteractionEntity tipOffDataBean) {
        //移除View
        if (llHomeBottomNavigationBottom != null && llHomeBottomNavigationBottom.getChildCount() > 0) {
            llHomeBottomNavigationBottom.removeAllViews();
        }
        //移除Icon
        if (bottomNavIcons != null && bottomNavIcons.size() > 0) {
            bottomNavIcons.clear();
        }
        //移除标题
        if (bottomNavTitles != null && bottomNavTitles.size() > 0) {
            bottomNavTitles.clear();
        }

        int size = 5;
        if (data == null || data.size() > 5) {
            size = 5;
        } else {
            size = data.size();
        }

        for (int i = 0; i < size; i++) {
            //加载View
            RelativeLayout bottomView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.home_navigation_bottom_item, llHomeBottomNavigationBottom, false);
            // The input list is used directly as the tab list here, without the bottom-tab
            // filtering that refreshBottomNavigation applies.
            NewColumn c = data.get(i);
            RelativeLayout itemView = ButterKnife.findById(bottomView, R.id.ll_navigation_bottom_item_news);
            ImageView Icon = ButterKnife.findById(bottomView, R.id.img_navigation_bottom_item_icon);
            TextView title = ButterKnife.findById(bottomView, R.id.tv_navigation_bottom_item_title);
            ImageView red_dot = ButterKnife.findById(bottomView, R.id.bottom_red_dot);
            updateColumnView(c, Icon, title, colum == i);
            bottomNavIcons.add(Icon);
            setColumnClickListener(itemView, i, c);

            bottomNavTitles.add(title);

            // When a tip-off reply is flagged as 1, the dot is shown only on the personal center
            // tab. The other tabs keep the layout's own dot visibility. Otherwise every dot is
            // hidden.
            if (tipOffDataBean != null && tipOffDataBean.getTipoffReply() == 1) {
                if (c.columnStyle.equalsIgnoreCase("个人中心")) {
                    red_dot.setVisibility(View.VISIBLE);
                }
            } else {
                red_dot.setVisibility(View.GONE);
            }

            // 个人中心 设置为凸起的按钮，
            if ("个人中心".equalsIgnoreCase(c.columnStyle)) {
                setBottomItemLayout(52.0f, itemView, Icon, size, "1".equals(defaultColumnId) && isLoginPending);
            } else {
                boolean isBulge = (c != null && c.colNaviType != null && "2".equals(c.colNaviType)) ? true : false;
                setBottomItemLayout(52.0f, itemView, Icon, size, isBulge);
            }
            llHomeBottomNavigationBottom.addView(bottomView);
            llHomeBottomNavigationBottom.getChildAt(i).setSelected(colum == i);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }

        if (data.size() == 1) {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 设置 bottom navigation item 布局
     * 1.计算bottom item view 的宽度
     * 2.按dps 设置参数
     */
    private void setBottomItemLayout(float dps, RelativeLayout bootomItemView, ImageView icon, int size, boolean bulge) {
        // This sizes one tab from the screen width and the tab count. Raised tabs get their own
        // background and a larger icon.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int sWidth = metrics.widthPixels;
        float itemW = 0.0f;
        int itemMargin = 0;

        // A size of 0 skips the division, leaving a zero width and zero margins.
        if (size != 0) {
            // The width is divided as integers before it becomes a float. For example, 1000 px
            // over 3 tabs gives 333.
            itemW = sWidth / size;
            // The margin centres a dps-wide item in its slot. For example, 1080 px over 5 tabs
            // gives 216. At density 3, 52 dp is 156 px, so the margin is (216 - 156) / 2 = 30.
            itemMargin = (int) ((itemW - DensityUtils.dip2px(this, dps)) * 0.5);
        }

        if (bulge) {

            // A zero width with weight 1 makes the raised item share the leftover row width. Its
            // height is fixed at dps.
            LinearLayout.LayoutParams llP = new LinearLayout.LayoutParams(
                    DensityUtils.dip2px(this, 0),
                    DensityUtils.dip2px(this, dps), 1);
            llP.setMargins(itemMargin, 0, itemMargin, 0);
            // Turning off clipping lets the enlarged icon draw past the item's bounds.
            bootomItemView.setClipChildren(false);
            bootomItemView.setLayoutParams(llP);
            // setBackground exists only from API 16. Older versions keep the layout's own
            // background.
            if (Build.VERSION.SDK_INT >= 16) {
                bootomItemView.setBackground(getResources().getDrawable(R.drawable.selector_home_bottom_up_bg));
            }

            // The raised icon is 60x44 dp, centred, with a 10 dp top margin.
            RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams(
                    DensityUtils.dip2px(this, 60),
                    DensityUtils.dip2px(this, 44));
            rLP.setMargins(0, DensityUtils.dip2px(this, 10), 0, 0);
            rLP.addRule(RelativeLayout.CENTER_HORIZONTAL);

            icon.setLayoutParams(rLP);
        } else {
            // A normal tab takes exactly the computed width and the full bar height.
            bootomItemView.setLayoutParams(new LinearLayout.LayoutParams(
                    (int) itemW,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            if (Build.VERSION.SDK_INT >= 16) {
                bootomItemView.setBackground(getResources().getDrawable(R.drawable.selector_home_bottom_bg));
            }
        }
    }
}
