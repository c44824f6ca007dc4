package com.quatevio.product.home.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import com.baidu.tts.tools.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.h.g;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.base.BaseAppCompatActivity;
import com.quatevio.product.callback.SunColumnsView;
import com.quatevio.product.callback.WxActivityView;
import com.quatevio.product.home.downTemplate.DownTemplateService;
import com.quatevio.product.jifenMall.MallUrlPresenter;
import com.quatevio.product.jifenMall.MallUrlView;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.DensityUtils2;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.DragGridView;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.tabSlideLayout.TabSlideLayout;
import com.founder.newaircloudCommon.util.Logger;

/**
 * Home screen holding the channel toolbar. It is the callback target for the mall presenter,
 * navigation drawer, drag grid and column views.
 */
public class HomeActivity extends BaseActivity  implements View.OnClickListener,
        MallUrlView,NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.DragListener, WxActivityView, SunColumnsView {

    @Bind(R.id.toolbar_top_v2)
    View toolbar_top_v2;
    //当前频道页面
    public int currentIndex = 0;
    //是否由推送消息跳转
    private boolean fromGeTui = false;
    //是否由推送消息广告
    private boolean hasAdArticalContent = false;
    //默认为0
    private String defaultColumnId = "0";
    //收件箱
    private boolean isTipoffReply = false;
    // 积分商城帮助类
    private MallUrlPresenter jifenMallHelper;

    //首页频道索引
    private String homeIndexFlag =  "1";

    /**
     * These two drawables are shared instances. gradientNormal becomes the background of the
     * toolbar, its header row and several icons, so a later setColor on it recolors all of them at
     * once.
     */
    GradientDrawable gradientNormal = new GradientDrawable();
    GradientDrawable gradientSelected = new GradientDrawable();
    /**栏目管理布局*/
    FrameLayout bottomFrame;
    /**顶部toolbar*/
    LinearLayout toolbarLay;
    /**内底部线*/
    View toolbarInnerLine;

    /**主题主调色*/
    int themeColor;
    /**toolbar icon色*/
    int articleId;
    /**header  toolbar icon色*/
    int headerToolbarIconColor;
    /**状态栏高度*/
    int statusBarHeight = 0;
    boolean stateChanged = false;
    /**
     * This runs when the activity object is constructed. ReaderApplication.applicationContext must
     * already be set and must be a ThemeData, or construction fails with a null or cast error.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**头部空布局*/
    View bottomContainerView;
    /**头部文本*/
    TextView headerTextView;
    /**底部线*/
    View bottomBar;
    /**顶部包裹*/
    @Bind(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;
    /**顶部包裹*/
    RelativeLayout bottomRelativeLayout;

    /**订阅菜单*/
    public ImageView imgNewsSubcribe;
    /**首页搜索*/
    ImageView homeSearchIcon;
    /**搜索按钮*/
    ImageView imgSearch;
    /**菜单*/
    ImageView leftMenuIcon;
    /**有新消息的红点*/
    private ImageView leftDrawerRedDot;
    /**menu 返回*/
    ImageView leftBackIcon;

    /**隐藏的菜单按钮*/
    ImageView imgTab;
    ImageView imgNews;
    /**左侧logo容器*/
    LinearLayout linearContainer;
    /**自定义头部*/
    View customizeHeadView;

    TabSlideLayout tabSlideLayout; // 频道滑动

    /**积分商城*/
    ImageView imgMenu;
    /** 个人积分*/
    ImageView backIconView;
    ImageView imgLeft;
    ImageView imgRight;
    /**客户端自定义顶部栏容器包裹*/
    FrameLayout frameContainer;
    /**客户端自定义顶部搜索容器包裹*/
    LinearLayout linearBottom;
    /**客户端自定义顶部搜索*/
    ImageView headerImageView;
    /**客户端自定义顶部搜索文本*/
    TypefaceTextView titleTextView;
    /**顶部tab的容器*/
    FrameLayout tabContainer;
    @Bind(R.id.my_category_v)
    public View vCateGory;
    @Bind(R.id.more_category_v)
    public View vCateGoryMore;
    @Bind(R.id.tv_column_complete)
    public TextView tvColumnComplete;

    private boolean isTransparentHeader = false; // 标题栏是否是透明
    private boolean headerVisible = false; // 标题栏头部的图片是否处于可见状态
    private Drawable backgroundDrawable = null;

    /**
     * Starts the mall presenter and loads columns, then forwards any pending push or ad article.
     * After that it runs the update, privacy and auto-play setup.
     */
    @Override
    protected void initData() {

        jifenMallHelper = new MallUrlPresenter(this);
        jifenMallHelper.initialized();
        // 解决在初始化界面等到渲染完成再
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                afterLayoutInit();
            }
        });

        //加载所有栏目
        loadAllColumns();

        // The flag is cleared only when an intent was built, so a later pass does not open the
        // pushed article twice. When no intent is built, the flag stays set.
        if (fromGeTui) { // 由推送进入的
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isFromGeTui-" + fromGeTui);
            Intent mIntent = buildPushIntent();
            if (mIntent != null) {
                fromGeTui = false; // 进入文章详情后,不需要在数据加载一次进入文章详情
                startActivity(mIntent);
            }
        }
        if (hasAdArticalContent) {
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isHasAdArticalContent-" + hasAdArticalContent);
            // 包含了广告数据
            Intent mIntent = buildAdvIntent();
            if (mIntent != null) {
                hasAdArticalContent = false; // 进入文章详情后,不需要在数据加载一次进入文章详情
                startActivity(mIntent);
            }
        }
        // 首次下载模板
        startService(new Intent(this,DownTemplateService.class));
        //检查更新
        try {
            checkUpdate(false);
        } catch (Exception e){
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-checkUpdate-" + e.getMessage());
        }

        try {
            checkPrivacy();
        } catch (Exception e){
            Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-checkPrivacy-" + e.getMessage());
        }

        // 未缓存自动播放配置时使用默认配置
        if (StringUtils.isEmpty(SharedPreferencesUtils.getString(mcontext, "isautoplay_cache_"))){
            themeData.isAutoPlay = getResources().getBoolean(R.bool.isOpenAutoPlay);
            SharedPreferencesUtils.putString(mcontext, "isautoplay_cache_", getResources().getBoolean(R.bool.isOpenAutoPlay) + "");
        }
        // 解决在初始化界面等到渲染完成再
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                initPresenter();
            }
        });
    }

    // 正对不同的主题风格，配置主题色
    public void initHeaderUI(String headerStyle, int currentPosition) {

        // A color resource equal to theme_color is a marker meaning "follow the runtime
        // themeColor". Any other value is used as it is. The same test is repeated for each color
        // below.
        if(getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)){
            gradientNormal.setColor(themeColor);
        }else {
            gradientNormal.setColor(getResources().getColor(R.color.toolbar_bg));//设置背景色
            // Gray mode overrides the configured toolbar color with themeColor.
            if (themeData.themeGray == 1) {
                gradientNormal.setColor(themeColor);
            }
        }
        gradientSelected.setColor(getResources().getColor(R.color.selector_press));
        if(getResources().getColor(R.color.toolbar_icon_bg)==getResources().getColor(R.color.theme_color)){
            articleId = themeColor;
        }else {
            articleId = getResources().getColor(R.color.toolbar_icon_bg);//设置背景色
        }
        //首页灰色处理
        if (themeData.themeGray==1) {
            articleId = getResources().getColor(R.color.white);
        }


        if(getResources().getColor(R.color.header_toolbar_icon_bg)==getResources().getColor(R.color.theme_color)){
            headerToolbarIconColor = themeColor;
        }else {
            headerToolbarIconColor = getResources().getColor(R.color.header_toolbar_icon_bg);//设置背景色
        }

        //首页灰色处理
        if (themeData.themeGray==1) {
            headerToolbarIconColor = getResources().getColor(R.color.white);
        }

        // 首页使用头部图标色
        if (currentIndex<1){
            articleId=headerToolbarIconColor;
        }

        // The top spacer is hidden but still sized to the status bar and colored, so showing it
        // later needs no further setup.
        toolbar_top_v2.setVisibility(View.GONE);
        // 重新设置toolbar_top的高度
        DensityUtils.setViewHeight(toolbar_top_v2, statusBarHeight);
        toolbar_top_v2.setBackgroundColor(themeColor);

        // 判断配置是否有 顶部栏
        // 普通头部
        if("1".equalsIgnoreCase(headerStyle)){
            // The method can run more than once, so the old toolbar is cleared first. Without
            // this, each call would stack another toolbar in the container.
            layout_toolbar_container.removeAllViews();
            // Inflated with attachToRoot false, so the container only supplies layout params. The
            // addView below is the one place the toolbar gets attached.
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar_header, layout_toolbar_container,false);

            bottomFrame = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
            bottomFrame.setVisibility(View.GONE);//栏目切换隐藏
            toolbarLay = (LinearLayout) mToolbar.findViewById(R.id.toolbar_lay);
            //栏目容器布局
            bottomContainerView = mToolbar.findViewById(R.id.toolbar_top_v);
            // Hidden when the default column is "1", or when it is "0" and isShowToolsBarHeader is
            // "1". The null check covers only the second half, since "1".equals accepts null.
            bottomContainerView.setVisibility("1".equals(defaultColumnId) || (defaultColumnId!=null &&defaultColumnId.equals("0")
                    &&getResources().getString(R.string.isShowToolsBarHeader).equals("1")) ? View.GONE:View.VISIBLE);//首页频道增加导航条配置是否显示
            // 重新设置toolbar_top的高度
            DensityUtils.setViewHeight(bottomContainerView, statusBarHeight);
            toolbarInnerLine = mToolbar.findViewById(R.id.view_toolbar_inner_line);
            bottomBar = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            //布局容器
            frameContainer = (FrameLayout) mToolbar.findViewById(R.id.logo_center_lay);
            frameContainer.setVisibility(View.VISIBLE);//默认显示logo

            layout_toolbar_container.addView(mToolbar);// 注意位置是整个代码行不可删除！

            //显示订阅搜索和频道切换按钮
            imgSearch = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_search);
            imgSearch.setOnClickListener(this);
            homeSearchIcon = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            homeSearchIcon.setOnClickListener(this);
            imgNews = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_tab);
            imgNews.setOnClickListener(this);

            customizeHeadView = mToolbar.findViewById(R.id.include_home_toorbar_customize_head);
            linearContainer = (LinearLayout) mToolbar.findViewById(R.id.logo_left_lay);
            linearContainer.setVisibility(View.GONE);//默认不显示
            imgLeft = (ImageView) mToolbar.findViewById(R.id.iv_toolbar_middle);
            //logo默认显示
            imgLeft.setImageDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_header_middle_new:R.drawable.icon_header_middle));
            if (themeData.themeGray==1) {
                // Saturation 0 turns the logo grayscale to match gray mode.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                imgLeft.setColorFilter(filter);
            }
            //搜索按钮和容器
            if("2".equalsIgnoreCase(mcontext.getResources().getString(R.string.home_nomal_toolbar_search))){
                linearContainer.setVisibility(View.VISIBLE);
                frameContainer.setVisibility(View.GONE);
                linearBottom = (LinearLayout) mToolbar.findViewById(R.id.logo_left_search_lay);
                linearBottom.setOnClickListener(this);
                headerImageView = (ImageView) mToolbar.findViewById(R.id.logo_left_search_ser_iv);
                headerImageView.setOnClickListener(this);
                titleTextView = (TypefaceTextView) mToolbar.findViewById(R.id.logo_left_search_tv);
                titleTextView.setOnClickListener(this);
                imgRight = (ImageView) mToolbar.findViewById(R.id.logo_left_iv);
                //logo默认显示
                imgRight.setImageDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_header_middle_new:R.drawable.icon_header_middle));
                if (themeData.themeGray==1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                    imgRight.setColorFilter(filter);
                }
            }

            if(getResources().getColor(R.color.toolbar_home_news_bottom_line_color)==getResources().getColor(R.color.theme_color)) {
                toolbarInnerLine.setBackgroundColor(themeColor);
                bottomBar.setBackgroundColor(themeColor);
            }else {
                //底部线条颜色
                toolbarInnerLine.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
                bottomBar.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
            }

            if (themeData.themeGray==1) {
                //底部线条颜色
                toolbarInnerLine.setBackgroundColor(themeColor);
                bottomBar.setBackgroundColor(themeColor);
            }

            // 层叠不可再设置背景色
            toolbarLay.setBackgroundColor(getResources().getColor(R.color.transparent));
            bottomContainerView.setBackgroundColor(getResources().getColor(R.color.transparent));
            linearContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        else {//非导航栏风格的 头部
            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar,layout_toolbar_container,false );
            LinearLayout linearHeader = (LinearLayout)mToolbar.findViewById(R.id.color_toolbar_bg);

            bottomFrame = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
            bottomFrame.setVisibility(View.VISIBLE);//普通顶部切换按钮一致显示

            layout_toolbar_container.addView(mToolbar);// 注意位置是整个代码行不可删除！

            //显示订阅搜索
            imgSearch = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_search);
            imgSearch.setOnClickListener(this);
            homeSearchIcon = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            homeSearchIcon.setOnClickListener(this);
            //栏目容器布局
            bottomContainerView = mToolbar.findViewById(R.id.toolbar_top_v);
            bottomContainerView.setVisibility("1".equals(defaultColumnId) || (defaultColumnId!=null && defaultColumnId.equals("0")
                    &&getResources().getString(R.string.isShowToolsBarHeader).equals("1")) ? View.GONE:View.VISIBLE);//首页频道增加导航条配置是否显示
            // 重新设置toolbar_top的高度
            DensityUtils.setViewHeight(bottomContainerView, statusBarHeight);
            //底部线条颜色
            bottomBar = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            //修改背景色
            mToolbar.setBackgroundDrawable(gradientNormal);
            // This is the same drawable instance as mToolbar's background, so both follow
            // gradientNormal's color.
            linearHeader.setBackgroundDrawable(gradientNormal);
            if (getResources().getColor(R.color.toolbar_status_color) == getResources().getColor(R.color.theme_color)) {
                bottomContainerView.setBackgroundColor(themeColor);
            }else {
                bottomContainerView.setBackgroundColor(getResources().getColor(R.color.toolbar_status_color));
            }

            // isNumeric keeps parseInt from throwing on a non-numeric flag. With homeIndexFlag
            // "1", only channel 1 gets the layout-fullscreen flags, so content draws under a
            // themeColor status bar.
            if (StringUtils.isNumeric(homeIndexFlag) && currentIndex == Integer.parseInt(homeIndexFlag)) {//有频道的沉浸式处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    getWindow().setStatusBarColor(themeColor);
                }
            }else if (!("1".equals(defaultColumnId) || (defaultColumnId!=null && defaultColumnId.equals("0")
                    &&getResources().getString(R.string.isShowToolsBarHeader).equals("1")))){
                initStatusBar();
            }else if(currentPosition == 0 && !getResources().getString(R.string.isShowToolsBarHeader).equals("1")){
                initStatusBar();
            }else if(currentPosition != 0 && !getResources().getString(R.string.isShowToolsBarHeader).equals("1")){
                if(currentPosition !=0){
                    bottomContainerView.setVisibility(View.VISIBLE);
                }
                initStatusBar();
            }else {
                if (currentPosition == 0 && bottomContainerView.getVisibility() != View.VISIBLE){
                    bottomContainerView.setVisibility(View.VISIBLE);
                }
                initTranslucentStatusBar();
            }

            //底部线条颜色
            if(getResources().getColor(R.color.toolbar_bottom_line_color)==getResources().getColor(R.color.theme_color)) {
                bottomBar.setBackgroundColor(themeColor);
            }else {
                bottomBar.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            }

            if (themeData.themeGray==1) {
                //底部线条颜色
                bottomBar.setBackgroundColor(themeColor);
            }

            // 设置第一个item顶部背景图片
            if (currentPosition == 0 && currentPosition == currentIndex){// 只有首页有配置
                // Looked up in the activity's view tree, not in mToolbar. The height is the status
                // bar plus 46dp. At density 3.0 with a 72px status bar that gives 72 + 138 =
                // 210px, assuming dpToPx scales by density.
                final ImageView normalTopBg = (ImageView) findViewById(R.id.normal_style_top_bg);
                ViewGroup.LayoutParams topBgLp = normalTopBg.getLayoutParams();
                topBgLp.height = statusBarHeight + DensityUtils2.dpToPx(this,46.0F);
                normalTopBg.setLayoutParams(topBgLp);
                if (!isTransparentHeader){
                    // The image request is issued only while headerVisible is false, and the flag
                    // is set straight after issuing it. A repeat call before the load ends
                    // therefore starts no second request, and later calls reset the header with no
                    // drawable.
                    if(!headerVisible) {
                        com.bumptech.glide.e requestBuilder = Glide.a(this)
                                .a(themeData.themTopBg)
                                .a(com.bumptech.glide.load.engine.h.e)
                                .a(Priority.HIGH);
                        requestBuilder.b(new com.bumptech.glide.request.d<Drawable>() {
                            @Override
                            public boolean a(GlideException e, Object o, com.bumptech.glide.request.h.i<Drawable> iTarget, boolean b) {
                                // A failed load is only logged. The header is not changed in this
                                // callback.
                                Logger.error("topbg", "顶部logo加载失败 ex:" + e.getMessage());
                                return false;
                            }

                            @Override
                            public boolean a(Drawable drawable, Object o, com.bumptech.glide.request.h.i<Drawable> iTarget, DataSource dataSource, boolean b) {
                                return false;
                            }
                        });
                        requestBuilder.b(new g<Drawable>() {
                            @Override
                            public void a(Drawable drawable,
                                          com.bumptech.glide.request.i.d<? super Drawable> transition) {
                                // Kept in the field so a later call with isTransparentHeader set
                                // can reapply the same image without loading it again.
                                backgroundDrawable = drawable;
                                setTransparentHeader(true, normalTopBg, backgroundDrawable, linearHeader);
                            }

                            @Override
                            public void a(Drawable placeholder) {
                                super.a(placeholder);
                                // This path leaves the header opaque and passes the placeholder
                                // instead of a loaded image.
                                setTransparentHeader(false, normalTopBg, placeholder, linearHeader);
                            }
                        });
                    } else {
                        setTransparentHeader(false, normalTopBg, null, linearHeader);
                    }
                    headerVisible = true;
                } else {
                    setTransparentHeader(true, normalTopBg, backgroundDrawable, linearHeader);
                }
            }
        }

        // This runs after either header branch, so its status bar choice is the one applied last.
        // The condition is the same one that hides bottomContainerView: default column "1", or "0"
        // with isShowToolsBarHeader set to "1".
        if(("1".equals(defaultColumnId) || (defaultColumnId!=null &&defaultColumnId.equals("0") &&getResources().  getString(R.string.isShowToolsBarHeader).equals("1")))){
            initTranslucentStatusBar();
        }else {
            initStatusBar();
        }

        tabContainer = (FrameLayout) mToolbar.findViewById(R.id.st_tab_container_lay);
        headerTextView = (TextView) mToolbar.findViewById(R.id.st_header_textview);
        //文字颜色
        if(getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)){
            headerTextView.setTextColor(themeColor);
        }else {
            headerTextView.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
        }
        //首页灰色处理
        if (themeData.themeGray==1) {
            headerTextView.setTextColor(getResources().getColor(R.color.white));
        }

        // 功能区
        leftMenuIcon = (ImageView)mToolbar.findViewById(R.id.rl_left_navagation_menu);
        leftDrawerRedDot = (ImageView)mToolbar.findViewById(R.id.left_drawer_red_dot);
        //header_bg_color 添加icon滤镜
        leftMenuIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().
                getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_lefthead_menu_new:R.drawable.icon_lefthead_menu ),ColorStateList.valueOf(articleId)));

        leftBackIcon = (ImageView)mToolbar.findViewById(R.id.rl_left_youzan_back_menu);
        imgTab = (ImageView)mToolbar.findViewById(R.id.rl_left_navagation_menu_gone);
        //header_bg_color  添加icon滤镜
        imgTab.setImageDrawable(BitmapUtils.tintDrawable(getResources().
                getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_lefthead_menu_new:R.drawable.icon_lefthead_menu ),ColorStateList.valueOf(articleId)));


        leftMenuIcon.setOnClickListener(this);
        leftBackIcon.setOnClickListener(this);

        imgNewsSubcribe = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe);
        imgNewsSubcribe.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),
                ColorStateList.valueOf(articleId)));
        imgNewsSubcribe.setOnClickListener(this);

        //header_bg_color  添加icon滤镜
        leftMenuIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)!=1?R.drawable.icon_lefthead_menu:R.drawable.icon_lefthead_menu_new),
                ColorStateList.valueOf(articleId)));
        //header_bg_color  添加icon滤镜
        leftBackIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                ColorStateList.valueOf(articleId)));
        // search_to_scan_state 0 picks the search icon. Any other value shows the scan icon.
        homeSearchIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().
                getDrawable(
                        getResources().getInteger(R.integer.search_to_scan_state)==0?R.drawable.ic_news_home_search:R.drawable.icon_left_qrc_scan),ColorStateList.valueOf(articleId)));

        // header_bg_color  添加icon滤镜
        imgNewsSubcribe.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),ColorStateList.valueOf(articleId)));

        // 积分列表按钮
        imgMenu = (ImageView) mToolbar.findViewById(R.id.img_scoremall);
        imgMenu.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_scoremall_help),
                ColorStateList.valueOf(articleId)));
        imgMenu.setOnClickListener(this);
        backIconView = (ImageView) mToolbar.findViewById(R.id.img_score_rank);
        backIconView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_jfscore_number),
                ColorStateList.valueOf(articleId)));
        backIconView.setOnClickListener(this);



        // 采编端回复

       if (isTipoffReply && defaultColumnId.equals("0") && readApp.isLogins) {
           leftDrawerRedDot.setVisibility(View.VISIBLE);
       }else{
           leftDrawerRedDot.setVisibility(View.GONE);
       }


        if(!("1".equalsIgnoreCase(headerStyle)) && !isTransparentHeader){
            //状态选择器 增加背景色
            ImageView[] img={imgNewsSubcribe,homeSearchIcon,imgSearch,leftMenuIcon,imgTab,imgMenu,backIconView};
            for(int i=0; i<img.length; i++){
                img[i].setBackgroundDrawable(BitmapUtils.createStateDrawable(this,
                        gradientNormal, gradientSelected, gradientSelected, gradientSelected));
            }
        }
        // 分割线颜色
        vCateGory.setBackgroundColor(themeColor);
        vCateGoryMore.setBackgroundColor(themeColor);
        // tvColumnComplete
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(themeColor);
        // GradientDrawable takes the radius in pixels, so the rounding looks smaller on denser
        // screens.
        gradientDrawable.setCornerRadius(16);
        tvColumnComplete.setBackgroundDrawable(gradientDrawable);
        //搜索图标显示方式
        String searchIconShowStyle = getResources().getString(R.string.isShowSearchIcon);
        // "1" shows the home search icon only on channel 0 and hides the subscribe icon. "2" hides
        // only the subscribe icon. Any other value hides the home search icon and imgNews.
        if("1".equalsIgnoreCase(searchIconShowStyle)){

            if (homeSearchIcon!=null)
                homeSearchIcon.setVisibility(currentIndex==0?View.VISIBLE:View.GONE);
            imgNewsSubcribe.setVisibility(View.GONE);
        }else if("2".equals(searchIconShowStyle)){
            imgNewsSubcribe.setVisibility(View.GONE);
        }else{
            if (homeSearchIcon!=null)
                homeSearchIcon.setVisibility(View.GONE);
            if (imgNews!=null)
                imgNews.setVisibility(View.GONE);
        }




        bottomRelativeLayout = ((RelativeLayout)mToolbar.findViewById(R.id.rl_left_navagation_rly));
        if("1".equals(headerStyle)){
            bottomRelativeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }else if (isTransparentHeader) {
            bottomRelativeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            bottomRelativeLayout.setBackgroundDrawable(gradientNormal);
        }
        //不显示第二横栏
        if("1".equals(defaultColumnId)){
            bottomRelativeLayout.setVisibility(View.GONE);
        }else{
            bottomRelativeLayout.setVisibility(View.VISIBLE);
        }

        setSwipeBackEnable(false);
        // With a transparent header, the icons get backgrounds built from the transparent color
        // instead of gradientNormal.
        if (isTransparentHeader) {
            // 0 is a fully transparent ARGB color.
            mToolbar.setBackgroundColor(0);
            bottomRelativeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,null));
            homeSearchIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,null));
            imgSearch.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,null));
            leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, gradientSelected));
            imgTab.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, null));
            imgMenu.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,null));
            backIconView.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,null));
        } else {
            homeSearchIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,gradientSelected));
            imgSearch.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,gradientSelected));
            leftMenuIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, gradientSelected));
            imgTab.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent), gradientSelected, gradientSelected, gradientSelected));
            imgMenu.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,gradientSelected));
            backIconView.setBackgroundDrawable(BitmapUtils.createStateDrawable(mcontext,getResources().getDrawable(R.color.transparent),gradientSelected,gradientSelected,gradientSelected));
        }
    }
}
