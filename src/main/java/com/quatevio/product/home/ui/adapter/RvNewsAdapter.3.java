package com.quatevio.product.home.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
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
import com.quatevio.product.bean.ShareFunctionBean;
import com.quatevio.product.bean.ShareRouteBean;
import com.quatevio.product.common.AspectRatioHelper;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.common.ReadRecord;
import com.quatevio.product.common.ScoreManager;
import com.quatevio.product.common.reminder.ReminderHelper;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.home.ui.newsFragments.NewsColumnListActivity;
import com.quatevio.product.home.ui.newsFragments.NewsColumnRvListFragment;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.newsdetail.bean.NewsSpecialDataResponse;
import com.quatevio.product.newsdetail.model.NewsStateStore;
import com.quatevio.product.config.ShareHelper;
import com.quatevio.product.subscribe.adapter.RecommendAdapter;
import com.quatevio.product.subscribe.ui.NewSubDetailActivityK;
import com.quatevio.product.subscribe.ui.SubDetailActivityK;
import com.quatevio.product.subscribe.ui.SubHomeMoreActivityK;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.DensityUtils2;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.MarqueeView;
import com.quatevio.product.widget.MoreSpecialHorizotalList;
import com.quatevio.product.widget.RoundedCornersTransform;
import com.quatevio.product.widget.ShareFunctionHorizotalList;
import com.quatevio.product.widget.ShareRouteHorizotalList;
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
 * Adapter for a news column list. Each row is a HashMap of string fields from dataList, and
 * dataList2 holds the head-picture items. The view type chooses among article, video, big-image,
 * advertisement, notice, special and subscription layouts.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecommendAdapter.Callback2 {

    private AliyunVodPlayerView playerView;
    String columnId;
    private RecommendAdapter subRecommendAdapter;
    private String columnFullName;
    private ArrayList<HashMap<String, String>> items;
    private String channelId;
    public VideoViewHolder activeHolder;
    private boolean isCollapsed;
    public ArrayList<NewColumn> columns;
    private SubHorizotalList subHorizontalList;
    /**
     * 数据源
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    //头图类数据
    private ArrayList<HashMap<String, String>> dataList2 = new ArrayList<>();
    private String sectionTitle = "";
    /**
     * Only when true do viewType 3 rows use the inline video player.
     */
    private Boolean autoPlayEnabled = false;
    /**
     * Carries the last bound item's bigPic value from bind to bind.
     */
    private int bigPicMode = 0;
    /**
     * Column count passed to ViewPagerGridView for the column grid.
     */
    private int gridColumnCount = 4;
    /**
     * Keys into item maps for live, activity, vote and ask start and end times.
     */
    private String liveStartKey = "直播开始时间";
    private String liveEndKey = "直播结束时间";
    private String activeStartKey = "活动开始时间";
    private String activeEndKey = "活动结束时间";
    private String voteStartKey = "投票开始时间";
    private String voteEndKey = "投票结束时间";
    private String askStartKey = "提问开始时间";
    private String askEndKey = "提问结束时间";
    private boolean showReadCount;
    private boolean showLiveReadCount;
    private boolean showPublishTime;
    private String imageStyle;
    private boolean hasColumnHeader;
    private boolean hasHeader;
    private boolean imageOnLeft;
    private int screenWidth;
    /**
     * Receives the clicked adapter position.
     */
    public OnItemClickListener onItemClickListener;
    private boolean isImageEnabled;
    ThemeData themeData;
    boolean hasHeader2;
    boolean hasFooter;
    private int playingIndex;
    /**
     * Reused for every share dialog and cleared on each open.
     */
    private List<ShareRouteBean> shareRoutes;
    private List<ShareFunctionBean> shareFunctions;
    private boolean isRefreshing;
    /**
     * Position of the video row to auto-play. The play click sets it, and binds compare against
     * it.
     */
    private volatile int currentVideoPosition;
    private int playingPosition;
    public int firstPlayerHeight;
    public int halfOffset;
    private VideoViewHolder currentHolder;
    public boolean autoClickPending;
    /**
     * Video holders keyed by the player's current position.
     */
    private HashMap<Integer, VideoViewHolder> holderCache;
    private Activity activity;
    /**
     * 上下文
     */
    Context context;
    public int headerCount;
    /**
     * 当前栏目
     */
    Column column;
    int themeColor;
    //直播的样式值
    private int liveShowVideoFlag;
    private String leftImageSuffix;
    private String leftGifImageSuffix;
    private int placeholderRes;
    private Drawable defaultDrawable;
    private Drawable bigImageDrawable;
    private Drawable adImageDrawable;
    private Drawable recPlaceholder;
    private Drawable leftImageDrawable;
    private Drawable leftBitmap;
    private Drawable rightBitmap;
    private int itemPaddingDp;
    private float imageRatio;
    private String imageSuffix;
    private String gifImageSuffix;
    private Drawable errorDrawable;
    private int imageWidth;
    private int imageHeight;
    private RecyclerView recyclerView;
    private NewsColumnRvListFragment listFragment;
    private LinearLayoutManager layoutManager;
    private ShareHelper cacheManager;

    static class ViewHolderRecComments extends RecyclerView.ViewHolder {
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

        ViewHolderRecComments(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the more-specials strip, whose gallery is refilled on every bind.
     */
    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(final View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for the single-special strip, whose gallery is refilled on every bind.
     */
    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(final View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for a single recommended subscription: logo, name and "more" area.
     */
    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;

        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;

        ViewHolderSingleSub(final View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for the recommended-subscription strip.
     */
    static class ViewHolderRecSub extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(final View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Receives the adapter position of a clicked row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Binds one row. It maps the adapter position to a dataList index, reads the item's fields
     * into locals, then fills the holder for its view type. Every branch sets visibility
     * explicitly because holders are recycled.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int basePosition) {
        int viewType = getItemViewType(basePosition);
        // Rounded label background, 30 px radius with a 1 px stroke. It is created per bind and
        // shared by every type label in this row.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(30);

        Bitmap leftBitmapTmp = BitmapUtils.toBitmap(leftBitmap);
        Bitmap rightBitmapTmp = BitmapUtils.toBitmap(rightBitmap);
        // themeGray 1 uses the grey resource and 0 parses themeData.themeColor, which throws
        // IllegalArgumentException if the string is not a color. Any other value uses the
        // theme_color resource.
        if (themeData.themeGray == 1) {
            drawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            // themeColor is a field recomputed on every bind. Cases 17, 24 and 26 read it later in
            // the same call.
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            drawable.setStroke(1, Color.parseColor(themeData.themeColor));
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            drawable.setStroke(1, context.getResources().getColor(R.color.theme_color));
            themeColor = context.getResources().getColor(R.color.theme_color);
        }

        // Fresh drawables are made on every bind so each row's tag icon gets its own drawable.
        BitmapDrawable leftDrawTmp = new BitmapDrawable(leftBitmapTmp);
        BitmapDrawable rightDrawTmp = new BitmapDrawable(rightBitmapTmp);

        // 去掉头部和栏目头后得到数据中的位置
        int position = basePosition;
        // Map the adapter position to an index in dataList. With headers and a non-empty column
        // grid, the first two rows are skipped. Example: headerCount 1 and basePosition 5 give
        // position 3, and truePosition 3 + 1 = 4.
        if (headerCount > 0 && hasColumnHeader && columns != null && columns.size() > 0 && basePosition >= 2) {
            position = basePosition - 2;
        }
        // With no header rows but a column-grid row, only that grid row is subtracted, and only
        // past position 0. Example: basePosition 3 gives position 2, which is also truePosition.
        if (headerCount == 0 && hasColumnHeader) {
            if (columns != null && columns.size() > 0 && position > 0) {
                position--;
            }
        }
        // With no column grid, one is subtracted for the header. headerCount is then added back at
        // truePosition, so with headerCount 1 the item index equals basePosition. Example: 3
        // becomes 2, then 2 + 1 = 3.
        if (columns == null || columns.size() <= 0) {
            if (headerCount != 0 && headerCount > 0) {
                position--;
            }
        }

        // headerCount is added back because dataList holds the header entries too. An index past
        // the end leaves item null.
        int truePosition = position + headerCount;
        HashMap<String, String> item;
        if (dataList.size() > truePosition) {
            item = dataList.get(truePosition);
        } else {
            item = null;
        }
        List<RecSubColumn.RecSubsBean> arrayList = new ArrayList<>();
        List<RecSubColumn.RecArticlesBean> arrayList2 = new ArrayList<>();
        String title = null;
        String readCount = null;
        String imgUrl = null;
        String publishTime = null;
        String realTime = null;
        String tag = null;
        String isCopyright = null;
        String articleType = null;
        String recName = null;
        String pic1 = null;
        String pic2 = null;
        String pic3 = null;
        String recType = null;
        String parentId = null;
        String recTag = null;
        String noticeJson = null;
        String specialJson = null;
        String specialSub = null;
        String countPraise = null;
        String videoUrl = null;
        if (item != null) {
            String fileId = item.get("fileID");
            title = item.get("title");
            tag = item.get("tag");
            // The tag is cut to at most 8 characters.
            if (tag != null && tag.length() > 8) {
                tag = tag.substring(0, 8);
            }
            if (item.containsKey("noticeJson")) {
                noticeJson = item.get("noticeJson");
            }
            if (item.containsKey("specialJson")) {
                specialJson = item.get("specialJson");
            }
            if (item.containsKey("specialSub")) {
                specialSub = item.get("specialSub");
            }
            if (item.containsKey("recName")) {
                recName = item.get("recName");
            }
            if (item.containsKey("recType")) {
                recType = item.get("recType");
            }
            if (item.containsKey("parentID")) {
                parentId = item.get("parentID");
            }
            if (item.containsKey("recTag")) {
                recTag = item.get("recTag");
            }
            if (item.containsKey("recID")) {
                String recId = item.get("recID");
            }
            if (item.containsKey("countPraise")) {
                //点赞数
                countPraise = item.get("countPraise");
            }
            if (item.containsKey("countClick")) {
                String countClicks = item.get("countClick");
            }
            if (item.containsKey("videoUrl")) {
                videoUrl = item.get("videoUrl");
            }
            if (item.containsKey("recSubs")) {
                List<RecSubColumn.RecSubsBean> recSubsBeans = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(item.get("recSubs"));
                if (recSubsBeans != null) {
                    arrayList.clear();
                    for (int i = 0; i < recSubsBeans.size(); i++) {
                        // Only subscriptions with getIsHide() 0 are kept.
                        if (recSubsBeans.get(i).getIsHide() == 0) {
                            arrayList.add(recSubsBeans.get(i));
                        }
                    }
                }
            }
            if (item.containsKey("recArticles")) {
                List<RecSubColumn.RecArticlesBean> recArticlesBeans = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(item.get("recArticles"));
                if (recArticlesBeans != null) {
                    arrayList2.clear();
                    for (int i = 0; i < recArticlesBeans.size(); i++) {
                        // Only articles with getIsTop() 0 are kept.
                        if (recArticlesBeans.get(i).getIsTop() == 0) {
                            arrayList2.add(recArticlesBeans.get(i));
                        }
                    }
                }
            }
            publishTime = item.get("publishTime");
            // An empty publish time becomes null, so the views below skip setting it.
            if (publishTime != null && !publishTime.equals("")) {
                publishTime = DateUtils.formatDate(publishTime);
            } else {
                publishTime = null;
            }
            realTime = item.get("realPublishTime");
            if (realTime != null && !realTime.equals("")) {
                realTime = DateUtils.formatDate(realTime);
            } else {
                realTime = null;
            }

            if (item.containsKey("isCopyright")) {
                isCopyright = item.get("isCopyright");
            }

            pic1 = item.get("pic1");
            pic2 = item.get("pic2");
            pic3 = item.get("pic3");
            imgUrl = item.get("imgUrl");
            articleType = item.get("articleType");

            // Counts over 10000 are shown in 万 with one decimal, rounded half up. Example: 12345
            // shows "1.2万". Exactly 10000 shows "10000". A non-numeric count throws
            // NumberFormatException.
            if (!StringUtils.isEmpty(item.get("countClick"))) {
                int articleClick = Integer.parseInt(item.get("countClick"));
                if (articleClick > 10000) {
                    // Live items, articleType "6", use the people_join string and others use
                    // people_read.
                    if ("6".equals(articleType)) {
                        readCount = new BigDecimal((double) articleClick * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "万" + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        readCount = new BigDecimal((double) articleClick * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "万" + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                } else {
                    if ("6".equals(articleType)) {
                        readCount = item.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        readCount = item.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                }
            } else {
                readCount = null;
            }
            //栏目ID
            if (item.containsKey("cid")) {
                // columnId is a field overwritten on every bind that carries cid. The "more" click
                // in case 17 reads it at tap time, so it holds the cid of whichever item was bound
                // last.
                columnId = item.get("cid");
            }
            if (item.containsKey("subname")) {
                String subname = item.get("subname");
            }
            if (item.containsKey("suburl")) {
                String suburl = item.get("suburl");
            }
        }

        String isFlag;
        // isflag is read at basePosition, not at truePosition, and the click handlers below read
        // dataList at basePosition as well. An index past the end yields an empty flag, which
        // becomes -1.
        if (dataList.size() > basePosition) {
            isFlag = dataList.get(basePosition).get("isflag");
        } else {
            isFlag = "";
        }
        // An absent flag becomes -1 and is drawn like any non-zero flag.
        int flag;
        if (StringUtils.isEmpty(isFlag)) {
            flag = -1;
        } else {
            flag = StringUtils.parseInt(isFlag);
        }

        switch (viewType) {
            case 0: {
                // The header row gets the head-picture data and the header count.
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                headerHolder.headerView.setData(dataList2);
                headerHolder.headerView.setHeaderCount(headerCount);
                break;
            }
            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                // Auto-play rows use the video layout. Every other case in this group, and
                // viewType 3 when auto-play is off, falls through to the article layout below.
                if (autoPlayEnabled && viewType == 3) {
                    //视频
                    if (firstPlayerHeight == 0) {
                        ((VideoViewHolder) holder).bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The height is measured once, from the first holder laid out
                                // while it is still 0. The listener then removes itself so it
                                // fires only once.
                                firstPlayerHeight = ((VideoViewHolder) holder).bottomLayout.getHeight();
                                // removeOnGlobalLayoutListener exists only from API 16, so older
                                // devices leave the listener attached.
                                if (Build.VERSION.SDK_INT >= 16) {
                                    ((VideoViewHolder) holder).bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        });
                    }
                    // halfOffset is captured the same way, from the ratio frame's first laid-out
                    // height.
                    if (halfOffset == 0) {
                        ((VideoViewHolder) holder).ratioFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                halfOffset = ((VideoViewHolder) holder).ratioFrameLayout.getHeight();
                                if (Build.VERSION.SDK_INT >= 16) {
                                    ((VideoViewHolder) holder).ratioFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        });
                    }
                    if (viewType == 4) {
                        ((VideoViewHolder) holder).videoPlayerLayout.setVisibility(View.GONE);
                    } else {
                        ((VideoViewHolder) holder).videoPlayerLayout.setVisibility(View.VISIBLE);
                    }
                    VideoViewHolder videoHolder = (VideoViewHolder) holder;
                    videoHolder.titleLayout.setVisibility(View.GONE);
                    videoHolder.normalInclude.setVisibility(View.GONE);
                    videoHolder.threeImagesInclude.setVisibility(View.GONE);
                    // In the auto-play layout only flag 2 draws the divider, a 4 dp full-width
                    // line. Every other flag hides it.
                    if (flag == 2) {
                        videoHolder.normalLine.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoHolder.normalLine.getLayoutParams();
                        params.height = DensityUtils.dp2px(context, 4f);
                        params.rightMargin = DensityUtils.dp2px(context, 0f);
                        params.leftMargin = DensityUtils.dp2px(context, 0f);
                        videoHolder.normalLine.setLayoutParams(params);
                    } else {
                        videoHolder.normalLine.setVisibility(View.GONE);
                    }
                    videoHolder.videoUrl = title;
                    videoHolder.videoCopyrightText.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyThemeBorder(videoHolder.videoCopyrightText);
                    }

                    videoHolder.videoTitle.setText(StringUtils.formatTitle(title));

                    // showColRead "1" on the column hides the count and its eye icon.
                    if (!StringUtils.isBlank(this.column.showColRead) && this.column.showColRead.equals("1")) {
                        videoHolder.videoSource.setVisibility(View.GONE);
                        videoHolder.videoEye.setVisibility(View.GONE);
                    } else {
                        videoHolder.videoSource.setVisibility(View.VISIBLE);
                        videoHolder.videoEye.setVisibility(View.VISIBLE);
                    }
                    videoHolder.videoSource.setText("" + Integer.valueOf(item.get("countClick")));
                    if (!StringUtils.isEmpty(tag)) {
                        videoHolder.videoTag.setVisibility(View.VISIBLE);
                        videoHolder.videoTag.setText(tag);
                    } else {
                        videoHolder.videoTag.setVisibility(View.GONE);
                    }
                    videoHolder.videoShareTo.setVisibility(View.GONE);
                    videoHolder.videoWechatMoments.setVisibility(View.GONE);
                    videoHolder.videoWechat.setVisibility(View.GONE);

                    String finalCountPraise = countPraise;
                    // A zero like count is made invisible rather than gone, so the row keeps its
                    // spacing.
                    if (finalCountPraise.equals("0")) {
                        videoHolder.videoLikeCount.setVisibility(View.INVISIBLE);
                    } else {
                        videoHolder.videoLikeCount.setVisibility(View.VISIBLE);
                    }
                    videoHolder.videoLikeCount.setText(finalCountPraise);
                    final String fileID = dataList.get(basePosition).get("fileID");
                    // Like state comes from NewsStateStore keyed by fileID, not from the list
                    // item.
                    bindLikeState(NewsStateStore.getInstance().isPraised(fileID), videoHolder);
                    videoHolder.videoTopBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(context)
                            .load(pic1)
                            .a(DiskCacheStrategy.d)
                            .b(R.drawable.new_list_nomal_item_image_big)
                            .into(videoHolder.videoTopBg);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(videoHolder.videoTopBg);
                    }
                    final String channel = title;
                    final String finalVideoUrl = videoUrl;
                    //播放控制键
                    videoHolder.controllerStopPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A reading score is committed only for a logged-in user and an
                            // article not yet marked as read, so replaying an article does not
                            // score again.
                            if (ReaderApplication.getInstace().isLogins && !ReadRecord.isRead(context, Integer.valueOf(dataList.get(basePosition).get("fileID")))) {
                                Account loginUser = ReaderApplication.getInstace().getAccountInfo();
                                if (loginUser != null) {
                                    //积分--阅读
                                    ScoreManager.getInstance().commitScoreEvent("5", "" + loginUser.getUid());
                                }
                            }
                            handlePraise(false, null, dataList.get(basePosition).get("fileID"), -1, "0");
                            // currentVideoPosition is recorded before playback is reset and
                            // rebound. The auto-click check below compares against it on later
                            // binds.
                            currentVideoPosition = basePosition;
                            resetPlayback();
                            bindVideoPlayer((VideoViewHolder) holder, channel);
                            activeHolder = (VideoViewHolder) holder;
                            // The holder is cached under getCurrentPosition(), the key the player
                            // logic uses, which is not necessarily basePosition.
                            holderCache.put(getCurrentPosition(), activeHolder);
                            // An existing playerView is reused. Otherwise the first child of the
                            // holder's playerLayout is taken as the player view.
                            playVideo(playerView != null ? playerView : (AliyunVodPlayerView) activeHolder.playerLayout.getChildAt(0), finalVideoUrl, channel);
                        }
                    });
                    // Replays the play button on bind when a pending auto-click targets this row.
                    // This happens only while the fragment is showing and has auto-play on, so
                    // scrolling back to the row restarts it.
                    if (autoClickPending && basePosition == currentVideoPosition && listFragment.isShowing() && listFragment.isAutoPlayEnabled()) {
                        videoHolder.controllerStopPlay.performClick();
                    }

                    videoHolder.videoMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            handlePraise(false, null, dataList.get(basePosition).get("fileID"), -1, "0");
                            playingPosition = basePosition;
                            HashMap<String, String> detailItem = dataList.get(basePosition);
                            // currentPos carries the progress only when this row is the one that
                            // is playing. In every other case it is an empty string, and the
                            // progress is recorded either way.
                            if (activeHolder != null) {
                                if (playingPosition != getCurrentPosition()) {
                                    detailItem.put("currentPos", "");
                                } else if (isVideoPlaying()) {
                                    Logger.debug("视频列表", "正在播放");
                                    // The progress bar value is passed as a whole number in string
                                    // form.
                                    detailItem.put("currentPos", "" + (long) activeHolder.videoProgressBar.getProgress());
                                } else {
                                    detailItem.put("currentPos", "");
                                    Logger.debug("视频列表", "没有播放");
                                }
                                recordPlayProgress();
                            } else {
                                recordPlayProgress();
                                detailItem.put("currentPos", "");
                            }
                            detailItem.put("isShowReadCount", "" + showReadCount);
                            NewsNavigator.openVideoOrNewsDetail(context, detailItem);
                        }
                    });
                    videoHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            String fileIDLike = dataList.get(basePosition).get("fileID");
                            // The new like state is the negation of the stored one, and the
                            // current count is parsed from countPraise. A non-numeric value throws
                            // NumberFormatException.
                            boolean stateIsPraised = NewsStateStore.getInstance().isPraised(fileIDLike);
                            handlePraise(!stateIsPraised, (VideoViewHolder) holder, fileIDLike, Integer.valueOf(dataList.get(basePosition).get("countPraise")), "2");
                        }
                    });
                    videoHolder.videoWechatMoments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The fragment is marked as sharing before the share starts.
                            listFragment.isSharing = true;
                            cacheManager.recordAction(columnFullName, dataList.get(basePosition).get("fileID"), "0", "3");
                            cacheManager.shareArticle("", dataList.get(basePosition).get("title"), "", dataList.get(basePosition).get("pic1"), cacheManager.buildShareUrl(Integer.valueOf(dataList.get(basePosition).get("fileID")), context), ShareSDK.getPlatform(WechatMoments.NAME));
                        }
                    });

                    videoHolder.videoWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listFragment.isSharing = true;
                            cacheManager.recordAction(columnFullName, dataList.get(basePosition).get("fileID"), "0", "3");
                            cacheManager.shareArticle("", dataList.get(basePosition).get("title"), "", dataList.get(basePosition).get("pic1"), cacheManager.buildShareUrl(Integer.valueOf(dataList.get(basePosition).get("fileID")), context), ShareSDK.getPlatform(Wechat.NAME));
                        }
                    });

                    videoHolder.videoShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // shareRoutes and shareFunctions are adapter-wide lists. They are
                            // cleared and refilled on every tap, so they always describe the row
                            // tapped last.
                            shareRoutes.clear();
                            shareFunctions.clear();
                            HashMap<String, String> shareItem = dataList.get(basePosition);
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_wechat, context.getResources().getString(R.string.ssdk_wechat), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_wechatmements, context.getResources().getString(R.string.ssdk_wechatmoments), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_qq, context.getResources().getString(R.string.ssdk_qq), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_qzone, context.getResources().getString(R.string.ssdk_qzone), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_sina, context.getResources().getString(R.string.ssdk_sinaweibo), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_message, context.getResources().getString(R.string.ssdk_shortmessage), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.dialog_email, context.getResources().getString(R.string.ssdk_email), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            // The copy-link route carries the built share URL, while the other
                            // seven carry videoUrl.
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_copy, context.getResources().getString(R.string.logo_share_copylink), shareItem.get("pic1"), cacheManager.buildShareUrl(Integer.valueOf(shareItem.get("fileID")), context)));
                            shareFunctions.add(new ShareFunctionBean(R.drawable.dialog_comment, "评论", basePosition, dataList.get(basePosition)));
                            shareFunctions.add(new ShareFunctionBean(R.drawable.dialog_collect_new_nor, "收藏", basePosition, dataList.get(basePosition)));
                            View dialoginflate = LayoutInflater.from(context).inflate(R.layout.share_popup, null, false);
                            final Dialog dialog = new Dialog(context, R.style.style_dialog);
                            dialog.setContentView(dialoginflate);
                            // The window is adjusted after show(). Its width is set to 95% of the
                            // display, for example 1080 px becomes 1026 px, and its height wraps
                            // the content.
                            dialog.show();
                            Window window = dialog.getWindow();
                            window.setGravity(Gravity.BOTTOM);
                            window.getDecorView().setPadding(0, 0, 0, 0);
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.live_circle_bg);
                            Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                            WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                            p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
                            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(p);

                            TextView dialog_tv_cancle = (TypefaceTextView) dialoginflate.findViewById(R.id.tv_cancle);
                            LinearLayout hlShareroute = (LinearLayout) dialoginflate.findViewById(R.id.ll_gallery_shareroute);
                            LinearLayout hlFunction = (LinearLayout) dialoginflate.findViewById(R.id.ll_gallery_function);
                            ShareRouteHorizotalList shareRouteHorizotalList = new ShareRouteHorizotalList(activity, context, shareRoutes, dataList.get(basePosition).get("title"), cacheManager.buildShareUrl(Integer.valueOf(dataList.get(basePosition).get("fileID")), context), dataList.get(basePosition).get("fileID"));
                            if (hlShareroute != null) {
                                hlShareroute.removeAllViews();
                            }
                            if (hlShareroute.getChildCount() < 1) {
                                hlShareroute.addView(shareRouteHorizotalList);
                            }

                            ShareFunctionHorizotalList shareFunctionHorizotalList = new ShareFunctionHorizotalList(activity, context, shareFunctions);
                            if (hlFunction != null) {
                                hlFunction.removeAllViews();
                            }
                            if (hlFunction.getChildCount() < 1) {
                                hlFunction.addView(shareFunctionHorizotalList);
                            }

                            // Only the first function entry, the comment entry, is given the
                            // dialog.
                            shareFunctions.get(0).setDialog(dialog);
                            dialog_tv_cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    break;
                }
                // Recycled holders may carry another layout's visibility, so each part is reset
                // here before being narrowed down.
                VideoViewHolder videoHolder = (VideoViewHolder) holder;
                videoHolder.videoPlayerLayout.setVisibility(View.GONE);
                videoHolder.normalInclude.setVisibility(View.VISIBLE);
                videoHolder.threeImagesInclude.setVisibility(View.VISIBLE);
                videoHolder.normalLine.setVisibility(View.VISIBLE);
                videoHolder.titleLayout.setVisibility(View.GONE);
                videoHolder.roundImage1.setVisibility(View.VISIBLE);
                videoHolder.roundImage2.setVisibility(View.VISIBLE);
                videoHolder.roundImage3.setVisibility(View.VISIBLE);
                TextView titleView;
                // The three-image layout needs articleType "0" and all three pictures. Anything
                // else uses the single-image layout.
                if (articleType != null && articleType.equals("0") && !StringUtils.isEmpty(pic1) && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3)) {
                    videoHolder.normalInclude.setVisibility(View.GONE);
                    videoHolder.threeImagesInclude.setVisibility(View.VISIBLE);
                    videoHolder.roundImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    videoHolder.roundImage1.setAdjustViewBounds(true);
                    // Style "1" hides an image with no URL. Style "2" keeps it and shows
                    // errorDrawable. Any other style hides it.
                    if ("1".equals(imageStyle)) {
                        videoHolder.roundImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            // GIF URLs get gifImageSuffix and all others imageSuffix. The check is
                            // on the extension in either case.
                            Glide.with(context)
                                    .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                    .a(DiskCacheStrategy.d)
                                    .b(errorDrawable)
                                    .into(videoHolder.roundImage1);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(videoHolder.roundImage1);
                            }
                        } else {
                            videoHolder.roundImage1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        videoHolder.roundImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            Glide.with(context)
                                    .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                    .a(DiskCacheStrategy.d)
                                    .b(errorDrawable)
                                    .into(videoHolder.roundImage1);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(videoHolder.roundImage1);
                            }
                        } else {
                            videoHolder.roundImage1.setImageDrawable(errorDrawable);
                        }
                    } else {
                        videoHolder.roundImage1.setVisibility(View.GONE);
                    }
                    // Each image is imageWidth by imageHeight. The first two have a 6 dp right gap
                    // and the third has none.
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    lp1.rightMargin = DensityUtils.dp2px(context, 6f);
                    videoHolder.roundImage1.setLayoutParams(lp1);
                    videoHolder.roundImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    videoHolder.roundImage2.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            videoHolder.roundImage2.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                    .a(DiskCacheStrategy.d)
                                    .b(errorDrawable)
                                    .into(videoHolder.roundImage2);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(videoHolder.roundImage2);
                            }
                        } else {
                            videoHolder.roundImage2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        videoHolder.roundImage2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic2)) {
                            videoHolder.roundImage2.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                    .a(DiskCacheStrategy.d)
                                    .b(errorDrawable)
                                    .into(videoHolder.roundImage2);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(videoHolder.roundImage2);
                            }
                        } else {
                            videoHolder.roundImage2.setImageDrawable(errorDrawable);
                        }
                    } else {
                        videoHolder.roundImage2.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    lp2.rightMargin = DensityUtils.dp2px(context, 6f);
                    videoHolder.roundImage2.setLayoutParams(lp2);
                    videoHolder.roundImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    videoHolder.roundImage3.setAdjustViewBounds(true);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            videoHolder.roundImage3.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                    .a(DiskCacheStrategy.d)
                                    .b(errorDrawable)
                                    .into(videoHolder.roundImage3);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(videoHolder.roundImage3);
                            }
                        } else {
                            videoHolder.roundImage3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        videoHolder.roundImage3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic3)) {
                            videoHolder.roundImage3.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                    .a(DiskCacheStrategy.d)
                                    .b(errorDrawable)
                                    .into(videoHolder.roundImage3);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(videoHolder.roundImage3);
                            }
                        } else {
                            videoHolder.roundImage3.setImageDrawable(errorDrawable);
                        }
                    } else {
                        videoHolder.roundImage3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    videoHolder.roundImage3.setLayoutParams(lp3);
                    videoHolder.titleView1.setText(StringUtils.formatTitle(title));
                    titleView = videoHolder.titleView1;
                    videoHolder.copyrightText1.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyThemeBorder(videoHolder.copyrightText1);
                    }
                    if (articleType != null && articleType.equals("6")) {
                        videoHolder.readCountText1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        videoHolder.readCountText1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    videoHolder.readCountText1.setText(readCount);
                    if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                        videoHolder.publishTimeText1.setText(publishTime);
                    }
                    if (!StringUtils.isEmpty(tag)) {
                        videoHolder.tagText1.setVisibility(View.VISIBLE);
                        videoHolder.tagText1.setText(tag);
                    } else {
                        videoHolder.tagText1.setVisibility(View.GONE);
                    }
                    if (articleType != null && articleType.equals("2")) {
                        videoHolder.tagImage1.setVisibility(View.VISIBLE);
                    } else {
                        videoHolder.tagImage1.setVisibility(View.GONE);
                    }
                    // Audio is detected from the last three characters of the audio file value,
                    // compared case-insensitively with mp3. A value of three characters or fewer
                    // counts as no audio.
                    String audioFile = item.get("音频文件");
                    if (audioFile != null && audioFile.length() > 3) {
                        String subfix = audioFile.substring(audioFile.length() - 3, audioFile.length());
                        Logger.debug("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            videoHolder.tagImage1.setVisibility(View.VISIBLE);
                            videoHolder.tagImage1.setBackgroundDrawable(leftDrawTmp);
                        } else {
                            videoHolder.tagImage1.setVisibility(View.GONE);
                        }
                    } else {
                        // With no audio, only the background changes. Visibility stays as set by
                        // the articleType "2" check above.
                        videoHolder.tagImage1.setBackgroundDrawable(rightDrawTmp);
                    }
                    videoHolder.publishTimeText1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    if (ReadRecord.isRead(context, MapUtils.getInt(item, "fileID"))) {
                        videoHolder.titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        videoHolder.titleView.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadRecord.isRead(context, MapUtils.getInt(item, "fileID"))) {
                            videoHolder.titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            videoHolder.titleView.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                } else {
                    videoHolder.normalInclude.setVisibility(View.VISIBLE);
                    videoHolder.threeImagesInclude.setVisibility(View.GONE);
                    // imageOnLeft picks the left or right image frame, and the other frame is
                    // hidden.
                    videoHolder.leftImageFrame.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    videoHolder.rightImageFrame.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);
                    videoHolder.imageRound.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    videoHolder.imageRightRound.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);
                    if ("1".equals(imageStyle)) {
                        // With style "1" and no picture, both the image and its frame are hidden
                        // so the title takes the width.
                        if (!StringUtils.isEmpty(pic1)) {
                            (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? leftGifImageSuffix : leftImageSuffix))
                                    .a(DiskCacheStrategy.d)
                                    .b(defaultDrawable)
                                    .into(imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound);
                            }
                        } else {
                            (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setVisibility(View.GONE);
                            (imageOnLeft ? videoHolder.leftImageFrame : videoHolder.rightImageFrame).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setVisibility(View.VISIBLE);
                        // Style "2" keeps the image slot. A missing picture shows placeholderRes,
                        // center-cropped.
                        if (!StringUtils.isEmpty(pic1)) {
                            Glide.with(context)
                                    .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? leftGifImageSuffix : leftImageSuffix))
                                    .a(DiskCacheStrategy.d)
                                    .b(defaultDrawable)
                                    .into(imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound);
                            }
                        } else {
                            (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setImageResource(placeholderRes);
                            (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setVisibility(View.GONE);
                    }
                    videoHolder.titleView.setText(StringUtils.formatTitle(title));
                    titleView = videoHolder.titleView;
                    videoHolder.copyrightText.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyThemeBorder(videoHolder.copyrightText);
                    }
                    if (articleType != null && articleType.equals("6")) {
                        videoHolder.readCountText.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        videoHolder.readCountText.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    videoHolder.readCountText.setText(readCount);
                    //显示时间
                    if (articleType.equals("3") && !StringUtils.isEmpty(realTime)) {
                        // Special items, articleType "3", prefer realPublishTime over publishTime.
                        videoHolder.publishTimeText.setText(realTime);
                    } else if (!StringUtils.isEmpty(publishTime)) {
                        videoHolder.publishTimeText.setText(publishTime);
                    }
                    videoHolder.publishTimeText.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    if (!StringUtils.isEmpty(tag)) {
                        videoHolder.tagText.setVisibility(View.VISIBLE);
                        videoHolder.tagText.setText(tag);
                    } else {
                        videoHolder.tagText.setVisibility(View.GONE);
                    }
                    if (articleType != null && articleType.equals("2")) {
                        videoHolder.tagImage.setVisibility(View.VISIBLE);
                    } else {
                        videoHolder.tagImage.setVisibility(View.GONE);
                    }
                    String audioFile = item.get("音频文件");
                    if (audioFile != null && audioFile.length() > 3) {
                        String subfix = audioFile.substring(audioFile.length() - 3, audioFile.length());
                        Logger.debug("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            videoHolder.tagImage.setVisibility(View.VISIBLE);
                            videoHolder.tagImage.setBackgroundDrawable(leftDrawTmp);
                        } else {
                            videoHolder.tagImage.setVisibility(View.GONE);
                        }
                    } else {
                        videoHolder.tagImage.setBackgroundDrawable(rightDrawTmp);
                    }
                    // The living-time line is hidden by default and shown only for live items,
                    // articleType "6".
                    videoHolder.livingTimeText.setVisibility(View.GONE);
                    if (articleType != null && articleType.equals("3")) {
                        videoHolder.typeText.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1) {
                            videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            videoHolder.typeText.setBackgroundDrawable(drawable);
                        } else if (themeData.themeGray == 0) {
                            videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                            videoHolder.typeText.setBackgroundDrawable(drawable);
                        } else {
                            videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                            videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_zt);
                        }
                        videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                    } else if (articleType != null && articleType.equals("6")) {
                        // getLivingStatus returns livingStatus and showTime for the "living" keys.
                        // An empty status shows the generic live label with no time.
                        HashMap<String, String> livingMap = getLivingStatus(item, "living");
                        Logger.debug("livingStatusMap", livingMap.get("showTime") + " : " + title + " : " + livingMap.get("livingStatus"));
                        if (!StringUtils.isEmpty(livingMap.get("livingStatus"))) {
                            videoHolder.livingTimeText.setVisibility(View.VISIBLE);
                            videoHolder.livingTimeText.setText(livingMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            if (themeData.themeGray == 1) {
                                videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                videoHolder.typeText.setBackgroundDrawable(drawable);
                            } else if (themeData.themeGray == 0) {
                                videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                videoHolder.typeText.setBackgroundDrawable(drawable);
                            } else {
                                videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            }
                            // A status that fails to parse stays -1 and gets the generic label.
                            int livingStatus = -1;
                            if (!StringUtils.isEmpty(livingMap.get("livingStatus"))) {
                                try {
                                    livingStatus = Integer.parseInt(livingMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            }
                            if (livingStatus == 0) {
                                videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                                if (themeData.themeGray == 1) {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    videoHolder.typeText.setBackgroundDrawable(drawable);
                                } else if (themeData.themeGray == 0) {
                                    videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                    videoHolder.typeText.setBackgroundDrawable(drawable);
                                } else {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                                    videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                }
                                // The reminder text is offered only for status 0 and only when
                                // liveShowVideoFlag is 0. Its wording depends on whether a
                                // reminder is already set for this fileID.
                                if (liveShowVideoFlag == 0) {
                                    (imageOnLeft ? videoHolder.leftReminderText : videoHolder.rightReminderText).setVisibility(View.VISIBLE);
                                } else {
                                    (imageOnLeft ? videoHolder.leftReminderText : videoHolder.rightReminderText).setVisibility(View.GONE);
                                }
                                if (!ReminderHelper.isReminderSet(context, Integer.valueOf(item.get("fileID")))) {
                                    (imageOnLeft ? videoHolder.leftReminderText : videoHolder.rightReminderText).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    (imageOnLeft ? videoHolder.leftReminderText : videoHolder.rightReminderText).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                TextView reminderView = imageOnLeft ? videoHolder.leftReminderText : videoHolder.rightReminderText;
                                reminderView.setOnClickListener(new ReminderClickListener(videoHolder.leftReminderText, item));
                            } else if (1 == livingStatus) {
                                (imageOnLeft ? videoHolder.leftReminderText : videoHolder.rightReminderText).setVisibility(View.GONE);
                                videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                                if (themeData.themeGray == 1) {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    videoHolder.typeText.setBackgroundDrawable(drawable);
                                } else if (themeData.themeGray == 0) {
                                    videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                    videoHolder.typeText.setBackgroundDrawable(drawable);
                                } else {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                    videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_starting);
                                }
                                videoHolder.livingTimeText.setVisibility(View.VISIBLE);
                                videoHolder.livingTimeText.setText(livingMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == livingStatus) {
                                (imageOnLeft ? videoHolder.leftReminderText : videoHolder.rightReminderText).setVisibility(View.GONE);
                                videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                                if (themeData.themeGray == 1) {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    videoHolder.typeText.setBackgroundDrawable(drawable);
                                } else if (themeData.themeGray == 0) {
                                    videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                    videoHolder.typeText.setBackgroundDrawable(drawable);
                                } else {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                    videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_ending);
                                }
                                videoHolder.livingTimeText.setVisibility(View.GONE);
                            } else {
                                (imageOnLeft ? videoHolder.leftReminderText : videoHolder.rightReminderText).setVisibility(View.GONE);
                                videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                                if (themeData.themeGray == 1) {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    videoHolder.typeText.setBackgroundDrawable(drawable);
                                } else if (themeData.themeGray == 0) {
                                    videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                    videoHolder.typeText.setBackgroundDrawable(drawable);
                                } else {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                    videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                }
                            }
                        } else {
                            (imageOnLeft ? videoHolder.leftReminderText : videoHolder.rightReminderText).setVisibility(View.GONE);
                            videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                videoHolder.typeText.setBackgroundDrawable(drawable);
                            } else if (themeData.themeGray == 0) {
                                videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                videoHolder.typeText.setBackgroundDrawable(drawable);
                            } else {
                                videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                        }
                        // For live items the type label replaces the tag and the publish time.
                        videoHolder.tagText.setVisibility(View.GONE);
                        videoHolder.typeText.setVisibility(View.VISIBLE);
                        videoHolder.publishTimeText.setVisibility(View.GONE);
                    } else {
                        videoHolder.typeText.setVisibility(View.GONE);
                    }
                    if (ReadRecord.isRead(context, MapUtils.getInt(item, "fileID"))) {
                        videoHolder.titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        videoHolder.titleView.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadRecord.isRead(context, MapUtils.getInt(item, "fileID"))) {
                            videoHolder.titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            videoHolder.titleView.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                }
                // The whole row opens the item, and the title view chosen above is passed to the
                // click listener.
                LinearLayout linearLayout = videoHolder.parLayout;
                linearLayout.setOnClickListener(new NewsItemClickListener(titleView, dataList.get(basePosition), basePosition));
                videoHolder.tagText.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                videoHolder.tagText1.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                // Flag 0 draws a thin 0.5 dp divider inset 8 dp on each side. Every other flag,
                // including -1, draws a 4 dp full-width divider.
                if (flag == 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoHolder.normalLine.getLayoutParams();
                    params.height = DensityUtils.dp2px(context, 0.5f);
                    params.rightMargin = DensityUtils.dp2px(context, 8f);
                    params.leftMargin = DensityUtils.dp2px(context, 8f);
                    videoHolder.normalLine.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoHolder.normalLine.getLayoutParams();
                    params.height = DensityUtils.dp2px(context, 4f);
                    params.rightMargin = DensityUtils.dp2px(context, 0f);
                    params.leftMargin = DensityUtils.dp2px(context, 0f);
                    videoHolder.normalLine.setLayoutParams(params);
                }
                break;
            }
            // The three-image card. Unlike style "1" above, a missing picture here shows
            // errorDrawable instead of hiding the slot.
            case 2: {
                ViewHolderImageNomal nomalView = (ViewHolderImageNomal) holder;
                nomalView.layNewsNomalTitle.setVisibility(View.GONE);
                nomalView.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                TextView tvNewsItemTitle = nomalView.tvNewsItemTitle;
                nomalView.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                nomalView.tvReadCount.setText(readCount);
                if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                    nomalView.tvNewsItemPublishTime.setText(publishTime);
                }
                if (!StringUtils.isEmpty(tag)) {
                    nomalView.tvNewsItemTag.setVisibility(View.VISIBLE);
                    nomalView.tvNewsItemTag.setText(tag);
                } else {
                    nomalView.tvNewsItemTag.setVisibility(View.GONE);
                }
                nomalView.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyThemeBorder(nomalView.tvNewsItemCopyright);
                }

                nomalView.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                nomalView.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                nomalView.saImgNewsImageRou1.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic1)) {
                    Glide.with(context)
                            .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                            .a(DiskCacheStrategy.d)
                            .b(errorDrawable)
                            .into(nomalView.saImgNewsImageRou1);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(nomalView.saImgNewsImageRou1);
                    }
                } else {
                    nomalView.saImgNewsImageRou1.setImageDrawable(errorDrawable);
                }
                nomalView.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                nomalView.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                nomalView.saImgNewsImageRou2.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic2)) {
                    Glide.with(context)
                            .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                            .a(DiskCacheStrategy.d)
                            .b(errorDrawable)
                            .into(nomalView.saImgNewsImageRou2);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(nomalView.saImgNewsImageRou2);
                    }
                } else {
                    nomalView.saImgNewsImageRou2.setImageDrawable(errorDrawable);
                }
                nomalView.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                nomalView.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                nomalView.saImgNewsImageRou3.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic3)) {
                    Glide.with(context)
                            .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                            .a(DiskCacheStrategy.d)
                            .b(errorDrawable)
                            .into(nomalView.saImgNewsImageRou3);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(nomalView.saImgNewsImageRou3);
                    }
                } else {
                    nomalView.saImgNewsImageRou3.setImageDrawable(errorDrawable);
                }
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                lp1.rightMargin = DensityUtils.dp2px(context, 6f);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                lp2.rightMargin = DensityUtils.dp2px(context, 6f);
                LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                nomalView.saImgNewsImageRou1.setLayoutParams(lp1);
                nomalView.saImgNewsImageRou2.setLayoutParams(lp2);
                nomalView.saImgNewsImageRou3.setLayoutParams(lp3);
                if (ReadRecord.isRead(context, MapUtils.getInt(item, "fileID"))) {
                    nomalView.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    nomalView.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                LinearLayout linearLayout2 = nomalView.layNewsNomalContext;
                linearLayout2.setOnClickListener(new NewsItemClickListener(tvNewsItemTitle, dataList.get(basePosition), basePosition));
                nomalView.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                if (flag == 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nomalView.newsListNomalImgView.getLayoutParams();
                    params.height = DensityUtils.dp2px(context, 0.5f);
                    params.rightMargin = DensityUtils.dp2px(context, 8f);
                    params.leftMargin = DensityUtils.dp2px(context, 8f);
                    nomalView.newsListNomalImgView.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nomalView.newsListNomalImgView.getLayoutParams();
                    params.height = DensityUtils.dp2px(context, 4f);
                    params.rightMargin = DensityUtils.dp2px(context, 0f);
                    params.leftMargin = DensityUtils.dp2px(context, 0f);
                    nomalView.newsListNomalImgView.setLayoutParams(params);
                }
                break;
            }
            // The activity card covers active, vote and ask items. The first kind with a non-empty
            // start time decides the labels.
            case 7: {
                Logger.trace("SubDetailAdapter", "SubDetailAdapter-TYPES_7-title" + title);
                Logger.trace("SubDetailAdapter", "SubDetailAdapter-TYPES_7-viewHolderBigActive:" + item.toString());

                ViewHolderBig viewHolderBigActive = (ViewHolderBig) holder;
                viewHolderBigActive.layNewsBigTitle.setVisibility(View.GONE);
                viewHolderBigActive.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                TextView tvNewsItemTitle4 = viewHolderBigActive.tvNewsItemTitle;
                viewHolderBigActive.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderBigActive.tvReadCount.setText(readCount);
                String activeEnd = item.get(activeEndKey);
                String activeStart = item.get(activeStartKey);
                String voteStart = item.get(voteStartKey);
                String voteEnd = item.get(voteEndKey);
                String askStart = item.get(askStartKey);
                String askEnd = item.get(askEndKey);

                String assembleKey;
                HashMap<String, String> halfState;
                String time;
                String startTime;
                // A literal "null" string counts as no value.
                if (activeStart != null && !"null".equalsIgnoreCase(activeStart) && activeStart.length() > 0) {
                    assembleKey = "active";
                    halfState = getLivingStatus(item, "active");
                    time = halfState.get("showTime");
                    startTime = time;
                } else if (voteStart != null && !"null".equalsIgnoreCase(voteStart) && voteStart.length() > 0) {
                    assembleKey = "vote";
                    halfState = getLivingStatus(item, "vote");
                    time = halfState.get("showTime");
                    startTime = time;
                } else if (askStart == null || "null".equalsIgnoreCase(askStart) || askStart.length() <= 0) {
                    startTime = activeStart;
                    assembleKey = "";
                    halfState = null;
                    time = activeEnd;
                } else {
                    assembleKey = "ask";
                    halfState = getLivingStatus(item, "ask");
                    time = halfState.get("showTime");
                    startTime = time;
                }

                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);
                // Status 0 shows the start time, 1 shows the end time, and 2 shows the ended
                // label. Any other status sets only the kind-specific label and leaves the colors
                // unchanged.
                if (halfState != null && !StringUtils.isEmpty(halfState.get("livingStatus"))) {
                    if ("0".equals(halfState.get("livingStatus"))) {
                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                        }
                        if (!StringUtils.isEmpty(time)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(startTime + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(halfState.get("livingStatus"))) {
                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                        }
                        if (!StringUtils.isEmpty(time)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(time + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        // Ask items that are running get their own label instead of the generic
                        // one.
                        if ("ask".equalsIgnoreCase(assembleKey)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }
                    } else if (halfState.get("livingStatus").equals("2")) {
                        //2为结束
                        if ("active".equalsIgnoreCase(assembleKey)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(assembleKey)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("ask".equalsIgnoreCase(assembleKey)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }
                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        }
                        if (!StringUtils.isEmpty(time)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(time + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        // Ended items always end with the time line hidden, even though its text
                        // was set just above.
                        viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        if ("active".equalsIgnoreCase(assembleKey)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                        } else if ("vote".equalsIgnoreCase(assembleKey)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                        } else if ("ask".equalsIgnoreCase(assembleKey)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                        }
                    }
                }

                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderBigActive.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyThemeBorder(viewHolderBigActive.tvNewsItemCopyright);
                }

                viewHolderBigActive.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderBigActive.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic1)) {
                    viewHolderBigActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    // bigPicMode is a field, so an item without a bigPic value keeps the mode left
                    // by the previously bound item.
                    if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(item, "bigPic"));
                    }
                    // With an image, bigPic 1 selects ratio code 5 and a 720x405 request. Any
                    // other mode selects code 3 and a 720x240 request. GIF requests leave out the
                    // WebP conversion step.
                    int sizeScale = bigPicMode != 1 ? 3 : 5;
                    Logger.trace("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);
                    viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                    String bigPicUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" :
                            "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0") : (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" :
                            "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                    Glide.with(context)
                            .load(bigPicUrl)
                            .a(DiskCacheStrategy.d)
                            .b(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                            .a(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                            .into(viewHolderBigActive.imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(viewHolderBigActive.imgNewsItemBigImageRou);
                    }
                } else {
                    // Without an image, mode 0 or 2 maps to code 3 and mode 1 to code 5. Any other
                    // mode passes 0 to getAspectRatio. The placeholder follows the code:
                    // adImageDrawable for 3, bigImageDrawable otherwise.
                    if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(item, "bigPic"));
                    }
                    int sizeScale = 0;
                    if (bigPicMode == 2 || bigPicMode == 0) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    }
                    viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                    viewHolderBigActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    viewHolderBigActive.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                }
                if (articleType != null && articleType.equals("2")) {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.GONE);
                }
                String audioUrl = item.get("音频文件");
                // Here any non-empty audio value shows the tag. No mp3 extension check is made,
                // unlike the article layout.
                if (audioUrl != null && audioUrl.length() > 0) {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.imgNewsItemTag.setBackgroundDrawable(leftDrawTmp);
                } else {
                    viewHolderBigActive.imgNewsItemTag.setBackgroundDrawable(rightDrawTmp);
                }

                viewHolderBigActive.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);
                if (ReadRecord.isRead(context, MapUtils.getInt(item, "fileID"))) {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                LinearLayout layNewsItemBigLay = viewHolderBigActive.layNewsItemBigLay;
                layNewsItemBigLay.setOnClickListener(new NewsItemClickListener(tvNewsItemTitle4, dataList.get(basePosition), basePosition));
                viewHolderBigActive.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                if (flag == 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolderBigActive.newsItemBigTopView.getLayoutParams();
                    params.height = DensityUtils.dp2px(context, 0.5f);
                    params.rightMargin = DensityUtils.dp2px(context, 8f);
                    params.leftMargin = DensityUtils.dp2px(context, 8f);
                    viewHolderBigActive.newsItemBigTopView.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolderBigActive.newsItemBigTopView.getLayoutParams();
                    params.height = DensityUtils.dp2px(context, 4f);
                    params.rightMargin = DensityUtils.dp2px(context, 0f);
                    params.leftMargin = DensityUtils.dp2px(context, 0f);
                    viewHolderBigActive.newsItemBigTopView.setLayoutParams(params);
                }
                break;
            }
            case 8: {
                //广告
                ViewHolderAd adView = (ViewHolderAd) holder;
                // Advertisement card.
                adView.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                adView.vNewsItem.setVisibility(View.VISIBLE);
                adView.imgNewsItemImage.setVisibility(View.GONE);
                adView.imgNewsItemImageRou.setVisibility(View.VISIBLE);
                TextView tvNewsItemTitle7 = adView.tvNewsItemTitle;
                adView.imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                adView.imgNewsItemImageRou.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(imgUrl)) {
                    String ima2 = imgUrl;
                    // GIF ads load the URL unchanged and leave the frame's ratio as it was. Other
                    // images get a 720x240 WebP request whatever sizeScale is.
                    if (!ima2.endsWith(".gif") && !ima2.endsWith(".GIF")) {
                        int sizeScale = 3;
                        // A missing or unparseable sizeScale falls back to ratio code 3.
                        if (item != null && !StringUtils.isEmpty(MapUtils.getString(item, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt(item.get("sizeScale"));
                            } catch (Exception e) {
                                sizeScale = 3;
                            }
                        }
                        adView.layoutAdRatio.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                        ima2 = ima2 + (ima2 != null && (ima2.endsWith(".gif") || ima2.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" :
                                "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp");
                    }
                    Glide.with(context)
                            .load(ima2)
                            .a(DiskCacheStrategy.d)
                            .b(adImageDrawable)
                            .into(adView.imgNewsItemImageRou);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(adView.imgNewsItemImageRou);
                    }
                } else {
                    adView.imgNewsItemImageRou.setImageDrawable(adImageDrawable);
                }
                // The extra view is shown only in columns whose style is "视频".
                if (this.column != null && "视频".equals(this.column.columnStyle)) {
                    adView.vNeworold.setVisibility(View.VISIBLE);
                } else {
                    adView.vNeworold.setVisibility(View.GONE);
                }
                break;
            }
            // Big-image cards share the special and live labelling used in the article layout.
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15: {
                ViewHolderBig bigView = (ViewHolderBig) holder;
                bigView.layNewsBigTitle.setVisibility(View.GONE);
                bigView.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                TextView tvNewsItemTitle2 = bigView.tvNewsItemTitle;
                if (articleType != null && articleType.equals("6")) {
                    bigView.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    bigView.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                bigView.tvReadCount.setText(readCount);
                if (articleType.equals("3") && !StringUtils.isEmpty(realTime)) {
                    bigView.tvNewsItemPublishTime.setText(realTime);
                } else if (!StringUtils.isEmpty(publishTime)) {
                    bigView.tvNewsItemPublishTime.setText(publishTime);
                }
                bigView.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                if (!StringUtils.isEmpty(tag)) {
                    bigView.tvNewsItemTag.setVisibility(View.VISIBLE);
                    bigView.tvNewsItemTag.setText(tag);
                } else {
                    bigView.tvNewsItemTag.setVisibility(View.GONE);
                }
                bigView.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyThemeBorder(bigView.tvNewsItemCopyright);
                }
                // The living time and reminder are hidden first. Only the live branch below turns
                // them back on.
                bigView.tvNewsItemLivingTime.setVisibility(View.GONE);
                bigView.tvNewsLivingReminder.setVisibility(View.GONE);
                if (articleType != null && articleType.equals("3")) {
                    bigView.tvNewsItemType.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                    } else if (themeData.themeGray == 0) {
                        bigView.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                    } else {
                        bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                        bigView.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                    }
                    bigView.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                } else if (articleType != null && articleType.equals("6")) {
                    // Live status handling matches the article layout: 0 offers a reminder, 1
                    // shows the end time, 2 hides the time, and anything else shows the generic
                    // label.
                    HashMap<String, String> map = getLivingStatus(item, "living");
                    if (!StringUtils.isEmpty(map.get("livingStatus"))) {
                        bigView.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        bigView.tvNewsItemLivingTime.setText(map.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        if (themeData.themeGray == 1) {
                            bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else if (themeData.themeGray == 0) {
                            bigView.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else {
                            bigView.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        }
                        if ("0".equals(map.get("livingStatus"))) {
                            bigView.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            if (themeData.themeGray == 1) {
                                bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else if (themeData.themeGray == 0) {
                                bigView.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else {
                                bigView.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            }
                            bigView.tvNewsLivingReminder.setVisibility(View.GONE);
                            if (!ReminderHelper.isReminderSet(context, Integer.valueOf(item.get("fileID")))) {
                                bigView.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            } else {
                                bigView.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            }
                            TextView textView = bigView.tvNewsLivingReminder;
                            textView.setOnClickListener(new ReminderClickListener(textView, item));
                        } else if ("1".equals(map.get("livingStatus"))) {
                            bigView.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            if (themeData.themeGray == 1) {
                                bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else if (themeData.themeGray == 0) {
                                bigView.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else {
                                bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                bigView.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                            }
                            bigView.tvNewsLivingReminder.setVisibility(View.GONE);
                            bigView.tvNewsItemLivingTime.setText(map.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(map.get("livingStatus"))) {
                            bigView.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            bigView.tvNewsItemLivingTime.setVisibility(View.GONE);
                            if (themeData.themeGray == 1) {
                                bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else if (themeData.themeGray == 0) {
                                bigView.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else {
                                bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                bigView.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            }
                            bigView.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            bigView.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else if (themeData.themeGray == 0) {
                                bigView.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else {
                                bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                bigView.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                            bigView.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        bigView.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        if (themeData.themeGray == 1) {
                            bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else if (themeData.themeGray == 0) {
                            bigView.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            bigView.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else {
                            bigView.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            bigView.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        }
                    }
                    bigView.tvNewsItemTag.setVisibility(View.GONE);
                    bigView.tvNewsItemType.setVisibility(View.VISIBLE);
                    bigView.tvNewsItemPublishTime.setVisibility(View.GONE);
                } else {
                    bigView.tvNewsItemType.setVisibility(View.GONE);
                }
                bigView.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bigView.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic1)) {
                    bigView.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    int sizeSensing = 5;
                    if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(item, "bigPic"));
                    }
                    // Unlike the activity card, the default here is ratio code 5, and only bigPic
                    // 2 switches to 3. Example: bigPic 0 gives 3 in case 7 but 5 here.
                    if (bigPicMode == 2) {
                        sizeSensing = 3;
                    }
                    Logger.trace("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeSensing);
                    bigView.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeSensing));
                    String bigPicUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? (sizeSensing == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" :
                            "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0") : (sizeSensing == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" :
                            "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                    bigView.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(bigPicUrl)
                            .a(DiskCacheStrategy.d)
                            .b(sizeSensing == 3 ? adImageDrawable : bigImageDrawable)
                            .a(sizeSensing == 3 ? adImageDrawable : bigImageDrawable)
                            .into(bigView.imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(bigView.imgNewsItemBigImageRou);
                    }
                } else {
                    if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(item, "bigPic"));
                    }
                    int sizeSensing = 0;
                    if (bigPicMode == 2 || bigPicMode == 0) {
                        sizeSensing = 3;
                    } else if (bigPicMode == 1) {
                        sizeSensing = 5;
                    }
                    bigView.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeSensing));
                    bigView.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    bigView.imgNewsItemBigImageRou.setImageDrawable(sizeSensing == 3 ? adImageDrawable : bigImageDrawable);
                }
                if (articleType != null && articleType.equals("2")) {
                    bigView.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    bigView.imgNewsItemTag.setVisibility(View.GONE);
                }
                String audioUrl = item.get("音频文件");
                if (audioUrl != null && audioUrl.length() > 0) {
                    bigView.imgNewsItemTag.setVisibility(View.VISIBLE);
                    bigView.imgNewsItemTag.setBackgroundDrawable(leftDrawTmp);
                } else {
                    bigView.imgNewsItemTag.setBackgroundDrawable(rightDrawTmp);
                }

                if (ReadRecord.isRead(context, MapUtils.getInt(item, "fileID"))) {
                    bigView.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    bigView.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                    if (ReadRecord.isRead(context, MapUtils.getInt(item, "fileID"))) {
                        bigView.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        bigView.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }
                LinearLayout linearLayout3 = bigView.layNewsItemBigLay;
                linearLayout3.setOnClickListener(new NewsItemClickListener(tvNewsItemTitle2, dataList.get(basePosition), basePosition));

                bigView.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                if (flag == 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bigView.newsItemBigTopView.getLayoutParams();
                    params.height = DensityUtils.dp2px(context, 0.5f);
                    params.rightMargin = DensityUtils.dp2px(context, 8f);
                    params.leftMargin = DensityUtils.dp2px(context, 8f);
                    bigView.newsItemBigTopView.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bigView.newsItemBigTopView.getLayoutParams();
                    params.height = DensityUtils.dp2px(context, 4f);
                    params.rightMargin = DensityUtils.dp2px(context, 0f);
                    params.leftMargin = DensityUtils.dp2px(context, 0f);
                    bigView.newsItemBigTopView.setLayoutParams(params);
                }
                break;
            }
            // The column grid is added only while the gallery is empty, so a reused holder keeps
            // the grid it first received.
            case 16: {
                if (columns != null && columns.size() > 0) {
                    ViewPagerGridView viewPagerGridView = new ViewPagerGridView(context, columns, gridColumnCount, flag);
                    ViewHolderSubColumn viewHolderCol = (ViewHolderSubColumn) holder;
                    if (viewHolderCol.layoutGallery.getChildCount() < 1) {
                        viewHolderCol.layoutGallery.addView(viewPagerGridView);
                    }
                    break;
                }
                ((ViewHolderSubColumn) holder).layoutGallery.setVisibility(View.GONE);
                break;
            }
            case 17: {
                final List<RecSubColumn.RecSubsBean> recSubs = arrayList;
                if (recSubs.size() > 0) {
                    // Logged-in users get up to four fixed slots, and the size of the list decides
                    // how many extra slots show. Logged-out users get the grid adapter below.
                    if (themeData.isLogins) {
                        ViewHolderRec viewHolderRec = (ViewHolderRec) holder;
                        viewHolderRec.itemSubHomeRecLogins.setVisibility(View.VISIBLE);
                        viewHolderRec.itemSubHomeRecLogouts.setVisibility(View.GONE);

                        // Slot 1 is always filled from index 0. These branches only switch slots 2
                        // to 4, for sizes 4, 3, 2 and 1.
                        if (recSubs.size() == 4) {
                            viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem3.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem4.setVisibility(View.VISIBLE);

                            viewHolderRec.tvRecItem2.setText(recSubs.get(1).getColumnName() != null && !recSubs.get(1).getColumnName().equals("") ? recSubs.get(1).getColumnName().toString() : "");
                            viewHolderRec.tvRecItem3.setText(recSubs.get(2).getColumnName() != null && !recSubs.get(2).getColumnName().equals("") ? recSubs.get(2).getColumnName().toString() : "");
                            viewHolderRec.tvRecItem4.setText(recSubs.get(3).getColumnName() != null && !recSubs.get(3).getColumnName().equals("") ? recSubs.get(3).getColumnName().toString() : "");

                            viewHolderRec.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem2.setAdjustViewBounds(true);
                            viewHolderRec.ivRecItem3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem3.setAdjustViewBounds(true);
                            viewHolderRec.ivRecItem4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem4.setAdjustViewBounds(true);
                            // With images disabled, every slot shows recPlaceholder and nothing is
                            // loaded.
                            if (!isImageEnabled) {
                                viewHolderRec.ivRecItem2.setImageDrawable(recPlaceholder);
                                viewHolderRec.ivRecItem3.setImageDrawable(recPlaceholder);
                                viewHolderRec.ivRecItem4.setImageDrawable(recPlaceholder);
                            } else {
                                Glide.with(context)
                                        .load(recSubs.get(1).getImgUrl() != null && !recSubs.get(1).getImgUrl().equals("") ? recSubs.get(1).getImgUrl().toString() : "")
                                        .a(DiskCacheStrategy.d)
                                        .b(recPlaceholder)
                                        .into(viewHolderRec.ivRecItem2);
                                Glide.with(context)
                                        .load(recSubs.get(2).getImgUrl() != null && !recSubs.get(2).getImgUrl().equals("") ? recSubs.get(2).getImgUrl().toString() : "")
                                        .a(DiskCacheStrategy.d)
                                        .b(recPlaceholder)
                                        .into(viewHolderRec.ivRecItem3);
                                Glide.with(context)
                                        .load(recSubs.get(3).getImgUrl() != null && !recSubs.get(3).getImgUrl().equals("") ? recSubs.get(3).getImgUrl().toString() : "")
                                        .a(DiskCacheStrategy.d)
                                        .b(recPlaceholder)
                                        .into(viewHolderRec.ivRecItem4);
                                if (themeData.themeGray == 1) {
                                    GrayFilter.apply(viewHolderRec.ivRecItem4);
                                    GrayFilter.apply(viewHolderRec.ivRecItem3);
                                    GrayFilter.apply(viewHolderRec.ivRecItem2);
                                }
                            }
                        } else if (recSubs.size() == 3) {
                            viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem3.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem4.setVisibility(View.GONE);

                            viewHolderRec.tvRecItem2.setText(recSubs.get(1).getColumnName() != null && !recSubs.get(1).getColumnName().equals("") ? recSubs.get(1).getColumnName().toString() : "");
                            viewHolderRec.tvRecItem3.setText(recSubs.get(2).getColumnName() != null && !recSubs.get(2).getColumnName().equals("") ? recSubs.get(2).getColumnName().toString() : "");

                            viewHolderRec.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem2.setAdjustViewBounds(true);
                            viewHolderRec.ivRecItem3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem3.setAdjustViewBounds(true);
                            if (!isImageEnabled) {
                                viewHolderRec.ivRecItem2.setImageDrawable(recPlaceholder);
                                viewHolderRec.ivRecItem3.setImageDrawable(recPlaceholder);
                            } else {
                                Glide.with(context)
                                        .load(recSubs.get(1).getImgUrl() != null && !recSubs.get(1).getImgUrl().equals("") ? recSubs.get(1).getImgUrl().toString() : "")
                                        .a(DiskCacheStrategy.d)
                                        .b(recPlaceholder)
                                        .into(viewHolderRec.ivRecItem2);
                                Glide.with(context)
                                        .load(recSubs.get(2).getImgUrl() != null && !recSubs.get(2).getImgUrl().equals("") ? recSubs.get(2).getImgUrl().toString() : "")
                                        .a(DiskCacheStrategy.d)
                                        .b(recPlaceholder)
                                        .into(viewHolderRec.ivRecItem3);
                                if (themeData.themeGray == 1) {
                                    GrayFilter.apply(viewHolderRec.ivRecItem3);
                                    GrayFilter.apply(viewHolderRec.ivRecItem2);
                                }
                            }
                        } else if (recSubs.size() == 2) {
                            viewHolderRec.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem2.setAdjustViewBounds(true);

                            viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem3.setVisibility(View.GONE);
                            viewHolderRec.layRecItem4.setVisibility(View.GONE);

                            viewHolderRec.tvRecItem2.setText(recSubs.get(1).getColumnName() != null && !recSubs.get(1).getColumnName().equals("") ? recSubs.get(1).getColumnName().toString() : "");
                            if (!isImageEnabled) {
                                viewHolderRec.ivRecItem2.setImageDrawable(recPlaceholder);
                            } else {
                                Glide.with(context)
                                        .load(recSubs.get(1).getImgUrl() != null && !recSubs.get(1).getImgUrl().equals("") ? recSubs.get(1).getImgUrl().toString() : "")
                                        .a(DiskCacheStrategy.d)
                                        .b(recPlaceholder)
                                        .into(viewHolderRec.ivRecItem2);
                                if (themeData.themeGray == 1) {
                                    GrayFilter.apply(viewHolderRec.ivRecItem2);
                                }
                            }
                        } else if (recSubs.size() == 1) {
                            viewHolderRec.layRecItem2.setVisibility(View.GONE);
                            viewHolderRec.layRecItem3.setVisibility(View.GONE);
                            viewHolderRec.layRecItem4.setVisibility(View.GONE);
                        }

                        viewHolderRec.tvRecItem1.setText((recSubs.get(0).getColumnName() != null && !recSubs.get(0).getColumnName().equals("")) ? recSubs.get(0).getColumnName().toString() : "");

                        viewHolderRec.ivRecItem1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderRec.ivRecItem1.setAdjustViewBounds(true);
                        if (!isImageEnabled) {
                            viewHolderRec.ivRecItem1.setImageDrawable(recPlaceholder);
                        } else {
                            Glide.with(context)
                                    .load(recSubs.get(0).getImgUrl() != null && !recSubs.get(0).getImgUrl().equals("") ? recSubs.get(0).getImgUrl().toString() : "")
                                    .a(DiskCacheStrategy.d)
                                    .b(recPlaceholder)
                                    .into(viewHolderRec.ivRecItem1);
                            if (themeData.themeGray == 1) {
                                GrayFilter.apply(viewHolderRec.ivRecItem1);
                            }
                        }

                        final ImageView imgItem1 = viewHolderRec.ivRecItem1;
                        viewHolderRec.layRecItem1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("cid", "" + recSubs.get(0).getColumnID() != null && !("" + recSubs.get(0).getColumnID()).equals("") ? "" + recSubs.get(0).getColumnID() : "");
                                    intent.putExtra("news_title", recSubs.get(0).getColumnName() != null && !recSubs.get(0).getColumnName().equals("") ? recSubs.get(0).getColumnName().toString() : "");
                                    intent.putExtra("columnFullName", recSubs.get(0).getColumnName() != null && !recSubs.get(0).getColumnName().equals("") ? recSubs.get(0).getColumnName().toString() : "");
                                    intent.putExtra("logourl", recSubs.get(0).getImgUrl().toString() + (recSubs.get(0).getImgUrl() != null && (recSubs.get(0).getImgUrl().toString().endsWith(".gif") || recSubs.get(0).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
                                            "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));

                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create((View) imgItem1, "" + recSubs.get(0).getColumnID()));

                                    // Subscribe_style 0 opens SubDetailActivityK and any other
                                    // value opens NewSubDetailActivityK. The shared-element name
                                    // is the column ID.
                                    int styles = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (styles == 0) {
                                        Logger.info("zzz", "SubDetailActivityK得到订阅的样式值：" + styles);
                                        intent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        Logger.info("zzz", "NewSubDetailActivityK得到订阅的样式值：" + styles);
                                        intent.setClass(context, NewSubDetailActivityK.class);
                                    }
                                    // The transition bundle is passed only on API 16 and later.
                                    if (Build.VERSION.SDK_INT >= 16) {
                                        context.startActivity(intent, options.toBundle());
                                    } else {
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        });

                        final ImageView imgItem2 = viewHolderRec.ivRecItem2;
                        viewHolderRec.layRecItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("cid", "" + recSubs.get(1).getColumnID() != null && !("" + recSubs.get(1).getColumnID()).equals("") ? "" + recSubs.get(1).getColumnID() : "");
                                    intent.putExtra("news_title", recSubs.get(1).getColumnName() != null && !recSubs.get(1).getColumnName().equals("") ? recSubs.get(1).getColumnName().toString() : "");
                                    intent.putExtra("columnFullName", recSubs.get(1).getColumnName() != null && !recSubs.get(1).getColumnName().equals("") ? recSubs.get(1).getColumnName().toString() : "");
                                    intent.putExtra("logourl", recSubs.get(1).getImgUrl().toString() + (recSubs.get(1).getImgUrl() != null && (recSubs.get(1).getImgUrl().toString().endsWith(".gif") || recSubs.get(1).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
                                            "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));

                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create((View) imgItem2, "" + recSubs.get(1).getColumnID()));

                                    int styles = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (styles == 0) {
                                        Logger.info("zzz", "SubDetailActivityK得到订阅的样式值：" + styles);
                                        intent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        Logger.info("zzz", "NewSubDetailActivityK得到订阅的样式值：" + styles);
                                        intent.setClass(context, NewSubDetailActivityK.class);
                                    }
                                    if (Build.VERSION.SDK_INT >= 16) {
                                        context.startActivity(intent, options.toBundle());
                                    } else {
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        });
                        final ImageView imgItem3 = viewHolderRec.ivRecItem3;
                        viewHolderRec.layRecItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("cid", "" + recSubs.get(2).getColumnID() != null && !("" + recSubs.get(2).getColumnID()).equals("") ? "" + recSubs.get(2).getColumnID() : "");
                                    intent.putExtra("news_title", recSubs.get(2).getColumnName() != null && !recSubs.get(2).getColumnName().equals("") ? recSubs.get(2).getColumnName().toString() : "");
                                    intent.putExtra("columnFullName", recSubs.get(2).getColumnName() != null && !recSubs.get(2).getColumnName().equals("") ? recSubs.get(2).getColumnName().toString() : "");
                                    intent.putExtra("logourl", recSubs.get(2).getImgUrl().toString() + (recSubs.get(2).getImgUrl() != null && (recSubs.get(2).getImgUrl().toString().endsWith(".gif") || recSubs.get(2).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
                                            "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));

                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create((View) imgItem3, "" + recSubs.get(2).getColumnID()));

                                    int styles = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (styles == 0) {
                                        Logger.info("zzz", "SubDetailActivityK得到订阅的样式值：" + styles);
                                        intent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        Logger.info("zzz", "NewSubDetailActivityK得到订阅的样式值：" + styles);
                                        intent.setClass(context, NewSubDetailActivityK.class);
                                    }
                                    if (Build.VERSION.SDK_INT >= 16) {
                                        context.startActivity(intent, options.toBundle());
                                    } else {
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        });
                        final ImageView imgItem4 = viewHolderRec.ivRecItem4;
                        viewHolderRec.layRecItem4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("cid", "" + recSubs.get(3).getColumnID() != null && !("" + recSubs.get(3).getColumnID()).equals("") ? "" + recSubs.get(3).getColumnID() : "");
                                    intent.putExtra("news_title", recSubs.get(3).getColumnName() != null && !recSubs.get(3).getColumnName().equals("") ? recSubs.get(3).getColumnName().toString() : "");
                                    intent.putExtra("columnFullName", recSubs.get(3).getColumnName() != null && !recSubs.get(3).getColumnName().equals("") ? recSubs.get(3).getColumnName().toString() : "");
                                    intent.putExtra("logourl", recSubs.get(3).getImgUrl().toString() + (recSubs.get(3).getImgUrl() != null && (recSubs.get(3).getImgUrl().toString().endsWith(".gif") || recSubs.get(3).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
                                            "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));

                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create((View) imgItem4, "" + recSubs.get(3).getColumnID()));

                                    int styles = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (styles == 0) {
                                        Logger.info("zzz", "SubDetailActivityK得到订阅的样式值：" + styles);
                                        intent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        Logger.info("zzz", "NewSubDetailActivityK得到订阅的样式值：" + styles);
                                        intent.setClass(context, NewSubDetailActivityK.class);
                                    }
                                    if (Build.VERSION.SDK_INT >= 16) {
                                        context.startActivity(intent, options.toBundle());
                                    } else {
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        });

                        // The "more" title and its click appear only when there are at least four
                        // recommendations.
                        if (recSubs.size() >= 4) {
                            viewHolderRec.tvRecTitle.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickUtils.isFastClick()) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, SubHomeMoreActivityK.class);
                                        intent.putExtra("cid", columnId);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                            break;
                        }
                        viewHolderRec.tvRecTitle.setVisibility(View.GONE);
                        break;
                    }
                    ViewHolderRec viewHolderRec = (ViewHolderRec) holder;
                    viewHolderRec.itemSubHomeRecLogins.setVisibility(View.GONE);
                    viewHolderRec.itemSubHomeRecLogouts.setVisibility(View.VISIBLE);
                    // items and subRecommendAdapter are replaced on every bind. At most 20
                    // recommended columns are shown.
                    items = new ArrayList<>();
                    // 最多显示20个推荐栏目
                    int count = recSubs.size() > 0 ? (recSubs.size() >= 20 ? 20 : recSubs.size()) : 0;
                    for (int j = 0; j < count; j++) {
                        HashMap<String, String> item2 = new HashMap<>();
                        item2.put("id", "" + recSubs.get(j).getColumnID());
                        item2.put("url", "" + recSubs.get(j).getImgUrl());
                        item2.put("name", "" + recSubs.get(j).getColumnName());
                        items.add(item2);
                    }

                    subRecommendAdapter = new RecommendAdapter(items, context, activity, this);
                    viewHolderRec.subRecommendGv.setAdapter(subRecommendAdapter);

                    viewHolderRec.subRecommendTv.setTextColor(themeColor);
                    viewHolderRec.subRecommendTv.setOnClickListener(new SubscribeClickListener(this, holder));
                    ((GradientDrawable) viewHolderRec.subRecommendTv.getBackground()).setStroke(1, themeColor);

                    int height = DensityUtils.dp2px(context, 120f);//每项的高度
                    // Rows are rounded up to whole groups of four, each 120 dp, plus 20 dp.
                    // Example: 9 items give 3 rows, 3 × 120 + 20 = 380 dp.
                    int rows = items.size() / 4;//算出行数
                    if (items.size() % 4 > 0) {
                        rows += 1;
                    }
                    ViewGroup.LayoutParams params2 = viewHolderRec.subRecommendGv.getLayoutParams();
                    params2.height = rows * height + DensityUtils.dp2px(context, 20f);
                    viewHolderRec.subRecommendGv.setLayoutParams(params2);
                    subRecommendAdapter.notifyDataSetChanged();
                    break;
                }
                new View(context).setMinimumHeight(0);
                break;
            }
            case 18:
                // Notice bar. Nothing is bound when the item has no noticeJson.
                if (noticeJson != null) {
                    ViewHolderQuick viewHolderQuick = (ViewHolderQuick) holder;
                    viewHolderQuick.quickMarquee.resetMarquee();
                    final NoticeColumn noticeColumn = NoticeColumn.objectFromData(noticeJson);

                    // Notice type 2 uses the scrolling marquee. Every other type uses the fixed
                    // rows below.
                    if (noticeColumn.getColumn().getNoticeType() == 2) {
                        viewHolderQuick.newsListQuickMarqueeItem.setVisibility(View.VISIBLE);
                        viewHolderQuick.newsListQuickNormalItem.setVisibility(View.GONE);
                        // The top spacer is hidden when header data exists.
                        viewHolderQuick.vQuickTop.setVisibility(dataList2 != null && dataList2.size() > 0 ? View.GONE : View.VISIBLE);
                        Glide.with(context)
                                .load(noticeColumn.getColumn().getImgUrl())
                                .a(DiskCacheStrategy.d)
                                .b(R.drawable.new_list_quick_item_image)
                                .d()
                                .into(viewHolderQuick.imgQuickMarquee);
                        if (themeData.themeGray == 1) {
                            GrayFilter.apply(viewHolderQuick.imgQuickMarquee);
                        }
                        List<String> infos = new ArrayList<>();
                        context.getResources().getInteger(R.integer.news_list_quick_number);
                        // The marquee shows the smaller of noticeCount and the list size. Example:
                        // noticeCount 5 with 3 entries shows 3.
                        int noticeCount = noticeColumn.getColumn().getNoticeCount();
                        int size = noticeColumn.getList().size();
                        if (size >= noticeCount) {
                            for (int i = 0; i < noticeCount; i++) {
                                infos.add(noticeColumn.getList().get(i).getTitle());
                            }
                        } else {
                            for (int i = 0; i < size; i++) {
                                infos.add(noticeColumn.getList().get(i).getTitle());
                            }
                        }
                        viewHolderQuick.quickMarquee.setOnClickListener(viewHolderQuick.quickMarquee);
                        viewHolderQuick.quickMarquee.startWithList(infos);

                        viewHolderQuick.quickMarquee.setOnItemClickListener(new MarqueeView.MarqueeItemClickListener() {
                            @Override
                            public void onItemClick(int index) {
                                // A clicked notice is converted to a string map through Gson JSON,
                                // so it opens through the same path as list items.
                                String json = new Gson().toJson(noticeColumn.getList().get(index));
                                HashMap<String, String> stringStringHashMap = parseJsonToMap(json);
                                if (stringStringHashMap != null) {
                                    handleItemClick(null, stringStringHashMap);
                                }
                            }
                        });

                        viewHolderQuick.imgQuickMarquee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle mbundle = new Bundle();
                                    mbundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                    intent.putExtras(mbundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });

                        // The "more" link is shown only when the notice list has more than one
                        // entry.
                        if (size > 1) {
                            viewHolderQuick.txtMoreQuick.setVisibility(View.VISIBLE);
                            viewHolderQuick.txtMoreQuick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickUtils.isFastClick()) {
                                        Intent intent = new Intent();
                                        Bundle mbundle = new Bundle();
                                        mbundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                        intent.putExtras(mbundle);
                                        intent.setClass(context, NewsColumnListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                            break;
                        }
                        viewHolderQuick.txtMoreQuick.setVisibility(View.GONE);
                        break;
                    }
                    viewHolderQuick.newsListQuickMarqueeItem.setVisibility(View.GONE);
                    viewHolderQuick.newsListQuickNormalItem.setVisibility(View.VISIBLE);
                    // The column name is cut to 6 characters and tags to 3.
                    String quickTitle = noticeColumn.getColumn().getColumnName();
                    if (quickTitle.length() > 6) {
                        quickTitle = quickTitle.substring(0, 6);
                    }
                    String quickTag = noticeColumn.getList().get(0).getTag();
                    if (quickTag != null && quickTag.length() > 3) {
                        quickTag = quickTag.substring(0, 3);
                    }
                    viewHolderQuick.vQuickTop.setVisibility(dataList2 != null && dataList2.size() > 0 ? View.GONE : View.VISIBLE);
                    viewHolderQuick.tvQuickTitle.setText(quickTitle);
                    if (themeData.themeGray == 1) {
                        viewHolderQuick.vQuickTitle.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                    } else {
                        viewHolderQuick.vQuickTitle.setBackgroundColor(Color.parseColor(themeData.themeColor));
                    }
                    // The fixed rows read list entries 0 to articleSize − 1, so getList() must
                    // hold at least as many entries as articleSize reports, up to three.
                    if (noticeColumn.getColumn().getArticleSize() >= 3) {
                        viewHolderQuick.layQuickMore.setVisibility(View.VISIBLE);
                        viewHolderQuick.layQuickItem3.setVisibility(View.VISIBLE);
                        viewHolderQuick.layQuickItem2.setVisibility(View.VISIBLE);
                        viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                        viewHolderQuick.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                        viewHolderQuick.tvQuickItem3.setText(noticeColumn.getList().get(2).getTitle());
                        viewHolderQuick.tvQuickTag1.setVisibility((noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("")) ? View.VISIBLE : View.GONE);
                        viewHolderQuick.tvQuickTag2.setVisibility((noticeColumn.getList().get(1).getTag() != null && !noticeColumn.getList().get(1).getTag().equals("")) ? View.VISIBLE : View.GONE);
                        viewHolderQuick.tvQuickTag3.setVisibility((noticeColumn.getList().get(2).getTag() != null && !noticeColumn.getList().get(2).getTag().equals("")) ? View.VISIBLE : View.GONE);
                        String quickTag2 = noticeColumn.getList().get(1).getTag();
                        String quickTag3 = noticeColumn.getList().get(2).getTag();
                        if (quickTag2 != null && quickTag2.length() > 3) {
                            quickTag2 = quickTag2.substring(0, 3);
                        }
                        if (quickTag3 != null && quickTag3.length() > 3) {
                            quickTag3 = quickTag3.substring(0, 3);
                        }
                        viewHolderQuick.tvQuickTag1.setText(quickTag);
                        viewHolderQuick.tvQuickTag2.setText(quickTag2);
                        viewHolderQuick.tvQuickTag3.setText(quickTag3);
                        viewHolderQuick.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String json = new Gson().toJson(noticeColumn.getList().get(1));
                                HashMap<String, String> stringStringHashMap = parseJsonToMap(json);
                                if (stringStringHashMap != null) {
                                    handleItemClick(null, stringStringHashMap);
                                }
                            }
                        });
                        viewHolderQuick.layQuickItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String json = new Gson().toJson(noticeColumn.getList().get(2));
                                HashMap<String, String> stringStringHashMap = parseJsonToMap(json);
                                if (stringStringHashMap != null) {
                                    handleItemClick(null, stringStringHashMap);
                                }
                            }
                        });
                        viewHolderQuick.layQuickMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle mbundle = new Bundle();
                                    mbundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                    intent.putExtras(mbundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                        if (themeData.themeGray == 1) {
                            viewHolderQuick.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderQuick.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderQuick.tvQuickTag3.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag3.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderQuick.tvQuickTag2.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderQuick.tvQuickTag3.setTextColor(Color.parseColor(themeData.themeColor));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag3.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                        }
                    } else {
                        viewHolderQuick.layQuickMore.setVisibility(View.GONE);
                        viewHolderQuick.layQuickItem3.setVisibility(View.GONE);
                        // With exactly two articles, the second row is shown. With one article,
                        // only the first row remains.
                        if (noticeColumn.getColumn().getArticleSize() == 2) {
                            String quickTag2 = noticeColumn.getList().get(1).getTag();
                            if (quickTag2 != null && quickTag2.length() > 3) {
                                quickTag2 = quickTag2.substring(0, 3);
                            }
                            viewHolderQuick.layQuickItem2.setVisibility(View.VISIBLE);
                            viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                            viewHolderQuick.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                            viewHolderQuick.tvQuickTag1.setVisibility((noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("")) ? View.VISIBLE : View.GONE);
                            viewHolderQuick.tvQuickTag2.setVisibility((noticeColumn.getList().get(1).getTag() != null && !noticeColumn.getList().get(1).getTag().equals("")) ? View.VISIBLE : View.GONE);
                            viewHolderQuick.tvQuickTag1.setText(quickTag);
                            viewHolderQuick.tvQuickTag2.setText(quickTag2);
                            viewHolderQuick.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String json = new Gson().toJson(noticeColumn.getList().get(1));
                                    HashMap<String, String> stringStringHashMap = parseJsonToMap(json);
                                    if (stringStringHashMap != null) {
                                        handleItemClick(null, stringStringHashMap);
                                    }
                                }
                            });
                            if (themeData.themeGray == 1) {
                                viewHolderQuick.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderQuick.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderQuick.tvQuickTag2.setTextColor(Color.parseColor(themeData.themeColor));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                            }
                        } else if (noticeColumn.getColumn().getArticleSize() == 1) {
                            viewHolderQuick.layQuickItem2.setVisibility(View.GONE);
                            viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                            viewHolderQuick.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                            viewHolderQuick.tvQuickTag1.setText(quickTag);
                            if (themeData.themeGray == 1) {
                                viewHolderQuick.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                            }
                        }
                    }
                    // The first row is always clickable and opens entry 0.
                    viewHolderQuick.layQuickItem1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String json = new Gson().toJson(noticeColumn.getList().get(0));
                            HashMap<String, String> stringStringHashMap = parseJsonToMap(json);
                            if (stringStringHashMap != null) {
                                handleItemClick(null, stringStringHashMap);
                            }
                        }
                    });
                }
                break;
            case 19:
                // Special header. The read-count and publish-time flags are recomputed from this
                // special before its title is bound.
                if (specialJson != null) {
                    final NewsSpecialDataResponse.ColumnEntity articleEntity = NewsSpecialDataResponse.ColumnEntity.objectFromData(specialJson);

                    //处理专题显示阅读数
                    String showReadCountSP = context.getString(R.string.isShowReadCount);
                    String showLiveReadCountSP = context.getString(R.string.isShowLiveReadCount);
                    // These three flags are adapter fields, so values set while binding a special
                    // header also apply to every row bound after it. Precedence is: the global
                    // hide flag, then the special's showColRead "1", then a resource value of "0",
                    // then shown.
                    if (themeData != null && themeData.isHideAllReadCount) {
                        showReadCount = false;
                        showLiveReadCount = false;
                    } else if (themeData != null && !themeData.isHideAllReadCount) {
                        if (articleEntity != null && articleEntity.showColRead != null && articleEntity.showColRead.equals("1")) {
                            showReadCount = false;
                            showLiveReadCount = false;
                        } else {
                            if (!StringUtils.isEmpty(showReadCountSP) && showReadCountSP.equals("0")) {
                                showReadCount = false;
                            } else {
                                showReadCount = true;
                            }
                            if (!StringUtils.isEmpty(showLiveReadCountSP) && showLiveReadCountSP.equals("0")) {
                                showLiveReadCount = false;
                            } else {
                                showLiveReadCount = true;
                            }
                        }
                    } else {
                        // Without themeData, the fallback is shown only when the list has no
                        // header.
                        if (!StringUtils.isEmpty(showReadCountSP) && showReadCountSP.equals("0")) {
                            showReadCount = false;
                        } else {
                            showReadCount = !hasHeader;
                        }
                        if (!StringUtils.isEmpty(showLiveReadCountSP) && showLiveReadCountSP.equals("0")) {
                            showLiveReadCount = false;
                        } else {
                            showLiveReadCount = !hasHeader;
                        }
                    }
                    //处理显示发布时间
                    String showPublishTimeSP = context.getString(R.string.isShowPublishTime);
                    // Publish time follows the same precedence: the global hide flag, then the
                    // special's showColPubTime "1", then a resource value of "0", then shown.
                    if (themeData != null && themeData.isHideAllPublishDate) {
                        showPublishTime = false;
                    } else if (themeData != null && !themeData.isHideAllPublishDate) {
                        if (articleEntity != null && articleEntity.showColPubTime != null && articleEntity.showColPubTime.equals("1")) {
                            showPublishTime = false;
                        } else if (!StringUtils.isEmpty(showPublishTimeSP) && showPublishTimeSP.equals("0")) {
                            showPublishTime = false;
                        } else {
                            showPublishTime = true;
                        }
                    } else if (!StringUtils.isEmpty(showPublishTimeSP) && showPublishTimeSP.equals("0")) {
                        showPublishTime = false;
                    } else {
                        showPublishTime = true;
                    }

                    if (articleEntity != null) {
                        // With a specialSub value, the count is shown in the theme color and the
                        // title is prefixed with "/" and playingIndex.
                        if (specialSub != null) {
                            ((ViewHolderSpecial) holder).tvSpecialNum.setVisibility(View.VISIBLE);
                            ((ViewHolderSpecial) holder).tvSpecialNum.setText(specialSub);
                            if (themeData.themeGray == 1) {
                                ((ViewHolderSpecial) holder).tvSpecialNum.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                ((ViewHolderSpecial) holder).tvSpecialNum.setTextColor(Color.parseColor(themeData.themeColor));
                            }
                            ((ViewHolderSpecial) holder).tvSpecialTitle.setText("/" + playingIndex + "   " + articleEntity.getColumnName());
                        } else {
                            ((ViewHolderSpecial) holder).tvSpecialNum.setVisibility(View.GONE);
                            ((ViewHolderSpecial) holder).tvSpecialTitle.setText(articleEntity.getColumnName());
                        }

                        ((ViewHolderSpecial) holder).tvSpecialMore.setVisibility(articleEntity.hasMore ? View.VISIBLE : View.INVISIBLE);
                        ((ViewHolderSpecial) holder).tvSpecialMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    //跳转到更多
                                    Intent intent = new Intent();
                                    Bundle mbundle = new Bundle();
                                    mbundle.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(articleEntity));
                                    intent.putExtras(mbundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                }
                break;
            // The recommended-subscription strip is rebuilt on each bind. The gallery is emptied
            // first, so a recycled holder shows only this item's list.
            case 20:
                if (arrayList.size() > 0) {
                    subHorizontalList = new SubHorizotalList(activity, context, recName, parentId, arrayList, 2, recTag, 2);
                    ViewHolderRecSub viewHolderA = (ViewHolderRecSub) holder;
                    LinearLayout layoutGallery = viewHolderA.layoutGallery;
                    if (layoutGallery != null) {
                        layoutGallery.removeAllViews();
                    }
                    if (subHorizontalList != null && viewHolderA.layoutGallery.getChildCount() < 1) {
                        viewHolderA.layoutGallery.addView(subHorizontalList);
                    }
                    break;
                }
                ((ViewHolderRecSub) holder).layoutGallery.setVisibility(View.GONE);
                break;
            case 21: {
                final List<RecSubColumn.RecSubsBean> singleSubs = arrayList;
                if (singleSubs.size() > 0) {
                    String logoUrl = singleSubs.get(0).getImgUrl();
                    ImageView ivItemSingleSubscribe = ((ViewHolderSingleSub) holder).itemSingleSubTitleCiv;
                    Glide.with(context)
                            .load(logoUrl)
                            .a(DiskCacheStrategy.d)
                            .b(R.drawable.new_list_nomal_item_image_big)
                            .into(ivItemSingleSubscribe);
                    if (themeData.themeGray == 1) {
                        GrayFilter.apply(ivItemSingleSubscribe);
                    }
                }
                ((ViewHolderSingleSub) holder).singleSubTv.setText(!StringUtils.isEmpty(recName) ? recName : "");
                // The style is read once at bind time and captured for the click.
                final int subStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                ((ViewHolderSingleSub) holder).singleSubMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {
                            Intent intent = new Intent();
                            intent.putExtra("cid", "" + singleSubs.get(0).getColumnID());
                            intent.putExtra("news_title", "" + singleSubs.get(0).getColumnName());
                            intent.putExtra("columnFullName", "" + singleSubs.get(0).getColumnName());
                            intent.putExtra("logourl", singleSubs.get(0).getImgUrl().toString() + (singleSubs.get(0).getImgUrl() != null && (singleSubs.get(0).getImgUrl().toString().endsWith(".gif") || singleSubs.get(0).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
                                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                            if (subStyle == 0) {
                                Logger.info("zzz", "SubDetailActivityK得到订阅的样式值：" + subStyle);
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                Logger.info("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subStyle);
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                    Pair.create((View) ((ViewHolderSingleSub) holder).itemSingleSubTitleCiv, "" + singleSubs.get(0).getColumnID()));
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
                // Single-special strips are built from the recommended articles, with the visible
                // subscriptions and the current item passed along.
                if (arrayList2.size() > 0) {
                    SingleSpecialHorizotalList singleSpecialHorizotalList = new SingleSpecialHorizotalList(context, recName, recType, parentId, arrayList2, 1, arrayList, hasHeader, recTag, liveStartKey, liveEndKey, item, activeStartKey, showReadCount, showPublishTime, 2);
                    ViewHolderSingleSpecial viewHolderC = (ViewHolderSingleSpecial) holder;
                    LinearLayout layoutGallery = viewHolderC.layoutGallery;
                    if (layoutGallery != null) {
                        layoutGallery.removeAllViews();
                    }
                    if (viewHolderC.layoutGallery.getChildCount() < 1) {
                        viewHolderC.layoutGallery.addView(singleSpecialHorizotalList);
                    }
                    break;
                }
                ((ViewHolderSingleSpecial) holder).layoutGallery.setVisibility(View.GONE);
                break;
            // The more-specials strip is built from the visible subscriptions, and its gallery is
            // cleared first like the others.
            case 23:
                if (arrayList.size() > 0) {
                    MoreSpecialHorizotalList moreSpecialHorizotalList = new MoreSpecialHorizotalList(context, recName, parentId, arrayList, 1, recTag, 2);
                    ViewHolderMoreSpecial viewHolderB = (ViewHolderMoreSpecial) holder;
                    LinearLayout layoutGallery = viewHolderB.layoutGallery;
                    if (layoutGallery != null) {
                        layoutGallery.removeAllViews();
                    }
                    if (viewHolderB.layoutGallery.getChildCount() < 1) {
                        viewHolderB.layoutGallery.addView(moreSpecialHorizotalList);
                    }
                    break;
                }
                ((ViewHolderMoreSpecial) holder).layoutGallery.setVisibility(View.GONE);
                break;
            case 24: {
                final ViewHolderOneSubRec oneSubViewHolder = (ViewHolderOneSubRec) holder;
                //默认不显示推荐阅读
                oneSubViewHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.GONE);
                // Only the first visible subscription is shown.
                if (arrayList.size() > 0) {
                    final RecSubColumn.RecSubsBean recSubsBean = arrayList.get(0);
                    oneSubViewHolder.subColItemNameIv.setText(recSubsBean.getColumnName());
                    oneSubViewHolder.subColItemDesIv.setText(recSubsBean.getDescription());
                    final String ima1 = recSubsBean.getImgUrl();
                    if (!StringUtils.isEmpty(ima1)) {
                        // The logo is requested at 160x160 and placed into the view by a custom
                        // target instead of into().
                        Glide.with(context)
                                .load(ima1 + (ima1 != null && (ima1.endsWith(".gif") || ima1.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" :
                                        "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                                .a(DiskCacheStrategy.d)
                                .b(recPlaceholder)
                                .b(new com.bumptech.glide.request.h.g<Drawable>() {
                                    @Override
                                    public void a(Drawable resource, com.bumptech.glide.request.i.d<? super Drawable> transition) {
                                        oneSubViewHolder.subColItemIv.setImageDrawable(resource);
                                    }
                                });
                        if (themeData.themeGray == 1) {
                            GrayFilter.apply(oneSubViewHolder.subColItemIv);
                        }
                    }
                    GradientDrawable gradientDrawable = (GradientDrawable) oneSubViewHolder.subColItemDyIv.getBackground();
                    // Subscribed columns get grey text and a grey 1 dp stroke. Others get
                    // theme-colored text and stroke. The drawable is the view's own background,
                    // mutated in place.
                    if (recSubsBean.isIsSubscribed()) {
                        oneSubViewHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_ydy));
                        oneSubViewHolder.subColItemDyIv.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        gradientDrawable.setStroke(DensityUtils.dp2px(context, 1f), context.getResources().getColor(R.color.text_color_aaa));
                        oneSubViewHolder.subColItemDyIv.setBackgroundDrawable(gradientDrawable);
                    } else {
                        oneSubViewHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_jdy));
                        oneSubViewHolder.subColItemDyIv.setTextColor(themeColor);
                        gradientDrawable.setStroke(DensityUtils.dp2px(context, 1f), themeColor);
                        oneSubViewHolder.subColItemDyIv.setBackgroundDrawable(gradientDrawable);
                    }
                    oneSubViewHolder.subColItemDyRv.setRoundColor(themeColor, 0);
                    oneSubViewHolder.subColItemDyIv.setOnClickListener(new ItemSubscribeClickListener(this, recSubsBean, oneSubViewHolder, arrayList));
                    oneSubViewHolder.subColItemClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtils.isFastClick()) {
                                Intent intent = new Intent();
                                intent.putExtra("cid", "" + recSubsBean.getColumnID());
                                intent.putExtra("news_title", "" + recSubsBean.getColumnName());
                                intent.putExtra("columnFullName", "" + recSubsBean.getColumnName());
                                intent.putExtra("logourl", ima1.toString() + (ima1 != null && (ima1.toString().endsWith(".gif") || ima1.toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
                                        "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                        Pair.create((View) oneSubViewHolder.subColItemIv, "" + recSubsBean.getColumnID()));
                                if (Build.VERSION.SDK_INT >= 16) {
                                    context.startActivity(intent, options.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });
                    // 推荐文章
                    if (arrayList2.size() > 0) {
                        // The recommended article is hidden by default and shown only when a
                        // non-top article exists.
                        oneSubViewHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.VISIBLE);
                        RecSubColumn.RecArticlesBean recArticlesBean = arrayList2.get(0);
                        String articlePublishTime = recArticlesBean.getPublishTime();
                        if (articlePublishTime != null && !articlePublishTime.equals("")) {
                            oneSubViewHolder.tvNewsItemPublishTime.setText(DateUtils.formatDate(articlePublishTime));
                        }
                        final String title2 = StringUtils.formatTitle(recArticlesBean.getTitle());
                        oneSubViewHolder.tvNewsItemTitle.setText(title2);
                        if (ReadRecord.isRead(context, recArticlesBean.getFileID())) {
                            oneSubViewHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            oneSubViewHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                        String recArticlesJson = item.get("recArticles");
                        // Strips the first and last characters, the array brackets, and parses
                        // what remains as a single object. Example: "[{...}]" becomes "{...}".
                        // This expects recArticles to hold exactly one object.
                        HashMap<String, String> articleMap = JSON.parseObject(recArticlesJson.substring(1, recArticlesJson.length() - 1), HashMap.class);
                        LinearLayout newsListItemOneSubscribeRecommendArticle = oneSubViewHolder.newsListItemOneSubscribeRecommendArticle;
                        TypefaceTextView tvNewsItemTitle = oneSubViewHolder.tvNewsItemTitle;
                        newsListItemOneSubscribeRecommendArticle.setOnClickListener(new NewsItemClickListener(tvNewsItemTitle, articleMap, basePosition));

                        // 标题超过4行时截断并显示省略号
                        ViewTreeObserver vto = oneSubViewHolder.tvNewsItemTitle.getViewTreeObserver();
                        // A one-element array lets the anonymous listener set the flag. Whichever
                        // check runs first, the layout listener or the immediate one below,
                        // truncates the title; the other then skips.
                        final boolean[] hasToast = {false};
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (!hasToast[0]) {
                                    oneSubViewHolder.tvNewsItemTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    if (oneSubViewHolder.tvNewsItemTitle.getLineCount() > 4) {
                                        // getLineEnd(3) is the end of the fourth line. The title
                                        // is cut four characters before it and "..." is added.
                                        // Example: a fourth line ending at 80 keeps 76 characters
                                        // plus "...".
                                        int lineEndIndex = oneSubViewHolder.tvNewsItemTitle.getLayout().getLineEnd(3);
                                        String text = title2.subSequence(0, lineEndIndex - 4) + "...";
                                        oneSubViewHolder.tvNewsItemTitle.setText(text);
                                        oneSubViewHolder.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                                    } else {
                                        oneSubViewHolder.tvNewsItemAbstractShow.setVisibility(View.GONE);
                                    }
                                    hasToast[0] = true;
                                }
                            }
                        });
                        // If the title already has a layout, for example on a reused holder,
                        // truncation is done at once instead of waiting for the next layout pass.
                        if (oneSubViewHolder.tvNewsItemTitle.getLayout() != null && !hasToast[0]) {
                            if (oneSubViewHolder.tvNewsItemTitle.getLineCount() > 4) {
                                String text = title2.subSequence(0, oneSubViewHolder.tvNewsItemTitle.getLayout().getLineEnd(3) - 4) + "...";
                                oneSubViewHolder.tvNewsItemTitle.setText(text);
                                oneSubViewHolder.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                            } else {
                                oneSubViewHolder.tvNewsItemAbstractShow.setVisibility(View.GONE);
                            }
                            hasToast[0] = true;
                        }
                        oneSubViewHolder.tvNewsItemAbstractShow.setTextColor(themeColor);
                        oneSubViewHolder.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                        oneSubViewHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                        oneSubViewHolder.includeNewsListItemIncludeBigImage.setVisibility(View.GONE);
                        // 0-正常，1-大图，2-三图
                        if (recArticlesBean.getBigPic() == 0) {
                            // Big-picture value 0 shows three images when all three are present or
                            // articleType is 1. Otherwise it shows a single image when pic1
                            // exists. The break leaves the switch.
                            if ((!StringUtils.isEmpty(recArticlesBean.getPic1()) && !StringUtils.isEmpty(recArticlesBean.getPic2()) && !StringUtils.isEmpty(recArticlesBean.getPic3())) || recArticlesBean.getArticleType() == 1) {
                                loadImage(recArticlesBean.getPic1(), oneSubViewHolder.saImgNewsRoundImage1);
                                loadImage(recArticlesBean.getPic2(), oneSubViewHolder.saImgNewsRoundImage2);
                                loadImage(recArticlesBean.getPic3(), oneSubViewHolder.saImgNewsRoundImage3);
                                oneSubViewHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                                break;
                            }
                            if (!StringUtils.isEmpty(recArticlesBean.getPic1())) {
                                oneSubViewHolder.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                        // Big-picture 2 maps to ratio code 3 and 720x240. Every other non-zero
                        // value maps to code 5 and 720x405.
                        int sizeScale = 5;
                        if (recArticlesBean.getBigPic() == 2) {
                            sizeScale = 3;
                        }
                        oneSubViewHolder.includeNewsListItemIncludeBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                        oneSubViewHolder.imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        oneSubViewHolder.imgNewsListItemBigRivImage.setAdjustViewBounds(true);
                        if (!StringUtils.isEmpty(recArticlesBean.getPic1())) {
                            String bigPicUrl = recArticlesBean.getPic1() + (recArticlesBean.getPic1() != null && (recArticlesBean.getPic1().endsWith(".gif") || recArticlesBean.getPic1().endsWith(".GIF")) ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" :
                                    "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0") :
                                    (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" :
                                            "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                            if (!isImageEnabled) {
                                oneSubViewHolder.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                            } else if (themeData.themeGray == 1) {
                                Glide.with(context)
                                        .load(bigPicUrl)
                                        .a(DiskCacheStrategy.d)
                                        .b(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                                        .a(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                                        .a(new com.bumptech.glide.load.i[]{new com.bumptech.glide.load.resource.bitmap.i(), new RoundedCornersTransform(context, 5)})
                                        .into(oneSubViewHolder.imgNewsListItemBigRivImage);
                                ColorMatrix cm = new ColorMatrix();
                                cm.setSaturation(0);
                                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                                oneSubViewHolder.imgNewsListItemBigRivImage.setColorFilter(filter);
                            } else {
                                Glide.with(context)
                                        .load(bigPicUrl)
                                        .a(DiskCacheStrategy.d)
                                        .b(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                                        .a(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                                        .a(new com.bumptech.glide.load.i[]{new com.bumptech.glide.load.resource.bitmap.i(), new RoundedCornersTransform(context, 5)})
                                        .into(oneSubViewHolder.imgNewsListItemBigRivImage);
                            }
                        } else {
                            oneSubViewHolder.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                        }
                        oneSubViewHolder.includeNewsListItemIncludeBigImage.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case 26:
                // 评论推荐
                if (item.containsKey("recArticles")) {
                    // Comment recommendation carousel.
                    final ViewHolderRecComments viewHolderRecComments = (ViewHolderRecComments) holder;
                    viewHolderRecComments.rec_comments_parent_layout.setVisibility(View.VISIBLE);
                    final List<RecCommentsBean> recCommentsList = RecCommentsBean.arrayListBeanFromData(item.get("recArticles"));
                    viewHolderRecComments.rec_comments_title.setText(item.containsKey("recName") ? item.get("recName") : "推荐评论");
                    viewHolderRecComments.rec_comments_title.setTextColor(themeColor);
                    Drawable originalBorder = context.getResources().getDrawable(R.drawable.rec_border_color_bg);
                    // 设置边框颜色
                    originalBorder.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
                    viewHolderRecComments.linearlayout_1.setBackgroundDrawable(originalBorder);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolderRecComments.rec_comments_flipper_1.getLayoutParams();
                    params.height = DensityUtils2.dp2px(context, 156f);
                    viewHolderRecComments.rec_comments_flipper_1.setPadding(DensityUtils2.dp2px(context, 18f), DensityUtils2.dp2px(context, 32f), DensityUtils2.dp2px(context, 20f), 0);
                    viewHolderRecComments.rec_comments_flipper_1.setLayoutParams(params);
                    // The flipper is emptied before the views are added, so a recycled holder does
                    // not accumulate comments.
                    viewHolderRecComments.rec_comments_flipper_1.removeAllViews();
                    for (View view : buildCommentViews(recCommentsList)) {
                        viewHolderRecComments.rec_comments_flipper_1.addView(view);
                    }
                    viewHolderRecComments.rec_comments_flipper_1.setFlipInterval(3000); // 每隔3秒切换一次View
                    viewHolderRecComments.rec_comments_flipper_1.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                    viewHolderRecComments.rec_comments_flipper_1.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                    // Flipping starts only with more than one comment.
                    if (recCommentsList.size() > 1) {
                        viewHolderRecComments.rec_comments_flipper_1.startFlipping();
                    }
                    viewHolderRecComments.click_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap opens the comment currently displayed, found by the
                            // flipper's child index.
                            int currentItemIndex = viewHolderRecComments.rec_comments_flipper_1.getDisplayedChild();
                            HashMap<String, String> stringStringHashMap = new HashMap<>();
                            stringStringHashMap.put("fileID", "" + recCommentsList.get(currentItemIndex).getFileID());
                            stringStringHashMap.put("title", "" + recCommentsList.get(currentItemIndex).getTitle());
                            stringStringHashMap.put("countPraise", "" + recCommentsList.get(currentItemIndex).getCountPraise());
                            stringStringHashMap.put("articleType", "" + recCommentsList.get(currentItemIndex).getArticleType());
                            onDataUpdated(stringStringHashMap);
                            onItemSelected(basePosition);
                            // The static auto-play flag is set before the item is opened.
                            NewsViewPagerFragment.autoPlayNext = true;
                            handleItemClick(null, stringStringHashMap);
                        }
                    });
                    break;
                }
                ((ViewHolderRecComments) holder).rec_comments_parent_layout.setVisibility(View.GONE);
                break;
            // Unknown view types bind nothing.
            default:
                break;
        }
    }
}
