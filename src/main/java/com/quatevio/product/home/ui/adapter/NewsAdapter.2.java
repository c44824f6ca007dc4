package com.quatevio.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.Column;
import com.quatevio.product.bean.ExchangeColumnBean;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.bean.NoticeColumn;
import com.quatevio.product.bean.RecCommentsBean;
import com.quatevio.product.bean.RecSubColumn;
import com.quatevio.product.common.AspectRatioHelper;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.ReadRecord;
import com.quatevio.product.common.ScoreManager;
import com.quatevio.product.common.reminder.ReminderHelper;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.home.ui.newsFragments.NewsColumnListActivity;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.newsdetail.bean.NewsSpecialDataResponse;
import com.quatevio.product.subscribe.ui.NewSubDetailActivityK;
import com.quatevio.product.subscribe.ui.SubDetailActivityK;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.DensityUtils2;
import com.quatevio.product.util.NetworkUtils;
import com.quatevio.product.util.ShapeUtil;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.ArticleCallback;
import com.quatevio.product.widget.GlideRoundTransform;
import com.quatevio.product.widget.MarqueeView;
import com.quatevio.product.widget.MoreSpecialHorizotalList;
import com.quatevio.product.widget.NewHeaderView;
import com.quatevio.product.widget.SingleSpecialHorizotalList;
import com.quatevio.product.widget.SubHorizotalList;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.ViewPagerGridView;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Backs the home news list. Each row's view type picks a layout and holder. Type 0 is the
 * NewHeaderView header. Types 1 to 15 are article rows in the normal, image, big and ad layouts.
 * 16 is the column grid, 18 notices, 19 a special-column title, 20 to 25 recommended subscriptions
 * and specials, and 26 recommended comments.
 */
public class NewsAdapter extends BaseAdapter {
    private HeaderHolder headerHolder;
    /**
     * Recomputed from the theme at the start of every getView. Later steps of the same bind read
     * it, such as the gradient badge, the subscribe button and the comment border.
     */
    int accentColor;
    private AliyunVodPlayerView videoPlayerView;
    private int playingPosition;
    public ArrayList<NewColumn> columns;
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Handed to the header row on every bind of type 0.
     */
    private ArrayList<HashMap<String, String>> extraItems = new ArrayList<>();
    /**
     * Passed to NewHeaderView only when the header is first created. A reused header keeps the
     * value it was built with.
     */
    public int headerCount = 0;
    /**
     * Holds the last parsed bigPic value across binds. Rows without bigPic read whatever the
     * previous row stored.
     */
    private int adCount = 0;
    private int columnCount;
    private String columnName;
    private String columnId;
    private String specialParam;
    private String activeEndKey;
    private String activeKey;
    private String videoCoverKey;
    private String liveStatusKey;
    private String askKey;
    private String askEndKey;
    private boolean showReadCount; // 是否显示阅读数
    private boolean showLiveReadCount; // 是否显示直播阅读数
    private boolean showPublishTime; // 是否显示发布时间
    private String defaultImageFlag;
    private boolean columnsEnabled;
    private boolean hideReadCount;
    private boolean allowClick;
    private int specialCount;
    private boolean loadImages; // 非wifi模式下是否加载图片
    private ThemeData theme;
    /**
     * Replaced on every bind of type 18, so it refers to the notice row bound last.
     */
    private ViewHolderQuick quickHolder;
    /**
     * Set on every bind from the row's isflag value, or -1 when that is empty. The values 0 and 2
     * select the alternate divider styles. It holds that flag, not a clicked row.
     */
    private int lastClickedPosition;
    private View headerView;
    private View footerView;
    private Activity activity;
    Context context;
    public int columnIndex;
    private Column column;
    private int livingShowVideo; // 设置预告是否展示视频
    private String imageSuffix;
    private String gifSuffix;
    private int defaultImageRes;
    private Drawable leftPlaceholder;
    private Drawable bigPlaceholder;
    private Drawable adPlaceholder;
    private Drawable roundPlaceholder;
    private Drawable voicePlayIcon;
    private Drawable videoTagIcon;
    private String imageParam;
    private String gifParam;
    private Drawable defaultImage;
    private int imageWidth;
    private int imageHeight;

    /**
     * Row click handler shared by list rows and the single recommended article.
     */
    public class ItemClickListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> itemData;
        int position;

        public ItemClickListener(TextView textView, HashMap<String, String> itemData, int position) {
            this.textView = textView;
            this.itemData = itemData;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Order matters. The item is stored, its position recorded and the auto-play flag
            // raised before the click is dispatched. The title is greyed directly, without waiting
            // for a rebind.
            setExtraData(itemData);
            setClickedPosition(position);
            NewsViewPagerFragment.autoPlayNext = true;
            // textView is null for notice clicks and for row types that never assign a title view,
            // so the recolour is skipped for them.
            if (textView != null) {
                textView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            handleItemClick(textView, itemData);
        }
    }

    static class ViewHolderRecComments {
        @Bind(R.id.click_layout)
        LinearLayout click_layout;

        @Bind(R.id.linearlayout_1)
        LinearLayout linearlayout_1;

        @Bind(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;

        @Bind(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;

        @Bind(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;

        ViewHolderRecComments(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder, ViewHolderSingleSpecial, ViewHolderRecSub and ViewHolderSubColumn all bind
     * ll_gallery from news_list_subcolumn_item. They differ only in which row types create them.
     */
    static class ViewHolderMoreSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Bound from news_list_item_news_single_subscribe.
     */
    static class ViewHolderSingleSub {
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;

        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderRecSub {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSpecial {
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;
        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSubColumn {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A plain holder with no ButterKnife binding. The header view is itself the row, so the holder
     * only keeps a reference to it.
     */
    private static class HeaderHolder {
        NewHeaderView header;
    }

    /**
     * Builds or rebinds one row. The steps are: theme colours and tinted icons, holder lookup or
     * creation by view type, mapping position to realIndex, reading the row's fields, a per-type
     * bind, and last the row click listener.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh badge background is created per call, with 8px corners and a 1px stroke in the
        // accent colour chosen below. Later branches set it as a background and may fill it with
        // setColor. The fill then shows on every view that received it during this bind.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(8.0F);
        Bitmap componentBitmap = BitmapUtils.drawableToBitmap(voicePlayIcon);
        Bitmap componentBitmapVideo = BitmapUtils.drawableToBitmap(videoTagIcon);
        Bitmap targetBitmap;
        Bitmap targetBitmapVideo;
        // themeGray 1 greys everything, 0 uses theme.themeColor, and any other value falls back to
        // R.color.theme_color. The voice and video tag icons are re-tinted from the same colour on
        // every call.
        int themeGray = theme.themeGray;
        if (themeGray == 1) {
            gradientDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            accentColor = context.getResources().getColor(R.color.one_key_grey);
            targetBitmap = BitmapUtils.tintBitmap(componentBitmap, context.getResources().getColor(R.color.one_key_grey));
            targetBitmapVideo = BitmapUtils.tintBitmap(componentBitmapVideo, context.getResources().getColor(R.color.one_key_grey));
        } else if (themeGray == 0) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read.
            // themeColor must therefore be a valid colour string when themeGray is 0.
            gradientDrawable.setStroke(1, Color.parseColor(theme.themeColor));
            accentColor = Color.parseColor(theme.themeColor);
            targetBitmap = BitmapUtils.tintBitmap(componentBitmap, Color.parseColor(theme.themeColor));
            targetBitmapVideo = BitmapUtils.tintBitmap(componentBitmapVideo, Color.parseColor(theme.themeColor));
        } else {
            gradientDrawable.setStroke(1, context.getResources().getColor(R.color.theme_color));
            accentColor = context.getResources().getColor(R.color.theme_color);
            targetBitmap = BitmapUtils.tintBitmap(componentBitmap, context.getResources().getColor(R.color.theme_color));
            targetBitmapVideo = BitmapUtils.tintBitmap(componentBitmapVideo, context.getResources().getColor(R.color.theme_color));
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(targetBitmap);
        BitmapDrawable bitmapDrawableVideo = new BitmapDrawable(targetBitmapVideo);

        ViewHolderNomal viewHolderNomal = null;
        ViewHolderImageNomal viewHolderImageNomal = null;
        ViewHolderBig viewHolderBig = null;
        ViewHolderAd viewHolderAd = null;
        ViewHolderOneSubRec viewHolderRec = null;
        ViewHolderSingleSub viewHolderSingleSub = null;
        ViewHolderSubColumn viewHolderColumn = null;
        ViewHolderSpecial viewHolderSpecial = null;
        ViewHolderSingleSpecial viewHolderSingleSpecial = null;
        ViewHolderMoreSpecial viewHolderMoreSpecial = null;
        ViewHolderRecSub viewHolderRecSub = null;
        ViewHolderRecComments viewHolderRecComments = null;
        int type;
        // A recycled view carries its type in WHAT_TYPE_TAG and its holder in the plain tag. The
        // type is read from the view, not from getItemViewType(position). This relies on ListView
        // handing back only views created for the same view type.
        if (view != null && view.getTag() != null) {
            // Every holder variable except the one for this type stays null. Each case in the bind
            // switch below must touch only its own holder.
            type = (Integer) view.getTag(R.id.WHAT_TYPE_TAG);
            switch (type) {
                case 0:
                    headerHolder = (HeaderHolder) view.getTag();
                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    viewHolderNomal = (ViewHolderNomal) view.getTag();
                    break;
                case 2:
                    viewHolderImageNomal = (ViewHolderImageNomal) view.getTag();
                    break;
                case 7:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    viewHolderBig = (ViewHolderBig) view.getTag();
                    break;
                case 8:
                    viewHolderAd = (ViewHolderAd) view.getTag();
                    break;
                case 16:
                    viewHolderColumn = (ViewHolderSubColumn) view.getTag();
                    break;
                case 18:
                    quickHolder = (ViewHolderQuick) view.getTag();
                    break;
                case 19:
                    viewHolderSpecial = (ViewHolderSpecial) view.getTag();
                    break;
                case 20:
                    viewHolderRecSub = (ViewHolderRecSub) view.getTag();
                    break;
                case 21:
                    viewHolderSingleSub = (ViewHolderSingleSub) view.getTag();
                    break;
                case 22:
                case 25:
                    viewHolderSingleSpecial = (ViewHolderSingleSpecial) view.getTag();
                    break;
                case 23:
                    viewHolderMoreSpecial = (ViewHolderMoreSpecial) view.getTag();
                    break;
                case 24:
                    viewHolderRec = (ViewHolderOneSubRec) view.getTag();
                    break;
                case 26:
                    viewHolderRecComments = (ViewHolderRecComments) view.getTag();
                    break;
                default:
                    break;
            }
        } else {
            // New views store both tags so the recycle branch above can restore the holder on
            // reuse. A type with no case here leaves view as passed in.
            type = getItemViewType(position);
            switch (type) {
                case 0:
                    // The header count is capped at extraItems.size(). headrViewRatio is a string
                    // resource parsed as a double, so it must hold a number.
                    NewHeaderView newHeaderView = new NewHeaderView(context,
                            Math.min(columnIndex, extraItems.size()),
                            headerCount,
                            Double.parseDouble(context.getResources().getString(R.string.headrViewRatio)),
                            hideReadCount,
                            column,
                            new ArticleCallback() {
                                @Override
                                public void onArticleClick(HashMap<String, String> hashMap) {
                                    setExtraData(hashMap);
                                }
                            });
                    // The NewHeaderView is the row itself. headerHolder is a field, so it always
                    // points at the header bound last.
                    view = newHeaderView;
                    headerHolder = new HeaderHolder();
                    headerHolder.header = newHeaderView;
                    view.setTag(headerHolder);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_nomal_item, parent, false);
                    viewHolderNomal = new ViewHolderNomal(view);
                    view.setTag(viewHolderNomal);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 2:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_nomal_image_item, parent, false);
                    viewHolderImageNomal = new ViewHolderImageNomal(view);
                    view.setTag(viewHolderImageNomal);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 7:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_big_item, parent, false);
                    viewHolderBig = new ViewHolderBig(view);
                    view.setTag(viewHolderBig);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 8:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                    viewHolderAd = new ViewHolderAd(view);
                    view.setTag(viewHolderAd);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_big_item, parent, false);
                    viewHolderBig = new ViewHolderBig(view);
                    view.setTag(viewHolderBig);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 15:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                    viewHolderBig = new ViewHolderBig(view);
                    view.setTag(viewHolderBig);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 16:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderColumn = new ViewHolderSubColumn(view);
                    view.setTag(viewHolderColumn);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 18:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    quickHolder = new ViewHolderQuick(view);
                    view.setTag(quickHolder);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 19:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_special_item, parent, false);
                    viewHolderSpecial = new ViewHolderSpecial(view);
                    view.setTag(viewHolderSpecial);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 20:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderRecSub = new ViewHolderRecSub(view);
                    view.setTag(viewHolderRecSub);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 21:
                    Logger.debug("zzz", "TYPES_21");
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_item_news_single_subscribe, parent, false);
                    viewHolderSingleSub = new ViewHolderSingleSub(view);
                    view.setTag(viewHolderSingleSub);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 22:
                case 25:
                    Logger.debug("zzz", "TYPES_22");
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderSingleSpecial = new ViewHolderSingleSpecial(view);
                    view.setTag(viewHolderSingleSpecial);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 23:
                    Logger.debug("zzz", "TYPES_23");
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderMoreSpecial = new ViewHolderMoreSpecial(view);
                    view.setTag(viewHolderMoreSpecial);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 24:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_item_one_subscribe_recommend, parent, false);
                    viewHolderRec = new ViewHolderOneSubRec(view);
                    view.setTag(viewHolderRec);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 26:
                    view = LayoutInflater.from(context).inflate(R.layout.rec_comments_item_layout, parent, false);
                    viewHolderRecComments = new ViewHolderRecComments(view);
                    view.setTag(viewHolderRecComments);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                default:
                    break;
            }
        }

        // Fresh lists are made on every call. Click listeners below capture them, so each bound
        // row keeps its own copy.
        final List<RecSubColumn.RecSubsBean> subsList = new ArrayList<>();
        final List<RecSubColumn.RecArticlesBean> articlesList = new ArrayList<>();
        // 计算在数据源中的真实位置
        int columnPosition = position;
        // Maps the list position to an offset in items. With columns shown and columnIndex above
        // 0, rows from position 2 on shift back by 2. With columnIndex 0 and columns shown, every
        // row after the first shifts back by 1. With no columns and columnIndex above 0, every row
        // shifts back by 1.
        if (columnIndex > 0 && columnsEnabled) {
            if (columns != null && columns.size() > 0 && position >= 2) {
                columnPosition = position - 2;
            }
        }
        // Example: columnIndex 0, columns present and position 4 give columnPosition 3 and
        // realIndex 3. Position 0 stays at 0.
        if (columnIndex == 0 && columnsEnabled) {
            if (columns != null && columns.size() > 0 && columnPosition > 0) {
                columnPosition--;
            }
        }
        // Example: columnIndex 3, no columns and position 4 give columnPosition 3 and realIndex 6.
        // At position 0 the offset becomes -1 and realIndex 2.
        if (columns == null || columns.size() <= 0) {
            if (columnIndex != 0 && columnIndex > 0) {
                columnPosition--;
            }
        }
        // Example for the first rule: columnIndex 3, columns present and position 5 give
        // columnPosition 3 and realIndex 6. Positions 0 and 1 are not shifted, so they give
        // realIndex 3 and 4.
        final int realIndex = columnIndex + columnPosition;
        // This is null when realIndex is past the end of items. Every field read below then stays
        // null.
        final HashMap<String, String> itemData = items.size() > realIndex ? items.get(realIndex) : null;

        String title = null;
        String tag = null;
        String isCopyright = null;
        String noticeJson = null;
        String specialJson = null;
        String specialSub = null;
        String recName = null;
        String recType = null;
        String parentID = null;
        String recTag = null;
        String pubTime = null;
        String realTime = null;
        String smallPic1 = null;
        String smallPic2 = null;
        String smallPic3 = null;
        String imgUrl = null;
        String articleType = null;
        String readTime = null;
        if (itemData != null) {
            String fileId = itemData.get("fileID");
            title = itemData.get("title");
            tag = itemData.get("tag");
            // Tags are cut to their first 8 characters. The type 6 branch of the normal row cuts
            // them further.
            if (tag != null && tag.length() > 8) {
                tag = tag.substring(0, 8);
            }
            isCopyright = itemData.containsKey("isCopyright") ? itemData.get("isCopyright") : null;
            noticeJson = itemData.containsKey("noticeJson") ? itemData.get("noticeJson") : null;
            specialJson = itemData.containsKey("specialJson") ? itemData.get("specialJson") : null;
            specialSub = itemData.containsKey("specialSub") ? itemData.get("specialSub") : null;
            recName = itemData.containsKey("recName") ? itemData.get("recName") : null;
            recType = itemData.containsKey("recType") ? itemData.get("recType") : null;
            parentID = itemData.containsKey("parentID") ? itemData.get("parentID") : null;
            recTag = itemData.containsKey("recTag") ? itemData.get("recTag") : null;
            // 只保留未隐藏的栏目
            if (itemData.containsKey("recSubs")) {
                // A null parse result leaves subsList empty, which the subscription cases treat as
                // nothing to show.
                List<RecSubColumn.RecSubsBean> recSubs = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(itemData.get("recSubs"));
                if (recSubs != null) {
                    subsList.clear();
                    for (int i = 0; i < recSubs.size(); i++) {
                        if (recSubs.get(i).getIsHide() == 0) {
                            subsList.add(recSubs.get(i));
                        }
                    }
                }
            }
            // 只保留未置顶的文章
            if (itemData.containsKey("recArticles")) {
                // A null parse result leaves articlesList empty.
                List<RecSubColumn.RecArticlesBean> recArticles = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(itemData.get("recArticles"));
                if (recArticles != null) {
                    articlesList.clear();
                    for (int i = 0; i < recArticles.size(); i++) {
                        if (recArticles.get(i).getIsTop() == 0) {
                            articlesList.add(recArticles.get(i));
                        }
                    }
                }
            }
            // An empty or missing publishTime leaves pubTime null, so the publish-time text is not
            // overwritten.
            String publishTime = itemData.get("publishTime");
            pubTime = publishTime != null && !publishTime.equals("") ? DateUtils.formatTime(publishTime) : null;
            String realPublishTime = itemData.get("realPublishTime");
            realTime = realPublishTime != null && !realPublishTime.equals("") ? DateUtils.formatTime(realPublishTime) : null;
            smallPic1 = itemData.get("pic1");
            smallPic2 = itemData.get("pic2");
            smallPic3 = itemData.get("pic3");
            imgUrl = itemData.get("imgUrl");
            articleType = itemData.get("articleType");
            if (!StringUtils.isEmpty(itemData.get("countClick"))) {
                // countClick must be a decimal integer whenever it is non-empty. Integer.parseInt
                // throws NumberFormatException otherwise, and nothing here catches it.
                int readCount = Integer.parseInt(itemData.get("countClick"));
                // Counts above 10000 are shown in units of 万 with one decimal, rounded half up.
                // Example: 12345 gives 1.2345, shown as 1.2万. 25000 is shown as 2.5万. Exactly
                // 10000 takes the plain branch and shows 10000.
                if (readCount > 10000) {
                    if ("6".equals(articleType)) {
                        // articleType 6 takes the people_join suffix. Every other type, null
                        // included, takes people_read.
                        readTime = new BigDecimal((double) readCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "万"
                                + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        readTime = new BigDecimal((double) readCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "万"
                                + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                } else {
                    if ("6".equals(articleType)) {
                        readTime = itemData.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        readTime = itemData.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                }
            } else {
                readTime = null;
            }
        }

        // Recomputed on every bind. With theme.isWiFi set, images load only while on Wi-Fi.
        // Without a theme, or with the flag off, they always load. A network change takes effect
        // on the next bind.
        if (theme != null && theme.isWiFi) {
            loadImages = NetworkUtils.isWifi(context);
        } else {
            loadImages = true;
        }
        // Reads isflag from the same entry as itemData. For a realIndex past the end it is empty,
        // and the divider falls back to the default style.
        String isFlag = items.size() > realIndex ? items.get(realIndex).get("isflag") : "";
        if (StringUtils.isEmpty(isFlag)) {
            lastClickedPosition = -1;
        } else {
            lastClickedPosition = StringUtils.toInt(isFlag);
        }

        TextView titleView = null;
        switch (type) {
            case 0:
                // The header receives extraItems and columnIndex on every bind, including a reused
                // header.
                headerHolder.header.setItems(extraItems);
                headerHolder.header.setCount(columnIndex);
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                Logger.verbose("NewsAdapter", "NewsAdapter-TYPES_02346-viewHolderNomal:" + itemData.toString());
                // The centre play icon appears only for type 3 when the small-window player
                // resource flag is on. allowClick picks center_play_icon when true and
                // center_play_icon2 when false.
                if (context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer) && type == 3) {
                    if (allowClick) {
                        viewHolderNomal.center_play_icon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.center_play_icon2.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolderNomal.center_play_icon.setVisibility(View.GONE);
                    viewHolderNomal.center_play_icon2.setVisibility(View.GONE);
                }
                int threeImageCount;
                // isTripleGraph "1", in any case, switches to the new three-image layout. Any
                // other value, or a missing key, keeps the old one.
                if (itemData.containsKey("isTripleGraph") && itemData.get("isTripleGraph").equalsIgnoreCase("1")) {
                    threeImageCount = 1;
                } else {
                    threeImageCount = 0;
                }
                if (threeImageCount != 0) {
                    viewHolderNomal.old_style_images_layout.setVisibility(View.GONE);
                    viewHolderNomal.new_style_images_layout.setVisibility(View.VISIBLE);
                } else {
                    viewHolderNomal.old_style_images_layout.setVisibility(View.VISIBLE);
                    viewHolderNomal.new_style_images_layout.setVisibility(View.GONE);
                }
                /* 三图样式 */
                if (articleType != null && articleType.equals("0")
                        && (!StringUtils.isEmpty(smallPic1) && !StringUtils.isEmpty(smallPic2) && !StringUtils.isEmpty(smallPic3) || threeImageCount != 0)) {
                    // The three-image layout is used for articleType 0 when all three small
                    // pictures are present or isTripleGraph is set. Otherwise the single-image
                    // layout below is used.
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);

                    viewHolderNomal.saImgNewsImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImage1.setAdjustViewBounds(true);
                    viewHolderNomal.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.new_style_images_1.setAdjustViewBounds(true);
                    // defaultImageFlag "1" hides a picture slot when its URL is empty. "2" keeps
                    // the slot and shows a fallback drawable. Any other value hides the slot.
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(smallPic1)) {
                            viewHolderNomal.saImgNewsImage1.setVisibility(View.VISIBLE);
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImage1.setImageDrawable(defaultImage);
                            } else {
                                // The suffix check matches only ".gif" and ".GIF". Those get
                                // gifParam; anything else, mixed-case endings included, gets
                                // imageParam. The load targets the old-style view unless
                                // isTripleGraph is set.
                                Glide.with(context).load(smallPic1 + (smallPic1 != null && (smallPic1.endsWith(".gif") || smallPic1.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.d).b(defaultImage).into(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage1 : viewHolderNomal.new_style_images_1);
                                // GrayFilter is applied to the same view the load targets, so both
                                // must make the same threeImageCount choice.
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage1 : viewHolderNomal.new_style_images_1);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage1.setVisibility(View.GONE);
                            viewHolderNomal.new_style_images_1.setImageDrawable(defaultImage);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        viewHolderNomal.saImgNewsImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(smallPic1)) {
                            viewHolderNomal.saImgNewsImage.setVisibility(View.VISIBLE);
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImage1.setImageDrawable(defaultImage);
                            } else {
                                Glide.with(context).load(smallPic1 + (smallPic1 != null && (smallPic1.endsWith(".gif") || smallPic1.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.d).b(defaultImage).into(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage1 : viewHolderNomal.new_style_images_1);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage1 : viewHolderNomal.new_style_images_1);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage1.setImageDrawable(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.new_style_images_2.setImageDrawable(defaultImage);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage1.setVisibility(View.GONE);
                    }
                    // Each old-style thumbnail gets the fixed imageWidth by imageHeight size. The
                    // first two get a 6dp right margin and the third none.
                    LinearLayout.LayoutParams ip1 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    ip1.rightMargin = DensityUtils.dip2px(context, 6.0F);
                    viewHolderNomal.saImgNewsImage1.setLayoutParams(ip1);

                    viewHolderNomal.saImgNewsImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImage2.setAdjustViewBounds(true);
                    viewHolderNomal.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.new_style_images_2.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(smallPic2)) {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImage2.setImageDrawable(defaultImage);
                            } else {
                                Glide.with(context).load(smallPic2 + (smallPic2 != null && (smallPic2.endsWith(".gif") || smallPic2.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.d).b(defaultImage).into(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage2 : viewHolderNomal.new_style_images_2);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage2 : viewHolderNomal.new_style_images_2);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.GONE);
                            viewHolderNomal.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(smallPic2)) {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImage2.setImageDrawable(defaultImage);
                            } else {
                                Glide.with(context).load(smallPic2 + (smallPic2 != null && (smallPic2.endsWith(".gif") || smallPic2.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.d).b(defaultImage).into(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage2 : viewHolderNomal.new_style_images_2);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage2 : viewHolderNomal.new_style_images_2);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage2.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams ip2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    ip2.rightMargin = DensityUtils.dip2px(context, 6.0F);
                    viewHolderNomal.saImgNewsImage2.setLayoutParams(ip2);

                    viewHolderNomal.saImgNewsImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImage3.setAdjustViewBounds(true);
                    viewHolderNomal.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.new_style_images_3.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(smallPic3)) {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImage3.setImageDrawable(defaultImage);
                            } else {
                                Glide.with(context).load(smallPic3 + (smallPic3 != null && (smallPic3.endsWith(".gif") || smallPic3.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.d).b(defaultImage).into(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage3 : viewHolderNomal.new_style_images_3);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage3 : viewHolderNomal.new_style_images_3);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.GONE);
                            viewHolderNomal.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(smallPic3)) {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImage3.setImageDrawable(defaultImage);
                            } else {
                                Glide.with(context).load(smallPic3 + (smallPic3 != null && (smallPic3.endsWith(".gif") || smallPic3.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.d).b(defaultImage).into(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage3 : viewHolderNomal.new_style_images_3);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(threeImageCount == 0 ? viewHolderNomal.saImgNewsImage3 : viewHolderNomal.new_style_images_3);
                                }
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.saImgNewsImage3.setBackgroundResource(R.drawable.new_list_nomal_item_image_left);
                            viewHolderNomal.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams ip3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    viewHolderNomal.saImgNewsImage3.setLayoutParams(ip3);

                    viewHolderNomal.tvNewsItemTitle1.setText(StringUtils.filterTitle(title));
                    viewHolderNomal.tvNewsItemCopyright1.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyTagStyle(viewHolderNomal.tvNewsItemCopyright1);
                    }
                    titleView = viewHolderNomal.tvNewsItemTitle1;
                    // articleType 6 rows follow showLiveReadCount and all others follow
                    // showReadCount. readTime is set either way; only visibility differs.
                    if (articleType != null && articleType.equals("6")) {
                        viewHolderNomal.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount1.setText(readTime);
                    if (!StringUtils.isEmpty(pubTime) && showPublishTime) {
                        viewHolderNomal.tvNewsItemPublishTime1.setText(pubTime);
                    }
                    /* 显示标签处理 */
                    if (!StringUtils.isEmpty(tag)) {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag1.setText(tag);
                    } else {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.GONE);
                    }
                    if (articleType != null && articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                    }
                    String audioFile = itemData.get("音频文件");
                    // The audio value must be longer than 3 characters and end in mp3, in any
                    // case, to get the voice icon. "a.mp3" qualifies; "mp3" alone does not. With
                    // no audio file the tag gets the video icon but keeps the visibility set from
                    // articleType just above.
                    if (audioFile != null && audioFile.length() > 3) {
                        String subfix = audioFile.substring(audioFile.length() - 3, audioFile.length());
                        Logger.info("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(bitmapDrawable);
                        } else {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(bitmapDrawableVideo);
                    }
                    viewHolderNomal.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    // 查看已读未读的逻辑
                    if (ReadRecord.isRead(context, MapUtils.getInt(itemData, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadRecord.isRead(context, MapUtils.getInt(itemData, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                    if (threeImageCount != 0) {
                        viewHolderNomal.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderNomal.new_style_images_1.setAdjustViewBounds(true);
                        viewHolderNomal.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderNomal.new_style_images_2.setAdjustViewBounds(true);
                        viewHolderNomal.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderNomal.new_style_images_3.setAdjustViewBounds(true);
                    }
                } else {
                    /* 左图或右图样式 */
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                    // allowClick true shows the left-image frame and false the right-image frame.
                    // Every later image call picks the matching view the same way.
                    viewHolderNomal.flNewsListNomalLeftImage.setVisibility(allowClick ? View.VISIBLE : View.GONE);
                    viewHolderNomal.flNewsListNomalRightImage.setVisibility(allowClick ? View.GONE : View.VISIBLE);
                    viewHolderNomal.saImgNewsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImage.setAdjustViewBounds(true);
                    viewHolderNomal.saImgNewsImageRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImageRight.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(smallPic1)) {
                            (allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setVisibility(View.VISIBLE);
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImage.setImageDrawable(leftPlaceholder);
                                viewHolderNomal.saImgNewsImageRight.setImageDrawable(leftPlaceholder);
                            } else {
                                Glide.with(context).load(smallPic1 + (smallPic1 != null && (smallPic1.endsWith(".gif") || smallPic1.endsWith(".GIF")) ? gifSuffix : imageSuffix)).diskCacheStrategy(DiskCacheStrategy.d).b(leftPlaceholder).into(allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
                                }
                            }
                        } else {
                            (allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setVisibility(View.GONE);
                            (allowClick ? viewHolderNomal.flNewsListNomalLeftImage : viewHolderNomal.flNewsListNomalRightImage).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        (allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(smallPic1)) {
                            (allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setVisibility(View.VISIBLE);
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImage.setImageDrawable(leftPlaceholder);
                                viewHolderNomal.saImgNewsImageRight.setImageDrawable(leftPlaceholder);
                            } else {
                                Glide.with(context).load(smallPic1 + (smallPic1 != null && (smallPic1.endsWith(".gif") || smallPic1.endsWith(".GIF")) ? gifSuffix : imageSuffix)).diskCacheStrategy(DiskCacheStrategy.d).b(leftPlaceholder).into(allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
                                }
                            }
                        } else {
                            (allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setImageResource(defaultImageRes);
                            (allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setScaleType(ImageView.ScaleType.CENTER_CROP);
                            (allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setAdjustViewBounds(true);
                        }
                    } else {
                        (allowClick ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setVisibility(View.GONE);
                    }
                    viewHolderNomal.tvNewsItemTitle.setText(StringUtils.filterTitle(title));
                    viewHolderNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyTagStyle(viewHolderNomal.tvNewsItemCopyright);
                    }
                    titleView = viewHolderNomal.tvNewsItemTitle;
                    String shownTag;
                    if (articleType != null && articleType.equals("6")) {
                        // For articleType 6, the tag, already cut to 8 characters, is cut to 4.
                        // Example: "ABCDEFGHIJ" becomes "ABCDEFGH" and then "ABCD". Other types
                        // show the 8-character tag.
                        if (!StringUtils.isEmpty(tag) && tag.length() > 4) {
                            shownTag = tag.substring(0, 4);
                        } else {
                            shownTag = tag;
                        }
                        viewHolderNomal.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                        shownTag = tag;
                    }
                    viewHolderNomal.tvReadCount.setText(readTime);
                    // articleType 3 prefers realPublishTime and falls back to publishTime when it
                    // is empty.
                    if ("3".equals(articleType) && !StringUtils.isEmpty(realTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(realTime);
                    } else if (!StringUtils.isEmpty(pubTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(pubTime);
                    }
                    viewHolderNomal.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    /* 显示标签处理 */
                    if (!StringUtils.isEmpty(shownTag)) {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag.setText(shownTag);
                    } else {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                    }
                    if (articleType != null && articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                    }
                    String audioFile = itemData.get("音频文件");
                    if (audioFile != null && audioFile.length() > 3) {
                        String subfix = audioFile.substring(audioFile.length() - 3, audioFile.length());
                        Logger.info("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(bitmapDrawable);
                        } else {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(bitmapDrawableVideo);
                    }
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);

                    // The reminder button sits on the same side as the image.
                    TextView reminderView = allowClick ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight;
                    /* 类型处理：专题、提问、投票、直播 */
                    if (articleType != null && articleType.equals("3")) {
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                        if (theme.themeGray == 1) {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                        } else if (theme.themeGray == 0) {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                            gradientDrawable.setColor(Color.parseColor(theme.themeColor));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                        } else {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                        }
                    } else if (articleType == null || !articleType.equals("6")) {
                        // For articleType 0, ask start and end times are checked before vote
                        // times, so a row with both shows the ask badge. Rows with neither hide
                        // the type badge.
                        if (articleType != null && articleType.equals("0")
                                && !StringUtils.isEmpty(items.get(realIndex).get("提问开始时间"))
                                && !StringUtils.isEmpty(items.get(realIndex).get("提问结束时间"))) {
                            HashMap<String, String> askStatusMap = buildLivingStatus(itemData, "ask");
                            Logger.info("askStatusMap", askStatusMap.get("showTime") + " : " + title + " : " + askStatusMap.get("livingStatus"));
                            if (!StringUtils.isEmpty(askStatusMap.get("livingStatus"))) {
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                // The start-time text is the default. Status 1 replaces it with
                                // the end time, and status 2 hides it.
                                viewHolderNomal.tvNewsItemLivingTime.setText(askStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                                // A status that does not parse as an integer stays -1 and gets the
                                // generic label. 0 shows the waiting badge and the reminder. 1
                                // shows the in-progress badge with the end time. 2 shows the ended
                                // badge with no time.
                                int statusCode = -1;
                                if (!StringUtils.isEmpty(askStatusMap.get("livingStatus"))) {
                                    try {
                                        statusCode = Integer.parseInt(askStatusMap.get("livingStatus"));
                                    } catch (Exception e) {
                                        // 非数字状态按未知处理
                                    }
                                }
                                if (statusCode == 0) {
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                    }
                                    // The reminder button shows only when livingShowVideo is 0.
                                    // fileID must be numeric here, since Integer.valueOf throws
                                    // otherwise.
                                    reminderView.setVisibility(livingShowVideo == 0 ? View.VISIBLE : View.GONE);
                                    if (!ReminderHelper.isReminderSet(context, Integer.valueOf(itemData.get("fileID")))) {
                                        reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                    } else {
                                        reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                    }
                                    reminderView.setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, itemData));
                                } else if (1 == statusCode) {
                                    reminderView.setVisibility(View.GONE);
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                    }
                                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                    viewHolderNomal.tvNewsItemLivingTime.setText(askStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                                } else if (2 == statusCode) {
                                    reminderView.setVisibility(View.GONE);
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                    }
                                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                                } else {
                                    reminderView.setVisibility(View.GONE);
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                    }
                                }
                            } else {
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                }
                            }
                            viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                            // Time-limited rows show their own time line, so the publish time is
                            // hidden.
                            viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                        } else if (articleType != null && articleType.equals("0")
                                && !StringUtils.isEmpty(items.get(realIndex).get("投票开始时间"))
                                && !StringUtils.isEmpty(items.get(realIndex).get("投票结束时间"))) {
                            HashMap<String, String> voteStatusMap = buildLivingStatus(itemData, "vote");
                            Logger.info("askStatusMap", voteStatusMap.get("showTime") + " : " + title + " : " + voteStatusMap.get("livingStatus"));
                            if (!StringUtils.isEmpty(voteStatusMap.get("livingStatus"))) {
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(voteStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                                int statusCode = -1;
                                if (!StringUtils.isEmpty(voteStatusMap.get("livingStatus"))) {
                                    try {
                                        statusCode = Integer.parseInt(voteStatusMap.get("livingStatus"));
                                    } catch (Exception e) {
                                        // 非数字状态按未知处理
                                    }
                                }
                                if (statusCode == 0) {
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                    }
                                    reminderView.setVisibility(livingShowVideo == 0 ? View.VISIBLE : View.GONE);
                                    if (!ReminderHelper.isReminderSet(context, Integer.valueOf(itemData.get("fileID")))) {
                                        reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                    } else {
                                        reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                    }
                                    reminderView.setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, itemData));
                                } else if (1 == statusCode) {
                                    reminderView.setVisibility(View.GONE);
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                    }
                                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                    viewHolderNomal.tvNewsItemLivingTime.setText(voteStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                                } else if (2 == statusCode) {
                                    reminderView.setVisibility(View.GONE);
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                    }
                                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                                } else {
                                    reminderView.setVisibility(View.GONE);
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                    }
                                }
                            } else {
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                }
                            }
                            viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                        } else {
                            viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);
                        }
                    } else {
                        HashMap<String, String> livingStatusMap = buildLivingStatus(itemData, "living");
                        Logger.info("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                            int statusCode = -1;
                            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                                try {
                                    statusCode = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception e) {
                                    // 非数字状态按未知处理
                                }
                            }
                            if (statusCode == 0) {
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                }
                                reminderView.setVisibility(livingShowVideo == 0 ? View.VISIBLE : View.GONE);
                                if (!ReminderHelper.isReminderSet(context, Integer.valueOf(itemData.get("fileID")))) {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                reminderView.setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, itemData));
                            } else if (1 == statusCode) {
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                }
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == statusCode) {
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                }
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                            } else {
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                }
                            }
                        } else {
                            reminderView.setVisibility(View.GONE);
                            viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (theme.themeGray == 1) {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            } else {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            }
                        }
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                    }

                    // 查看已读未读的逻辑
                    if (ReadRecord.isRead(context, MapUtils.getInt(itemData, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadRecord.isRead(context, MapUtils.getInt(itemData, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                    // leftImageShowNormalRatio is a string resource parsed as a float. Ratios
                    // above 1.3334 get 1.2 line spacing and all others 1.5, so "1.3333" gives 1.5.
                    if (Float.parseFloat(context.getResources().getString(R.string.leftImageShowNormalRatio)) > 1.3334) {
                        viewHolderNomal.tvNewsItemTitle.setLineSpacing(0.0F, 1.2F);
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setLineSpacing(0.0F, 1.5F);
                    }
                }
                // 修改标签颜色
                if (theme.themeGray == 1) {
                    viewHolderNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderNomal.tvNewsItemTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderNomal.tvNewsLivingReminder.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderNomal.tvNewsLivingReminderRight.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    // themeColor is parsed whenever themeGray is not 1. That includes values other
                    // than 0, which used the R.color fallback at the top of getView. It must be a
                    // colour string Color.parseColor accepts in all those cases.
                    viewHolderNomal.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                    viewHolderNomal.tvNewsItemTag1.setTextColor(Color.parseColor(theme.themeColor));
                    viewHolderNomal.tvNewsLivingReminder.setBackgroundColor(Color.parseColor(theme.themeColor));
                    viewHolderNomal.tvNewsLivingReminderRight.setBackgroundColor(Color.parseColor(theme.themeColor));
                }
                // 分隔线样式
                if (lastClickedPosition == 0) {
                    // isflag 0 gives a 0.5dp divider inset 8dp on both sides. 2 gives a 4dp
                    // full-width bar, and anything else a 1dp full-width line. All three branches
                    // set every field, so a recycled view never keeps the previous row's style.
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 0.5F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 8.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 8.0F);
                    viewHolderNomal.viewNomalLine.setLayoutParams(itemClickDefaultViewLine);
                } else if (lastClickedPosition == 2) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 4.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderNomal.viewNomalLine.setLayoutParams(itemClickDefaultViewLine);
                } else {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 1.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderNomal.viewNomalLine.setLayoutParams(itemClickDefaultViewLine);
                }
                break;
            }
            case 2: {
                // Type 2 ignores defaultImageFlag. Every slot is always shown, and empty URLs get
                // fixed drawables.
                Logger.verbose("NewsAdapter", "NewsAdapter-TYPES_1-viewHolderImageNomal:" + itemData.toString());
                viewHolderImageNomal.tvNewsItemTitle.setText(StringUtils.filterTitle(title));
                titleView = viewHolderImageNomal.tvNewsItemTitle;
                viewHolderImageNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderImageNomal.tvReadCount.setText(readTime);
                if (!StringUtils.isEmpty(pubTime) && showPublishTime) {
                    viewHolderImageNomal.tvNewsItemPublishTime.setText(pubTime);
                }
                if (!StringUtils.isEmpty(tag)) {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderImageNomal.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderImageNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyTagStyle(viewHolderImageNomal.tvNewsItemCopyright);
                }
                int threeImageCount;
                if (itemData.containsKey("isTripleGraph") && itemData.get("isTripleGraph").equalsIgnoreCase("1")) {
                    threeImageCount = 1;
                } else {
                    threeImageCount = 0;
                }
                if (threeImageCount != 0) {
                    viewHolderImageNomal.old_style_images_layout.setVisibility(View.GONE);
                    viewHolderImageNomal.new_style_images_layout.setVisibility(View.VISIBLE);
                } else {
                    viewHolderImageNomal.old_style_images_layout.setVisibility(View.VISIBLE);
                    viewHolderImageNomal.new_style_images_layout.setVisibility(View.GONE);
                }
                // 处理第一个图片
                viewHolderImageNomal.saImgNewsImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderImageNomal.saImgNewsImage1.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(smallPic1)) {
                    if (!loadImages) {
                        viewHolderImageNomal.saImgNewsImage1.setImageDrawable(defaultImage);
                    } else {
                        Glide.with(context).load(smallPic1 + (smallPic1 != null && (smallPic1.endsWith(".gif") || smallPic1.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.d).b(defaultImage).into(threeImageCount == 0 ? viewHolderImageNomal.saImgNewsImage1 : viewHolderImageNomal.new_style_images_1);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(threeImageCount == 0 ? viewHolderImageNomal.saImgNewsImage1 : viewHolderImageNomal.new_style_images_1);
                        }
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImage1.setImageResource(R.drawable.new_list_nomal_item_image);
                    viewHolderImageNomal.new_style_images_1.setImageResource(R.drawable.new_list_nomal_item_image);
                }
                // 处理第二个图片
                viewHolderImageNomal.saImgNewsImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderImageNomal.saImgNewsImage2.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(smallPic2)) {
                    if (!loadImages) {
                        viewHolderImageNomal.saImgNewsImage2.setImageDrawable(defaultImage);
                    } else {
                        Glide.with(context).load(smallPic2 + (smallPic2 != null && (smallPic2.endsWith(".gif") || smallPic2.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.d).b(defaultImage).into(threeImageCount == 0 ? viewHolderImageNomal.saImgNewsImage2 : viewHolderImageNomal.new_style_images_2);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(threeImageCount == 0 ? viewHolderImageNomal.saImgNewsImage2 : viewHolderImageNomal.new_style_images_2);
                        }
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImage2.setImageResource(R.drawable.new_list_nomal_item_image);
                    viewHolderImageNomal.new_style_images_2.setImageResource(R.drawable.ic_topic_discuss_image21);
                }
                // 处理第三个图片
                viewHolderImageNomal.saImgNewsImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderImageNomal.saImgNewsImage3.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(smallPic3)) {
                    if (!loadImages) {
                        viewHolderImageNomal.saImgNewsImage3.setImageDrawable(defaultImage);
                    } else {
                        Glide.with(context).load(smallPic3 + (smallPic3 != null && (smallPic3.endsWith(".gif") || smallPic3.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.d).b(defaultImage).into(threeImageCount == 0 ? viewHolderImageNomal.saImgNewsImage3 : viewHolderImageNomal.new_style_images_3);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(threeImageCount == 0 ? viewHolderImageNomal.saImgNewsImage3 : viewHolderImageNomal.new_style_images_3);
                        }
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImage3.setImageResource(R.drawable.new_list_nomal_item_image);
                    viewHolderImageNomal.new_style_images_3.setImageResource(R.drawable.ic_topic_discuss_image21);
                }
                if (threeImageCount != 0) {
                    viewHolderImageNomal.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.new_style_images_1.setAdjustViewBounds(true);
                    viewHolderImageNomal.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.new_style_images_2.setAdjustViewBounds(true);
                    viewHolderImageNomal.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.new_style_images_3.setAdjustViewBounds(true);
                }
                // Old-style sizes are set on every bind, whichever layout is visible.
                LinearLayout.LayoutParams ip1_OldStyle = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                ip1_OldStyle.rightMargin = DensityUtils.dip2px(context, 6.0F);
                LinearLayout.LayoutParams ip2_OldStyle = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                ip2_OldStyle.rightMargin = DensityUtils.dip2px(context, 6.0F);
                LinearLayout.LayoutParams ip3_OldStyle = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                viewHolderImageNomal.saImgNewsImage1.setLayoutParams(ip1_OldStyle);
                viewHolderImageNomal.saImgNewsImage2.setLayoutParams(ip2_OldStyle);
                viewHolderImageNomal.saImgNewsImage3.setLayoutParams(ip3_OldStyle);

                // 查看已读未读的逻辑
                if (ReadRecord.isRead(context, MapUtils.getInt(itemData, "fileID"))) {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                /* 修改标签颜色 */
                if (theme.themeGray == 1) {
                    viewHolderImageNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderImageNomal.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                }
                // The same three divider styles are applied to the image row's divider view.
                if (lastClickedPosition == 0) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 0.5F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 8.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 8.0F);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(itemClickDefaultViewLine);
                } else if (lastClickedPosition == 2) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 4.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(itemClickDefaultViewLine);
                } else {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 1.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(itemClickDefaultViewLine);
                }
                break;
            }
            case 7: {
                /* 大图模式样式（活动、投票、提问） */
                Logger.verbose("NewsAdapter", "NewsAdapter-TYPES_7-title" + title);
                Logger.verbose("NewsAdapter", "NewsAdapter-TYPES_7-viewHolderBigActive:" + itemData.toString());
                viewHolderBig.tvNewsItemTitle.setText(StringUtils.filterTitle(title));
                viewHolderBig.new_style_item_title.setText(StringUtils.filterTitle(title));
                titleView = viewHolderBig.tvNewsItemTitle;
                int threeImageCount;
                if (itemData.containsKey("isTripleGraph") && itemData.get("isTripleGraph").equalsIgnoreCase("1")) {
                    threeImageCount = 1;
                } else {
                    threeImageCount = 0;
                }
                // In big rows the three-image layout needs both isTripleGraph and articleType 0.
                // It then also swaps to the title view inside the new layout.
                if (threeImageCount != 0 && articleType != null && articleType.equals("0")) {
                    viewHolderBig.old_style_images_layout.setVisibility(View.GONE);
                    viewHolderBig.new_style_images_layout.setVisibility(View.VISIBLE);
                    viewHolderBig.new_style_item_title.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTitle.setVisibility(View.GONE);
                } else {
                    viewHolderBig.old_style_images_layout.setVisibility(View.VISIBLE);
                    viewHolderBig.new_style_images_layout.setVisibility(View.GONE);
                    viewHolderBig.new_style_item_title.setVisibility(View.GONE);
                    viewHolderBig.tvNewsItemTitle.setVisibility(View.VISIBLE);
                }
                // 标题隐藏功能
                int hideFlag;
                // isHidTitle "1", in any case, hides the bottom text block and uses overlay badges
                // on the image instead.
                if (itemData.containsKey("isHidTitle") && itemData.get("isHidTitle").equalsIgnoreCase("1")) {
                    hideFlag = 1;
                } else {
                    hideFlag = 0;
                }
                if (hideFlag != 0) {
                    viewHolderBig.news_bottom_layout.setVisibility(View.GONE);
                    viewHolderBig.new_style_top_margin.setVisibility(View.VISIBLE);
                    viewHolderBig.new_style_bottom_margin.setVisibility(View.VISIBLE);
                    // Only list style 2 rounds the image corners when the title is hidden.
                    if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
                        viewHolderBig.imgNewsItemBigImage.setRadius(10, 10);
                    }
                    if (hasMedia(itemData)) {
                        viewHolderBig.bottom_shape.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderBig.bottom_shape.setVisibility(View.GONE);
                    }
                } else {
                    // The visible-title path resets the radius to 0, so a view recycled from a
                    // hidden-title row loses its rounded corners.
                    viewHolderBig.imgNewsItemBigImage.setRadius(0, 0);
                    viewHolderBig.news_bottom_layout.setVisibility(View.VISIBLE);
                    viewHolderBig.new_style_top_margin.setVisibility(View.GONE);
                    viewHolderBig.new_style_bottom_margin.setVisibility(View.GONE);
                    viewHolderBig.bottom_shape.setVisibility(View.GONE);
                }
                viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderBig.tvReadCount.setText(readTime);
                // The keys come from fields. The value under videoCoverKey is what marks a vote
                // row here.
                String activeStartTime = itemData.get(activeKey);
                String activeEndTime = itemData.get(activeEndKey);
                String voteShowTime = itemData.get(videoCoverKey);
                String liveShowTime = itemData.get(liveStatusKey);
                String askStartTime = itemData.get(askKey);
                String askEndTime = itemData.get(askEndKey);
                String findType;
                HashMap<String, String> livingStatusMap;
                String showTime;
                String livingStatusStr;
                // 依次判断是否为活动、投票、提问
                if (activeEndTime != null && !"null".equalsIgnoreCase(activeEndTime) && activeEndTime.length() > 0) {
                    // The order decides the kind. An active end time wins, then a vote time, then
                    // an ask start time. A value of "null" in any case counts as absent. With none
                    // of them, findType is empty and no status map is built.
                    findType = "active";
                    livingStatusMap = buildLivingStatus(itemData, "active");
                    showTime = livingStatusMap.get("showTime");
                    livingStatusStr = showTime;
                } else if (voteShowTime != null && !"null".equalsIgnoreCase(voteShowTime) && voteShowTime.length() > 0) {
                    findType = "vote";
                    livingStatusMap = buildLivingStatus(itemData, "vote");
                    showTime = livingStatusMap.get("showTime");
                    livingStatusStr = showTime;
                } else if (askStartTime == null || "null".equalsIgnoreCase(askStartTime) || askStartTime.length() <= 0) {
                    findType = "";
                    livingStatusStr = activeEndTime;
                    showTime = activeStartTime;
                    livingStatusMap = null;
                } else {
                    findType = "ask";
                    livingStatusMap = buildLivingStatus(itemData, "ask");
                    showTime = livingStatusMap.get("showTime");
                    livingStatusStr = showTime;
                }
                viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                Logger.info("AAAAAAAAAA:", "" + itemData.get("title"));
                if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                    if ("0".equals(livingStatusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        if (theme.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(gradientDrawable);
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_pre_start);
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            if (hideFlag != 0 && hasMedia(itemData)) {
                                viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                            viewHolderBig.tvNewsItemPublishTime.setText(livingStatusStr + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            viewHolderBig.tv_news_item_living_time_angle.setText(livingStatusStr + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        if (theme.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(gradientDrawable);
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_starting);
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            if (hideFlag != 0 && hasMedia(itemData)) {
                                viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                            viewHolderBig.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            viewHolderBig.tv_news_item_living_time_angle.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        // Ask rows reuse the in-progress branch but get their own label on the
                        // main badge only. The overlay badge keeps special_starting.
                        if ("ask".equalsIgnoreCase(findType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }
                    } else if (livingStatusMap.get("livingStatus").equals("2")) {
                        if ("active".equalsIgnoreCase(findType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(findType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("ask".equalsIgnoreCase(findType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }
                        if (theme.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(gradientDrawable);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_ending);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.white));
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            if (hideFlag != 0 && hasMedia(itemData)) {
                                viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                            viewHolderBig.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            viewHolderBig.tv_news_item_living_time_angle.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                        viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                    } else if ("active".equalsIgnoreCase(findType)) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                    } else if ("vote".equalsIgnoreCase(findType)) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                    } else if ("ask".equalsIgnoreCase(findType)) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                    }
                    // 渐变色角标
                    if (hideFlag != 0 && hasMedia(itemData) && context.getResources().getInteger(R.integer.news_list_style) == 2) {
                        // Runs after the status branches so it overrides their background. With a
                        // hidden title, media and list style 2, the overlay badge becomes a
                        // 30-radius shape in the accent colour.
                        viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(ShapeUtil.createDrawable(30, accentColor, accentColor, 1));
                    }
                } else {
                    viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                    viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(tag);
                    if (hideFlag != 0 && hasMedia(itemData)) {
                        viewHolderBig.news_style_angle.setBackgroundDrawable(ShapeUtil.createDrawable(0, Color.BLACK, Color.BLACK, 1));
                        viewHolderBig.news_style_angle.setVisibility(View.VISIBLE);
                        viewHolderBig.news_style_angle.setText(tag);
                    } else {
                        viewHolderBig.news_style_angle.setVisibility(View.GONE);
                    }
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                    viewHolderBig.news_style_angle.setVisibility(View.GONE);
                }
                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyTagStyle(viewHolderBig.tvNewsItemCopyright);
                }
                // Only the new-style slots are loaded here. Flags "1" and "2" both load when a URL
                // exists, and every other case shows the fallback drawable.
                if (threeImageCount != 0 && articleType != null && articleType.equals("0")) {
                    // 处理第一个图片
                    viewHolderBig.new_style_images_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.new_style_images_1.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag) || "2".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(smallPic1)) {
                            if (!loadImages) {
                                viewHolderBig.new_style_images_1.setImageDrawable(defaultImage);
                            } else {
                                Glide.with(context).load(smallPic1 + (smallPic1 != null && (smallPic1.endsWith(".gif") || smallPic1.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.d).b(defaultImage).into(viewHolderBig.new_style_images_1);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(viewHolderBig.new_style_images_1);
                                }
                            }
                        } else {
                            viewHolderBig.new_style_images_1.setImageDrawable(defaultImage);
                        }
                    } else {
                        viewHolderBig.new_style_images_1.setImageDrawable(defaultImage);
                    }
                    // 处理第二个图片
                    viewHolderBig.new_style_images_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.new_style_images_2.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag) || "2".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(smallPic2)) {
                            if (!loadImages) {
                                viewHolderBig.new_style_images_2.setImageDrawable(defaultImage);
                            } else {
                                Glide.with(context).load(smallPic2 + (smallPic2 != null && (smallPic2.endsWith(".gif") || smallPic2.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.d).b(defaultImage).into(viewHolderBig.new_style_images_2);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(viewHolderBig.new_style_images_2);
                                }
                            }
                        } else {
                            viewHolderBig.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderBig.new_style_images_2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }
                    // 处理第三个图片
                    viewHolderBig.new_style_images_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.new_style_images_3.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag) || "2".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(smallPic3)) {
                            if (!loadImages) {
                                viewHolderBig.new_style_images_3.setImageDrawable(defaultImage);
                            } else {
                                Glide.with(context).load(smallPic3 + (smallPic3 != null && (smallPic3.endsWith(".gif") || smallPic3.endsWith(".GIF")) ? gifParam : imageParam)).diskCacheStrategy(DiskCacheStrategy.d).b(defaultImage).into(viewHolderBig.new_style_images_3);
                                if (theme.themeGray == 1) {
                                    GrayFilter.apply(viewHolderBig.new_style_images_3);
                                }
                            }
                        } else {
                            viewHolderBig.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderBig.new_style_images_3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }
                }
                viewHolderBig.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (!StringUtils.isEmpty(smallPic1)) {
                    viewHolderBig.imgNewsItemBigImage.setVisibility(View.VISIBLE);
                    // adCount is a field, not a local. A row whose bigPic is empty therefore
                    // reuses the value left by the previously bound row that had one.
                    if (!StringUtils.isEmpty(MapUtils.getString(itemData, "bigPic"))) {
                        adCount = Integer.parseInt(MapUtils.getString(itemData, "bigPic"));
                    }
                    int sizePic;
                    // Only bigPic 1 selects ratio code 5. Every other value, 0 and 2 included,
                    // selects 3. The type 9 to 15 branch uses the opposite default.
                    if (adCount == 2 || adCount != 1) {
                        sizePic = 3;
                    } else {
                        sizePic = 5;
                    }
                    Logger.verbose("NewsAdapter", "NewsAdapter,TYPES_7_BIG-no-gif-isBigMode:" + adCount + ",sizeScale:" + sizePic);
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizePic));
                    // The OSS resize parameters follow the ratio choice: code 3 asks for 720x240
                    // (3:1) and code 5 for 720x405 (16:9). GIF URLs omit the webp conversion.
                    String aimFixSingle = smallPic1 + (smallPic1 != null && (smallPic1.endsWith(".gif") || smallPic1.endsWith(".GIF"))
                            ? (sizePic == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                            : (sizePic == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                    // The placeholder follows the same choice: ratio 3 uses adPlaceholder and
                    // every other ratio uses bigPlaceholder.
                    if (!loadImages) {
                        viewHolderBig.imgNewsItemBigImage.setImageDrawable(sizePic == 3 ? adPlaceholder : bigPlaceholder);
                    } else {
                        Glide.with(context).load(aimFixSingle).diskCacheStrategy(DiskCacheStrategy.d).b(sizePic == 3 ? adPlaceholder : bigPlaceholder).a(sizePic == 3 ? adPlaceholder : bigPlaceholder).into(viewHolderBig.imgNewsItemBigImage);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(viewHolderBig.imgNewsItemBigImage);
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(MapUtils.getString(itemData, "bigPic"))) {
                        adCount = Integer.parseInt(MapUtils.getString(itemData, "bigPic"));
                    }
                    int sizePic;
                    // Without a picture, bigPic 0 or 2 gives ratio 3, 1 gives 5, and any other
                    // value gives 0. Only the placeholder is shown.
                    if (adCount != 2 && adCount != 0) {
                        if (adCount == 1) {
                            sizePic = 5;
                        } else {
                            sizePic = 0;
                        }
                    } else {
                        sizePic = 3;
                    }
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizePic));
                    viewHolderBig.imgNewsItemBigImage.setImageDrawable(sizePic == 3 ? adPlaceholder : bigPlaceholder);
                }
                if (articleType != null && articleType.equals("2")) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }
                String audioFile = itemData.get("音频文件");
                // Unlike the normal rows, any non-empty audio file shows the voice icon, with no
                // extension check.
                if (audioFile != null && audioFile.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(bitmapDrawable);
                } else {
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(bitmapDrawableVideo);
                }
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                if (hideFlag != 0 && hasMedia(itemData)) {
                    viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
                }
                // 查看已读未读的逻辑
                if (ReadRecord.isRead(context, MapUtils.getInt(itemData, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    viewHolderBig.new_style_item_title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    viewHolderBig.new_style_item_title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                /* 修改标签颜色 */
                if (theme.themeGray == 1) {
                    viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderBig.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                }
                // The same three divider styles are applied to the big row's top view.
                if (lastClickedPosition == 0) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 0.5F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 8.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 8.0F);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(itemClickDefaultViewLine);
                } else if (lastClickedPosition == 2) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 4.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(itemClickDefaultViewLine);
                } else {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 1.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(itemClickDefaultViewLine);
                }
                break;
            }
            case 8: {
                Logger.verbose("NewsAdapter", "NewsAdapter-TYPES_8-viewHolderAd:" + itemData.toString());
                viewHolderAd.tvNewsItemTitle.setText(StringUtils.filterTitle(title));
                titleView = viewHolderAd.tvNewsItemTitle;
                if (theme.themeGray == 1) {
                    viewHolderAd.tvNewsItemTitleAd.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderAd.tvNewsItemTitleAd.setTextColor(Color.parseColor(theme.themeColor));
                }
                viewHolderAd.imgNewsItemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (!StringUtils.isEmpty(imgUrl)) {
                    String adImageUrl = imgUrl;
                    // GIF ad images are loaded unchanged, with no ratio update and no resize
                    // parameters. Other images get the ratio from sizeScale and a 720x240 webp
                    // request.
                    if (!adImageUrl.endsWith(".gif") && !adImageUrl.endsWith(".GIF")) {
                        int sizeScale;
                        // sizeScale falls back to 3 when it is missing or not an integer.
                        if (itemData != null && !StringUtils.isEmpty(MapUtils.getString(itemData, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt(itemData.get("sizeScale"));
                            } catch (Exception e) {
                                sizeScale = 3;
                            }
                        } else {
                            sizeScale = 3;
                        }
                        viewHolderAd.layoutAdRatio.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                        adImageUrl = adImageUrl + (adImageUrl != null && (adImageUrl.endsWith(".gif") || adImageUrl.endsWith(".GIF"))
                                ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                                : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp");
                    }
                    if (!loadImages) {
                        viewHolderAd.imgNewsItemImage.setImageDrawable(adPlaceholder);
                    } else {
                        Glide.with(context).load(adImageUrl).diskCacheStrategy(DiskCacheStrategy.d).b(adPlaceholder).into(viewHolderAd.imgNewsItemImage);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(viewHolderAd.imgNewsItemImage);
                        }
                    }
                } else {
                    viewHolderAd.imgNewsItemImage.setImageDrawable(adPlaceholder);
                }
                if (lastClickedPosition == 0) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 0.5F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 8.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 8.0F);
                    viewHolderAd.vSubHomeAd.setLayoutParams(itemClickDefaultViewLine);
                } else if (lastClickedPosition == 2) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 4.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderAd.vSubHomeAd.setLayoutParams(itemClickDefaultViewLine);
                } else {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 1.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderAd.vSubHomeAd.setLayoutParams(itemClickDefaultViewLine);
                }
                break;
            }
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15: {
                Logger.verbose("zzz", "NewsAdapter-TYPEtv_news_item_living_timeS_0123467_BIG-viewHolderBig:" + itemData.toString());
                int hideFlag;
                if (itemData.containsKey("isHidTitle") && itemData.get("isHidTitle").equalsIgnoreCase("1")) {
                    hideFlag = 1;
                } else {
                    hideFlag = 0;
                }
                if (hideFlag != 0) {
                    viewHolderBig.news_bottom_layout.setVisibility(View.GONE);
                    viewHolderBig.bottom_shape.setVisibility(View.VISIBLE);
                    if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
                        // Style 2 rounds the image by 10 and gives the bottom shape and top shadow
                        // 10px on all four corners. The eight values are x and y for each corner.
                        // The casts require those backgrounds to be GradientDrawable shapes.
                        viewHolderBig.imgNewsItemBigImage.setRadius(10, 10);
                        ((GradientDrawable) viewHolderBig.bottom_shape.getBackground()).setCornerRadii(new float[]{10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F});
                        ((GradientDrawable) viewHolderBig.nor_top_shadow2.getBackground()).setCornerRadii(new float[]{10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F});
                    } else {
                        ((GradientDrawable) viewHolderBig.bottom_shape.getBackground()).setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
                    }
                    viewHolderBig.new_style_top_margin.setVisibility(View.VISIBLE);
                    viewHolderBig.new_style_bottom_margin.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(tag)) {
                        viewHolderBig.news_style_angle.setVisibility(View.GONE);
                    } else {
                        viewHolderBig.news_style_angle.setText(tag);
                        viewHolderBig.news_style_angle.setVisibility(View.VISIBLE);
                        viewHolderBig.news_style_angle.setBackgroundDrawable(ShapeUtil.createDrawable(0, Color.BLACK, Color.BLACK, 1));
                    }
                    if (hasMedia(itemData)) {
                        viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                        viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                        viewHolderBig.bottom_shape.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
                        viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                        viewHolderBig.bottom_shape.setVisibility(View.GONE);
                    }
                } else {
                    // The visible-title path clears every overlay and resets radii, so recycled
                    // views start from the plain style.
                    viewHolderBig.imgNewsItemBigImage.setRadius(0, 0);
                    viewHolderBig.news_bottom_layout.setVisibility(View.VISIBLE);
                    viewHolderBig.new_style_top_margin.setVisibility(View.GONE);
                    viewHolderBig.new_style_bottom_margin.setVisibility(View.GONE);
                    viewHolderBig.news_style_angle.setVisibility(View.GONE);
                    viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
                    viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                    viewHolderBig.bottom_shape.setVisibility(View.GONE);
                    ((GradientDrawable) viewHolderBig.bottom_shape.getBackground()).setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
                }
                viewHolderBig.tvNewsItemTitle.setText(StringUtils.filterTitle(title));
                titleView = viewHolderBig.tvNewsItemTitle;
                if (articleType != null) {
                    if (articleType.equals("6")) {
                        viewHolderBig.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                } else {
                    viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                viewHolderBig.tvReadCount.setText(readTime);
                // The same time choice as in normal rows: articleType 3 prefers realPublishTime.
                if ("3".equals(articleType) && !StringUtils.isEmpty(realTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(realTime);
                    viewHolderBig.tv_news_item_living_time_angle.setText(realTime);
                } else if (!StringUtils.isEmpty(pubTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(pubTime);
                    viewHolderBig.tv_news_item_living_time_angle.setText(pubTime);
                }
                viewHolderBig.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                viewHolderBig.tv_news_item_living_time_angle.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                /* 显示标签处理 */
                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyTagStyle(viewHolderBig.tvNewsItemCopyright);
                }
                // Both time lines and the reminder are reset here, after the publish-time setup.
                // Only the articleType 6 branch below shows the living time again, so this reset
                // must stay before it.
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);

                /* 类型处理：专题、直播 */
                if (articleType != null && articleType.equals("3")) {
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                    if (theme.themeGray == 1) {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                    } else if (theme.themeGray == 0) {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                        gradientDrawable.setColor(Color.parseColor(theme.themeColor));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                    } else {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                    }
                } else if (articleType != null && articleType.equals("6")) {
                    HashMap<String, String> livingStatusMap = buildLivingStatus(itemData, "living");
                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        if (hideFlag != 0 && hasMedia(itemData)) {
                            viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                        }
                        viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        viewHolderBig.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                        viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                        viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            if (theme.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(gradientDrawable);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_pre_start);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            if (!ReminderHelper.isReminderSet(context, Integer.valueOf(itemData.get("fileID")))) {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            } else {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            }
                            viewHolderBig.tvNewsLivingReminder.setOnClickListener(new ReminderClickListener(viewHolderBig.tvNewsLivingReminder, itemData));
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            if (theme.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(gradientDrawable);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_starting);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            viewHolderBig.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                            viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                            if (theme.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(gradientDrawable);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_ending);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (theme.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(gradientDrawable);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.white));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        if (theme.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(gradientDrawable);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(gradientDrawable);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                        }
                    }
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    if (hideFlag != 0 && hasMedia(itemData)) {
                        viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                    }
                    viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                    // Placed last for the same reason as in type 7: it must override the status
                    // backgrounds set above.
                    if (hideFlag != 0 && hasMedia(itemData) && context.getResources().getInteger(R.integer.news_list_style) == 2) {
                        viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(ShapeUtil.createDrawable(30, accentColor, accentColor, 1));
                    }
                } else {
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                    viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
                }

                viewHolderBig.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderBig.imgNewsItemBigImage.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(smallPic1)) {
                    // Here the default is ratio 5, and only bigPic 2 selects 3. This is the
                    // reverse of the type 7 rule.
                    int sizePic = 5;
                    if (!StringUtils.isEmpty(MapUtils.getString(itemData, "bigPic"))) {
                        adCount = Integer.parseInt(MapUtils.getString(itemData, "bigPic"));
                    }
                    if (adCount == 2) {
                        sizePic = 3;
                    }
                    Logger.verbose("NewsAdapter", "NewsAdapter,TYPES_7_BIG-no-gif-isBigMode:" + adCount + ",sizeScale:" + sizePic);
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizePic));
                    String aimFixSingle = smallPic1 + (smallPic1 != null && (smallPic1.endsWith(".gif") || smallPic1.endsWith(".GIF"))
                            ? (sizePic == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                            : (sizePic == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                    if (!loadImages) {
                        viewHolderBig.imgNewsItemBigImage.setImageDrawable(sizePic == 3 ? adPlaceholder : bigPlaceholder);
                    } else {
                        Glide.with(context).load(aimFixSingle).diskCacheStrategy(DiskCacheStrategy.d).b(sizePic == 3 ? adPlaceholder : bigPlaceholder).a(sizePic == 3 ? adPlaceholder : bigPlaceholder).into(viewHolderBig.imgNewsItemBigImage);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(viewHolderBig.imgNewsItemBigImage);
                        }
                        viewHolderBig.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderBig.imgNewsItemBigImage.setAdjustViewBounds(true);
                    }
                } else {
                    if (!StringUtils.isEmpty(MapUtils.getString(itemData, "bigPic"))) {
                        adCount = Integer.parseInt(MapUtils.getString(itemData, "bigPic"));
                    }
                    int sizePic;
                    if (adCount != 2 && adCount != 0) {
                        if (adCount == 1) {
                            sizePic = 5;
                        } else {
                            sizePic = 0;
                        }
                    } else {
                        sizePic = 3;
                    }
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizePic));
                    viewHolderBig.imgNewsItemBigImage.setImageDrawable(sizePic == 3 ? adPlaceholder : bigPlaceholder);
                }
                if (articleType != null && articleType.equals("2")) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }
                String audioFile = itemData.get("音频文件");
                if (audioFile != null && audioFile.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(bitmapDrawable);
                } else {
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(bitmapDrawableVideo);
                }
                // 查看已读未读的逻辑
                if (ReadRecord.isRead(context, MapUtils.getInt(itemData, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                    if (ReadRecord.isRead(context, MapUtils.getInt(itemData, "fileID"))) {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }
                if (theme.themeGray == 1) {
                    viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderBig.tvNewsLivingReminder.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderBig.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                    viewHolderBig.tvNewsLivingReminder.setBackgroundColor(Color.parseColor(theme.themeColor));
                }
                if (lastClickedPosition == 0) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 0.5F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 8.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 8.0F);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(itemClickDefaultViewLine);
                } else if (lastClickedPosition == 2) {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 4.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(itemClickDefaultViewLine);
                } else {
                    LinearLayout.LayoutParams itemClickDefaultViewLine = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    itemClickDefaultViewLine.height = DensityUtils.dip2px(context, 1.0F);
                    itemClickDefaultViewLine.rightMargin = DensityUtils.dip2px(context, 0.0F);
                    itemClickDefaultViewLine.leftMargin = DensityUtils.dip2px(context, 0.0F);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(itemClickDefaultViewLine);
                }

                // 视频小窗播放
                if (Integer.valueOf(MapUtils.getString(itemData, "bigPic")) != 1 && type == 11
                        && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    // This branch is reached only for type 11 with the small-window flag and a
                    // bigPic other than 1. The bigPic parse in the condition above runs before the
                    // type check, so every type 9 to 15 row needs a numeric bigPic at that point,
                    // not only type 11.
                    viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    // Taps on the play icon and the image are forwarded to the row. The row's
                    // ItemClickListener is attached at the end of getView, before any tap can
                    // occur.
                    final View itemView = view;
                    viewHolderBig.center_play_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemView.performClick();
                        }
                    });
                    viewHolderBig.imgNewsItemBigImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemView.performClick();
                        }
                    });
                } else if (Integer.valueOf(MapUtils.getString(itemData, "bigPic")) == 1 && type == 11
                        && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    // bigPic 1 plays inline. The small player frame is shown, and the image gets
                    // an empty listener so its taps are consumed and do not open the article.
                    viewHolderBig.center_play_icon.setVisibility(View.GONE);
                    viewHolderBig.small_player_layout.setVisibility(View.VISIBLE);
                    // videoTime must be numeric when present. A value of 0 or less hides the
                    // duration label.
                    if (!StringUtils.isEmpty(items.get(realIndex).get("videoTime"))
                            && Long.valueOf(items.get(realIndex).get("videoTime")) > 0L) {
                        viewHolderBig.right_bottom_time.setVisibility(View.VISIBLE);
                        viewHolderBig.right_bottom_time.setText(DateUtils.formatDuration(Long.valueOf(items.get(realIndex).get("videoTime")).longValue()));
                    } else {
                        viewHolderBig.right_bottom_time.setVisibility(View.GONE);
                    }
                    final String videoUrl = items.get(realIndex).get("videoUrl");
                    // fileID is parsed at bind time and must be numeric.
                    final int contentFileId = Integer.valueOf(items.get(realIndex).get("fileID"));
                    viewHolderBig.imgNewsItemBigImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    final ViewHolderBig bigHolder = viewHolderBig;
                    final String videoTitle = title;
                    viewHolderBig.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // playingPosition records the items index, not the list position.
                            playingPosition = realIndex;
                            // Score event "5" is committed only for a logged-in user whose article
                            // is not yet marked read.
                            if (ReaderApplication.getInstace().isLogins && !ReadRecord.isRead(context, contentFileId)) {
                                Account loginAccount = getLoginAccount();
                                if (loginAccount != null) {
                                    ScoreManager.getInstance().commitScoreEvent("5", "" + loginAccount.getUid());
                                }
                            }
                            // The earlier player layout is reset before this holder's top and
                            // bottom views are recorded and playback starts.
                            resetVideoLayout();
                            playBigVideo(bigHolder, videoTitle);
                            headerView = bigHolder.newsItemBigTopView;
                            footerView = bigHolder.news_item_big_top_view2;
                            playVideo(videoPlayerView, videoUrl, videoTitle);
                        }
                    });
                } else {
                    // Both video controls are hidden for every row that is not type 11 with the
                    // small-window flag. This clears state left by a recycled type 11 view.
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    viewHolderBig.center_play_icon.setVisibility(View.GONE);
                }
                break;
            }
            case 16:
                // The gallery is emptied first, so a recycled row never holds two grids.
                if (columns != null && columns.size() > 0) {
                    Logger.info("栏目测试", columns.toString());
                    ViewPagerGridView gridView = new ViewPagerGridView(context, columns, columnCount, columnName, lastClickedPosition);
                    if (viewHolderColumn.layoutGallery != null) {
                        viewHolderColumn.layoutGallery.removeAllViews();
                    }
                    if (viewHolderColumn.layoutGallery.getChildCount() < 1) {
                        viewHolderColumn.layoutGallery.addView(gridView);
                    }
                } else {
                    viewHolderColumn.layoutGallery.setVisibility(View.GONE);
                }
                // Returns early, so the column grid never gets the row click listener set at the
                // end of the method.
                return view;
            case 18:
                if (noticeJson != null) {
                    // Flipping is stopped before rebinding, so a recycled marquee does not keep
                    // running the previous list.
                    quickHolder.quickMarquee.stopFlipping();
                    final NoticeColumn noticeColumn = NoticeColumn.objectFromData(noticeJson);
                    // noticeType 2 uses the marquee layout. Any other value uses the fixed layout
                    // of one to three lines.
                    if (noticeColumn.getColumn().getNoticeType() == 2) {
                        quickHolder.newsListQuickMarqueeItem.setVisibility(View.VISIBLE);
                        quickHolder.newsListQuickNormalItem.setVisibility(View.GONE);
                        quickHolder.vQuickTop.setVisibility(View.VISIBLE);
                        Glide.with(context).load(noticeColumn.getColumn().getImgUrl()).diskCacheStrategy(DiskCacheStrategy.d).b(R.drawable.new_list_quick_item_image).d().into(quickHolder.imgQuickMarquee);
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(quickHolder.imgQuickMarquee);
                        }
                        List<String> titles = new ArrayList<>();
                        context.getResources().getInteger(R.integer.news_list_quick_number);
                        int noticeCount = noticeColumn.getColumn().getNoticeCount();
                        int size = noticeColumn.getList().size();
                        // At most noticeCount titles are shown. With noticeCount 5 and 3 entries,
                        // 3 titles appear; with 5 and 8 entries, 5 appear. They are taken from the
                        // front of getList(), so a marquee index is also a list index, which the
                        // item listener relies on.
                        if (size >= noticeCount) {
                            for (int i = 0; i < noticeCount; i++) {
                                titles.add(noticeColumn.getList().get(i).getTitle());
                            }
                        } else {
                            for (int i = 0; i < size; i++) {
                                titles.add(noticeColumn.getList().get(i).getTitle());
                            }
                        }
                        MarqueeView quickMarquee = quickHolder.quickMarquee;
                        quickMarquee.setOnClickListener(quickMarquee);
                        quickHolder.quickMarquee.startWithList(titles);
                        quickHolder.quickMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int index) {
                                String json = new Gson().toJson(noticeColumn.getList().get(index));
                                HashMap<String, String> noticeMap = parseJson(json);
                                if (noticeMap != null) {
                                    handleItemClick(null, noticeMap);
                                }
                            }
                        });
                        quickHolder.imgQuickMarquee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                        // The more button depends on the list size, not on noticeCount.
                        if (size > 1) {
                            quickHolder.txtMoreQuick.setVisibility(View.VISIBLE);
                            quickHolder.txtMoreQuick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickUtils.isFastClick()) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                        intent.putExtras(bundle);
                                        intent.setClass(context, NewsColumnListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            quickHolder.txtMoreQuick.setVisibility(View.GONE);
                        }
                    } else {
                        quickHolder.newsListQuickMarqueeItem.setVisibility(View.GONE);
                        quickHolder.newsListQuickNormalItem.setVisibility(View.VISIBLE);
                        String noticeColumnName = noticeColumn.getColumn().getColumnName();
                        // The column name is cut to 6 characters, and each tag here is cut to 3.
                        if (noticeColumnName.length() > 6) {
                            noticeColumnName = noticeColumnName.substring(0, 6);
                        }
                        // Entry 0 is read before articleSize is checked, so the list must not be
                        // empty in this style.
                        String firstTag = noticeColumn.getList().get(0).getTag();
                        if (firstTag != null && firstTag.length() > 3) {
                            firstTag = firstTag.substring(0, 3);
                        }
                        quickHolder.vQuickTop.setVisibility(View.VISIBLE);
                        quickHolder.tvQuickTitle.setText(noticeColumnName);
                        if (theme.themeGray == 1) {
                            quickHolder.vQuickTitle.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            quickHolder.vQuickTitle.setBackgroundColor(Color.parseColor(theme.themeColor));
                        }
                        // articleSize decides how many lines are filled, and each line reads that
                        // index from getList(). The list must therefore hold at least articleSize
                        // entries, up to 3. With articleSize 0, the first line is not rewritten.
                        if (noticeColumn.getColumn().getArticleSize() >= 3) {
                            quickHolder.layQuickMore.setVisibility(View.VISIBLE);
                            quickHolder.layQuickItem3.setVisibility(View.VISIBLE);
                            quickHolder.layQuickItem2.setVisibility(View.VISIBLE);
                            quickHolder.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                            quickHolder.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                            quickHolder.tvQuickItem3.setText(noticeColumn.getList().get(2).getTitle());
                            quickHolder.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                            quickHolder.tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() != null && !noticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                            quickHolder.tvQuickTag3.setVisibility(noticeColumn.getList().get(2).getTag() != null && !noticeColumn.getList().get(2).getTag().equals("") ? View.VISIBLE : View.GONE);
                            String tag2 = noticeColumn.getList().get(1).getTag();
                            String tag3 = noticeColumn.getList().get(2).getTag();
                            String shortTag2 = tag2 != null && tag2.length() > 3 ? tag2.substring(0, 3) : tag2;
                            String shortTag3 = tag3 != null && tag3.length() > 3 ? tag3.substring(0, 3) : tag3;
                            quickHolder.tvQuickTag1.setText(firstTag);
                            quickHolder.tvQuickTag2.setText(shortTag2);
                            quickHolder.tvQuickTag3.setText(shortTag3);
                            quickHolder.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String json = new Gson().toJson(noticeColumn.getList().get(1));
                                    HashMap<String, String> noticeMap = parseJson(json);
                                    if (noticeMap != null) {
                                        handleItemClick(null, noticeMap);
                                    }
                                }
                            });
                            quickHolder.layQuickItem3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String json = new Gson().toJson(noticeColumn.getList().get(2));
                                    HashMap<String, String> noticeMap = parseJson(json);
                                    if (noticeMap != null) {
                                        handleItemClick(null, noticeMap);
                                    }
                                }
                            });
                            quickHolder.layQuickMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickUtils.isFastClick()) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                        intent.putExtras(bundle);
                                        intent.setClass(context, NewsColumnListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                            // The tag backgrounds are cast to GradientDrawable to recolour their
                            // 1px stroke, so the tag views must use shape backgrounds.
                            if (theme.themeGray == 1) {
                                quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                quickHolder.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                quickHolder.tvQuickTag3.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag3.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                quickHolder.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                quickHolder.tvQuickTag2.setTextColor(Color.parseColor(theme.themeColor));
                                quickHolder.tvQuickTag3.setTextColor(Color.parseColor(theme.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag3.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                            }
                        } else {
                            quickHolder.layQuickMore.setVisibility(View.GONE);
                            quickHolder.layQuickItem3.setVisibility(View.GONE);
                            if (noticeColumn.getColumn().getArticleSize() == 2) {
                                String tag2 = noticeColumn.getList().get(1).getTag();
                                String shortTag2 = tag2 != null && tag2.length() > 3 ? tag2.substring(0, 3) : tag2;
                                quickHolder.layQuickItem2.setVisibility(View.VISIBLE);
                                quickHolder.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                                quickHolder.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                                quickHolder.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                                quickHolder.tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() != null && !noticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                                quickHolder.tvQuickTag1.setText(firstTag);
                                quickHolder.tvQuickTag2.setText(shortTag2);
                                quickHolder.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String json = new Gson().toJson(noticeColumn.getList().get(1));
                                        HashMap<String, String> noticeMap = parseJson(json);
                                        if (noticeMap != null) {
                                            handleItemClick(null, noticeMap);
                                        }
                                    }
                                });
                                if (theme.themeGray == 1) {
                                    quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    quickHolder.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                } else {
                                    quickHolder.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                    quickHolder.tvQuickTag2.setTextColor(Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                }
                            } else if (noticeColumn.getColumn().getArticleSize() == 1) {
                                quickHolder.layQuickItem2.setVisibility(View.GONE);
                                quickHolder.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                                quickHolder.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                                quickHolder.tvQuickTag1.setText(firstTag);
                                if (theme.themeGray == 1) {
                                    quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                } else {
                                    quickHolder.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                }
                            }
                        }
                        // The first line's listener is set in every case, after the size branches.
                        quickHolder.layQuickItem1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String json = new Gson().toJson(noticeColumn.getList().get(0));
                                HashMap<String, String> noticeMap = parseJson(json);
                                if (noticeMap != null) {
                                    handleItemClick(null, noticeMap);
                                }
                            }
                        });
                    }
                }
                break;
            case 19:
                if (specialJson != null) {
                    final NewsSpecialDataResponse.ColumnEntity specialColumn = NewsSpecialDataResponse.ColumnEntity.objectFromData(specialJson);
                    String isShowReadCount = context.getString(R.string.isShowReadCount);
                    String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);
                    // These assignments change adapter-wide fields. Every row bound after this one
                    // uses the result until another type 19 row recomputes it. Precedence: a theme
                    // that hides all counts wins. Otherwise the column's showColRead "1" hides
                    // them. Otherwise the isShowReadCount and isShowLiveReadCount resources
                    // decide, where "0" hides. Without a theme the resources apply and
                    // hideReadCount decides the rest.
                    if (theme != null && theme.isHideAllReadCount) {
                        showReadCount = false;
                        showLiveReadCount = false;
                    } else if (theme != null && !theme.isHideAllReadCount) {
                        if (specialColumn != null && specialColumn.showColRead != null && specialColumn.showColRead.equals("1")) {
                            showReadCount = false;
                            showLiveReadCount = false;
                        } else {
                            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                                showReadCount = false;
                            } else {
                                showReadCount = true;
                            }
                            if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                                showLiveReadCount = false;
                            } else {
                                showLiveReadCount = true;
                            }
                        }
                    } else {
                        if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                            showReadCount = false;
                        } else {
                            showReadCount = !hideReadCount;
                        }
                        if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                            showLiveReadCount = false;
                        } else {
                            showLiveReadCount = !hideReadCount;
                        }
                    }
                    String isShowPublishTime = context.getString(R.string.isShowPublishTime);
                    // Publish time follows the same precedence, using the theme first, then
                    // showColPubTime, then the isShowPublishTime resource. It also changes the
                    // adapter field for later rows.
                    if (theme != null && theme.isHideAllPublishDate) {
                        showPublishTime = false;
                    } else if (theme != null && !theme.isHideAllPublishDate) {
                        if (specialColumn != null && specialColumn.showColPubTime != null && specialColumn.showColPubTime.equals("1")) {
                            showPublishTime = false;
                        } else if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                            showPublishTime = false;
                        } else {
                            showPublishTime = true;
                        }
                    } else if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                        showPublishTime = false;
                    } else {
                        showPublishTime = true;
                    }
                    if (specialColumn != null) {
                        if (specialSub != null && specialCount > 1) {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.VISIBLE);
                            viewHolderSpecial.tvSpecialNum.setText(specialSub);
                            viewHolderSpecial.tvSpecialTitle.setText("/" + specialCount + "    " + specialColumn.getColumnName());
                        } else {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
                            viewHolderSpecial.tvSpecialTitle.setText(specialColumn.getColumnName());
                        }
                        // This block decides the final text whenever specialSub is set, whatever
                        // specialCount is. Example: specialSub "2", specialCount 5 and name N give
                        // the number 2 and the title "/5   N".
                        if (specialSub != null) {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.VISIBLE);
                            viewHolderSpecial.tvSpecialNum.setText(specialSub);
                            viewHolderSpecial.tvSpecialTitle.setText("/" + specialCount + "   " + specialColumn.getColumnName());
                            if (theme.themeGray == 1) {
                                viewHolderSpecial.tvSpecialNum.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderSpecial.tvSpecialNum.setTextColor(Color.parseColor(theme.themeColor));
                            }
                        } else {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
                            viewHolderSpecial.tvSpecialTitle.setText(specialColumn.getColumnName());
                        }
                        // INVISIBLE, rather than GONE, keeps the space of the more button.
                        viewHolderSpecial.tvSpecialMore.setVisibility(specialColumn.hasMore ? View.VISIBLE : View.INVISIBLE);
                        viewHolderSpecial.tvSpecialMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(specialColumn));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                }
                break;
            case 20:
                // subsList holds only subscriptions that are not hidden. An empty list hides the
                // gallery.
                if (subsList.size() > 0) {
                    SubHorizotalList horizontalList = new SubHorizotalList(activity, context, recName, parentID, subsList, 1, recTag, 1);
                    if (viewHolderRecSub.layoutGallery != null) {
                        viewHolderRecSub.layoutGallery.removeAllViews();
                    }
                    if (viewHolderRecSub.layoutGallery.getChildCount() < 1) {
                        viewHolderRecSub.layoutGallery.addView(horizontalList);
                    }
                } else {
                    viewHolderRecSub.layoutGallery.setVisibility(View.GONE);
                }
                break;
            case 21: {
                // Only the first subscription is shown.
                if (subsList.size() > 0) {
                    String logoUrl = subsList.get(0).getImgUrl();
                    Glide.with(context).load(logoUrl).diskCacheStrategy(DiskCacheStrategy.d).b(R.drawable.new_list_nomal_item_image_big).into(viewHolderSingleSub.itemSingleSubTitleCiv);
                    if (theme.themeGray == 1) {
                        GrayFilter.apply(viewHolderSingleSub.itemSingleSubTitleCiv);
                    }
                }
                viewHolderSingleSub.singleSubTv.setText(StringUtils.isEmpty(recName) ? "" : recName);
                final ViewHolderSingleSub singleSubHolder = viewHolderSingleSub;
                viewHolderSingleSub.singleSubMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {
                            Intent intent = new Intent();
                            intent.putExtra("cid", "" + subsList.get(0).getColumnID());
                            intent.putExtra("news_title", "" + subsList.get(0).getColumnName());
                            intent.putExtra("columnFullName", "" + subsList.get(0).getColumnName());
                            // The detail screen gets a 480x480 request of the logo. GIFs skip the
                            // webp conversion.
                            intent.putExtra("logourl", subsList.get(0).getImgUrl().toString()
                                    + (subsList.get(0).getImgUrl() != null && (subsList.get(0).getImgUrl().toString().endsWith(".gif") || subsList.get(0).getImgUrl().toString().endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                                    : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                            int subStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                            if (subStyle == 0) {
                                Logger.debug("zzz", "SubDetailActivityK得到订阅的样式值：" + subStyle);
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                Logger.debug("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subStyle);
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                    Pair.<View, String>create(singleSubHolder.itemSingleSubTitleCiv, "" + subsList.get(0).getColumnID()));
                            // startActivity with an options bundle exists from API 16 on. The
                            // shared element is the logo, named by its column ID.
                            if (Build.VERSION.SDK_INT >= 16) {
                                context.startActivity(intent, options.toBundle());
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;
            }
            case 22:
            case 25:
                // articlesList holds only articles that are not pinned to the top. An empty list
                // hides the gallery.
                if (articlesList.size() > 0) {
                    SingleSpecialHorizotalList horizontalList = new SingleSpecialHorizotalList(context, recName, recType, parentID, articlesList, 1,
                            subsList, hideReadCount, recTag, columnId, specialParam, itemData, activeEndKey, showReadCount, showPublishTime, 1);
                    if (viewHolderSingleSpecial.layoutGallery != null) {
                        viewHolderSingleSpecial.layoutGallery.removeAllViews();
                    }
                    if (viewHolderSingleSpecial.layoutGallery.getChildCount() < 1) {
                        viewHolderSingleSpecial.layoutGallery.addView(horizontalList);
                    }
                } else {
                    viewHolderSingleSpecial.layoutGallery.setVisibility(View.GONE);
                }
                break;
            case 23:
                if (subsList.size() > 0) {
                    MoreSpecialHorizotalList horizontalList = new MoreSpecialHorizotalList(context, recName, parentID, subsList, 1, recTag, 1);
                    if (viewHolderMoreSpecial.layoutGallery != null) {
                        viewHolderMoreSpecial.layoutGallery.removeAllViews();
                    }
                    if (viewHolderMoreSpecial.layoutGallery.getChildCount() < 1) {
                        viewHolderMoreSpecial.layoutGallery.addView(horizontalList);
                    }
                } else {
                    viewHolderMoreSpecial.layoutGallery.setVisibility(View.GONE);
                }
                break;
            case 24: {
                /* 先显示订阅栏目，后显示文章 */
                final ViewHolderOneSubRec recHolder = viewHolderRec;
                // Hidden first, and shown again only when an article that is not pinned to the top
                // exists.
                recHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.GONE);
                if (subsList.size() > 0) {
                    final RecSubColumn.RecSubsBean recSubsBean = subsList.get(0);
                    recHolder.subColItemNameIv.setText(recSubsBean.getColumnName());
                    recHolder.subColItemDesIv.setText(recSubsBean.getDescription());
                    final String logoUrl = recSubsBean.getImgUrl();
                    // Requests the logo at 160x160. An empty URL leaves the image view as it was.
                    if (!StringUtils.isEmpty(logoUrl)) {
                        Glide.with(context).load(logoUrl + (logoUrl != null && (logoUrl.endsWith(".gif") || logoUrl.endsWith(".GIF"))
                                ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0"
                                : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                                .diskCacheStrategy(DiskCacheStrategy.d).b(roundPlaceholder)
                                .into(new com.bumptech.glide.request.h.g<Drawable>() {
                                    @Override
                                    public void a(Drawable resource, com.bumptech.glide.request.i.d<? super Drawable> transition) {
                                        recHolder.subColItemIv.setImageDrawable(resource);
                                    }
                                });
                        if (theme.themeGray == 1) {
                            GrayFilter.apply(recHolder.subColItemIv);
                        }
                    }
                    // 订阅按钮样式
                    GradientDrawable subscribeBackground = (GradientDrawable) recHolder.subColItemDyIv.getBackground();
                    // The subscribe button's shape background is cast, and its 1dp stroke is
                    // recoloured: grey when subscribed, the accent colour otherwise.
                    if (recSubsBean.isIsSubscribed()) {
                        recHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_ydy));
                        recHolder.subColItemDyIv.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        subscribeBackground.setStroke(DensityUtils.dip2px(context, 1.0F), context.getResources().getColor(R.color.text_color_aaa));
                        recHolder.subColItemDyIv.setBackgroundDrawable(subscribeBackground);
                    } else {
                        recHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_jdy));
                        recHolder.subColItemDyIv.setTextColor(accentColor);
                        subscribeBackground.setStroke(DensityUtils.dip2px(context, 1.0F), accentColor);
                        recHolder.subColItemDyIv.setBackgroundDrawable(subscribeBackground);
                    }
                    // The progress colour follows the accent colour computed at the start of this
                    // bind.
                    recHolder.subColItemDyRv.setProgressColor(accentColor, 0);
                    recHolder.subColItemDyIv.setOnClickListener(new RecSubCInnerClickListener(recSubsBean, recHolder, subsList));
                    recHolder.subColItemClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtils.isFastClick()) {
                                Intent intent = new Intent();
                                intent.putExtra("cid", "" + recSubsBean.getColumnID());
                                intent.putExtra("news_title", "" + recSubsBean.getColumnName());
                                intent.putExtra("columnFullName", "" + recSubsBean.getColumnName());
                                intent.putExtra("logourl", logoUrl.toString()
                                        + (logoUrl != null && (logoUrl.toString().endsWith(".gif") || logoUrl.toString().endsWith(".GIF"))
                                        ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                                        : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                        Pair.<View, String>create(recHolder.subColItemIv, "" + recSubsBean.getColumnID()));
                                if (Build.VERSION.SDK_INT >= 16) {
                                    context.startActivity(intent, options.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });
                    if (articlesList.size() > 0) {
                        /* 订阅按钮下面的文章 */
                        recHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.VISIBLE);
                        RecSubColumn.RecArticlesBean recArticlesBean = articlesList.get(0);
                        String recPublishTime = recArticlesBean.getPublishTime();
                        if (recPublishTime != null && !recPublishTime.equals("")) {
                            recHolder.tvNewsItemPublishTime.setText(DateUtils.formatTime(recPublishTime));
                        }
                        final String recTitle = StringUtils.filterTitle(recArticlesBean.getTitle());
                        recHolder.tvNewsItemTitle.setText(recTitle);
                        if (ReadRecord.isRead(context, recArticlesBean.getFileID())) {
                            recHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            recHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                        String recArticlesJson = itemData.get("recArticles");
                        // Strips the surrounding brackets of the JSON array and parses what is
                        // left as one object. Example: [{"fileID":1}] becomes {"fileID":1}. This
                        // reads as a single object only when recArticles has exactly one element.
                        HashMap<String, String> recItemData = JSON.parseObject(recArticlesJson.substring(1, recArticlesJson.length() - 1), HashMap.class);
                        recHolder.newsListItemOneSubscribeRecommendArticle.setOnClickListener(new ItemClickListener(recHolder.tvNewsItemTitle, recItemData, realIndex));
                        // 标题超过4行时截断并显示展开提示
                        ViewTreeObserver vto = recHolder.tvNewsItemTitle.getViewTreeObserver();
                        // A one-element array lets the layout listener and the direct check below
                        // share the done flag. Whichever runs first truncates the title, and the
                        // other then does nothing.
                        final boolean[] isset = new boolean[]{false};
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself on its first layout pass, so it runs
                                // at most once per bind.
                                if (!isset[0]) {
                                    recHolder.tvNewsItemTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    if (recHolder.tvNewsItemTitle.getLineCount() > 4) {
                                        int lineEndIndex = recHolder.tvNewsItemTitle.getLayout().getLineEnd(3);
                                        String text = recTitle.subSequence(0, lineEndIndex - 4) + "...";
                                        recHolder.tvNewsItemTitle.setText(text);
                                        recHolder.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                                    } else {
                                        recHolder.tvNewsItemAbstractShow.setVisibility(View.GONE);
                                    }
                                    isset[0] = true;
                                }
                            }
                        });
                        // A recycled view may already have a layout. In that case the truncation
                        // runs now instead of waiting for the listener.
                        if (recHolder.tvNewsItemTitle.getLayout() != null && !isset[0]) {
                            if (recHolder.tvNewsItemTitle.getLineCount() > 4) {
                                String text = recTitle.subSequence(0, recHolder.tvNewsItemTitle.getLayout().getLineEnd(3) - 4) + "...";
                                recHolder.tvNewsItemTitle.setText(text);
                                recHolder.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                            } else {
                                recHolder.tvNewsItemAbstractShow.setVisibility(View.GONE);
                            }
                            isset[0] = true;
                        }
                        recHolder.tvNewsItemAbstractShow.setTextColor(accentColor);
                        recHolder.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                        recHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                        recHolder.includeNewsListItemIncludeBigImage.setVisibility(View.GONE);
                        // bigPic 0 uses the three-image layout when all three pictures exist or
                        // articleType is 1. Otherwise it uses the left image when pic1 exists, and
                        // otherwise no image block. Other bigPic values use the big image.
                        if (recArticlesBean.getBigPic() == 0) {
                            if (!StringUtils.isEmpty(recArticlesBean.getPic1()) && !StringUtils.isEmpty(recArticlesBean.getPic2()) && !StringUtils.isEmpty(recArticlesBean.getPic3())
                                    || recArticlesBean.getArticleType() == 1) {
                                loadImage(recArticlesBean.getPic1(), recHolder.saImgNewsRoundImage1);
                                loadImage(recArticlesBean.getPic2(), recHolder.saImgNewsRoundImage2);
                                loadImage(recArticlesBean.getPic3(), recHolder.saImgNewsRoundImage3);
                                recHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                            } else if (!StringUtils.isEmpty(recArticlesBean.getPic1())) {
                                loadImage(recArticlesBean.getPic1(), recHolder.flNewsListNomalLeftRoundImage);
                                recHolder.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // bigPic 2 gives ratio 3 and a 720x240 request. Every other non-zero
                            // value gives ratio 5 and 720x405.
                            int sizeScale = 5;
                            if (recArticlesBean.getBigPic() == 2) {
                                sizeScale = 3;
                            }
                            recHolder.includeNewsListItemIncludeBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                            recHolder.imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            recHolder.imgNewsListItemBigRivImage.setAdjustViewBounds(true);
                            if (!StringUtils.isEmpty(recArticlesBean.getPic1())) {
                                String imgAimFixSingle = recArticlesBean.getPic1() + (recArticlesBean.getPic1() != null && (recArticlesBean.getPic1().endsWith(".gif") || recArticlesBean.getPic1().endsWith(".GIF"))
                                        ? (sizeScale == 3
                                        ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                                        : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                                        : (sizeScale == 3
                                        ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                                        : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                                if (!loadImages) {
                                    recHolder.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? adPlaceholder : bigPlaceholder);
                                } else {
                                    Glide.with(context).load(imgAimFixSingle).diskCacheStrategy(DiskCacheStrategy.d)
                                            .b(sizeScale == 3 ? adPlaceholder : bigPlaceholder).a(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                                            .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.i(), new GlideRoundTransform(context, 5)})
                                            .into(recHolder.imgNewsListItemBigRivImage);
                                    if (theme.themeGray == 1) {
                                        GrayFilter.apply(recHolder.imgNewsListItemBigRivImage);
                                    }
                                }
                            } else {
                                recHolder.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? adPlaceholder : bigPlaceholder);
                            }
                            recHolder.includeNewsListItemIncludeBigImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            case 26:
                if (itemData.containsKey("recArticles")) {
                    final ViewHolderRecComments commentsHolder = viewHolderRecComments;
                    commentsHolder.rec_comments_parent_layout.setVisibility(View.VISIBLE);
                    final List<RecCommentsBean> recItems = RecCommentsBean.arrayListBeanFromData(itemData.get("recArticles"));
                    // Falls back to the literal title 推荐评论 when recName is absent.
                    commentsHolder.rec_comments_title.setText(itemData.containsKey("recName") ? itemData.get("recName") : "推荐评论");
                    commentsHolder.rec_comments_title.setTextColor(accentColor);
                    Drawable borderBackground = context.getResources().getDrawable(R.drawable.rec_border_color_bg);
                    // SRC_IN tints the border drawable with the accent colour.
                    borderBackground.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                    commentsHolder.linearlayout_1.setBackgroundDrawable(borderBackground);
                    RelativeLayout.LayoutParams flipperParams = (RelativeLayout.LayoutParams) commentsHolder.rec_comments_flipper_1.getLayoutParams();
                    // A fixed 156dp flipper height, with 18, 32 and 20dp padding on the left, top
                    // and right.
                    flipperParams.height = DensityUtils2.dp2px(context, 156.0F);
                    commentsHolder.rec_comments_flipper_1.setPadding(
                            DensityUtils2.dp2px(context, 18.0F),
                            DensityUtils2.dp2px(context, 32.0F),
                            DensityUtils2.dp2px(context, 20.0F),
                            0);
                    commentsHolder.rec_comments_flipper_1.setLayoutParams(flipperParams);
                    // Old comment views are removed first, so a recycled flipper shows only this
                    // row's comments.
                    commentsHolder.rec_comments_flipper_1.removeAllViews();
                    for (View recommendView : createRecommendViews(recItems)) {
                        commentsHolder.rec_comments_flipper_1.addView(recommendView);
                    }
                    // Flips every 3000 ms (3 s).
                    commentsHolder.rec_comments_flipper_1.setFlipInterval(3000);
                    commentsHolder.rec_comments_flipper_1.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.flipper_fade_in));
                    commentsHolder.rec_comments_flipper_1.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.flipper_fade_out));
                    // Flipping starts only when there is more than one comment.
                    if (recItems.size() > 1) {
                        commentsHolder.rec_comments_flipper_1.startFlipping();
                    }
                    commentsHolder.click_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The displayed child index is used as an index into recItems.
                            // createRecommendViews must therefore return one view per item, in the
                            // same order.
                            int displayIndex = commentsHolder.rec_comments_flipper_1.getDisplayedChild();
                            HashMap<String, String> commentItem = new HashMap<>();
                            commentItem.put("fileID", "" + recItems.get(displayIndex).getFileID());
                            commentItem.put("title", "" + recItems.get(displayIndex).getTitle());
                            commentItem.put("articleType", "" + recItems.get(displayIndex).getArticleType());
                            setExtraData(commentItem);
                            setClickedPosition(realIndex);
                            NewsViewPagerFragment.autoPlayNext = true;
                            handleItemClick(null, commentItem);
                        }
                    });
                } else {
                    viewHolderRecComments.rec_comments_parent_layout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // 整个条目的点击事件（推荐评论条目自行处理）
        if (view != null && items.size() > realIndex && type != 26) {
            // Type 26 rows handle their own click. titleView is null for types that never assign
            // it. The size check means an index past the end gets no listener.
            view.setOnClickListener(new ItemClickListener(titleView, items.get(realIndex), realIndex));
        }
        return view;
    }
}
