package com.quatevio.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.Column;
import com.quatevio.product.common.AnalyticsTracker;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.common.reminder.ReminderBean;
import com.quatevio.product.common.reminder.ReminderHelper;
import com.quatevio.product.common.reminder.ReminderManager;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.NewHeaderView;
import com.quatevio.product.widget.TypefaceTextView;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻列表Adapter
 */
@SuppressWarnings({"ConstantConditions", "deprecation"})
public class NewsAdapter extends BaseAdapter {
    private int clickedPosition;
    private HashMap<String, String> extraData;
    private HeaderViewHolder headerHolder;
    private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    public int headerCount = 0;
    private int defaultCount = 4;
    private String defaultText = "";
    private String liveStartTimeLabel = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveEndTimeLabel = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String activeKey = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
    private String activeEndKey = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4";
    private String voteStartKey = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
    private String voteEndKey = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";
    private String askKey = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    private String askEndKey = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    private boolean isShowSource = true;
    private boolean isShowTime = true;
    private boolean isShowReadCount = true;
    private String defaultImageFlag = "1";
    private boolean isScrolling = false;
    private boolean isVideoPlaying = false;
    private boolean isFirstLoad = true;
    private int paddingDp = 28;
    private int currentPosition = 0;
    private boolean loadImages = true;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private ViewHolderQuick quickHolder = null;
    private int playingPosition = -1;
    private View headerView = null;
    private View footerView = null;
    private Activity activity;
    Context context;
    public int columnIndex;
    private Column column;
    private int livingShowVideo;
    private String imageSuffix;
    private String gifSuffix;
    private int defaultImageRes;
    private Drawable leftPlaceholder;
    private Drawable bigPlaceholder;
    private Drawable itemPlaceholder;
    private Drawable placeholderSmall;
    private Drawable voicePlayIcon;
    private Drawable videoTagIcon;
    private int displayWidth;
    private float imageRatio;
    private String imageParam;
    private String gifParam;
    private Drawable defaultImage;
    private int imageWidth;
    private int imageHeight;
    private String columnId;

    private static class HeaderViewHolder {
        NewHeaderView header;
    }

    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> items, int columnIndex,
                       String columnId, Column column) {

        this.activity = (Activity) context;
        this.context = context;
        // The adapter keeps the caller's list rather than a copy, so changes the caller makes to
        // it show up here after notifyDataSetChanged.
        this.items = items;
        this.columnId = columnId;
        this.columnIndex = columnIndex;
        this.column = column;
        try {
            // If the resource is not an integer, the exception is swallowed and livingShowVideo
            // stays 0.
            livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {

        }
        this.defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);
        splitItems(items);
        initDisplayFlags();
        String leftSmallImgRadio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // The ratio string is matched exactly, so anything other than "1.3334" or "1.7778" falls
        // back to the 240x180 crop.
        if (leftSmallImgRadio.equals("1.3334")) {//宽高比 0.75
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            // The GIF variant leaves out the format,webp step; loadImage chooses between the two
            // by file extension.
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            ThemeData td = theme;
            // The downloaded themed placeholder is used only when the theme names one and the file
            // exists on disk; otherwise the bundled drawable is used.
            if (null!=td&& !StringUtils.isEmpty(td.placeholderImg)
                    &&new File(StoragePaths.rootPath+"/bitmap_md43.png").exists()){
                leftPlaceholder =new BitmapDrawable(BitmapUtils.loadBitmap( StoragePaths.rootPath+"/bitmap_md43.png"));
            }else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else if (leftSmallImgRadio.equals("1.7778")) {//宽高比 0.56
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_big;
            ThemeData td = theme;
            if (null!=td&& !StringUtils.isEmpty(td.placeholderImg)
                    &&new File(StoragePaths.rootPath+"/bitmap_md169.png").exists()){
                leftPlaceholder =new BitmapDrawable(BitmapUtils.loadBitmap( StoragePaths.rootPath+"/bitmap_md169.png"));
            }else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            ThemeData td = theme;
            if (null!=td&& !StringUtils.isEmpty(td.placeholderImg)
                    &&new File(StoragePaths.rootPath+"/bitmap_md43.png").exists()){
                leftPlaceholder =new BitmapDrawable(BitmapUtils.loadBitmap( StoragePaths.rootPath+"/bitmap_md43.png"));
            }else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        voicePlayIcon = context.getResources().getDrawable(R.drawable.icon_voice_play2);
        videoTagIcon = context.getResources().getDrawable(R.drawable.new_item_video_tag);


        Logger.info("NewsAdapter", "NewsAdapter-1-00000-");
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        displayWidth = outSize.x;
        Logger.info("NewsAdapter", "NewsAdapter-displayWith-" + displayWidth);
        // Float.valueOf throws NumberFormatException if this resource is not numeric.
        imageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        String listThreeImageShowNormalRatio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        if (listThreeImageShowNormalRatio.equals("1.3334")) {//宽高比 0.75
            imageParam = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifParam = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImage = placeholderSmall;
        } else if (listThreeImageShowNormalRatio.equals("1.7778")) {//宽高比 0.56
            imageParam = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            gifParam = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            defaultImage = bigPlaceholder;
        } else {
            imageParam = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifParam = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImage = placeholderSmall;
        }
        // Three images share the screen width minus 28dp of padding. For example, at 1080px wide
        // and density 3: (1080 - 84) / 3 = 332px wide, and 332 / 1.3334 gives 248px high after the
        // int cast truncates.
        imageWidth = (displayWidth - DensityUtils.dp2px(context, paddingDp)) / 3;
        imageHeight = (int) (imageWidth / imageRatio);
        Logger.info("NewsAdapter", "NewsAdapter-1-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);
    }

    // bigViewHolder must already be set. Any view previously in player_layout is removed first.
    // addView throws if videoPlayer still has another parent.
    public void setPlayerView(AliyunVodPlayerView videoPlayer) {
        if (videoPlayer !=null){
            this.videoPlayerView = videoPlayer;
            bigViewHolder.player_layout.removeAllViews();
            bigViewHolder.player_layout.addView(videoPlayerView);
        }
    }

    private AliyunVodPlayerView videoPlayerView;

    /**
     * 播放视频
     */
    public void playVideo(AliyunVodPlayerView player,String videoUri,String title) {
        if (player == null){
            return;
        }
        // The old surface and controls are hidden before the new source is set.
        if (player != null && player.getPlayerView()!=null 
                && player.getmControlView()!=null){
            player.getPlayerView().setVisibility(View.GONE);
            player.getmControlView().hide(ViewAction.HideType.Normal);
        }

        UrlSource urlSource =new UrlSource();
        urlSource.setUri(videoUri);

        PlayerConfig pc = player.getPlayerConfig();
        if (pc != null) {
            //网络超时时间
            pc.mNetworkTimeout = 5000;
            //网络重试
            pc.mNetworkRetryCount = 1;
            //设置配置
            player.setPlayerConfig(pc);
        }
        urlSource.setTitle(title);
        player.setSource(urlSource, false);
    }


    /**
     * 加载图片
     */
    private void loadImage(String uri, ImageView view) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setAdjustViewBounds(true);
        // With image loading off, only the placeholder is shown and no request is made.
        if (!loadImages) {
            view.setImageDrawable(defaultImage);
            return;
        }
        String param;
        // Only ".gif" and ".GIF" count as GIFs; a mixed-case extension gets the webp parameters.
        if (uri != null && (uri.endsWith(".gif") || uri.endsWith(".GIF"))) {
            param = this.gifParam;
        } else {
            param = this.imageParam;
        }
        Glide.with(context)
                .load(uri + param)
                .a(com.bumptech.glide.load.engine.h.d)
                .b(defaultImage)
                .into(view);
        // In gray theme mode, the filter is applied to the view after the load has been started.
        if (theme.themeGray == 1) {
            GrayFilter.applyGray(view);
        }
    }

    //跳转到新闻详情页面、图片新闻、说说详情
    private void handleItemClick(TextView titleTv, HashMap<String, String> alData) {
        if (titleTv != null) {
            titleTv.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        String articleType = MapUtils.getString(alData, "articleType");
        String askStartTime = alData.get(askKey);
        // If articleType is null, nothing opens and no click is tracked.
        if (articleType != null) {
            String columnFullColumn = "";//点击使用栏目 fullColumn
            // A non-empty columnId takes priority over the column's full node name. column must
            // not be null when columnId is empty.
            if (!StringUtils.isEmpty(columnId)) {
                columnFullColumn = columnId;
            } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                columnFullColumn = column.getFullNodeName();
            }
            // This writes into the item map itself, so the key stays on that item in the list.
            alData.put("columnFullColumn", columnFullColumn);
            // This check has to come before the plain "4" branch. Type 4 opens the ask page only
            // when an ask start time is present and is not the text "null"; otherwise it goes to
            // the link detail.
            if (articleType.equalsIgnoreCase("4") && null!=askStartTime && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length()>0) {
                //问答 问答页面
                NewsNavigator.openAskPage(context, alData);
            } else if (articleType.equalsIgnoreCase("0")) {
                NewsNavigator.openNewsDetail(context, alData, headerCount);
            } else if (articleType.equalsIgnoreCase("2")) {
                NewsNavigator.openVideoOrNewsDetail(context, alData);
            } else if (articleType.equalsIgnoreCase("1")) {
                NewsNavigator.openImageView(context, alData, headerCount);
            } else if (articleType.equalsIgnoreCase("3")) {
                NewsNavigator.openSpecialPage(context, alData);
            } else if (articleType.equalsIgnoreCase("4")) {
                NewsNavigator.openLinkDetail(context, alData, articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                NewsNavigator.openLivingDetail(context, alData);
            } else if (articleType.equals("7")) {
                NewsNavigator.openNewsDetail(context, alData, headerCount);
            } else if (articleType.equals("8")) {
                NewsNavigator.openLinkDetail(context, alData, articleType);
            }
            Logger.info("NewsAdapter", "NewsAdapter-news-list-item-onClick-data-" +  alData);
            AnalyticsTracker.getInstance().trackArticleClick(columnFullColumn, MapUtils.getString(alData, "fileID"));
        }


    }

    // 把JSON字符串的每个键值转成字符串放入Map
    private HashMap<String, String> jsonToMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                // Every value is stored as text: nested objects become JSON text and JSON null
                // becomes "null". On malformed JSON, the keys read so far are returned and nothing
                // is thrown.
                map.put(key, jsonObject.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public class ItemClickListener implements View.OnClickListener {
        int position;
        TextView view;
        HashMap<String, String> temp;

        public ItemClickListener(TextView view, HashMap<String, String> temp, int i) {
            this.view = view;
            this.temp = temp;
            this.position = i;
        }

        @Override
        public void onClick(View v) {
            // The clicked item and position are recorded before navigating, and the static
            // autoPlayNext flag is set for NewsViewPagerFragment.
            setExtraData(temp);
            setClickedPosition(position);
            NewsViewPagerFragment.autoPlayNext = true;
            if (view != null) {
                view.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            handleItemClick(view, temp);
        }
    }

    static class ViewHolderRecComments {



        @Bind(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;

        @Bind(R.id.click_layout)
        LinearLayout click_layout;

        @Bind(R.id.linearlayout_1)
        LinearLayout linearlayout_1;

        @Bind(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;

        @Bind(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;



        ViewHolderRecComments(View view) {
            ButterKnife.bind(this, view);
        }

    }
    /**
     * 视频独立布局 ViewHolderBig
     */
    private ViewHolderBig bigViewHolder=null;

    int accentColor;

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Under the BaseAdapter contract, getItemViewType must return a value from 0 to 26.
        return 27;
    }


    public void setClickedPosition(int position) {
        this.clickedPosition = position;
    }

    public void setExtraData(HashMap data) {
        this.extraData = data;
    }



    // Returns an empty map when the status is unknown or either time is missing or unparseable.
    // "ask" is matched case-sensitively; the other statuses ignore case. The result uses
    // livingStatus "0" before start, with showTime counting to start; "1" while running, with
    // showTime counting to end; and "2" after end, or when end is not after start.
    private HashMap<String, String> buildLivingStatus(HashMap<String, String> item, String status) {
        HashMap<String, String> livingStatusHashMap = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        if ("living".equalsIgnoreCase(status)) {
            startTimeStr = item.get(liveStartTimeLabel);
            endTimeStr = item.get(liveEndTimeLabel);
        } else if ("active".equalsIgnoreCase(status)) {
            startTimeStr = item.get(activeKey);
            endTimeStr = item.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(status)) {
            startTimeStr = item.get(voteStartKey);
            endTimeStr = item.get(voteEndKey);
        } else if ("ask".equals(status)){
            startTimeStr = item.get(askKey);
            endTimeStr = item.get(askEndKey);
        }

        if (StringUtils.isEmpty(startTimeStr) || StringUtils.isEmpty(endTimeStr)) {
            return livingStatusHashMap;
        }

        Logger.info("NewsAdapter", "NewsAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        // The current time is reparsed with the same minute pattern as the start and end times.
        Date nowDate = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startTime = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endTime = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
        if (startTime == null || endTime == null) {
            return livingStatusHashMap;
        }
        if (endTime.after(startTime)) {

            if (nowDate.before(startTime)) {

                String diffTimeStr = DateUtils.getTimeDiff(null, nowDate, startTime);
                livingStatusHashMap.put("livingStatus", "0");
                livingStatusHashMap.put("showTime", diffTimeStr);
                Logger.info("NewsAdapter", "NewsAdapter-sortLivingListData-1-" + diffTimeStr);
            } else if (nowDate.after(startTime) && nowDate.before(endTime)) {
                String diffTimeStr = DateUtils.getTimeDiff(null, nowDate, endTime);
                livingStatusHashMap.put("livingStatus", "1");
                livingStatusHashMap.put("showTime", diffTimeStr);
            } else if (nowDate.after(endTime)) {
                DateUtils.getTimeDiff(null, nowDate, endTime);
                livingStatusHashMap.put("livingStatus", "2");
            } else {
                livingStatusHashMap.put("livingStatus", "");
            }

        } else {
            DateUtils.getTimeDiff(null, nowDate, endTime);
            livingStatusHashMap.put("livingStatus", "2");
        }

        return livingStatusHashMap;
    }

    public void refreshAutoScroll() {
        if (headerHolder != null) {
            if (headerHolder.header != null){
                // This does nothing until a header exists. The resource must be an integer, or
                // parseInt throws.
                headerHolder.header.rollPager.setPlayDelay(Integer.parseInt(context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
            }

        }
    }


    public class ReminderClickListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> localExtraItem;
        Date alarmTime;

        public ReminderClickListener(TextView textView, HashMap<String, String> localExtraItem) {
            this.textView = textView;
            this.localExtraItem = localExtraItem;
            // The alarm time is parsed once, when the listener is created, from the live start
            // time in yyyy-MM-dd HH:mm.
            alarmTime = DateUtils.parseDate(localExtraItem.get(liveStartTimeLabel), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {

            ReminderBean bean = new ReminderBean();
            // fileID and linkID must be integer strings, or Integer.valueOf throws
            // NumberFormatException.
            bean.setFileId(Integer.valueOf(localExtraItem.get("fileID")));
            bean.setLinkID(Integer.valueOf(localExtraItem.get("linkID")));
            bean.setTitle(localExtraItem.get("title"));
            bean.setAlarm(alarmTime.getTime());
            // This acts as a toggle: an existing alarm for this fileID means the click cancels it.
            if (!ReminderHelper.hasAlarm(context, Integer.valueOf(localExtraItem.get("fileID")))) {
                //添加设置的Alarm
                ReminderHelper.setAlarm(context, bean, alarmTime.getTime() - 2 * 60 * 1000);
                ReminderManager.getInstance().addReminder(bean);
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                //取消设的Alarm
                ReminderManager.getInstance().removeReminder(bean);
                ReminderHelper.cancelAlarm(context, bean);
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }

    private void applyTagStyle(TextView textView) {
        GradientDrawable drawable = new GradientDrawable();
        int strokeWith = DensityUtils.dp2px(context, 0.5f);
        // theme.themeColor must be a color string that Color.parseColor accepts, or it throws
        // IllegalArgumentException. Gray mode uses one_key_grey for both the stroke and the text.
        drawable.setStroke(strokeWith, theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor));
        drawable.setCornerRadius(DensityUtils.dp2px(context, 3.0f));
        textView.setBackgroundDrawable(drawable);
        textView.setTextColor(theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor));
        textView.setVisibility(View.VISIBLE);
    }
}
