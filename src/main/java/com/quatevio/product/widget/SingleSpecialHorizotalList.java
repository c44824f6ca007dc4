/*
 * Builds one recommended special-topic block as a LinearLayout: the title header, a row of article
 * items, and "more" rows that open the special page. The constructor stores its arguments and then
 * calls initViews, bindHeader and applyThemeStroke in that order. initViews inflates a single
 * layout and reads the "titleType" entry of params to pick a binder: the four fixed story slots,
 * the horizontal cards chosen by titleType "2"/"3"/"4", or sub-column cards. Clicks from every
 * layout end in onItemClick(index), which picks a destination activity from the article type and
 * fills a Bundle. Live, vote and activity items get status tags: buildLivingStatus turns their
 * time fields into a string map, and applyStatusLabel draws it, tinted by the application's
 * themeGray and themeColor.
 */
package com.quatevio.product.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.RecSubColumn;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.common.ReadRecord;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.jifenMall.CreditActivity;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.newsdetail.ImageViewActivity;
import com.quatevio.product.newsdetail.LinkAndAdvDetailService;
import com.quatevio.product.newsdetail.LivingListItemDetailActivity;
import com.quatevio.product.newsdetail.NewsDetailService;
import com.quatevio.product.newsdetail.NewsSpecialActivity;
import com.quatevio.product.newsdetail.bean.SeeLiving;
import com.quatevio.product.subscribe.view.SubscribeBaseView;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.DensityUtils2;
import com.quatevio.product.util.RoundCornerImageView;
import com.quatevio.product.util.ShapeUtil;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.videoPlayer.ui.VideoDetailsActivity;
import com.quatevio.product.view.RatioFrameLayout;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SingleSpecialHorizotalList extends LinearLayout implements SubscribeBaseView, View.OnClickListener {
    /**
     * Host context. It inflates the layouts, resolves resources, feeds ReadRecord lookups and
     * starts every destination activity.
     */
    private Context context;
    private String title;
    private String layoutType;
    /**
     * Articles to render, in display order. onItemClick uses a click index as a direct index into
     * this list, so it must not change after binding.
     */
    private List<RecSubColumn.RecArticlesBean> articles;
    /**
     * Sub-columns of the special. Only the first entry is read, when a "more" row is tapped, so
     * the list must be non-null by then.
     */
    private List<RecSubColumn.RecSubsBean> subs;
    /**
     * Cache that getAccountInfo reads the serialized login account from.
     */
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private String badgeText;
    /**
     * Holds the constructor's horizontal argument. Its only use is in initViews, where any value
     * other than 1 adds bottom padding to the home container.
     */
    private int styleType = 1;
    private String liveStartTime;
    private String liveEndTime;
    private LinearLayout titleTypeLayout;
    private LinearLayout newStyleLayout;
    private RoundCornerImageView storyType1Image;
    private RoundCornerImageView storyType4Image;
    private RoundCornerImageView storyType4ImageRight;
    private TypefaceTextView storyType1Title;
    private TypefaceTextView storyType2Title;
    private TypefaceTextView storyType3Title;
    private TypefaceTextView storyType4Title;

    private TypefaceTextView storyType1See;
    private TypefaceTextView storyType2See;
    private TypefaceTextView storyType3See;
    private TypefaceTextView storyType4See;
    private TypefaceTextView storyType1Time;
    private TypefaceTextView storyType2Time;
    private TypefaceTextView storyType3Time;
    private TypefaceTextView storyType4Time;

    private LinearLayout storyType1Click;
    private RelativeLayout storyType2Click;
    private RelativeLayout storyType3Click;
    private LinearLayout storyType4Click;
    private android.widget.ImageView storyType1Icon;
    private TextView titleText;
    private ImageView storyType1PlayIcon;
    private TextView titleText2;
    private TypefaceTextView storyType1LivingTag;
    private EllipsisTextView storyType4LivingTag;
    private TypefaceTextView storyType1LivingTime;
    private TypefaceTextView storyType4LivingTime;
    private ImageView storyType4Icon;
    private LinearLayout homeContainer;
    private ImageView storyType4PlayIcon;//播放
    private LinearLayout contextLayout;
    private ImageView storyType4PlayIconRight;
    private RelativeLayout moreLayout;
    private RatioFrameLayout ratio2Layout;
    private RelativeLayout moreLayout2;
    private RatioFrameLayout ratio2LayoutRight;
    /**
     * Rounded 1 px outline built by applyThemeStroke. applyStatusLabel uses it as the status-tag
     * background in grey mode.
     */
    private GradientDrawable strokeDrawable;
    private HorizontalScrollView scrollView;
    /**
     * True when the newListImageIsLeft string resource equals "0". It decides whether the fourth
     * story slot uses the left or the right image, play icon and container.
     */
    private boolean imageOnLeft;
    /**
     * Resolved theme colour, one of one_key_grey, the parsed themeColor or theme_color. It is
     * first set in initViews so the badge can use it before applyThemeStroke runs.
     */
    private int themeColorInt;
    /**
     * Theme state read from the application object. The cast requires the application class to be
     * a ThemeData, or construction fails with ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Title views from bindSubColumnItems, one per article in order, so entry i matches
     * articles.get(i). The other binders leave it empty, and onItemClick then skips greying.
     */
    List<TextView> itemTitleViews = new ArrayList<>();
    /**
     * Holds only the title view of the most recently inflated sub-column item. Reads should go
     * through itemTitleViews.
     */
    private TextView itemTitleView;
    private TextView moreText;
    private TextView moreText2;
    /**
     * Column parameters. initViews reads "titleType", and onItemClick reads "imgUrl", "columnID",
     * "advID" and the activeParamKey entry. It must be non-null whenever articles is non-empty.
     */
    private HashMap<String, String> params;
    /**
     * Key into params whose non-empty value, other than the text "null", marks a vote item as
     * active (isactive = 1) in onItemClick.
     */
    private String activeParamKey;
    private boolean showCount;
    private boolean showTime;

    /**
     * Stores every input before building, because initViews already reads articles, params,
     * badgeText, showCount and showTime. The horizontal argument becomes styleType.
     */
    public SingleSpecialHorizotalList(Context context, String title, String layoutType, String dateStr,
                                      List<RecSubColumn.RecArticlesBean> articles, int horizontal, List<RecSubColumn.RecSubsBean> subs, boolean canScroll, String badgeText,
                                      String liveStartTime, String liveEndTime, HashMap<String, String> params, String activeParamKey, boolean showCount, boolean showTime, int position) {
        super(context);
        this.context = context;
        this.title = title;
        this.layoutType = layoutType;
        this.articles = articles;
        this.styleType = horizontal;
        this.subs = subs;
        this.badgeText = badgeText;
        this.liveStartTime = liveStartTime;
        this.liveEndTime = liveEndTime;
        this.params = params;
        this.activeParamKey = activeParamKey;
        this.showCount = showCount;
        this.showTime = showTime;
        // The order matters. bindHeader needs titleText and the more layouts that initViews looks
        // up, and initViews also computes themeColorInt itself instead of waiting for
        // applyThemeStroke.
        initViews();
        bindHeader();
        applyThemeStroke();
    }

    /**
     * Content width inside the horizontal padding. It is 0 before the view has been laid out.
     */
    private int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Reads the cached "login" string. It returns null when that string is missing or only
     * whitespace, and otherwise returns the Account that Account.objectFromData parses from it.
     */
    public Account getAccountInfo() {
        Account account = null;
        String accountStr = cacheManager.getString("login");
        if (accountStr != null && !accountStr.trim().equals("")) {
            account = Account.objectFromData(accountStr);
        }
        return account;
    }

    /**
     * Handles the four fixed story slots of bindFourStoryLayout, which map to article indices 0–3.
     * Each title is greyed here, because itemTitleViews is empty in that layout and onItemClick's
     * own greying does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.story_type1_click:
                if (null != storyType1Title) {
                    storyType1Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                }
                onItemClick(0);
                break;
            case R.id.story_type2_click:
                if (null != storyType2Title) {
                    storyType2Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                }
                onItemClick(1);
                break;
            case R.id.story_type3_click:
                if (null != storyType3Title) {
                    storyType3Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                }
                onItemClick(2);
                break;
            case R.id.story_type4_click:
                if (null != storyType4Title) {
                    storyType4Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                }
                onItemClick(3);
                break;
        }
    }

    /**
     * Builds strokeDrawable with an 8 px corner radius and a 1 px stroke. It also sets
     * themeColorInt again with the same three-way rule as initViews: themeGray 1 gives
     * one_key_grey, 0 gives the parsed themeColor, and anything else gives theme_color.
     */
    private void applyThemeStroke() {
        strokeDrawable = new GradientDrawable();
        strokeDrawable.setCornerRadius(8);
        if (themeData.themeGray == 1) {
            strokeDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            themeColorInt = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, so
            // themeColor must be a valid colour string whenever themeGray is 0.
            strokeDrawable.setStroke(1, Color.parseColor(themeData.themeColor));
            themeColorInt = Color.parseColor(themeData.themeColor);
        } else {
            strokeDrawable.setStroke(1, context.getResources().getColor(R.color.theme_color));
            themeColorInt = context.getResources().getColor(R.color.theme_color);
        }
    }

    /**
     * Inflates news_list_item_single_special and looks up every slot view. It then styles the
     * header badge or divider line, attaches the inflated tree to this layout, and sends the
     * articles to one of three binders based on params "titleType".
     */
    @SuppressLint("NewApi")
    private void initViews() {
        // Inflating with a null root drops the layout attributes of the XML root, so addView below
        // gives the tree this LinearLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);
        homeContainer = view.findViewById(R.id.item_special_home_zong);
        titleText = view.findViewById(R.id.item_special_title_tv);
        titleText2 = view.findViewById(R.id.item_special_title_tv2);
        contextLayout = view.findViewById(R.id.news_special_context_lay);
        moreLayout = view.findViewById(R.id.rl_news_item_single_special_more);
        moreLayout2 = view.findViewById(R.id.rl_news_item_single_special_more2);
        moreText = view.findViewById(R.id.news_sub_item_more_tv);
        moreText2 = view.findViewById(R.id.news_sub_item_more_tv2);
        TextView view_title10 = view.findViewById(R.id.news_list_item_single_sub_type);
        TextView view_title102 = view.findViewById(R.id.news_list_item_single_sub_type2);
        View view_line10 = view.findViewById(R.id.news_list_item_single_sub_view);
        View view_line102 = view.findViewById(R.id.news_list_item_single_sub_view2);
        titleTypeLayout = view.findViewById(R.id.titleTypeLayout);
        newStyleLayout = view.findViewById(R.id.new_style_parent_layout);
        scrollView = view.findViewById(R.id.horizontal_scrollview);
        storyType1Image = view.findViewById(R.id.story_tpye_1_img);
        storyType1Title = view.findViewById(R.id.story_tpye_1_tv);
        TypefaceTextView storyType1Abs = view.findViewById(R.id.story_tpye_1_abs);
        storyType1See = view.findViewById(R.id.story_tpye_1_see);
        storyType1Time = view.findViewById(R.id.story_tpye_1_time);
        storyType2Title = view.findViewById(R.id.story_tpye_2_tv);
        TypefaceTextView storyType2Abs = view.findViewById(R.id.story_tpye_2_abs);
        storyType2See = view.findViewById(R.id.story_tpye_2_see);
        storyType2Time = view.findViewById(R.id.story_tpye_2_time);
        storyType3Title = view.findViewById(R.id.story_tpye_3_tv);
        TypefaceTextView storyType3Abs = view.findViewById(R.id.story_tpye_3_abs);
        storyType3See = view.findViewById(R.id.story_tpye_3_see);
        storyType3Time = view.findViewById(R.id.story_tpye_3_time);
        storyType4Image = view.findViewById(R.id.story_tpye_4_img);
        storyType4ImageRight = view.findViewById(R.id.story_tpye_4_img_right);
        storyType4Title = view.findViewById(R.id.story_tpye_4_tv);
        TypefaceTextView storyType4Abs = view.findViewById(R.id.story_tpye_4_abs);
        storyType4See = view.findViewById(R.id.story_tpye_4_see);
        storyType4Time = view.findViewById(R.id.story_tpye_4_time);
        storyType1LivingTag = view.findViewById(R.id.story_tpye_1_living_tag);
        storyType4LivingTag = view.findViewById(R.id.story_tpye_4_living_tag);
        storyType1LivingTime = view.findViewById(R.id.story_tpye_1_living_time);
        storyType4LivingTime = view.findViewById(R.id.story_tpye_4_living_time);

        storyType1Click = view.findViewById(R.id.story_type1_click);
        storyType2Click = view.findViewById(R.id.story_type2_click);
        storyType3Click = view.findViewById(R.id.story_type3_click);
        storyType4Click = view.findViewById(R.id.story_type4_click);
        storyType1Icon = view.findViewById(R.id.story_tpye_1_icon);
        storyType1PlayIcon = view.findViewById(R.id.story_tpye_1_playicon);//视频播放
        storyType4PlayIcon = view.findViewById(R.id.story_tpye_4_playicon);
        storyType4PlayIconRight = view.findViewById(R.id.story_tpye_4_playicon_right);
        storyType4Icon = view.findViewById(R.id.story_tpye_4_icon);
        storyType4Icon = view.findViewById(R.id.story_tpye_4_icon);
        ratio2Layout = view.findViewById(R.id.ratio2_layout);
        ratio2LayoutRight = view.findViewById(R.id.ratio2_layout_right);

        storyType1Click.setOnClickListener(this);
        storyType2Click.setOnClickListener(this);
        storyType3Click.setOnClickListener(this);
        storyType4Click.setOnClickListener(this);
        // Only styleType 1 keeps the container without extra bottom padding. Every other value
        // gets 4 dp.
        if (styleType != 1) {
            homeContainer.setPadding(0, 0, 0, DensityUtils.dip2px(context, 4));
        }
        // Computed here, before the badge uses it, because applyThemeStroke only runs after
        // initViews returns.
        if (themeData.themeGray == 1) {
            themeColorInt = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorInt = Color.parseColor(themeData.themeColor);
        } else {
            themeColorInt = getResources().getColor(R.color.theme_color);
        }
        // A non-empty badgeText swaps both header variants from a coloured divider line to a
        // white-text badge on a rounded theme-colour background. Null or "" keeps the lines and
        // tints them instead.
        if (null != badgeText && !badgeText.equals("")) {
            view_title10.setVisibility(VISIBLE);
            view_title102.setVisibility(VISIBLE);
            view_line10.setVisibility(GONE);
            view_line102.setVisibility(GONE);
            view_title10.setText(badgeText);
            view_title102.setText(badgeText);
            view_title10.setTextColor(context.getResources().getColor(R.color.white));
            view_title102.setTextColor(context.getResources().getColor(R.color.white));
            // One drawable instance backs both badges, so changing it later restyles both.
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setCornerRadius(5);
            myGrad.setColor(themeColorInt);
            view_title10.setBackgroundDrawable(myGrad);
            view_title102.setBackgroundDrawable(myGrad);
        } else {
            view_line10.setVisibility(VISIBLE);
            view_line102.setVisibility(VISIBLE);
            view_title10.setVisibility(GONE);
            view_title102.setVisibility(GONE);
            view_line10.setBackgroundColor(themeColorInt);
            view_line102.setBackgroundColor(themeColorInt);
        }
        // The view hierarchy is attached only after the header is styled. The article binders
        // below fill views that already belong to this layout.
        addView(view);
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");
        contextLayout.setOrientation(LinearLayout.HORIZONTAL);

        // With null or empty articles nothing is bound, and the header stays as styled above.
        if (null != articles && articles.size() > 0) {
            // Each titleType branch calls params.get after containsKey, so a present "titleType"
            // key must map to a non-null string. An absent key falls through to
            // bindSubColumnItems.
            if (params.containsKey("titleType") && params.get("titleType").equalsIgnoreCase("5")) {
                // The four-slot layout reads indices 0 to 3, so it is used only for exactly four
                // articles. With titleType "5", three or five articles fall back to sub-column
                // cards.
                if (articles.size() != 4) {
                    bindSubColumnItems(view, contextLayout);
                } else {
                    bindFourStoryLayout();
                }
            } else if (params.containsKey("titleType") && params.get("titleType").equalsIgnoreCase("2")) {//横向图文
                bindSpecialColumns("2", view, contextLayout);
            } else if (params.containsKey("titleType") && params.get("titleType").equalsIgnoreCase("3")) {//横向文字
                bindSpecialColumns("3", view, contextLayout);
            } else if (params.containsKey("titleType") && params.get("titleType").equalsIgnoreCase("4")) {//横向图
                bindSpecialColumns("4", view, contextLayout);
            } else {
                bindSubColumnItems(view, contextLayout);
            }
        }
    }


    /**
     * Fills the fixed four-slot layout. Slot 1 gets an image, an optional status tag and a video
     * icon. Slots 2 and 3 are text only. Slot 4 gets a status tag and an image on the left or
     * right. The caller guarantees exactly four articles. The scroll view and the first more row
     * are hidden.
     */
    private void bindFourStoryLayout() {
        titleTypeLayout.setVisibility(VISIBLE);
        newStyleLayout.setVisibility(VISIBLE);
        moreLayout.setVisibility(GONE);
        scrollView.setVisibility(GONE);
        RecSubColumn.RecArticlesBean articlesBean = articles.get(0);
        // Only one status source is used per slot, checked in order. Type 6 with both time fields
        // of the "living" pair comes first, then the "vote" pair, then the "active" pair. The last
        // argument tells applyStatusLabel which label set to use (6, 7 or 0).
        if (articlesBean.getArticleType() == 6 && !StringUtils.isEmpty(articlesBean.直播开始时间)
                && !StringUtils.isEmpty(articlesBean.直播结束时间)) {
            HashMap<String, String> dealTimeMap = buildLivingStatus(articlesBean, "living");
            applyStatusLabel(dealTimeMap, storyType1LivingTag, storyType1LivingTime, 6);
        } else if (!StringUtils.isEmpty(articlesBean.投票开始时间)
                && !StringUtils.isEmpty(articlesBean.投票结束时间)) {
            HashMap<String, String> dealTimeMap = buildLivingStatus(articlesBean, "vote");
            applyStatusLabel(dealTimeMap, storyType1LivingTag, storyType1LivingTime, 7);
        } else if (!StringUtils.isEmpty(articlesBean.活动开始时间)
                && !StringUtils.isEmpty(articlesBean.活动结束时间)) {
            HashMap<String, String> dealTimeMap = buildLivingStatus(articlesBean, "active");
            applyStatusLabel(dealTimeMap, storyType1LivingTag, storyType1LivingTime, 0);
        }
        // Slot 1 loads pic1 as is, centre-cropped, without the resize suffix that the other image
        // loads append.
        Glide.with(context)
                .load(articlesBean.getPic1())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.new_list_nomal_item_image_ad)
                .into(storyType1Image);
        storyType1Title.setText(StringUtils.trimText(articlesBean.getTitle()));
        // showTime and showCount only toggle visibility. The text is set either way.
        storyType1Time.setVisibility(showTime ? VISIBLE : GONE);
        storyType1Time.setText(DateUtils.formatDisplayTime(articlesBean.getPublishTime()));
        storyType1See.setVisibility(showCount ? VISIBLE : GONE);
        // Count suffix: 参与 for type 6, 阅读 for every other type. The same rule is repeated for each
        // slot and card.
        if (articlesBean.getArticleType() == 6) {
            storyType1See.setText(articlesBean.getCountClick() + "参与");
        } else {
            storyType1See.setText(articlesBean.getCountClick() + "阅读");
        }

        // Grey mode applies GrayFilter to the image and the icon. Otherwise the icon is tinted
        // with themeColor, which is parsed directly and so must be valid even when themeGray is
        // neither 0 nor 1.
        if (themeData.themeGray == 1) {
            GrayFilter.apply(storyType1Image);
            GrayFilter.apply(storyType1Icon);
        } else {
            storyType1Icon.setColorFilter(Color.parseColor(themeData.themeColor));
        }
        // Type 2 items show both the type icon and the play overlay on slot 1. All other types
        // hide both.
        if (articlesBean.getArticleType() == 2) {
            storyType1Icon.setVisibility(VISIBLE);
            storyType1PlayIcon.setVisibility(VISIBLE);
        } else {
            storyType1Icon.setVisibility(GONE);
            storyType1PlayIcon.setVisibility(GONE);
        }
        RecSubColumn.RecArticlesBean articlesBean2 = articles.get(1);
        storyType2Title.setText(StringUtils.trimText(articlesBean2.getTitle()));
        storyType2Time.setVisibility(showTime ? VISIBLE : GONE);
        storyType2Time.setText(DateUtils.formatDisplayTime(articlesBean2.getPublishTime()));
        storyType2See.setVisibility(showCount ? VISIBLE : GONE);
        if (articlesBean2.getArticleType() == 6) {
            storyType2See.setText(articlesBean2.getCountClick() + "参与");
        } else {
            storyType2See.setText(articlesBean2.getCountClick() + "阅读");
        }
        RecSubColumn.RecArticlesBean articlesBean3 = articles.get(2);
        storyType3Title.setText(StringUtils.trimText(articlesBean3.getTitle()));
        // 让第2、3条标题保持相同行数
        storyType3Title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Runs once, just before the next draw, when both titles have line counts.
                // Example: slot 2 has 2 lines and slot 3 has 1. Both get setLines(2), slot 3 gets
                // 2 dp bottom padding and slot 2 gets 0. When the counts are swapped, slot 2 gets
                // the 2 dp instead.
                final int type2Lines = storyType2Title.getLineCount();
                final int type3Lines = storyType3Title.getLineCount();
                // When the counts are already equal, nothing is changed and no padding is touched.
                if (type2Lines != type3Lines) {
                    if (type2Lines > type3Lines) {
                        storyType2Title.setLines(type2Lines);
                        storyType3Title.setPadding(0, 0, 0, DensityUtils2.dip2px(context, 2));
                    } else {
                        storyType2Title.setLines(type3Lines);
                        storyType3Title.setPadding(0, 0, 0, DensityUtils2.dip2px(context, 0));
                    }
                    if (type2Lines > type3Lines) {
                        storyType3Title.setLines(type2Lines);
                        storyType2Title.setPadding(0, 0, 0, DensityUtils2.dip2px(context, 0));
                    } else {
                        storyType3Title.setLines(type3Lines);
                        storyType2Title.setPadding(0, 0, 0, DensityUtils2.dip2px(context, 2));
                    }
                }
                // The listener removes itself so the adjustment runs only on the first draw.
                // Returning false cancels that draw pass so the frame is redrawn with the new line
                // settings.
                storyType3Title.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        storyType3Time.setVisibility(showTime ? VISIBLE : GONE);
        storyType3Time.setText(DateUtils.formatDisplayTime(articlesBean3.getPublishTime()));
        storyType3See.setVisibility(showCount ? VISIBLE : GONE);
        if (articlesBean3.getArticleType() == 6) {
            storyType3See.setText(articlesBean3.getCountClick() + "参与");
        } else {
            storyType3See.setText(articlesBean3.getCountClick() + "阅读");
        }
        // Slot 4 uses the same ordered status checks as slot 1. Its tag is an EllipsisTextView
        // passed where a TypefaceTextView is expected, so it is one.
        RecSubColumn.RecArticlesBean articlesBean4 = articles.get(3);
        if (articlesBean4.getArticleType() == 6 && !StringUtils.isEmpty(articlesBean4.直播开始时间)
                && !StringUtils.isEmpty(articlesBean4.直播结束时间)) {
            HashMap<String, String> dealTimeMap = buildLivingStatus(articlesBean4, "living");
            applyStatusLabel(dealTimeMap, storyType4LivingTag, storyType4LivingTime, 6);
        } else if (!StringUtils.isEmpty(articlesBean4.投票开始时间)
                && !StringUtils.isEmpty(articlesBean4.投票结束时间)) {
            HashMap<String, String> dealTimeMap = buildLivingStatus(articlesBean4, "vote");
            applyStatusLabel(dealTimeMap, storyType4LivingTag, storyType4LivingTime, 7);
        } else if (!StringUtils.isEmpty(articlesBean4.活动开始时间)
                && !StringUtils.isEmpty(articlesBean4.活动结束时间)) {
            HashMap<String, String> dealTimeMap = buildLivingStatus(articlesBean4, "active");
            applyStatusLabel(dealTimeMap, storyType4LivingTag, storyType4LivingTime, 0);
        }
        storyType4Title.setText(StringUtils.trimText(articlesBean4.getTitle()));
        storyType4Time.setVisibility(showTime ? VISIBLE : GONE);
        storyType4Time.setText(DateUtils.formatDisplayTime(articlesBean4.getPublishTime()));
        // When the status tag is cut with an ellipsis, the publish time is hidden to make room.
        // Otherwise the time again follows showTime.
        storyType4LivingTag.setOnEllipsisListener(new EllipsisTextView.OnEllipsisListener() {
            @Override
            public void onEllipsisChanged(boolean ellipsized, int lines) {
                storyType4Time.setVisibility(ellipsized ? GONE : showTime ? VISIBLE : GONE);
            }
        });
        storyType4See.setVisibility(showCount ? VISIBLE : GONE);
        if (articlesBean4.getArticleType() == 6) {
            storyType4See.setText(articlesBean4.getCountClick() + "参与");
        } else {
            storyType4See.setText(articlesBean4.getCountClick() + "阅读");
        }
        // The parentheses make the ternary choose the suffix before concatenation. The GIF variant
        // differs from the other only by lacking the final format segment. The image goes to the
        // left or right view depending on imageOnLeft.
        Glide.with(context)
                .load(articlesBean4.getPic1() + (null == articlesBean4.getPic1() || (!articlesBean4.getPic1().endsWith(".gif") && !articlesBean4.getPic1().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0"))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.new_list_nomal_item_image_big)
                .into(imageOnLeft ? storyType4Image : storyType4ImageRight);
        // An empty pic1 hides the whole image container on the active side. The other side's
        // container is left as inflated.
        if (StringUtils.isEmpty(articlesBean4.getPic1())) {
            if (imageOnLeft) {
                ratio2Layout.setVisibility(GONE);
            } else {
                ratio2LayoutRight.setVisibility(GONE);
            }
        } else {
            if (imageOnLeft) {
                ratio2Layout.setVisibility(VISIBLE);
            } else {
                ratio2LayoutRight.setVisibility(VISIBLE);
            }
        }
        // The grey filter and the video icons affect only the side chosen by imageOnLeft. The
        // unused side's play icon is never touched.
        if (themeData.themeGray == 1) {
            GrayFilter.apply(imageOnLeft ? storyType4Image : storyType4ImageRight);
            GrayFilter.apply(storyType4Icon);
        } else {
            storyType4Icon.setColorFilter(Color.parseColor(themeData.themeColor));
        }
        if (articlesBean4.getArticleType() == 2) {
            storyType4Icon.setVisibility(VISIBLE);
            if (imageOnLeft) {
                storyType4PlayIcon.setVisibility(VISIBLE);
            } else {
                storyType4PlayIconRight.setVisibility(VISIBLE);
            }
        } else {
            storyType4Icon.setVisibility(GONE);
            if (imageOnLeft) {
                storyType4PlayIcon.setVisibility(GONE);
            } else {
                storyType4PlayIconRight.setVisibility(GONE);
            }
        }

        // Titles of articles already recorded by ReadRecord for their fileID are drawn dark grey.
        // Unread ones use the normal list colour.
        if (ReadRecord.isRead(context, articlesBean.getFileID())) {
            storyType1Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            storyType1Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
        if (ReadRecord.isRead(context, articlesBean2.getFileID())) {
            storyType2Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            storyType2Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
        if (ReadRecord.isRead(context, articlesBean3.getFileID())) {
            storyType3Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            storyType3Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
        if (ReadRecord.isRead(context, articlesBean4.getFileID())) {
            storyType4Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            storyType4Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
    }

    /**
     * Adds one news_list_special_col_item_new card per article to the horizontal content row. The
     * titleType argument ("2", "3" or "4") decides which parts of each card are visible. Cards are
     * added one after another, so calling this twice would duplicate them.
     */
    private void bindSpecialColumns(String titleType, View view, LinearLayout contextLayout) {
        titleTypeLayout.setVisibility(GONE);
        newStyleLayout.setVisibility(GONE);
        moreLayout2.setVisibility(GONE);
        moreLayout.setVisibility(VISIBLE);
        // The loop index is also the click index passed to onItemClick, so card order matches
        // articles order.
        for (int i = 0; i < articles.size(); i++) {
            RecSubColumn.RecArticlesBean articlesBean = articles.get(i);
            // Inflated with a null root and then added, so the card root gets this row's default
            // layout params. The code below edits the params of the inner llMain view instead.
            View item = View.inflate(this.context, R.layout.news_list_special_col_item_new, null);
            contextLayout.addView(item);
            ImageView iv = item.findViewById(R.id.special_col_item_iv);
            TextView itemBottomText = item.findViewById(R.id.special_col_item_bottom_tv);
            LinearLayout llMain = item.findViewById(R.id.special_col_item_lay);
            LinearLayout plainTextLayout = item.findViewById(R.id.plain_text_layout);
            TextView articleTitle = item.findViewById(R.id.special_col_item_plain_tv);
            TextView articleTime = item.findViewById(R.id.special_col_item_plain_time);
            TextView articleReader = item.findViewById(R.id.special_col_item_plain_see);
            // Exactly two cards share the screen width minus 31 dp. Example: on a 1080 px screen
            // where 31 dp is 93 px, each gets (1080 − 93) × 0.5 = 493.5, truncated to 493 px.
            // Other counts keep the layout's own width.
            if (articles.size() == 2) {
                double mScreenWidth = getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(this.context, 31);
                double estimateWidth;
                estimateWidth = mScreenWidth * 0.5;
                ViewGroup.LayoutParams layoutParams = llMain.getLayoutParams();
                layoutParams.width = (int) (estimateWidth);
                llMain.setLayoutParams(layoutParams);
            }
            // Only the last card gets an 8 dp right margin, which leaves space at the end of the
            // row.
            if (i == articles.size() - 1) {
                LinearLayout.LayoutParams params = (LayoutParams) llMain.getLayoutParams();
                params.rightMargin = DensityUtils2.dip2px(this.context, 8);
                llMain.setLayoutParams(params);
            }
            itemBottomText.setText(articlesBean.getTitle());
            articleTitle.setText(articlesBean.getTitle());
            articleReader.setVisibility(showCount ? VISIBLE : GONE);
            if (articlesBean.getArticleType() == 6) {
                articleReader.setText(articlesBean.getCountClick() + "参与");
            } else {
                articleReader.setText(articlesBean.getCountClick() + "阅读");
            }
            articleTime.setVisibility(showTime ? VISIBLE : GONE);
            articleTime.setText(DateUtils.formatDisplayTime(articlesBean.getPublishTime()));
            // Loads the i-th pic1 with the same two-suffix rule as slot 4 of the four-story
            // layout.
            Glide.with(this.context)
                    .load(articles.get(i).getPic1() + (null == articlesBean.getPic1() || (!articlesBean.getPic1().endsWith(".gif") && !articlesBean.getPic1().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.new_list_nomal_item_image_big)
                    .into(iv);
            if (themeData.themeGray == 1) {
                GrayFilter.apply(iv);
            }
            // "2" shows the image with the bottom title, "3" shows only the plain text block with
            // time and count, and "4" shows only the image. Any other value leaves the inflated
            // defaults.
            if (titleType.equalsIgnoreCase("2")) {
                iv.setVisibility(View.VISIBLE);
                itemBottomText.setVisibility(View.VISIBLE);
                plainTextLayout.setVisibility(GONE);
            } else if (titleType.equalsIgnoreCase("3")) {
                iv.setVisibility(View.GONE);
                itemBottomText.setVisibility(View.GONE);
                plainTextLayout.setVisibility(VISIBLE);
            } else if (titleType.equalsIgnoreCase("4")) {
                itemBottomText.setVisibility(View.GONE);
                plainTextLayout.setVisibility(GONE);
                iv.setVisibility(View.VISIBLE);
            }
            // A final copy of i is captured, because the listener needs the index as it was when
            // the card was created.
            final int index = i;
            llMain.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(index);
                }
            });

        }
    }


    /**
     * Used by XML inflation. It inflates nothing and leaves every view field null, so only the
     * long constructor produces a usable widget.
     */
    public SingleSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleSpecialHorizotalList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adds one news_list_special_col_item card per article to the scrollable row. Each title view
     * is recorded in itemTitleViews so onItemClick can grey it later. Both the first more row and
     * the scroll view are made visible.
     */
    private void bindSubColumnItems(View view, LinearLayout contextLayout) {
        titleTypeLayout.setVisibility(GONE);
        newStyleLayout.setVisibility(GONE);
        moreLayout2.setVisibility(GONE);
        scrollView.setVisibility(VISIBLE);
        moreLayout.setVisibility(VISIBLE);
        // A while loop is used because i is advanced inside the last-item check at the end of the
        // body. Moving that increment would end the loop early or never.
        int i = 0;
        while (i < articles.size()) {
            View item = View.inflate(this.context, R.layout.news_list_special_col_item, null);
            contextLayout.addView(item);
            ImageView iv = item.findViewById(R.id.special_col_item_iv);
            itemTitleView = item.findViewById(R.id.special_col_item_name_title);
            TextView articleTime = item.findViewById(R.id.special_col_item_des_time);
            TextView articleReader = item.findViewById(R.id.special_col_item_des_readnum);
            LinearLayout llMain = item.findViewById(R.id.special_col_item_lay);
            // Added once per iteration before any read, which keeps itemTitleViews.get(i) aligned
            // with articles.get(i).
            itemTitleViews.add(itemTitleView);
            // Same two-item width rule as bindSpecialColumns: half of the screen width minus 31 dp
            // each.
            if (articles.size() == 2) {
                double mScreenWidth = getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(this.context, 31);
                double estimateWidth;
                estimateWidth = mScreenWidth * 0.5;
                ViewGroup.LayoutParams layoutParams = llMain.getLayoutParams();
                layoutParams.width = (int) (estimateWidth);
                llMain.setLayoutParams(layoutParams);
            }
            LinearLayout home = (LinearLayout) item.findViewById(R.id.special_col_item_home_lay);
            itemTitleView.setText(StringUtils.trimText(articles.get(i).getTitle()));
            String articleTiemStr = articles.get(i).getPublishTime();
            int countNum = articles.get(i).getCountClick();
            Logger.debug("zzz", "点击数：" + countNum);
            articleTime.setVisibility(showTime ? VISIBLE : GONE);
            articleTime.setText(DateUtils.formatDisplayTime(articleTiemStr));
            articleReader.setVisibility(showCount ? VISIBLE : GONE);
            if (articles.get(i).getArticleType() == 6) {
                articleReader.setText(countNum + "参与");
            } else {
                articleReader.setText(countNum + "阅读");
            }
            // The suffix rule is the same as in the other image loads, but every part of the
            // expression reads articles.get(i).
            Glide.with(this.context)
                    .load(articles.get(i).getPic1() + (null == articles.get(i).getPic1() || (!articles.get(i).getPic1().endsWith(".gif") && !articles.get(i).getPic1().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.new_list_nomal_item_image_big)
                    .into(iv);
            if (themeData.themeGray == 1) {
                GrayFilter.apply(iv);
            }
            // Read colouring goes through itemTitleViews at index i, which is the view just added
            // above.
            if (ReadRecord.isRead(this.context, articles.get(i).getFileID())) {
                itemTitleViews.get(i).setTextColor(this.context.getResources().getColor(R.color.dark_gray));
            } else {
                itemTitleViews.get(i).setTextColor(this.context.getResources().getColor(R.color.new_list_text_color_nomal));
            }
            // A final copy of i is captured so each card's listener keeps its own index.
            final int index = i;
            llMain.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.debug("zzz", "点击的值：" + itemTitleViews.size() + "==" + index + "==" + articles.get(index).getFileID());
                    onItemClick(index);
                }
            });
            // Pre-increments i and compares it with the size. Example: with 3 articles, the third
            // pass has i = 2, and ++i makes 3, so that item gets 30 px of right padding and the
            // loop ends. Earlier items get 0.
            if (articles.size() == ++i) {
                //最后一个item
                home.setPadding(0, 0, 30, 0);
            } else {
                home.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Turns one time-field pair into a status map. "livingStatus" is "0" before the start, "1"
     * while running and "2" after the end. "showTime" holds the formatted duration for 0 and 1. An
     * unknown type, an empty or unparseable time, or an end not after the start gives an empty
     * map.
     */
    private HashMap<String, String> buildLivingStatus(RecSubColumn.RecArticlesBean articlesBean, String type) {
        HashMap<String, String> dealTime = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        if ("living".equalsIgnoreCase(type)) {
            startTimeStr = articlesBean.直播开始时间;
            endTimeStr = articlesBean.直播结束时间;
        } else if ("active".equalsIgnoreCase(type)) {
            startTimeStr = articlesBean.活动开始时间;
            endTimeStr = articlesBean.活动结束时间;
        } else if ("vote".equalsIgnoreCase(type)) {
            startTimeStr = articlesBean.投票开始时间;
            endTimeStr = articlesBean.投票结束时间;
        }
        // Both strings must be non-empty, so an unknown type, which keeps the "" defaults, returns
        // an empty map.
        if (!StringUtils.isEmpty(startTimeStr)
                && !StringUtils.isEmpty(endTimeStr)) {
            // The current time is formatted and parsed again with the same minute-level pattern,
            // so all three dates compare at minute precision.
            Date currentDate = DateUtils.parseDate(DateUtils.getCurrentDate(),
                    "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils.parseDate(startTimeStr,
                    "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils.parseDate(endTimeStr,
                    "yyyy-MM-dd HH:mm");
            // This empty branch leaves the map empty when either date fails to parse or the end is
            // not after the start, and applyStatusLabel then does nothing.
            if (startTime == null || endTime == null || !endTime.after(startTime)) {

            } else {
                // Example: start 10:30, end 12:00. At 10:00 the status is "0" with the duration to
                // the start. At 11:00 it is "1" with the duration to the end. At 12:30 it is "2".
                if (currentDate.before(startTime)) {// 开始时间未到,直播预告
                    String showTimeStr = DateUtils.formatDuration(null,
                            currentDate, startTime);
                    dealTime.put("livingStatus", "0");
                    dealTime.put("showTime", showTimeStr);
                } else if (currentDate.after(startTime)
                        && currentDate.before(endTime)) {// 正在直播，距离结束时间
                    String showTimeStr = DateUtils.formatDuration(null,
                            currentDate, endTime);
                    dealTime.put("livingStatus", "1");
                    dealTime.put("showTime", showTimeStr);
                } else if (currentDate.after(endTime)) { // 结束时间已过
                    // In the ended case the duration is computed but not stored, so the map has no
                    // "showTime" and applyStatusLabel hides the info view.
                    String showTimeStr = DateUtils.formatDuration(null,
                            currentDate, endTime);
                    dealTime.put("livingStatus", "2");
                } else {
                    // Reached when the current minute equals the start or the end exactly, since
                    // both before and after are false. "" makes applyStatusLabel skip the tag.
                    dealTime.put("livingStatus", "");
                }
            }
        }
        return dealTime;
    }

    /**
     * Draws a status map from buildLivingStatus onto a tag and an info view. A missing or empty
     * "livingStatus" leaves both views as they are. Otherwise it sets a default text and style and
     * then overrides them for each status. articleType picks the live (6), activity (0) or vote
     * (7) labels.
     */
    private void applyStatusLabel(HashMap<String, String> dealTime, TypefaceTextView livingTag,
                                  TypefaceTextView livingInfo, int articleType) {
        if (!StringUtils.isEmpty(dealTime.get("livingStatus"))) {
            livingTag.setVisibility(VISIBLE);
            livingTag.setText(dealTime.get("showTime")
                    + ReaderApplication.getInstace().getResources()
                    .getString(R.string.special_start));
            livingTag.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
            livingTag.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
            // Stays -1 if parsing fails, which sends the tag to the generic special_living label
            // in the last branch.
            int status = -1;
            if (!StringUtils.isEmpty(dealTime.get("livingStatus"))) {
                try {
                    status = Integer.parseInt(dealTime.get("livingStatus"));

                } catch (Exception e) {

                }
            }
            // Only types 6, 0 and 7 change the label. Any other articleType keeps the default text
            // set above, which is showTime followed by special_start.
            if (status == 0) { // 0预告，1直播中，2已结束
                if (articleType == 6) {
                    livingTag.setText(ReaderApplication.getInstace()
                            .getResources().getString(R.string.live_prepare));
                } else if (articleType == 0) {
                    livingTag.setText(ReaderApplication.getInstace()
                            .getResources().getString(R.string.special_wait_start));
                } else if (articleType == 7) {
                    livingTag.setText(ReaderApplication.getInstace()
                            .getResources().getString(R.string.special_wait_start));
                }
                if (themeData.themeGray == 1) {
                    livingTag.setTextColor(context.getResources().getColor(R
                            .color.one_key_grey));
                    livingTag.setBackgroundDrawable(strokeDrawable);
                } else {
                    livingTag
                            .setBackgroundResource(R.drawable.news_item_type_pre_start);
                }
                // For a preview, the info view repeats the time left until the start.
                livingInfo.setVisibility(VISIBLE);
                livingInfo.setText(dealTime.get("showTime")
                        + ReaderApplication.getInstace().getResources()
                        .getString(R.string.special_start));
            } else if (1 == status) {
                // For a running item, the info view shows the time left until the end, followed by
                // special_end.
                if (articleType == 6) {
                    livingTag.setText(ReaderApplication.getInstace()
                            .getResources().getString(R.string.live_going));
                } else if (articleType == 0) {
                    livingTag.setText(ReaderApplication.getInstace()
                            .getResources().getString(R.string.special_starting));
                } else if (articleType == 7) {
                    livingTag.setText(ReaderApplication.getInstace()
                            .getResources().getString(R.string.special_starting));
                }
                if (themeData.themeGray == 1) {
                    livingTag.setTextColor(context.getResources().getColor(R
                            .color.one_key_grey));
                    livingTag.setBackgroundDrawable(strokeDrawable);
                } else {
                    livingTag
                            .setBackgroundResource(R.drawable.news_item_type_starting);
                }
                livingInfo.setVisibility(VISIBLE);
                livingInfo.setText(dealTime.get("showTime")
                        + ReaderApplication.getInstace().getResources()
                        .getString(R.string.special_end));
            } else if (2 == status) {
                if (articleType == 6) {
                    livingTag.setText(ReaderApplication.getInstace()
                            .getResources().getString(R.string.live_gone));
                } else if (articleType == 0) {
                    livingTag.setText(ReaderApplication.getInstace()
                            .getResources().getString(R.string.special_active_back));
                } else if (articleType == 7) {
                    livingTag.setText(ReaderApplication.getInstace()
                            .getResources().getString(R.string.special_vote_back));
                }
                if (themeData.themeGray == 1) {
                    livingTag.setTextColor(context.getResources().getColor(R
                            .color.one_key_grey));
                    livingTag.setBackgroundDrawable(strokeDrawable);
                } else {
                    livingTag.setBackgroundResource(R.drawable.news_item_type_ending);
                }
                // Ended items show no time, matching the map's lack of a "showTime" entry.
                livingInfo.setVisibility(GONE);
            } else {
                // Unlike the numbered branches, this sets white text in non-grey mode. In the
                // other branches the text colour outside grey mode stays news_zt_text_color.
                livingTag.setText(ReaderApplication.getInstace()
                        .getResources().getString(R.string.special_living));
                if (themeData.themeGray == 1) {
                    livingTag.setTextColor(context.getResources().getColor(R
                            .color.one_key_grey));
                    livingTag.setBackgroundDrawable(strokeDrawable);
                } else {
                    livingTag.setTextColor(context.getResources().getColor(R
                            .color.white));
                    livingTag
                            .setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                }
            }
            // Runs last so that list style 2 always wins. It replaces whatever background and
            // colour the status branch chose with a theme-colour shape from ShapeUtil and adds 5
            // dp by 1.5 dp padding.
            if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
                livingTag.setBackgroundDrawable(ShapeUtil.createShape(30, 0, themeColorInt, 1));
                livingTag.setTextColor(themeColorInt);
                livingTag.setPadding(DensityUtils2.dip2px(context, 5), DensityUtils2.dip2px(context, 1.5f),
                        DensityUtils2.dip2px(context, 5), DensityUtils2.dip2px(context, 1.5f));
            }
        }
    }

    /**
     * Opens the detail screen for articles.get(index). The target is chosen by article type: 6
     * live, 1 image, 2 video when isUseNewOriginalVideDetails is set, 3 special, 7 vote, 4 link.
     * Anything else, including type 2 with that flag off, goes to NewsDetailActivity. index must
     * be valid for articles.
     */
    private void onItemClick(int index) {
        //点击item后，将点击的item置灰处理
        if (itemTitleViews.size() > 0 && itemTitleViews.get(index) != null) {
            itemTitleViews.get(index).setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        // 0文章，1图片，2视频，3专题 6：直播   7:投票
        int tempType = articles.get(index).getArticleType();
        // Live items carry a SeeLiving built from the fileID, linkID and title. The constructor's
        // liveStartTime and liveEndTime are passed along unchanged, not the article's own fields.
        if (tempType == 6) {
            SeeLiving seeLiving = new SeeLiving();
            seeLiving.fileId = String.valueOf(articles.get(index).getFileID());
            seeLiving.linkID = String.valueOf(articles.get(index).getLinkID());
            seeLiving.title = articles.get(index).getTitle();
            if (!ClickUtils.isFastClick()) {
                Intent intent;
                // A resource value of "0" picks the picture live screen, addressed by class name
                // through setClassName. Any other value picks LivingListItemDetailActivity.
                if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources()
                        .getString(R.string.isLivingShowVideo))) {
                    // 是否显示视频直播 0全部为图文直播，1全部为视频直播
                    intent = new Intent().setClassName(context, "com.quatevio.product.newsdetail.LivingPicListItemDetailActivity");
                } else {
                    intent = new Intent(context, LivingListItemDetailActivity.class);

                }
                // Extras are packed only after the fast-click check passes. A rejected tap builds
                // nothing.
                Bundle bundle = new Bundle();
                bundle.putSerializable("seeLiving", seeLiving);
                bundle.putInt("column_id", articles.get(index).getColumnID());
                bundle.putSerializable("liveStartTime", liveStartTime);
                bundle.putSerializable("liveEndTime", liveEndTime);
                bundle.putSerializable("liveJoinCount", articles.get(index).getCountClick());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else if (tempType == 1) {
            // Image items go to ImageViewActivity with the id, title, abstract, counts, discussion
            // state and column.
            if (!ClickUtils.isFastClick()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("news_id", articles.get(index).getFileID());
                bundle.putString("news_title", articles.get(index).getTitle());
                bundle.putString("news_abstract", articles.get(index).getAbstractX());
                bundle.putInt("countComment", articles.get(index).getCountDiscuss());
                bundle.putInt("countPraise", articles.get(index).getCountPraise());
                bundle.putInt("discussClosed", articles.get(index).getDiscussClosed());
                bundle.putInt("column_id", articles.get(index).getColumnID());
                intent.putExtras(bundle);
                intent.setClass(context, ImageViewActivity.class);
                context.startActivity(intent);
            }
        } else if (tempType == 2
                && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)
                ) {
            // The new video details screen also gets pic1 as leftImageUrl, the content URL, and
            // article_type "2".
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", articles.get(index).getCountPraise());
            bundle.putInt("countComment", articles.get(index).getCountDiscuss());
            Logger.info("dealItemClick", articles.get(index).getCountDiscuss() + "");
            bundle.putInt("news_id", articles.get(index).getFileID());
            bundle.putString("news_title", articles.get(index).getTitle());
            bundle.putString("news_abstract", articles.get(index).getAbstractX());
            bundle.putString("leftImageUrl", articles.get(index).getPic1());
            bundle.putString("column_url", articles.get(index).getContentUrl());
            bundle.putInt("discussClosed", articles.get(index).getDiscussClosed());
            bundle.putInt("column_id", articles.get(index).getColumnID());
            bundle.putString("article_type", String.valueOf(2));
            intent.putExtras(bundle);
            intent.setClass(context, VideoDetailsActivity.class);
            context.startActivity(intent);
        } else if (tempType == 3) {   //专题
            // A special opens NewsSpecialActivity with linkID and fileID converted to strings. The
            // "more" rows in bindHeader use the same extras.
            if (!ClickUtils.isFastClick()) {
                Intent intent = new Intent(context, NewsSpecialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("specialTitle", articles.get(index).getTitle());
                bundle.putString("abstract", articles.get(index).getAbstractX());
                bundle.putString("linkID", articles.get(index).getLinkID() + "");
                bundle.putString("fileID", articles.get(index).getFileID() + "");
                bundle.putInt("column_id", articles.get(index).getColumnID());
                bundle.putString("titleImageUrl", articles.get(index).getPic1());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else if (tempType == 7) {   //投票
            // Vote items open the news detail screen with extra version and audio fields. The
            // audio URL comes from params, not from the article.
            if (!ClickUtils.isFastClick()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("countPraise", articles.get(index).getCountPraise());
                bundle.putInt("countComment", articles.get(index).getCountDiscuss());
                Logger.info("dealItemClick", articles.get(index).getCountDiscuss() + "");
                bundle.putInt("news_id", articles.get(index).getFileID());
                bundle.putString("news_title", articles.get(index).getTitle());
                bundle.putString("news_abstract", articles.get(index).getAbstractX());
                // A pic1 that is null, "", or the text "null" falls back to the params "imgUrl"
                // value.
                String leftImageStr = articles.get(index).getPic1();
                String leftimage = (leftImageStr != null && !"null".equalsIgnoreCase(leftImageStr) && !"".equalsIgnoreCase(leftImageStr))
                        ? leftImageStr : MapUtils.getString(params, "imgUrl");
                bundle.putString("leftImageUrl", leftimage);
                bundle.putString("column_url", articles.get(index).getContentUrl());
                bundle.putInt("discussClosed", articles.get(index).getDiscussClosed());
                bundle.putInt("column_id", articles.get(index).getColumnID());
                bundle.putString("article_version", articles.get(index).getVersion() + "");
                bundle.putString("article_audiourl", MapUtils.getString(params, "音频文件"));
                // isactive is added only for a real value. Otherwise the extra is absent instead
                // of 0.
                String activeValue = MapUtils.getString(params, activeParamKey);
                if (activeValue != null && !"null".equalsIgnoreCase(activeValue) && activeValue.length() > 0) {
                    bundle.putInt("isactive", 1);
                }
                intent.putExtras(bundle);
                intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                context.startActivity(intent);
            }
        } else if (tempType == 4) {
            // Link items share one Bundle. The target is picked from the content URL below: the
            // credit screen, the link detail screen, or a toast.
            if (!ClickUtils.isFastClick()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                Logger.debug("zzz", "dfjdakf:" + articles.get(index).getTitle());
                bundle.putString("news_title", articles.get(index).getTitle());
                bundle.putString("news_abstract", articles.get(index).getAbstractX());
                bundle.putString("article_type", tempType + "");
                bundle.putInt("countPraise", articles.get(index).getCountPraise());
                bundle.putInt("countComment", articles.get(index).getCountDiscuss());
                if (4 == tempType) {
                    bundle.putInt("news_id", articles.get(index).getFileID());
                    bundle.putString("newsLink", articles.get(index).getContentUrl());
                } else {
                    bundle.putInt("news_id", MapUtils.getInt(params, "advID"));
                }
                // Same image fallback as the vote branch, using the params "imgUrl" value when
                // pic1 is unusable.
                String leftImageStr = articles.get(index).getPic1();
                String leftimage = (leftImageStr != null
                        && !"null".equalsIgnoreCase(leftImageStr)
                        && !"".equalsIgnoreCase(leftImageStr))
                        ? leftImageStr : MapUtils.getString(params, "imgUrl");
                bundle.putString("leftImageUrl", leftimage);
                bundle.putInt("discussClosed", articles.get(index).getDiscussClosed());
                // column_id is added only when params has a "columnID" key, but its value still
                // comes from the article, not from params.
                if (params.containsKey("columnID")) {
                    bundle.putInt("column_id", articles.get(index).getColumnID());
                }
                intent.putExtras(bundle);
                // URL routing: a URL containing the marker substring, case-sensitive, opens
                // CreditActivity. Any other non-empty URL opens LinkNewsDetailActivity. A null or
                // empty URL shows a toast instead.
                String linkUrl = articles.get(index).getContentUrl();
                // For the credit page, a logged-in user's uid is appended to the URL. The credit
                // callback is registered before the activity starts.
                if (null != linkUrl
                        && null != linkUrl.toLowerCase()
                        && linkUrl.contains("duiba")) {
                    // 在链接url地址后追加用户信息参数
                    Account userInfo = null;
                    userInfo = (ReaderApplication.getInstace()).getAccountInfo();
                    if (null != userInfo) {
                        linkUrl += "&uid=" + userInfo.getUid();
                    }
                    intent.putExtra("url", linkUrl);
                    Logger.info("duiba url", linkUrl);
                    intent.setClass(context, CreditActivity.class);
                    NewsNavigator.registerCreditCallback(context);
                    context.startActivity(intent);
                } else if (linkUrl != null && !linkUrl.equals("")) {
                    intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    context.startActivity(intent);
                } else {
                    // No screen is opened for a link item without a URL. The toast uses the
                    // application context, so it works from any host.
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "暂无信息");
                }
            }
        } else {
            // Fallback for article type 0 and any unmatched type, including type 2 when
            // isUseNewOriginalVideDetails is false. Unlike most branches, it starts without a
            // fast-click check.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", articles.get(index).getCountPraise());
            bundle.putInt("countComment", articles.get(index).getCountDiscuss());
            Logger.info("dealItemClick", articles.get(index).getCountDiscuss() + "");
            bundle.putInt("news_id", articles.get(index).getFileID());
            bundle.putString("news_title", articles.get(index).getTitle());
            bundle.putString("news_abstract", articles.get(index).getAbstractX());
            bundle.putString("leftImageUrl", articles.get(index).getPic1());
            bundle.putString("column_url", articles.get(index).getContentUrl());
            bundle.putInt("discussClosed", articles.get(index).getDiscussClosed());
            bundle.putInt("column_id", articles.get(index).getColumnID());
            intent.putExtras(bundle);
            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
            context.startActivity(intent);
        }


    }


    /**
     * Sets both header title variants, using "" for an empty or null title. It also wires the two
     * "more" rows. layoutType must be non-null. Its value "5" hides both more texts and adds no
     * listeners.
     */
    private void bindHeader() {
        titleText.setText(!StringUtils.isEmpty(title) ? title : "");
        titleText2.setText(!StringUtils.isEmpty(title) ? title : "");
        if (layoutType.equals("5")) {
            moreText.setVisibility(GONE);
            moreText2.setVisibility(GONE);
        } else {
            moreText.setVisibility(View.VISIBLE);
            moreText2.setVisibility(View.VISIBLE);
            // Both "more" rows open the same special page, with the first sub's data if any.
            moreLayout.setOnClickListener(new OnClickListener() {

                // Each tap builds a new Bundle. With no subs the special page starts with empty
                // extras; otherwise it gets the first sub's fileID, column name, column ID as
                // linkID, and image.
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        Intent intent = new Intent(context, NewsSpecialActivity.class);
                        Bundle bundle = new Bundle();
                        // Only subs.get(0) is used. subs must be non-null when the row is tapped.
                        if (subs.size() > 0) {
                            bundle.putString("fileID", "" + subs.get(0).getFileID());
                            bundle.putString("specialTitle", subs.get(0).getColumnName());//专题标题
                            bundle.putString("linkID", "" + subs.get(0).getColumnID());
                            bundle.putString("titleImageUrl", subs.get(0).getImgUrl());
                        }
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
            // Same behaviour as the first more row, for the second header variant.
            moreLayout2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        Intent intent = new Intent(context, NewsSpecialActivity.class);
                        Bundle bundle = new Bundle();
                        if (subs.size() > 0) {
                            bundle.putString("fileID", "" + subs.get(0).getFileID());
                            bundle.putString("specialTitle", subs.get(0).getColumnName());//专题标题
                            bundle.putString("linkID", "" + subs.get(0).getColumnID());
                            bundle.putString("titleImageUrl", subs.get(0).getImgUrl());
                        }
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        }

    }


}
