/*
 * Runs the shared setup of the app's screens. onCreate first fills the context aliases,
 * application and cache fields, then passes one extras bundle through the argument hooks before
 * any content exists. After that it builds the window, layout, toolbar and status bar, and calls
 * the view and data hooks last. Title, layout and refresh hooks each return the next one in a
 * chain, so a subclass may override whichever name it uses. A gesture detector sees every touch
 * before normal dispatch and turns long horizontal flings into leftMoveEvent or rightMoveEvent.
 */
package com.quatevio.product.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.Logger;

/**
 * Base of the app's screens. onCreate hands the intent extras to the argument hooks, sets the
 * layout from getLayoutId, binds ButterKnife, sets up the toolbar and status bar, then runs
 * initView, initViews and initData. Subclasses name the same hook in several ways, so every name
 * is called; each default does nothing or defers to the next name.
 */
public abstract class BaseActivity extends PermissionActivity {

    /**
     * All three aliases point to the activity itself and are set in onCreate; they are null before
     * that.
     */
    public Context context;
    public Context mContext;
    public Context mcontext;
    /**
     * Replaced in onCreate by the runtime class's simple name, so each subclass logs under its own
     * name.
     */
    public String TAG = "BaseActivity";
    /**
     * Set in onCreate; getAccountInfo dereferences it, so account lookups need onCreate to have
     * run.
     */
    public ReaderApplication readApp;
    public CacheManager mCache;
    public Toolbar mToolbar;

    /**
     * Worked out once in onCreate from the three swipe hooks; after that only setSwipeBackEnable
     * changes it. rightMoveEvent reads it.
     */
    private boolean swipeBackEnable = true;
    private GestureDetector moveDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = mContext = mcontext = this;
        TAG = getClass().getSimpleName();
        readApp = ReaderApplication.getInstace();
        mCache = CacheManager.getInstance(this);

        // Arguments come from the intent extras; a start without extras reads as an empty bundle.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // These hooks run before setContentView and ButterKnife.bind, so no views exist yet. They
        // fit reading fields that later hooks such as getLayoutId or getTitleText return.
        handleArguments(extras);
        parseArguments(extras);
        handleIntent(extras);
        onBundleReceived(extras);
        readArguments(extras);
        readIntentData(extras);
        handleExtras(extras);
        readColumnFromBundle(extras);
        onPrepareArguments(extras);
        initFromBundle(extras);
        getBundleExtras(extras);

        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        int layoutId = getLayoutId();
        // A layout id of 0, the default from getLayoutResId, skips setContentView, so a subclass
        // returning 0 has to set its content itself.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        ButterKnife.bind(this);

        // Comes after setContentView because it looks up R.id.toolbar in the content just set.
        initToolbar();

        // Translucency wins over tinting. Either translucent hook makes the layout draw under a
        // transparent bar; otherwise isStatusBarTinted, true by default, paints the theme colour.
        if (isTranslucentStatus() || isTranslucentStatusBar()) {
            initTranslucentStatusBar();
        } else if (isStatusBarTinted()) {
            initStatusBar();
        }
        setupStatusBar();
        applyTheme();
        if (shouldHideNavigationBar()) {
            hideNavigationBar();
        }

        // All three hooks must return true. For example, isSwipeEnabled returning false stops
        // rightward flings from finishing the screen until setSwipeBackEnable(true) is called.
        swipeBackEnable = isSwipeBackEnabled() && isSwipeEnabled() && isSwipeBackSupported();
        moveDetector = new GestureDetector(this, new MoveListener());

        // The view hooks run only after the content, bindings and toolbar exist, and initData runs
        // last.
        initView();
        initViews();
        initConfigData();
        initData();
        if (shouldAnimateEnter()) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        }
    }

    private void initToolbar() {
        // A missing view, or one that is not a Toolbar, leaves mToolbar null. In that case, or
        // when any of the four switches is false, the method returns before touching the action
        // bar.
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar) {
            mToolbar = (Toolbar) toolbar;
        }
        if (mToolbar == null || !(hasToolbar() && hasTitleBar() && isToolbarEnabled() && isTitleBarEnabled())) {
            return;
        }
        // A custom title clears the toolbar's text. Otherwise the title chain's result is shown,
        // with null turned into "".
        if (!isCustomTitle()) {
            String title = getTitleText();
            mToolbar.setTitle(title != null ? title : "");
        } else {
            mToolbar.setTitle("");
        }
        setSupportActionBar(mToolbar);
        // getSupportActionBar is only non-null after setSupportActionBar, which is why the back
        // button is wired here.
        if (getSupportActionBar() != null && shouldShowBackButton()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        if (isToolbarTranslucent()) {
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    // ---- argument hooks: each receives the intent extras ----
    protected void handleArguments(Bundle bundle) {
    }

    protected void parseArguments(Bundle bundle) {
    }

    protected void handleIntent(Bundle extras) {
    }

    protected void onBundleReceived(Bundle bundle) {
    }

    protected void readArguments(Bundle bundle) {
    }

    protected void readIntentData(Bundle bundle) {
    }

    protected void handleExtras(Bundle extras) {
    }

    protected void readColumnFromBundle(Bundle bundle) {
    }

    protected void onPrepareArguments(Bundle arguments) {
    }

    protected void initFromBundle(Bundle bundle) {
    }

    protected void getBundleExtras(Bundle bundle) {
    }

    // ---- setup hooks ----
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initConfigData() {
    }

    protected void initData() {
    }

    protected boolean hasToolbar() {
        return true;
    }

    protected boolean hasTitleBar() {
        return true;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isTitleBarEnabled() {
        return true;
    }

    protected boolean isCustomTitle() {
        return false;
    }

    protected boolean shouldShowBackButton() {
        return true;
    }

    protected boolean isToolbarTranslucent() {
        return false;
    }

    protected boolean isDrawerEnabled() {
        return false;
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean shouldAnimateEnter() {
        return false;
    }

    protected boolean shouldAnimateExit() {
        return false;
    }

    // ---- title hooks: the first non-null one is shown ----
    protected String getTitleText() {
        // Each level returns the one below it, ending in null at getColumnTitle. The highest level
        // a subclass overrides decides the title; AskBarBaseActivity routes this level through
        // getPageTitle.
        return getActivityTitle();
    }

    protected String getActivityTitle() {
        return getTitleOverride();
    }

    protected String getTitleOverride() {
        return getColumnName();
    }

    protected String getColumnName() {
        return getColumnTitle();
    }

    protected String getColumnTitle() {
        return null;
    }

    // ---- list hooks ----
    protected boolean isRefreshEnabled() {
        return isPullRefreshEnabled();
    }

    protected boolean isPullRefreshEnabled() {
        return false;
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected boolean shouldHideNavigationBar() {
        return false;
    }

    private void hideNavigationBar() {
        View decor = getWindow().getDecorView();
        // The flags are ORed onto the current ones, so the layout flags set by
        // initTranslucentStatusBar, which runs earlier in onCreate, are kept. IMMERSIVE_STICKY
        // lets the bar reappear briefly on an edge swipe.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    // ---- status bar ----
    protected boolean isTranslucentStatus() {
        return false;
    }

    protected boolean isTranslucentStatusBar() {
        return false;
    }

    protected boolean isStatusBarTinted() {
        return true;
    }

    /**
     * The status bar colour: grey when themeGray is 1, the configured themeColor when themeGray is 0
     * and it is set, otherwise the default theme colour.
     */
    protected int getStatusBarColor() {
        // The application context is cast to ThemeData. For example, themeGray 1 gives grey
        // whatever the colour; themeGray 0 with themeColor "#FF0000" gives red; any other value
        // gives theme_color. A themeColor that Color.parseColor cannot read makes it throw.
        ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
        if (theme != null && theme.themeGray == 1) {
            return getResources().getColor(R.color.one_key_grey);
        } else if (theme != null && theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
            return Color.parseColor(theme.themeColor);
        }
        return getResources().getColor(R.color.theme_color);
    }

    protected void initStatusBar() {
        // Below Lollipop nothing changes and the system's default status bar stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect with FLAG_TRANSLUCENT_STATUS cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so both flags are set before the colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            applyStatusBarStyle();
        }
    }

    protected void applyStatusBarStyle() {
        updateStatusBarColor();
    }

    protected void updateStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getStatusBarColor());
        }
    }

    protected void setupStatusBar() {
    }

    /**
     * Paints the status bar and the toolbar with the theme colour.
     */
    protected void setupTheme() {
        // Not called from onCreate; a subclass calls it after initToolbar, so that mToolbar is
        // already found.
        initStatusBar();
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(getStatusBarColor());
        }
    }

    protected void applyTheme() {
    }

    /**
     * Lets the layout draw under a transparent status bar.
     */
    protected void initTranslucentStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This sets the system UI flags outright rather than ORing them, which drops any
            // earlier ones. The layout then extends under the status bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Before Lollipop, the translucent flag is the only way to draw under the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    // ---- swipe: a horizontal fling calls leftMoveEvent or rightMoveEvent ----
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    protected boolean isSwipeEnabled() {
        return true;
    }

    protected boolean isSwipeBackSupported() {
        return true;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /**
     * A fling to the left.
     */
    public void leftMoveEvent() {
    }

    /**
     * A fling to the right closes the screen while swipe back is on.
     */
    public void rightMoveEvent() {
        if (swipeBackEnable) {
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (moveDetector != null) {
            // The detector's result is ignored and super always dispatches the event. Child views
            // therefore still get the touches of a fling that also finishes the screen.
            moveDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private class MoveListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Both thresholds are raw values: pixels for distance and pixels per second for velocity,
         * not scaled by screen density.
         */
        private static final int MIN_DISTANCE = 200;
        private static final int MIN_VELOCITY = 300;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Either event may be null when the detector missed the start of the gesture, and
            // there is then no distance to measure.
            if (e1 == null || e2 == null) {
                return false;
            }
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            // For example, dx 250, dy 100 and velocityX 400 pass all three tests and call
            // rightMoveEvent. With dy 130 instead, 250 is not more than 260, so the fling is
            // ignored.
            if (Math.abs(dx) > MIN_DISTANCE && Math.abs(dx) > 2 * Math.abs(dy) && Math.abs(velocityX) > MIN_VELOCITY) {
                if (dx > 0) {
                    rightMoveEvent();
                } else {
                    leftMoveEvent();
                }
                return true;
            }
            return false;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to follow super.finish to replace the closing animation.
        if (shouldAnimateExit()) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
        }
    }

    // ---- account and application ----
    public ReaderApplication getBaseApplication() {
        return readApp;
    }

    public Account getAccountInfo() {
        return readApp.getAccountInfo();
    }

    /**
     * Stores the account JSON under "login", where the account is read from.
     */
    public void updateAccountInfo(String accountJson) {
        mCache.put("login", accountJson);
    }

    /**
     * Records a click on a column or function (type, event id, label) in the log.
     */
    public void AnalysisColumnClickCount(String type, String eventId, String label) {
        Logger.info(TAG, TAG + "-AnalysisColumnClickCount-" + type + "-" + eventId + "-" + label);
    }
}
