/*
 * Shows a set of NewColumn entries as a block of tappable icons and opens the matching screen when
 * one is tapped. The column constructors call initViews to inflate the layout and size the
 * divider, then populate to work out the page count and pick a display mode. If every column fits
 * on one page, a ViewPager shows GridView pages fed by PageGridAdapter; otherwise a
 * HorizontalListView fed by HorizontalColumnAdapter shows all columns in one row. Both click paths
 * lead to openColumn, which turns a tap position into a list index using currentPage and
 * columnsPerPage, then branches on columnStyle to start an activity.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.activity.BaoLiaoActivity;
import com.quatevio.product.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.quatevio.product.bean.Column;
import com.quatevio.product.bean.ExchangeColumnBean;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.common.reminder.ProgressNotifier;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.config.InviteShareHelper;
import com.quatevio.product.home.ui.NewsListActivity;
import com.quatevio.product.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.quatevio.product.home.ui.service.HomeServiceWebViewActivity;
import com.quatevio.product.subscribe.ui.NewSubDetailActivityK;
import com.quatevio.product.subscribe.ui.SubDetailActivityK;
import com.quatevio.product.subscribe.ui.SubHomeMoreActivityK;
import com.quatevio.product.subscribe.ui.SubListActivityK;
import com.quatevio.product.subscribe.ui.SubMoreActivity;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnListActivity;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.NetworkUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.CircleImageView;
import com.quatevio.product.welcome.beans.ColumnClassifyResponse;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is built once for a fixed column list; nothing here reloads the list after
 * construction.
 */
public class ViewPagerGridView extends LinearLayout {

    /**
     * Index of the page shown in the pager, changed only through setCurDot; openColumn uses it to
     * turn a position within a page into an index into the whole list.
     */
    private int currentPage;
    /**
     * Full column list given to the constructor; it is kept by reference, and every adapter and
     * openColumn index into it.
     */
    private ArrayList<NewColumn> columns;
    /**
     * Number of grid pages, set in populate; it stays 0 when the list is null or empty, so no
     * pages or dots are built.
     */
    private int pageCount;
    /**
     * The application context is cast to ThemeData; its isWiFi and themeGray flags decide image
     * loading and grayscale.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    // 每个版面的栏目数量
    private int columnsPerPage = 4;

    // 是否加载网络图片（设置仅WiFi下载图片且当前不在WiFi时为false）
    private boolean loadImages = true;
    /**
     * Shown only when all columns fit on one page; otherwise it is hidden and horizontalContainer
     * is shown instead.
     */
    private ViewPager viewPager;
    // 底部分割线
    private View dividerView;
    /**
     * Holds one indicator dot per page; populate builds the dots but leaves this container GONE in
     * both branches.
     */
    private LinearLayout dotContainer;
    /**
     * Scrolling row used when there are more columns than columnsPerPage; it shows the whole list
     * through HorizontalColumnAdapter.
     */
    private HorizontalListView horizontalList;
    /**
     * Parent of horizontalList; populate toggles its visibility as the opposite of viewPager.
     */
    private LinearLayout horizontalContainer;
    /**
     * Outer grid area whose padding PageGridAdapter changes for the one- and two-per-page styles.
     */
    private LinearLayout gridContainer;
    // 栏目列表样式
    private int listStyle;
    // 栏目列表项背景图（四格才有）
    private String imageUrl;
    /**
     * Background image under the grid, shown only in the four-per-page case with a non-empty
     * imageUrl.
     */
    private ImageView bgImage;

    /**
     * Stays null when one of the two simple constructors is used, since only the column
     * constructors assign it.
     */
    private Context context;
    /**
     * One GridView per page, indexed by page number and handed to ColumnPagerAdapter.
     */
    private List<View> pageViews;
    /**
     * Same dots as the children of dotContainer, kept in an array so setCurDot can reach them by
     * page index.
     */
    private ImageView[] dotViews;

    /**
     * Builds no views and sets no columns; initViews and populate are not called here.
     */
    public ViewPagerGridView(Context context) {
        super(context);
    }

    /**
     * Fields must be assigned before initViews and populate run, because both read context,
     * listStyle, columns and columnsPerPage; no background image URL is set on this path.
     */
    public ViewPagerGridView(Context context, ArrayList columns, int columnsPerPage, int style) {
        super(context);

        this.context = context;
        this.columns = columns;
        this.columnsPerPage = columnsPerPage;
        this.listStyle = style;
        initViews();
        populate();
    }

    /**
     * Same as the other column constructor, but also stores url so populate can show it as the
     * background in the four-per-page case.
     */
    public ViewPagerGridView(Context context, ArrayList columns, int columnsPerPage, String url, int style) {
        super(context);

        this.context = context;
        this.columns = columns;
        this.columnsPerPage = columnsPerPage;
        this.imageUrl = url;
        this.listStyle = style;
        initViews();
        populate();
    }

    /**
     * Used when the view is inflated from XML; like the plain constructor, it leaves context null
     * and builds nothing.
     */
    public ViewPagerGridView(Context contexts, AttributeSet attrs) {
        super(contexts, attrs);
    }

    /**
     * Must run before populate, since populate uses every view found here. The layout is inflated
     * without a parent and then added as this LinearLayout's only child.
     */
    public void initViews() {

        // Inflating with a null root means the layout's own root params are not applied until
        // addView attaches it below.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_viewpager_gridview, null);

        viewPager = (ViewPager) v.findViewById(R.id.myViewPager);
        dotContainer = (LinearLayout) v.findViewById(R.id.bottom_spot);
        horizontalList = (HorizontalListView) v.findViewById(R.id.vp_hor_lv);
        horizontalContainer = (LinearLayout) v.findViewById(R.id.vp_hor_lay);
        gridContainer = (LinearLayout) v.findViewById(R.id.vp_lay);
        bgImage = (ImageView) v.findViewById(R.id.vp_gv_iv);
        dividerView = v.findViewById(R.id.vp_lay_bottom_v);

        // When the theme allows image downloads only on WiFi, loadImages follows the current
        // network state; in every other case images always load. The value is read once here and
        // rechecked in PageGridAdapter.getView.
        if (theme != null && theme.isWiFi) {//只在WiFi网络下载图片
            loadImages = NetworkUtils.isWifi(context);
        } else {
            loadImages = true;
        }

        // A list style of 2, whether passed in or set by the news_list_style resource, gives a 4dp
        // divider; any other style gives a 1dp one. Both set side margins to zero.
        if (listStyle == 2 || getResources().getInteger(R.integer.news_list_style) == 2) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
            params.height = DensityUtils.dip2px(context, 4.0f);
            params.rightMargin = DensityUtils.dip2px(context, 0.0f);
            params.leftMargin = DensityUtils.dip2px(context, 0.0f);
            dividerView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
            params.height = DensityUtils.dip2px(context, 1.0f);
            params.rightMargin = DensityUtils.dip2px(context, 0.0f);
            params.leftMargin = DensityUtils.dip2px(context, 0.0f);
            dividerView.setLayoutParams(params);
        }

        // The divider is always made visible, whatever style was chosen.
        dividerView.setVisibility(View.VISIBLE);

        // Attaches the inflated tree; until this call none of the found views are on screen.
        addView(v);
    }

    /**
     * Must be called after initViews. It computes pageCount, sets up dots and page views, then
     * picks pager or horizontal-list mode from how many columns there are.
     */
    public void populate() {
        if (columns != null && columns.size() > 0) {
            // An exact fit gives one page; any other size rounds up. For example, 10 columns at 4
            // per page gives ceil(2.5) = 3 pages, and 3 columns at 4 per page gives ceil(0.75) =
            // 1.
            if (columns.size() == columnsPerPage) {
                this.pageCount = columns.size() / columnsPerPage;
            } else if (columns.size() > columnsPerPage || columns.size() < columnsPerPage) {
                this.pageCount = (int) Math.ceil(columns.size() / (double) columnsPerPage);
            }
        }

        // 页数大于1，创建小圆点
        if (pageCount > 1) {
            // Clears old dots so that a repeated call does not add a second set; each dot is 10 by
            // 10 pixels with 3 pixels of side margin.
            dotContainer.removeAllViews();
            dotContainer.setVisibility(View.GONE);
            for (int i = 0; i < pageCount; i++) {
                ImageView dot = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                params.setMargins(3, 0, 3, 0);
                dot.setBackgroundResource(R.drawable.spot_nol);
                dotContainer.addView(dot, params);
            }

            // Copies the new dots into an array indexed by page so setCurDot can restyle them by
            // position.
            dotViews = new ImageView[pageCount];
            for (int i = 0; i < pageCount; i++) {
                dotViews[i] = (ImageView) dotContainer.getChildAt(i);
            }

            // Starts on page 0 and marks its dot as selected before any swipe happens.
            currentPage = 0;
            dotViews[currentPage].setBackgroundResource(R.drawable.spot_clicked);

            // Swiping to a page moves the highlight through setCurDot, which also updates
            // currentPage for openColumn.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setCurDot(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else { // 一页则不显示下面的小圆点
            // With a single page there is nothing to navigate, so no dots are built and dotViews
            // stays unset.
            dotContainer.setVisibility(View.GONE);
        }

        // Builds a fresh list of page views, one GridView per page, each listing its own slice of
        // columns.
        pageViews = new ArrayList<View>();
        if (pageViews != null) {
            pageViews.clear();
        }
        for (int i = 0; i < pageCount; i++) {
            pageViews.add(createGridPage(i));
        }

        // 四格的时候，才有背景图
        if ((columnsPerPage == 4 && columns.size() <= 4)
                && !StringUtils.isEmpty(imageUrl)) {
            // The background is used only with four per page and at most four columns, that is one
            // page, and only with a non-empty URL. It is loaded through loadImage, so it is grayed
            // when themeGray is 1.
            bgImage.setVisibility(View.VISIBLE);
            loadImage(imageUrl, bgImage);
        } else {
            bgImage.setVisibility(View.GONE);
        }

        // Each clause holds exactly when all columns fit on one page for that columnsPerPage
        // value, so the pager path always has a single page. More columns, or a columnsPerPage
        // outside 1–4, take the horizontal list path.
        if ((columnsPerPage == 4 && columns.size() <= 4) ||
                (columnsPerPage == 3 && columns.size() <= 3) ||
                (columnsPerPage == 2 && columns.size() <= 2) ||
                (columnsPerPage == 1 && columns.size() <= 1)) {
            viewPager.setVisibility(View.VISIBLE);
            horizontalContainer.setVisibility(View.GONE);
            ColumnPagerAdapter adapter = new ColumnPagerAdapter(pageViews);
            viewPager.setAdapter(adapter);
        } else {
            // In this mode the whole list scrolls in one row, so the grid pages built above are
            // not shown.
            viewPager.setVisibility(View.GONE);
            horizontalContainer.setVisibility(View.VISIBLE);
            HorizontalColumnAdapter adapter = new HorizontalColumnAdapter();
            horizontalList.setAdapter(adapter);
            horizontalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The pager is hidden here, so no page change reaches setCurDot and
                    // currentPage stays 0; the list position is then used as the column index as
                    // it stands.
                    openColumn(position);
                }
            });
        }
    }


    /**
     * Maps the tapped position to a column. It first checks for a mini-program keyword, then
     * handles the app-jump style, then branches on columnStyle to start one activity. Styles that
     * match no branch do nothing.
     */
    private void openColumn(int position) {
        // Grid positions are relative to their page. For example, with 4 per page, tapping
        // position 2 while on page 1 gives index 2 + 1 × 4 = 6.
        NewColumn column = columns.get(position + currentPage * columnsPerPage);
        // The column is read before this guard, but when isFastClick reports a repeated tap the
        // method returns before anything opens.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (column != null) {

            // 轻应用配置：keyword 中含 wxUserName、wxPath 时打开小程序
            String keyword = column.keyword;
            // A keyword that parses as JSON and has both wxUserName and wxPath opens a mini
            // program and skips every style branch. Text that does not parse only logs a stack
            // trace, and the style branches run as usual.
            if (!StringUtils.isEmpty(keyword)) {
                try {
                    JSONObject object = new JSONObject(keyword);
                    if (object.has("wxUserName") && object.has("wxPath")) {
                        String columnname = column.columnName;
                        String username = object.getString("wxUserName");
                        String wxpath = object.getString("wxPath");
                        InviteShareHelper.openMiniProgram(context, columnname, username, wxpath);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The app-jump style always returns after this block. linkAppType 1 opens a mini
            // program with the linkmp fields, and any other value opens an Android app by its
            // package name.
            if ("跳转App".equals(column.columnStyle)) {
                if (column.linkAppType == 1) {// 1 为轻应用
                    InviteShareHelper.openMiniProgram(context, column.columnName, column.linkmpUserName, column.linkmpPath);
                } else { // 其他为安卓应用
                    InviteShareHelper.openAndroidApp(context, column.linkappAndroidpkg, column.columnName);
                }
                return;
            }

            // Broadcast and TV columns are converted to a ColumnClassifyResponse.ColumnBean before
            // NewsNavigator opens their detail screen.
            if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) {
                ColumnClassifyResponse.ColumnBean bean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                NewsNavigator.openTvCastDetail(context, bean);
            } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                // External-link columns open the in-app web view with the column's linkUrl and
                // name as extras.
                Intent myIntent = new Intent();
                Bundle b = new Bundle();
                b.putString("url", column.linkUrl);
                b.putString("columnName", column.columnName);
                myIntent.putExtras(b);
                myIntent.setClass(context, HomeServiceWebViewActivity.class);
                context.startActivity(myIntent);
            } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle))
                    && column.hasSubColumn == 0) {
                // A news column without subcolumns (hasSubColumn is 0) is converted with
                // ExchangeColumnBean and opened as a single news list.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", com.quatevio.product.bean.ExchangeColumnBean.exchangeNewColumn(column));
                intent.putExtras(bundle);
                intent.setClass(context, NewsListActivity.class);
                context.startActivity(intent);
            } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle))
                    && column.hasSubColumn > 0) {//栏目新闻列表

                // A news column with subcolumns opens the paged news list and passes the ID as a
                // string, the name and the NewColumn itself.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("thisAttID", "" + column.columnID);
                bundle.putString("columnName", "" + column.columnName);
                bundle.putSerializable("column", column);
                intent.putExtras(bundle);
                intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                context.startActivity(intent);
            } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                // While ProgressNotifier reports a running task, the report screen is not opened
                // and a waiting message is shown instead. The extra Bundle attached is empty.
                if (!ProgressNotifier.getInstance().isRunning()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, BaoLiaoActivity.class);
                    intent.putExtra("isHomeLeft", true);
                    intent.putExtra("title", column.columnName);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                }
            } else if ("话题+".equals(column.columnStyle)) {
                // Topic-plus list, with isAddTopImage set to true and the raw NewColumn passed as
                // the column extra.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, TopicPlusColumnListActivity.class);
                bundle.putBoolean("isAddTopImage", true);
                bundle.putSerializable("column", column);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("话题详情".equals(column.columnStyle)) {
                // Topic detail uses the column ID, converted to a string, as topicID.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, TopicPlusColumnDetailActivity.class);
                bundle.putString("topicID", "" + column.columnID);
                bundle.putSerializable("column", column);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("视频".equals(column.columnStyle)) {
                // The video screen takes a Column object, so the needed NewColumn fields are
                // copied over one by one. The activity is named by a class-name string, not by a
                // class literal.
                Intent intent = new Intent();
                Bundle b = new Bundle();
                Column sc = new Column();
                sc.setColumnStyle(column.columnStyle);
                sc.setColumnType(column.channelType);
                sc.setColumnId(column.columnID);
                sc.setColumnName(column.columnName);
                sc.setDescription(column.description);
                sc.setLinkUrl(column.linkUrl);
                sc.setColumnImgUrl(column.imgUrl);
                sc.setTopCount(column.topCount);
                sc.hasSubColumn = column.hasSubColumn;
                sc.setKeyword(column.keyword);
                sc.setFullNodeName(column.fullColumn);
                sc.showColRead = column.showColRead;
                b.putSerializable("column", sc);
                b.putString("style", column.columnStyle);
                b.putString("thisAttID", column.columnID + "");
                b.putString("columnName", column.columnName);
                intent.putExtras(b);
                intent.setClassName(context, "com.quatevio.product.videoPlayer.ui.VideoListFragmentActivity");
                context.startActivity(intent);
            } else if ("问答+".equals(column.columnStyle)) {
                // Ask-bar-plus list with both isAddTopImage and isFromMyAskbar set to true.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, AskBarPlusColumnListActivity.class);
                bundle.putSerializable("column", column);
                bundle.putBoolean("isAddTopImage", true);
                bundle.putBoolean("isFromMyAskbar", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("关联订阅".equalsIgnoreCase(column.columnStyle)
                    && Integer.valueOf(column.getColSubRelID()) != 0) {
                // Subscription link columns run only when colSubRelID parses to a non-zero
                // integer. colSubType 1 to 4 picks the target activity, and types 2 to 4 pass the
                // ID as the cid string along with a click_from tag.
                Intent intent = new Intent();
                if (column.colSubType == 1) {
                    intent.setClass(context, SubListActivityK.class);
                    Bundle bundle = new Bundle();
                    // For type 1 the converted Column's columnId is replaced with the related
                    // subscription ID, so the list screen opens that subscription and not the
                    // column itself.
                    Column nc = ExchangeColumnBean.exchangeNewColumn(column);
                    nc.columnId = Integer.valueOf(column.getColSubRelID());
                    bundle.putSerializable("column", nc);
                    intent.putExtras(bundle);
                }
                if (column.colSubType == 2) {
                    intent.setClass(context, SubHomeMoreActivityK.class);
                    intent.putExtra("click_from", "service_h5");
                    intent.putExtra("cid", column.getColSubRelID() + "");
                }
                if (column.colSubType == 3) {
                    intent.setClass(context, SubMoreActivity.class);
                    intent.putExtra("click_from", "service_h5");
                    intent.putExtra("cid", column.getColSubRelID() + "");
                }
                if (column.colSubType == 4) {
                    // The Subscribe_style resource chooses between the two detail screens: 0 gives
                    // SubDetailActivityK and any other value gives NewSubDetailActivityK.
                    if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                        intent.setClass(context, SubDetailActivityK.class);
                    } else {
                        intent.setClass(context, NewSubDetailActivityK.class);
                    }

                    intent.putExtra("click_from", "service_h5");
                    intent.putExtra("cid", column.getColSubRelID() + "");
                    // gif 图不转 webp
                    String imgUrl = column.imgUrl;
                    // The logo URL gets OSS image-processing parameters for a 480 by 480 fill. A
                    // URL ending in .gif or .GIF keeps its format; any other URL also gets
                    // format,webp. For example, a.png becomes a.png followed by the resize
                    // parameters and /format,webp.
                    if (imgUrl != null && (imgUrl.toString().endsWith(".gif") || column.imgUrl.toString().endsWith(".GIF"))) {
                        intent.putExtra("logourl", (column.imgUrl.toString() + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"));
                    } else if (imgUrl != null) {
                        intent.putExtra("logourl", (column.imgUrl.toString() + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));

                    }
                }
                // Runs for every subscription-link column with a non-zero ID, including a
                // colSubType outside 1–4 where no target class was set above.
                context.startActivity(intent);
            }
        }
    }

    /**
     * Static so that it holds only the target ImageView and gray flag, not the outer view.
     * Instances are made in loadImage, one per request.
     */
    private static class GrayImageCallback implements ImageLoader.ImageLoadListener {
        ImageView image;
        int grayMode;

        public GrayImageCallback(ImageView image, int gray) {
            this.image = image;
            this.grayMode = gray;
        }

        @Override
        public void onLoadComplete(Drawable drawable, String url) {
            // A null drawable leaves the ImageView as it was. With grayMode 1, a zero-saturation
            // ColorMatrix filter is set before the drawable, so the image is shown in grayscale.
            if (drawable != null) {
                if (grayMode == 1) {
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0.0f);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    image.setColorFilter(filter);
                }
                image.setImageDrawable(drawable);
            }
        }
    }

    /**
     * Ignores positions outside 0 to pageCount − 1 and the page already selected. Otherwise it
     * resets every dot, highlights the new one and stores the position for openColumn.
     */
    private void setCurDot(int position) {
        if (position < 0 || position > pageCount - 1 || currentPage == position) {
            return;
        }
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i].setBackgroundResource(R.drawable.spot_nol);
        }
        dotViews[position].setBackgroundResource(R.drawable.spot_clicked);
        currentPage = position;
    }

    /**
     * Goes through ImageLoader with GrayImageCallback rather than Glide, so the image is grayed
     * when the theme's themeGray is 1.
     */
    private void loadImage(String url, ImageView imageView) {
        new ImageLoader().load(url, new GrayImageCallback(imageView, theme.themeGray));
    }

    /**
     * Builds one page: a GridView with columnsPerPage columns over that page's slice of the list.
     * Its click handler passes the in-page position to openColumn, which adds the currentPage
     * offset. The inflated wrapper is dropped and only the GridView is returned.
     */
    private View createGridPage(final int page) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gvLayout = mInflater.inflate(R.layout.layout_gridview, null);
        GridView gv = (GridView) gvLayout.findViewById(R.id.vp_gv);
        gv.setNumColumns(columnsPerPage);
        PageGridAdapter adapter = new PageGridAdapter(context, columns, page, columnsPerPage);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                openColumn(position);
            }
        });
        return gv;
    }

    /**
     * 适配器
     */
    class PageGridAdapter extends BaseAdapter {
        /**
         * Adapter for one grid page. The page index is stored in position, and columnsPerRow
         * equals columnsPerPage.
         */
        private Context context;
        private int position;
        private int columnsPerRow;
        private List items;
        private int totalCount;

        /**
         * Copies every column from the page's first index to the end of the list. getCount then
         * limits how many of them are shown.
         */
        public PageGridAdapter(Context context, List<?> columns, int position, int columnsPerRow) {
            this.context = context;
            this.position = position;
            this.columnsPerRow = columnsPerRow;
            this.items = new ArrayList<>();
            this.totalCount = columns.size();

            for (int i = position * columnsPerRow; i < columns.size(); i++) {
                this.items.add(columns.get(i));
            }
        }

        @Override
        public int getCount() {
            // Only the page whose index equals totalCount / columnsPerRow shows the remainder. For
            // example, 10 columns at 4 per page shows 4, 4 and 2. With 8 columns, no page has
            // index 2, so both pages show 4.
            if (position == totalCount / columnsPerRow) { //最后一页
                return totalCount - columnsPerRow * position;
            }
            return columnsPerRow;
        }

        @Override
        public Object getItem(int position) {
            // Indices are relative to this page's slice, so index 0 is the column at position ×
            // columnsPerRow in the full list.
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ColumnItemHolder holder;
            // Holder pattern: the child views are looked up once per inflated row and cached in
            // the tag, then reused when convertView is recycled.
            if (convertView == null) {
                holder = new ColumnItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.channel_gridview_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_gv_item_Name);
                holder.circleIcon = (CircleImageView) convertView.findViewById(R.id.iv_gv_item_icon1);
                holder.icon2 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon2);
                holder.icon3 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon3);
                holder.icon4 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon4);
                holder.layout1 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay1);
                holder.layout2 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay2);
                holder.layout3 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay3);
                convertView.setTag(holder);
            } else {
                holder = (ColumnItemHolder) convertView.getTag();
            }


            // Rechecks WiFi on each bind and writes the outer loadImages field, which
            // HorizontalColumnAdapter also reads.
            if (theme != null && theme.isWiFi) {//只在WiFi网络下载图片
                loadImages = NetworkUtils.isWifi(context);
            } else {
                loadImages = true;
            }

            // 哪种风格就显示哪种
            if (columnsPerPage == 4 || columnsPerPage == 3) {
                // Three and four per page use the circular icon and name. With loading off, Glide
                // shows the placeholder drawable in place of the column image.
                holder.layout1.setVisibility(View.VISIBLE);
                holder.layout2.setVisibility(View.GONE);
                holder.layout3.setVisibility(View.GONE);
                if (!loadImages) {
                    Glide.with(context).load(R.drawable.new_list_nomal_item_image_left)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_left).into(holder.circleIcon);
                } else {
                    Glide.with(context).load(((NewColumn) items.get(position)).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_left).into(holder.circleIcon);
                    // 灰化显示
                    if (theme.themeGray == 1) {
                        // GrayFilter is applied right after the Glide request is started and only
                        // when images load.
                        GrayFilter.apply(holder.circleIcon);
                    }
                }
                holder.nameText.setText(((NewColumn) items.get(position)).columnName);
            } else if (columnsPerPage == 2 || columnsPerPage == 1) {
                // One and two per page show only the large icon4 in layout2, with no name text.
                // These branches also change the outer gridContainer padding on every bind.
                holder.layout1.setVisibility(View.GONE);
                holder.layout3.setVisibility(View.GONE);
                holder.layout2.setVisibility(View.VISIBLE);
                holder.icon2.setVisibility(View.GONE);
                holder.icon4.setVisibility(View.VISIBLE);
                if (columnsPerPage == 2) {
                    gridContainer.setPadding(10, 30, 10, 30);
                    holder.layout2.setPadding(15, 0, 15, 0);
                } else {
                    gridContainer.setPadding(30, 30, 30, 30);
                }
                if (!loadImages) {
                    Glide.with(context).load(R.drawable.new_list_nomal_item_image_left)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_left).into(holder.icon4);
                } else {
                    // 灰化显示
                    loadImage(((NewColumn) items.get(position)).imgUrl, holder.icon4);
                    // The image is loaded through loadImage, whose callback already grays it when
                    // themeGray is 1; GrayFilter is applied here as well under the same condition.
                    if (theme.themeGray == 1) {
                        GrayFilter.apply(holder.icon4);
                    }
                }
            }
            return convertView;
        }
    }

    /**
     * Lists every column in one scrolling row, with positions matching list indices. It reads
     * loadImages as last set and does not recheck WiFi.
     */
    class HorizontalColumnAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ColumnItemHolder holder;
            if (convertView == null) {
                holder = new ColumnItemHolder();
                // Same holder setup as PageGridAdapter, except icon4 is not looked up, since no
                // branch here uses it.
                convertView = LayoutInflater.from(context).inflate(R.layout.channel_gridview_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_gv_item_Name);
                holder.circleIcon = (CircleImageView) convertView.findViewById(R.id.iv_gv_item_icon1);
                holder.icon2 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon2);
                holder.icon3 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon3);
                holder.layout1 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay1);
                holder.layout2 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay2);
                holder.layout3 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay3);
                convertView.setTag(holder);
            } else {
                holder = (ColumnItemHolder) convertView.getTag();
            }

            // 哪种风格就显示哪种
            if (columnsPerPage == 4 || columnsPerPage == 3) {
                // Three and four per page use the circular icon, with side padding of 55 for four
                // and 90 for three, in pixels.
                holder.layout1.setVisibility(View.VISIBLE);
                holder.layout2.setVisibility(View.GONE);
                holder.layout3.setVisibility(View.GONE);
                if (columnsPerPage == 4) {
                    holder.layout1.setPadding(55, 0, 55, 0);
                } else {
                    holder.layout1.setPadding(90, 0, 90, 0);
                }
                if (!loadImages) {
                    Glide.with(context).load(R.drawable.new_list_nomal_item_image_left)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_left).into(holder.circleIcon);
                } else {

                    Glide.with(context).load(columns.get(position).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_left).into(holder.circleIcon);
                    // 灰化显示
                    if (theme.themeGray == 1) {
                        GrayFilter.apply(holder.circleIcon);
                    }

                }
                holder.nameText.setText((columns.get(position)).columnName);
            } else if (columnsPerPage == 2) {
                // Two per page shows icon2 in layout2 with 20 pixels of padding all round, loaded
                // through loadImage.
                holder.layout1.setVisibility(View.GONE);
                holder.layout3.setVisibility(View.GONE);
                holder.layout2.setVisibility(View.VISIBLE);
                holder.layout2.setPadding(20, 20, 20, 20);

                if (!loadImages) {
                    Glide.with(context).load(R.drawable.new_list_nomal_item_image_left)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_left).into(holder.icon2);
                } else {
                    // 灰化显示
                    loadImage(columns.get(position).imgUrl, holder.icon2);
                    if (theme.themeGray == 1) {
                        GrayFilter.apply(holder.icon2);
                    }
                }
            } else if (columnsPerPage == 1) {
                // One per page shows icon3 in layout3, loaded by Glide with the same placeholder.
                holder.layout1.setVisibility(View.GONE);
                holder.layout2.setVisibility(View.GONE);
                holder.layout3.setVisibility(View.VISIBLE);
                holder.layout3.setPadding(20, 20, 20, 20);

                if (!loadImages) {
                    Glide.with(context).load(R.drawable.new_list_nomal_item_image_left)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_left).into(holder.icon3);
                } else {

                    Glide.with(context).load(columns.get(position).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_left).into(holder.icon3);
                    // 灰化显示
                    if (theme.themeGray == 1) {
                        GrayFilter.apply(holder.icon3);
                    }

                }
            }
            return convertView;
        }
    }

    /**
     * 用于管理viewpager的适配器
     *
     */
    class ColumnPagerAdapter extends PagerAdapter {
        /**
         * Serves the prebuilt page views from populate. The view itself is the key returned from
         * instantiateItem, which is why isViewFromObject compares by identity.
         */
        private List<View> pages;

        public ColumnPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            try {
                // If a page view still has a parent, all of that parent's children are removed
                // before the page is added to the pager at index 0. Any exception is logged and
                // the page is still returned as the key.
                ViewGroup vp = (ViewGroup) pages.get(arg1).getParent();
                if (vp != null) {
                    vp.removeAllViews();
                }
                ((ViewPager) arg0).addView(pages.get(arg1), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return pages.get(arg1);
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            // Removes the page view from the pager but keeps it in pages, so instantiateItem can
            // add it again later.
            try {
                ((ViewPager) arg0).removeView(pages.get(arg1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Caches the child views of channel_gridview_item. Both adapters fill it, and which layout and
     * icon are shown depends on columnsPerPage.
     */
    class ColumnItemHolder {
        TextView nameText;
        // 圆形图标（四格、三格时用）
        CircleImageView circleIcon;
        ImageView icon2;
        // 专门给分成一个时用
        ImageView icon3;
        /**
         * Large image used by PageGridAdapter for one and two per page; HorizontalColumnAdapter
         * leaves it unset.
         */
        ImageView icon4;
        LinearLayout layout1;
        LinearLayout layout2;
        LinearLayout layout3;
    }
}
