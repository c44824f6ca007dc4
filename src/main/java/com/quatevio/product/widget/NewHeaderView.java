/*
 * Shows a header of article entries, each a string map, either as one static card or as a rolling
 * pager with indicator dots, and sizes itself so its height is its width divided by ratio. The
 * count-taking constructors read resource flags and theme settings, inflate the layout in
 * initViews, build dots in initDots, and only then decide whether read counts and publish times
 * show. setItems later supplies the data and picks the static card for exactly one entry, bound by
 * bindItem, or a new PagerAdapter whose getView binds each page by the same rules. onPageSelected
 * keeps currentIndex and the dot styling in step with the pager, and ItemClickListener reads
 * currentIndex to open the matching entry by its articleType. The accent colour, the Wi-Fi-only
 * image rule and the two placeholder drawables are used by both binding paths.
 */
package com.quatevio.product.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.Column;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.NetworkUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.util.DensityUtils2;
import com.quatevio.product.view.DynamicHeightImageView;
import com.quatevio.product.widget.RollViewPager.RollPagerAdapter;
import com.quatevio.product.widget.RollViewPager.RollPagerView;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class NewHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Width-to-height ratio of the header. onMeasure divides the width by it. Values under 1.34
     * select the 720x540 image request and the small placeholder, and larger values select 720x405
     * and the big placeholder. The default 1.3333 falls in the first group.
     */
    private double ratio = 1.3333f;

    /**
     * Set to this in initViews so the inner ItemClickListener can reach items.
     */
    private NewHeaderView self = null;
    private Context context = null;
    /**
     * Number of dots built by refreshDots and the modulus used in onPageSelected. It can differ
     * from items.size(), and a count of zero makes that modulus throw ArithmeticException.
     */
    private int count = 0;

    /**
     * Entries keyed by strings such as title, articleType, countClick, publishTime,
     * realPublishTime, pic1 to pic3, imgUrl, tag and isCopyright. setItems stores an empty list in
     * place of null.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    private ArrayList<View> dots = null;
    /**
     * Index of the shown entry in items. onPageSelected updates it, and the click listener uses it
     * to choose which entry to open.
     */
    private int currentIndex = 0;
    /**
     * Dot that the next page change resets to the unselected look.
     */
    private int previousIndex = 0;
    private View rootView;
    /**
     * Created in the pager branch of initViews and again by each setItems. setCount calls
     * notifyDataChanged on it, so it must already exist.
     */
    private PagerAdapter adapter;
    LayoutInflater inflater;

    /**
     * These four flags are settled during construction, and the binding code reads them for every
     * entry afterwards.
     */
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    /**
     * True only when the headrViewIsAutoScroll string is exactly "1". When false, initViews sets
     * the play delay to 0.
     */
    private boolean autoScroll = true;

    /**
     * Recomputed from theme.themeGray in refreshDots, setItems and every getView call: 1 gives
     * one_key_grey, 0 parses themeColor, and any other value gives theme_color.
     */
    private int accentColor;
    public RollPagerView rollPagerView;
    private LinearLayout dotsLayout;
    public ImageView topImageView;
    public TextView titleView;
    public TextView bottomTitleView;
    public TextView tagView;
    public TextView bottomTagView;
    public TextView tagTextView;

    public TextView readCountView;
    public TextView readCountView2;
    public TextView timeView;
    public TextView timeView2;
    public TextView copyrightView;
    public TextView copyrightView2;
    public TextView tagTgView;
    public FrameLayout tagFrame;
    public CornerTipView cornerTip;
    public LinearLayout bottomLayout1;
    public LinearLayout bottomLayout2;
    public FrameLayout headerViewLayout;
    private View bottomDivider;
    /**
     * Only the eight-argument constructor sets it, and it does so before initViews, so the
     * divider, the dot gravity and the dot drawables all follow it.
     */
    private int styleMode = 0; //0普通， 1大图
    /**
     * When theme.isWiFi is set, images load only while Wi-Fi is connected. Construction and every
     * getView call re-evaluate this, and bindItem uses whatever value was set last.
     */
    private boolean loadImages;
    private ThemeData theme;
    /**
     * Assigned only in the pager branch of initViews. setRatio and setVignetResource depend on it.
     */
    private DynamicHeightImageView vignetImage;
    private int sourceType;
    private ArticleCallback clickCallback;
    /**
     * Shown while Glide loads, when image loading is off, or when an entry has no URL. The small
     * one is used for ratio under 1.34 and the big one otherwise.
     */
    private Drawable placeholderSmall;
    private Drawable placeholderBig;

    /**
     * Sets only theme and loadImages. It does not call initViews or initDots, so the view fields,
     * dots and adapter stay null, and setItems, setCount and onPageSelected need one of the
     * count-taking constructors.
     */
    public NewHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CacheManager.get(ReaderApplication.applicationContext);
        loadImages = true;
        // The application object must be a ThemeData, or the cast throws. The same shared instance
        // is rewritten when refreshDots, setItems or getView coerce its themeGray.
        theme = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * Ignores the height spec and derives the height from the width. For example, 1080 px wide at
     * ratio 1.3333 gives 810 px after truncation. The children are then measured with exactly that
     * width and height, so the pager and the static card fill the same box.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View.MeasureSpec.toString(widthMeasureSpec);
        View.MeasureSpec.toString(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width / ratio);
        MeasureSpec.getMode(heightMeasureSpec);
        View.MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        View.MeasureSpec.toString(height);
        setMeasuredDimension(width, height);  // 必须调用否则异常
        int widthMS = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightMS = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        measureChildren(widthMS, heightMS);
    }

    /**
     * Does the same limited setup as the three-argument constructor and inflates nothing.
     */
    public NewHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CacheManager.get(ReaderApplication.applicationContext);
        loadImages = true;
        theme = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * Builds a ready header. count sets the number of dots, and ratio must be non-null because it
     * is unboxed. hideReadCount matters only when theme is null, column can turn off read counts
     * and publish times, and callback receives every tap. initViews casts the context to Activity,
     * so the context must be one.
     */
    public NewHeaderView(Context context, int count, int sourceType,
                         Double ratio, boolean hideReadCount, Column column, ArticleCallback callback) {
        super(context);
        CacheManager.get(ReaderApplication.applicationContext);
        loadImages = true;
        theme = (ThemeData) ReaderApplication.applicationContext;
        this.sourceType = sourceType;
        this.count = count;
        this.ratio = ratio;
        clickCallback = callback;

        // Auto-scroll is on only for the exact string "1"; a blank string or any other value turns
        // it off.
        String _IsAutoScroll = context.getResources().getString(
                R.string.headrViewIsAutoScroll);
        if (StringUtils.isBlank(_IsAutoScroll) == false && _IsAutoScroll.equals("1")) {
            autoScroll = true;
        } else {
            autoScroll = false;
        }

        String _AutoScrollTime = context.getResources().getString(
                R.string.headrViewIsAutoScrollTime);
        if (StringUtils.isBlank(_AutoScrollTime) == false) {
            Integer.valueOf(_AutoScrollTime).intValue();
        }

        // With the theme's Wi-Fi-only option, the connection is checked once here. Without that
        // option, images always load.
        if (theme != null && theme.isWiFi) {
            loadImages = NetworkUtils.isWifiConnected(context);
        } else {
            loadImages = true;
        }
        // A custom placeholder file under StoragePaths.rootPath is used only when the theme names
        // a placeholder image and the file exists. Otherwise the bundled drawable is used.
        if (theme!=null&&StringUtils.isBlank(theme.placeholderImg)==false&&new File(StoragePaths.rootPath+"/bitmap_md43.png").exists()) {
            placeholderSmall = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootPath+"/bitmap_md43.png"));
        } else {
            placeholderSmall = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image);
        }
        if (theme!=null&&StringUtils.isBlank(theme.placeholderImg)==false&&new File(StoragePaths.rootPath+"/bitmap_md169.png").exists()) {
            placeholderBig = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootPath+"/bitmap_md169.png"));
        } else {
            placeholderBig = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        // initViews must run first. initDots looks up the dots container in rootView, and the flag
        // code below reads strings through this.context, which initViews sets.
        initViews(context);
        initDots();

        //判断是否显示阅读量
        //全局readShow
        String _ReadShow = this.context.getString(R.string.isHeadViewShowReadCount);
        String _liveReadShow = this.context.getString(R.string.isHeadViewLiveShowReadCount);
        // Order of precedence: a theme-wide hide wins, then a column showColRead of "1", then a
        // resource flag of "0". For example, with a theme present, a null column and
        // isHeadViewShowReadCount "1", showReadCount becomes true even when hideReadCount is true.
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (theme != null && !theme.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (StringUtils.isBlank(_ReadShow) == false && _ReadShow.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (StringUtils.isBlank(_liveReadShow) == false && _liveReadShow.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }
            }
        } else {
            if (StringUtils.isBlank(_ReadShow) == false && _ReadShow.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !hideReadCount;
            }
            if (StringUtils.isBlank(_liveReadShow) == false && _liveReadShow.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !hideReadCount;
            }
        }


        //全局showPublishTime

        String _PublishTimeShow = this.context.getString(R.string.isHeadViewShowPublishTime);
        // Publish time follows the same precedence: theme-wide hide first, then column
        // showColPubTime "1", then the resource flag "0".
        if (theme != null && theme.isHideAllPublishDate) {  //全局设置隐藏发布时间
            showPublishTime = false;
        } else if (theme != null && !theme.isHideAllPublishDate) { //未全局隐藏发布时间
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else {
                if (StringUtils.isBlank(_PublishTimeShow) == false && _PublishTimeShow.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        } else {
            if (StringUtils.isBlank(_PublishTimeShow) == false && _PublishTimeShow.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Reduces the position modulo count so any position maps onto a dot; for example, position 7
     * with 3 dots selects dot 1. The new dot gets the selected look and the previous one the
     * unselected look. previousIndex is stored last so the next call knows which dot to reset.
     */
    @Override
    public void onPageSelected(int position) {
        currentIndex = position % this.count;
        // Both shapes use accentColor from the last refreshDots or setItems call. The unselected
        // shape adds a 4 px transparent stroke, which makes it look smaller than the selected
        // shape.
        GradientDrawable draFocused = new GradientDrawable();
        draFocused.setCornerRadius(15);//设置弧形角度

        GradientDrawable arcNormal = new GradientDrawable();
        draFocused.setColor(accentColor);
        arcNormal.setColor(accentColor);
        arcNormal.setCornerRadius(15);//设置弧形角度
        arcNormal.setStroke(4,  context.getResources().getColor(R.color.transparent));
        dots.get(currentIndex).setBackgroundResource(styleMode == 1 ? R.drawable.focused_white : R.drawable.focused);
        dots.get(previousIndex).setBackgroundResource(styleMode == 1 ? R.drawable.normal_gray : R.drawable.normal);

        // In big-image mode, the selected dot uses the accent shape only under the grey theme and
        // the white resource otherwise, and unselected dots use the gray resource. In normal mode,
        // both dots come from the shapes built above.
        if (styleMode == 1) {
            if (theme.themeGray == 1) {
                dots.get(currentIndex).setBackgroundDrawable(draFocused);
            } else {
                dots.get(currentIndex).setBackgroundResource(R.drawable.focused_white);
            }
            dots.get(previousIndex).setBackgroundResource(R.drawable.normal_gray);
        } else {
            dots.get(currentIndex).setBackgroundDrawable(draFocused);
            dots.get(previousIndex).setBackgroundDrawable(arcNormal);
        }

        previousIndex = currentIndex;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }



    /**
     * Updates the pager and the vignette but not the ratio field, so onMeasure and the image
     * request size keep the constructor's value. For example, 1.7778 gives the vignette a height
     * ratio of about 0.5625.
     */
    public void setRatio(double ratio) {
        rollPagerView.setRatio(ratio);
        vignetImage.setHeightRatio(1 / ratio);
    }

    public void setVignetResource(int resId) {
        vignetImage.setBackgroundResource(resId);
    }

    /**
     * Must follow initViews because it looks up the dots container in rootView. refreshDots then
     * fills the dots list according to count.
     */
    private void initDots() {
        dots = new ArrayList<View>();
        dotsLayout = (LinearLayout) rootView.findViewById(R.id.header_ll_dots);
        refreshDots();
    }

    /**
     * Inflates the header layout into this view and caches its children. During construction items
     * is still the empty list, so the pager branch runs: a PagerAdapter over that list is
     * installed, this view starts listening for page changes, and the vignette is looked up.
     */
    private void initViews(Context context) {
        self = this;
        this.context = context;
        // Throws ClassCastException unless the context is an Activity.
        Activity activity = (Activity) context;
        inflater = LayoutInflater.from(this.context);

        this.rootView = inflater.inflate(R.layout.new_headerview, self);
        rollPagerView = (RollPagerView) this.rootView.findViewById(R.id.viewpager);
        rollPagerView.setRatio(ratio);

        titleView = (TextView) this.rootView.findViewById(R.id.title);
        bottomTitleView = (TextView) this.rootView.findViewById(R.id.header_bottom_title2);
        topImageView = (ImageView) this.rootView.findViewById(R.id.img_top_news_image);
        tagView = (TextView) this.rootView.findViewById(R.id.header_tag);
        tagFrame = (FrameLayout) this.rootView.findViewById(R.id.header_tag_fl);
        cornerTip = (CornerTipView) this.rootView.findViewById(R.id.header_tag_ctv);
        bottomTagView = (TextView) this.rootView.findViewById(R.id.tv_bottom_tag);
        tagTextView = (TextView) this.rootView.findViewById(R.id.header_tag_tv);

        tagTgView = (TextView) this.rootView.findViewById(R.id.header_tag_tg);

        //阅读量
        readCountView = (TextView) this.rootView.findViewById(R.id.read_count);
        readCountView2 = (TextView) this.rootView.findViewById(R.id.read_count_2);
        //发布时间
        timeView = (TextView) this.rootView.findViewById(R.id.time);
        timeView2 = (TextView) this.rootView.findViewById(R.id.time_2);

        copyrightView = (TextView) this.rootView.findViewById(R.id.tv_news_item_copyright);
        copyrightView2 = (TextView) this.rootView.findViewById(R.id.tv_news_item_copyright2);

        headerViewLayout = (FrameLayout) this.rootView.findViewById(R.id.header_view_lay);
        bottomLayout1 = (LinearLayout) this.rootView.findViewById(R.id.header_bottom_lay1);
        bottomLayout2 = (LinearLayout) this.rootView.findViewById(R.id.header_bottom_lay2);
        bottomDivider = this.rootView.findViewById(R.id.header_view_bottom_v);
        // The bottom divider shows only in big-image mode.
        bottomDivider.setVisibility(styleMode == 0 ? View.GONE : View.VISIBLE);
        // The single-entry branch runs only if items already holds one entry when initViews is
        // called.
        if (items != null && items.size() == 1) {
            rollPagerView.setVisibility(View.GONE);
            headerViewLayout.setVisibility(View.VISIBLE);
            bindItem(items.get(0));

            headerViewLayout.setOnClickListener(new ItemClickListener(clickCallback));
        } else {
            headerViewLayout.setVisibility(View.GONE);
            rollPagerView.setVisibility(View.VISIBLE);
            adapter = new PagerAdapter(rollPagerView, items);
            rollPagerView.setAdapter(adapter);

            rollPagerView.getViewPager().addOnPageChangeListener(this);
            // Keeps one page on each side of the current one alive.
            rollPagerView.getViewPager().setOffscreenPageLimit(1);
            // A single dot leaves nothing to rotate, so a play delay of 0 turns rotation off, just
            // as it does when autoScroll is false.
            if(count == 1){
                rollPagerView.setPlayDelay(0);
            }else{
                //是否自动滚动
                if (autoScroll == false) {
                    rollPagerView.setPlayDelay(0); //off
                }
            }
            vignetImage = (DynamicHeightImageView) rootView.findViewById(R.id.vignetting);
            // The height ratio is the inverse of ratio; for example, 1.3333 gives 0.75.
            vignetImage.setHeightRatio(1 / ratio);
        }

    }

    /**
     * Rebuilds the indicator from scratch: it clears the container and the list, recomputes
     * accentColor, then adds count dots with the first styled as selected. With one dot the row
     * becomes invisible, with more it becomes visible, and with zero dots its visibility stays as
     * it was.
     */
    private void refreshDots() {
        if (dotsLayout != null) {
            dotsLayout.removeAllViews();
        }
        if (styleMode == 1) {
            dotsLayout.setGravity(Gravity.CENTER);
        }
        if (dots != null) {
            dots.clear();
        }
        // Rewrites themeGray 0 with a blank themeColor to 2 on the shared theme, so the branch
        // below uses theme_color instead of parsing a blank string. The change persists for every
        // later reader of the theme.
        if(theme.themeGray == 0 && StringUtils.isBlank(theme.themeColor)) {
            theme.themeGray = 2;
        }
        if (theme.themeGray == 1) {
            accentColor = getResources().getColor(R.color.one_key_grey);
        } else if(theme.themeGray == 0){
            accentColor = Color.parseColor(theme.themeColor);
        } else {
            accentColor = getResources().getColor(R.color.theme_color);
        }
        for (int i = 0; i < count; i++) {
            View view = new View(context);
            // Each dot is a 5 dp square. The margins are raw pixels: 6 left and right, 4 top and
            // bottom.
            int w = DensityUtils2.dip2px(context, 5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, w);
            layoutParams.setMargins(6, 4, 6, 4);
            if (i == 0) {
                GradientDrawable draFocused = new GradientDrawable();
                draFocused.setColor(accentColor);
                draFocused.setCornerRadius(15);//设置弧形角度

                if (styleMode == 1) {
                    if (theme.themeGray == 1) {
                        view.setBackgroundDrawable(draFocused);
                    } else {
                        view.setBackgroundResource(R.drawable.focused_white);
                    }
                } else {
                    view.setBackgroundDrawable(draFocused);
                }

            } else {
                GradientDrawable arcNormal = new GradientDrawable();
                arcNormal.setCornerRadius(15);//设置弧形角度
                arcNormal.setStroke(4,  context.getResources().getColor(R.color.transparent));
                arcNormal.setColor(accentColor);
                if(styleMode == 1) {
                    view.setBackgroundResource(R.drawable.normal_gray);
                } else {
                    view.setBackgroundDrawable(arcNormal);
                }

            }

            dotsLayout.addView(view, layoutParams);
            dots.add(view);
        }
        if (dots != null && dots.size() == 1) {
            dotsLayout.setVisibility(View.INVISIBLE);
        } else if (dots != null && dots.size() > 1) {
            dotsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when the number changes. It resets both indices to 0, rebuilds the dots and tells
     * the adapter to refresh, so it needs the adapter from initViews or setItems.
     */
    public void setCount(int count) {
        if (this.count != count) {
            this.count = count;
            currentIndex = 0;
            previousIndex = 0;
            refreshDots();
            this.adapter.notifyDataChanged();
        }
    }

    /**
     * Logs every entry, stores the list, installs a new PagerAdapter and recomputes accentColor.
     * It then shows either the static card or the pager, with the dots reset so the first one is
     * selected.
     */
    public void setItems(ArrayList<HashMap<String, String>> items) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // Each entry must carry a non-null title here, because toString is called on it.
                Logger.info("NewHeaderViewForNew",
                        i + "-initHeaderInfo-"
                                + items.get(i).get("title").toString()
                                + "===="
                                + items.get(i).get("articleType"));
                Logger.debug("NewHeaderViewForNew", i + "-initHeaderInfo-"
                        + items.get(i).toString());
            }
        }
        // A null argument leaves items empty, so neither the adapter nor the click listener
        // receives null.
        this.items = items != null ? items : new ArrayList<HashMap<String, String>>();
        adapter = new PagerAdapter(rollPagerView, this.items);
        rollPagerView.setAdapter(adapter);
        if(theme.themeGray == 0 && StringUtils.isBlank(theme.themeColor)) {
            theme.themeGray = 2;
        }

        if (theme.themeGray == 1) {
            accentColor = getResources().getColor(R.color.one_key_grey);
        } else if(theme.themeGray == 0){
            accentColor = Color.parseColor(theme.themeColor);
        } else {
            accentColor = getResources().getColor(R.color.theme_color);
        }
        // Exactly one entry uses the static card filled by bindItem. Taps on it open items.get(0),
        // because currentIndex is 0.
        if (items != null && items.size() == 1) {
            headerViewLayout.setVisibility(View.VISIBLE);
            rollPagerView.setVisibility(View.GONE);
            currentIndex = 0;

            bindItem(items.get(0));

            headerViewLayout.setOnClickListener(new ItemClickListener(clickCallback));
        } else {
            headerViewLayout.setVisibility(View.GONE);
            rollPagerView.setVisibility(View.VISIBLE);
            currentIndex = 0;
            previousIndex = 0;

            // The loop walks items but styles dots, which were built for count. When items holds
            // two or more entries, dot 0 must exist. Entries past the last dot throw inside the
            // try and are skipped.
            for (int i = 0; i < this.items.size(); i++) {
                if (i == 0) {
                    GradientDrawable draFocused = new GradientDrawable();
                    draFocused.setColor(accentColor);
                    draFocused.setCornerRadius(15);//设置弧形角度
                    if(styleMode == 1) {
                        if (theme.themeGray == 1) {
                            dots.get(0).setBackgroundDrawable(draFocused);
                        } else {
                            dots.get(0).setBackgroundResource(R.drawable.focused_white);
                        }
                    }else {
                        dots.get(0).setBackgroundDrawable(draFocused);
                    }
                } else {
                    try {
                        GradientDrawable arcNormal = new GradientDrawable();
                        arcNormal.setColor(accentColor);
                        arcNormal.setCornerRadius(15);//设置弧形角度
                        arcNormal.setStroke(4,  context.getResources().getColor(R.color.transparent));
                        dots.get(i).setBackgroundResource(styleMode == 1 ? R.drawable.normal_gray : R.drawable.normal);
                        if(styleMode == 1) {
                            dots.get(i).setBackgroundResource(R.drawable.normal_gray);
                        }else {
                            dots.get(i).setBackgroundDrawable(arcNormal);
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }

    }

    /**
     * Feeds the RollPagerView from the list reference given at creation. setItems replaces the
     * whole adapter instead of changing this list, and getRealCount reports that list's size.
     */
    private class PagerAdapter extends RollPagerAdapter {
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        public PagerAdapter(RollPagerView b, ArrayList<HashMap<String, String>> items) {
            super(b);
            this.items = items;
        }

        @Override
        public View getView(ViewGroup viewGroup, int position) {
            View container = LayoutInflater.from(context).inflate(R.layout.top_new_viewpager_item, viewGroup, false);
            ViewHolder holder = new ViewHolder(container);
            container.setTag(holder);
            HashMap<String, String> weiboTopInfoBean = this.items.get(position);
            String articleType = weiboTopInfoBean.get("articleType");
            // Holds countClick followed by the home_read_people suffix, or null when the key is
            // missing.
            String readCount = weiboTopInfoBean.get("countClick") == null ? null : weiboTopInfoBean.get("countClick") + context.getString(R.string.home_read_people);
            String publishTime = weiboTopInfoBean.get("publishTime");
            String publishTimeStr = null;
            if(!StringUtils.isBlank(publishTime)){
                publishTimeStr = DateUtils.formatTime(weiboTopInfoBean.get("publishTime"));
            }
            String realPublishTime = weiboTopInfoBean.get("realPublishTime");
            String realPublishTimeStr = null;
            // Only a non-empty realPublishTime is formatted. For type "3" entries, it replaces the
            // shown time further down.
            if (!(realPublishTime == null || realPublishTime.equals(""))) {
                realPublishTimeStr = DateUtils.formatTime(realPublishTime);
            }
            String isCopyright = null;
            if (weiboTopInfoBean.containsKey("isCopyright"))
                isCopyright = weiboTopInfoBean.get("isCopyright");

            // The image falls back from pic1 to pic2 to pic3 while the current value is blank.
            String imgUrl = weiboTopInfoBean.get("pic1");
            if (StringUtils.isBlank(imgUrl)|| StringUtils.isBlank(imgUrl)) {
                imgUrl = weiboTopInfoBean.get("pic2");
            }
            if (StringUtils.isBlank(imgUrl)|| StringUtils.isBlank(imgUrl)) {
                imgUrl = weiboTopInfoBean.get("pic3");
            }

            String activityPoster = weiboTopInfoBean.get("imgUrl");
            holder.bottomLayout1.setVisibility(styleMode == 1 ? View.GONE : View.VISIBLE);
            holder.bottomLayout2.setVisibility(styleMode == 1 ? View.VISIBLE : View.GONE);

            holder.titleView.setText(weiboTopInfoBean.get("title"));
            holder.bottomTitleView.setText(weiboTopInfoBean.get("title"));
            // Applies the same themeGray coercion and accent choice as refreshDots, once per page,
            // so the tag tint and promotion label use the current theme.
            if(theme.themeGray == 0 && StringUtils.isBlank(theme.themeColor)) {
                theme.themeGray = 2;
            }

            if (theme.themeGray == 1) {
                accentColor = getResources().getColor(R.color.one_key_grey);
            } else if(theme.themeGray == 0){
                accentColor = Color.parseColor(theme.themeColor);
            } else {
                accentColor = getResources().getColor(R.color.theme_color);
            }

            //标题显示的行数
            if (getResources().getInteger(R.integer.news_head_title_rows) == 1) {
                holder.titleView.setMaxLines(2);
                holder.bottomTitleView.setMaxLines(2);

                holder.bottomLayout1.setGravity(Gravity.CENTER_VERTICAL);
                holder.bottomLayout2.setGravity(Gravity.CENTER_VERTICAL);
            } else if (getResources().getInteger(R.integer.news_head_title_rows) == 0) { //1为两行 0为一行
                holder.titleView.setSingleLine();
                holder.bottomTitleView.setSingleLine();
            }
            // Tags show only outside big-image mode. A headerTagPosition of 0 puts the tag
            // bottom-left, cut to its first 8 characters (a 10-character tag keeps 8). Any other
            // value shows the full tag in the corner tip, tinted with accentColor. tagView stays
            // hidden in every case.
            if (StringUtils.isBlank(weiboTopInfoBean.get("tag")) == false && styleMode != 1) {
                if (getResources().getInteger(
                        R.integer.headerTagPosition) == 0) { //0:左下角
                    holder.tagView.setVisibility(View.GONE);
                    holder.tagFrame.setVisibility(View.GONE);
                    holder.bottomTagView.setVisibility(View.VISIBLE);
                    String tag = weiboTopInfoBean.get("tag");
                    if (tag != null && tag.length() > 8) {
                        tag = tag.substring(0, 8); //截断过长标签
                    }
                    holder.bottomTagView.setText(tag);
                } else {
                    holder.tagView.setVisibility(View.GONE);
                    holder.tagFrame.setVisibility(View.VISIBLE);
                    holder.cornerTip.setText(weiboTopInfoBean.get("tag"));
                    holder.tagTextView.setText(weiboTopInfoBean.get("tag"));
                    holder.cornerTip.setTipBackgroundColor(accentColor);
                }

            } else {
                holder.tagView.setVisibility(View.GONE);
                holder.tagFrame.setVisibility(View.GONE);
            }
            if (theme != null && theme.isWiFi) {
                loadImages = NetworkUtils.isWifiConnected(context);
            } else {
                loadImages = true;
            }
            // A null articleType fails this test, so it ends up in the promotion branch. Otherwise
            // the read count shows only when its text is not blank: type "6" needs
            // showLiveReadCount, and every other type needs showReadCount.
            if (articleType != null && articleType.equals("8") == false) {
                if (!StringUtils.isBlank(readCount) && showReadCount && (articleType.equals("6") == false)) {
                    holder.readCountView.setVisibility(View.VISIBLE);
                    holder.readCountView.setTextColor(getResources().getColor(R.color.white));
                    holder.readCountView.setText(readCount);


                    holder.readCountView2.setVisibility(View.VISIBLE);
                    holder.readCountView2.setTextColor(getResources().getColor(R.color.white));
                    holder.readCountView2.setText(readCount);
                }
                //直播阅读量
                else if (!StringUtils.isBlank(readCount) && showLiveReadCount && (articleType.equals("6"))) {
                    holder.readCountView.setVisibility(View.VISIBLE);
                    holder.readCountView.setTextColor(getResources().getColor(R.color.white));
                    holder.readCountView.setText(readCount);

                    holder.readCountView2.setVisibility(View.VISIBLE);
                    holder.readCountView2.setTextColor(getResources().getColor(R.color.white));
                    holder.readCountView2.setText(readCount);
                } else {
                    holder.readCountView.setVisibility(View.GONE);
                    holder.readCountView2.setVisibility(View.GONE);
                }

            } else {
                //显示推广
                holder.readCountView.setVisibility(View.VISIBLE);
                holder.readCountView.setTextColor(accentColor);
                holder.readCountView.setText(context.getString(R.string.base_tuiguang));
                //活动
                holder.tagTgView.setVisibility(styleMode == 1 ? View.VISIBLE : View.GONE);
            }


            // Visibility depends on publishTime alone. For type "3", the text is then overwritten
            // with the formatted realPublishTime, which is empty text when that key is missing.
            if (!StringUtils.isBlank(publishTimeStr) && showPublishTime) {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(publishTimeStr);

                holder.timeView2.setVisibility(View.VISIBLE);
                holder.timeView2.setText(publishTimeStr);
            } else {
                holder.timeView.setVisibility(View.GONE);
                holder.timeView2.setVisibility(View.GONE);
            }
            if (articleType != null && articleType.equals("3")) {
                holder.timeView.setText(realPublishTimeStr);
                holder.timeView2.setText(realPublishTimeStr);
            }

            holder.copyrightView.setVisibility(View.GONE);
            holder.copyrightView2.setVisibility(View.GONE);
            //是否原创
            if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                applyTagStyle(holder.copyrightView);
                applyTagStyle(holder.copyrightView2);
            }

            // Type "8" entries use the imgUrl poster instead of the pic fields.
            if (articleType != null && articleType.equals("8")) { //活动
                imgUrl = activityPoster;
            }

            if (imgUrl != null && (imgUrl.equals("") == false)) {
                String requestUrl = null;
                if (articleType != null && articleType.equals("8")) {
                    try {
                        Integer.parseInt(weiboTopInfoBean.get("sizeScale"));
                    } catch (Exception ex) {
                    }
                    // Appends an image-processing query that fill-resizes to 720 wide. The height
                    // is 540 when ratio is under 1.34, giving 4:3, and 405 otherwise, giving 16:9.
                    // GIF URLs omit the webp conversion. At the default 1.3333, a non-GIF URL gets
                    // the h_540 query ending in format,webp.
                    requestUrl = imgUrl + (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))
                            ? ratio < 1.34 ? "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0"
                            : ratio < 1.34 ? "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp");
                } else {
                    requestUrl = imgUrl + (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))
                            ? ratio < 1.34 ? "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0"
                            : ratio < 1.34 ? "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp");
                }
                // When images are off, the placeholder is set and nothing is fetched. Otherwise
                // Glide loads the URL with the matching placeholder and caches the transformed
                // resource on disk. Under the grey theme, the view is also passed to GrayFilter.
                if(!loadImages) {
                    holder.imageView.setImageDrawable(ratio < 1.34 ? placeholderSmall : placeholderBig);
                }else {
                    Glide.with(context).load(requestUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(ratio < 1.34 ? placeholderSmall : placeholderBig).into(holder.imageView);
                    if(theme.themeGray == 1){
                        GrayFilter.apply(holder.imageView);
                    }
                }
            } else {
                holder.imageView.setImageDrawable(ratio < 1.34 ? placeholderSmall : placeholderBig);
            }
            // Every page's click handler opens the entry at currentIndex, not necessarily this
            // page's own position.
            container.setOnClickListener(new ItemClickListener(clickCallback));
            return container;
        }

        @Override
        public int getRealCount() {
            return this.items.size();
        }
    }

    /**
     * Binds one entry to the static card's views by the same rules as getView. These views are
     * reused across setItems calls, so every optional part is shown or hidden on each call. The
     * image is centre-cropped, and loadImages is read as last set.
     */
    private void bindItem(HashMap<String, String> weiboTopInfoBean) {
        String articleType = weiboTopInfoBean.get("articleType");
        String readCount = weiboTopInfoBean.get("countClick") == null ? null : weiboTopInfoBean.get("countClick") + context.getString(R.string.home_read_people);

        String publishTime = weiboTopInfoBean.get("publishTime");
        String publishTimeStr = null;
        if (!StringUtils.isBlank(publishTime)) {
            publishTimeStr = DateUtils.formatTime(weiboTopInfoBean.get("publishTime"));
        }
        String realPublishTime = weiboTopInfoBean.get("realPublishTime");
        String realPublishTimeStr = null;
        if (!(realPublishTime == null || realPublishTime.equals(""))) {
            realPublishTimeStr = DateUtils.formatTime(realPublishTime);
        }
        String isCopyright = null;
        if (weiboTopInfoBean.containsKey("isCopyright"))
            isCopyright = weiboTopInfoBean.get("isCopyright");

        String imgUrl = weiboTopInfoBean.get("pic1");
        if (StringUtils.isBlank(imgUrl)|| StringUtils.isBlank(imgUrl)) {
            imgUrl = weiboTopInfoBean.get("pic2");
        }
        if (StringUtils.isBlank(imgUrl)|| StringUtils.isBlank(imgUrl)) {
            imgUrl = weiboTopInfoBean.get("pic3");
        }

        String activityPoster = weiboTopInfoBean.get("imgUrl");

        bottomLayout1.setVisibility(styleMode == 1 ? View.GONE : View.VISIBLE);
        bottomLayout2.setVisibility(styleMode == 1 ? View.VISIBLE : View.GONE);

        titleView.setText(weiboTopInfoBean.get("title"));
        bottomTitleView.setText(weiboTopInfoBean.get("title"));

        // With the two-row setting, gravity goes on bottomTitleView rather than on the bottom
        // layouts as in getView.
        if (getResources().getInteger(R.integer.news_head_title_rows) == 1) {
            titleView.setMaxLines(2);
            bottomTitleView.setMaxLines(2);
            bottomTitleView.setGravity(Gravity.CENTER_VERTICAL);
            bottomTitleView.setGravity(Gravity.CENTER_VERTICAL);
        } else if (getResources().getInteger(R.integer.news_head_title_rows) == 0) { //1为两行 0为一行
            titleView.setSingleLine();
            bottomTitleView.setSingleLine();
        }

        if (StringUtils.isBlank(weiboTopInfoBean.get("tag")) == false && styleMode != 1) {
            if (getResources().getInteger(
                    R.integer.headerTagPosition) == 0) {
                tagView.setVisibility(View.GONE);
                tagFrame.setVisibility(View.GONE);
                bottomTagView.setVisibility(View.VISIBLE);
                String tag = weiboTopInfoBean.get("tag");
                if (tag != null && tag.length() > 8) {
                    tag = tag.substring(0, 8); //截断过长标签
                }
                bottomTagView.setText(tag);
            } else {
                tagView.setVisibility(View.GONE);
                tagFrame.setVisibility(View.VISIBLE);
                cornerTip.setText(weiboTopInfoBean.get("tag"));
                tagTextView.setText(weiboTopInfoBean.get("tag"));
                cornerTip.setTipBackgroundColor(accentColor);
            }

        } else {
            tagView.setVisibility(View.GONE);
            tagFrame.setVisibility(View.GONE);
        }

        // Uses the same read-count rules as getView. A null articleType again leads to the
        // promotion label, here on both count views. accentColor overrides the colorPrimary text
        // colour set just before it.
        if (articleType != null && articleType.equals("8") == false) {
            if (!StringUtils.isBlank(readCount) && showReadCount && (articleType.equals("6") == false)) {
                readCountView.setVisibility(View.VISIBLE);
                readCountView.setTextColor(getResources().getColor(R.color.white));
                readCountView.setText(readCount);


                readCountView2.setVisibility(View.VISIBLE);
                readCountView2.setTextColor(getResources().getColor(R.color.white));
                readCountView2.setText(readCount);
            }
            //直播阅读量
            else if (!StringUtils.isBlank(readCount) && showLiveReadCount && (articleType.equals("6"))) {
                readCountView.setVisibility(View.VISIBLE);
                readCountView.setTextColor(getResources().getColor(R.color.white));
                readCountView.setText(readCount);


                readCountView2.setVisibility(View.VISIBLE);
                readCountView2.setTextColor(getResources().getColor(R.color.white));
                readCountView2.setText(readCount);
            } else {
                readCountView.setVisibility(View.GONE);
                readCountView2.setVisibility(View.GONE);
            }

        } else {
            //显示推广
            readCountView.setVisibility(View.VISIBLE);
            readCountView.setTextColor(getResources().getColor(R.color.colorPrimary));
            readCountView.setText(context.getString(R.string.base_tuiguang));
            readCountView.setTextColor(accentColor);
            readCountView2.setVisibility(View.VISIBLE);
            readCountView2.setTextColor(getResources().getColor(R.color.colorPrimary));
            readCountView2.setText(context.getString(R.string.base_tuiguang));
            readCountView2.setTextColor(accentColor);
            //活动
            tagTgView.setVisibility(styleMode == 1 ? View.VISIBLE : View.GONE);
        }


        if (!StringUtils.isBlank(publishTimeStr) && showPublishTime) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(publishTimeStr);

            timeView2.setVisibility(View.VISIBLE);
            timeView2.setText(publishTimeStr);
        } else {
            timeView.setVisibility(View.GONE);
            timeView2.setVisibility(View.GONE);
        }
        // Type "3" shows the formatted realPublishTime in place of publishTime, without changing
        // visibility.
        if (articleType != null && articleType.equals("3")) {
            timeView.setText(realPublishTimeStr);
            timeView2.setText(realPublishTimeStr);
        }
        copyrightView.setVisibility(View.GONE);
        copyrightView2.setVisibility(View.GONE);
        if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
            applyTagStyle(copyrightView);
            applyTagStyle(copyrightView2);
        }


        if (articleType != null && articleType.equals("8")) {
            imgUrl = activityPoster;
        }
        // If no URL remains after the type "8" swap, the placeholder is shown and no request is
        // made.
        if (imgUrl == null || (imgUrl.equals("") == true)) {
            topImageView.setImageDrawable(ratio < 1.34 ? placeholderSmall : placeholderBig);
        } else {
            String requestUrl = null;
            if (articleType != null && articleType.equals("8")) {
                try {
                    Integer.parseInt(weiboTopInfoBean.get("sizeScale"));
                } catch (Exception ex) {
                }
                requestUrl = imgUrl + (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))
                        ? ratio < 1.34 ? "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0"
                        : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0"
                        : ratio < 1.34 ? "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0/format,webp"
                        : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp");

            } else {
                requestUrl = imgUrl + (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))
                        ? ratio < 1.34 ? "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0"
                        : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0"
                        : ratio < 1.34 ? "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0/format,webp"
                        : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp");
            }

            if(!loadImages) {
                topImageView.setImageDrawable(ratio < 1.34 ? placeholderSmall : placeholderBig);
            }else {
                // centerCrop fills the static card's image view, scaling the image and trimming
                // any overflow.
                Glide.with(context).load(requestUrl).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(ratio < 1.34 ? placeholderSmall : placeholderBig).into(topImageView);
                if(theme.themeGray == 1){
                    GrayFilter.apply(topImageView);
                }
            }
        }

    }

    /**
     * Draws a 0.5 dp outlined box with 3 dp corners behind the text and makes the view visible.
     * This undoes the GONE that both callers set just before.
     */
    private void applyTagStyle(TextView textView) {
        // 设置边框颜色和弧度
        GradientDrawable gd = new GradientDrawable();
        // When themeGray is not 1, the border and text use themeColor, or the default theme_color
        // when themeColor is blank. A non-blank themeColor must parse as a color.
        gd.setStroke(DensityUtils.dip2px(context, 0.5f),
                theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : StringUtils.isBlank(theme.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor));// 第一个参数为描边宽度，第二个参数为描边颜色
        gd.setCornerRadius(DensityUtils.dip2px(context, 3f));// 设置圆角弧度

        // 设置已有背景,注意不是setBackground
        textView.setBackgroundDrawable(gd);
        textView.setTextColor(theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : StringUtils.isBlank(theme.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(theme.themeColor));
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Caches the child views of one pager page. The ids match those initViews reads from the
     * header layout, so getView and bindItem fill equivalent views.
     */
    static class ViewHolder {
        TextView titleView;
        TextView bottomTitleView;
        TextView tagTgView;
        ImageView imageView;
        TextView tagView;
        TextView bottomTagView;
        TextView tagTextView;
        FrameLayout tagFrame;
        CornerTipView cornerTip;
        TextView readCountView;
        TextView readCountView2;
        TextView timeView;
        TextView timeView2;
        TextView copyrightView;
        TextView copyrightView2;
        LinearLayout bottomLayout1;
        LinearLayout bottomLayout2;

        ViewHolder(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.title);
            bottomTitleView = (TextView) itemView.findViewById(R.id.header_bottom_title2);
            tagTgView = (TextView) itemView.findViewById(R.id.header_tag_tg);
            imageView = (ImageView) itemView.findViewById(R.id.img_top_news_image);
            tagView = (TextView) itemView.findViewById(R.id.header_tag);
            bottomTagView = (TextView) itemView.findViewById(R.id.tv_bottom_tag);
            tagFrame = (FrameLayout) itemView.findViewById(R.id.header_tag_fl);
            cornerTip = (CornerTipView) itemView.findViewById(R.id.header_tag_ctv);
            copyrightView = (TextView) itemView.findViewById(R.id.tv_news_item_copyright);
            copyrightView2 = (TextView) itemView.findViewById(R.id.tv_news_item_copyright2);
            tagTextView = (TextView) itemView.findViewById(R.id.header_tag_tv);
            //阅读量
            readCountView = (TextView) itemView.findViewById(R.id.read_count);
            readCountView2 = (TextView) itemView.findViewById(R.id.read_count_2);
            //发布时间
            timeView = (TextView) itemView.findViewById(R.id.time);
            timeView2 = (TextView) itemView.findViewById(R.id.time_2);

            bottomLayout1 = (LinearLayout) itemView.findViewById(R.id.header_bottom_lay1);
            bottomLayout2 = (LinearLayout) itemView.findViewById(R.id.header_bottom_lay2);
        }
    }

    /**
     * Attached to the static card and to every pager page. It keeps the callback passed in, which
     * must be non-null.
     */
    private class ItemClickListener implements OnClickListener {

        private ArticleCallback callback;

        public ItemClickListener(ArticleCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View view) {
            HashMap<String, String> mergerDate = self.items.get(currentIndex);
            Logger.info("NewHeaderViewForNew", "NewHeaderViewForNew-onClick: " + mergerDate.toString());
            callback.onArticleClick(mergerDate);

            String articleType = MapUtils.getString(mergerDate,"articleType");
            if (articleType.equalsIgnoreCase("0")) {
                NewsNavigator.openNewsDetail(context, mergerDate,sourceType);
            }else if(articleType.equalsIgnoreCase("2")){
                NewsNavigator.openVideoOrNewsDetail(context, mergerDate);
            }else if(articleType.equalsIgnoreCase("1")){
                NewsNavigator.openImageView(context, mergerDate,sourceType);
            }else if(articleType.equalsIgnoreCase("3")){//活动
                NewsNavigator.openSpecialPage(context, mergerDate);
            }else if(articleType.equalsIgnoreCase("4")){ //自定义Intent
                NewsNavigator.openLinkDetail(context, mergerDate,articleType);
            }else if(articleType.equalsIgnoreCase("6")){ //直播
                NewsNavigator.openLivingDetail(context, mergerDate);
            }
            else if(articleType.equals("7")){ //视频
                NewsNavigator.openNewsDetail(context, mergerDate,sourceType);
            } else if(articleType.equals("8")){ //活动
                NewsNavigator.openLinkDetail(context, mergerDate,articleType);
            }
        }
    }

    /**
     * Does the same setup as the seven-argument constructor but also sets styleMode before
     * initViews. Mode 1 then shows the bottom divider, centres the dots, and uses the big-image
     * dot and bottom-layout styling.
     */
    public NewHeaderView(Context context, int count, int sourceType,
                         Double ratio, boolean hideReadCount, int mode, Column column, ArticleCallback callback) {
        super(context);
        CacheManager.get(ReaderApplication.applicationContext);
        loadImages = true;
        theme = (ThemeData) ReaderApplication.applicationContext;
        this.sourceType = sourceType;
        this.count = count;
        this.ratio = ratio;
        this.styleMode = mode;
        clickCallback = callback;

        String _IsAutoScroll = context.getResources().getString(
                R.string.headrViewIsAutoScroll);
        if (StringUtils.isBlank(_IsAutoScroll) == false && _IsAutoScroll.equals("1")) {
            autoScroll = true;
        } else {
            autoScroll = false;
        }

        String _AutoScrollTime = context.getResources().getString(
                R.string.headrViewIsAutoScrollTime);
        if (StringUtils.isBlank(_AutoScrollTime) == false) {
            Integer.valueOf(_AutoScrollTime).intValue();
        }

        if (theme != null && theme.isWiFi) {
            loadImages = NetworkUtils.isWifiConnected(context);
        } else {
            loadImages = true;
        }
        if (theme!=null&&StringUtils.isBlank(theme.placeholderImg)==false&&new File(StoragePaths.rootPath+"/bitmap_md43.png").exists()) {
            placeholderSmall = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootPath+"/bitmap_md43.png"));
        } else {
            placeholderSmall = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image);
        }
        if (theme!=null&&StringUtils.isBlank(theme.placeholderImg)==false&&new File(StoragePaths.rootPath+"/bitmap_md169.png").exists()) {
            placeholderBig = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootPath+"/bitmap_md169.png"));
        } else {
            placeholderBig = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }


        // Follows the same order as the other constructor: views first, then dots, then the flags
        // that read this.context.
        initViews(context);
        initDots();



        //判断是否显示阅读量
        //全局readShow
        String _ReadShow = this.context.getString(R.string.isHeadViewShowReadCount);
        String _liveReadShow = this.context.getString(R.string.isHeadViewLiveShowReadCount);
        // hideReadCount again matters only when theme is null; otherwise the theme, column and
        // resource flags decide.
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (theme != null && !theme.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (StringUtils.isBlank(_ReadShow) == false && _ReadShow.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (StringUtils.isBlank(_liveReadShow) == false && _liveReadShow.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }
            }
        } else {
            if (StringUtils.isBlank(_ReadShow) == false && _ReadShow.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !hideReadCount;
            }
            if (StringUtils.isBlank(_liveReadShow) == false && _liveReadShow.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !hideReadCount;
            }
        }


        //全局showPublishTime

        String _PublishTimeShow = this.context.getString(R.string.isHeadViewShowPublishTime);
        // Publish-time precedence is the same as in the seven-argument constructor: theme, then
        // column, then resource flag.
        if (theme != null && theme.isHideAllPublishDate) {  //全局设置隐藏发布时间
            showPublishTime = false;
        } else if (theme != null && !theme.isHideAllPublishDate) { //未全局隐藏发布时间
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else {
                if (StringUtils.isBlank(_PublishTimeShow) == false && _PublishTimeShow.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        } else {
            if (StringUtils.isBlank(_PublishTimeShow) == false && _PublishTimeShow.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
    }
}
