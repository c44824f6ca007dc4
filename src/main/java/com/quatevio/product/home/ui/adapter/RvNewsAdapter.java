package com.quatevio.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.Column;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.bean.ShareFunctionBean;
import com.quatevio.product.bean.ShareRouteBean;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.home.ui.newsFragments.NewsColumnRvListFragment;
import com.quatevio.product.config.ShareHelper;
import com.quatevio.product.subscribe.adapter.RecommendAdapter;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.NetworkUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.NewHeaderView;
import com.quatevio.product.widget.SubHorizotalList;
import com.founder.newaircloudCommon.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

/**
 * 新闻列表适配器
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements RecommendAdapter.Callback2 {
    Context context;
    private Drawable leftImageDrawable;
    private Drawable rightBitmap;

    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> dataList2 = new ArrayList<>();
    private ArrayList<HashMap<String, String>> normalItems = new ArrayList<>();
    private ArrayList<HashMap<String, String>> itemList;
    public int columnPosition = 0;
    private Activity activity;
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;

    private String imageSuffix;
    public int headerCount;
    //栏目
    public ArrayList<NewColumn> columns;
    private String sectionTitle;
    Column column;
    private String channelId = "";
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    //视频自动播放
    private Boolean autoPlayEnabled = false;
    private String answerLabel;
    private int bigPicMode = 0;
    /**
     * Throws ClassCastException unless the application context is a ThemeData.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    String columnId;
    private RecommendAdapter subRecommendAdapter;
    private SubHorizotalList subHorizontalList;
    private String extraText;

    private ShareHelper cacheManager = null;

    private Drawable normalLeftDrawable;
    /**
     * The default of 4 is replaced by showCols from the column keyword JSON when that key is
     * present.
     */
    private int gridColumnCount = 4;//多宫格数
    private String imageStyle = "1";
    private boolean hasColumnHeader = false;
    private boolean hasHeader = false;
    private boolean imageOnLeft = true;
    public OnItemClickListener onItemClickListener = null;
    /**
     * The total left-plus-right padding in dp that is subtracted from the screen width before the
     * three-image split.
     */
    private int itemPaddingDp = 28;//每个item左右padding
    private boolean isImageEnabled = true;
    private Drawable adImageDrawable;
    private Drawable recPlaceholder;
    private Drawable bigImageDrawable;
    private Drawable leftBitmap;
    private Drawable errorDrawable;
    private float scaleFactor;
    private int screenWidth;

    private String liveStartKey = "直播开始时间";
    private String liveEndKey = "直播结束时间";
    private String activeStartKey = "活动开始时间";
    private String activeEndKey = "活动结束时间";
    private String voteStartKey = "投票开始时间";
    private String voteEndKey = "投票结束时间";
    private String askStartKey = "提问开始时间";
    private String askEndKey = "提问结束时间";
    private int imageWidth;
    private int imageHeight;
    private String gifImageSuffix;
    private String commentLabel;
    private int liveShowVideoFlag;
    private int placeholderRes;

    boolean hasFooter = false;
    boolean hasHeader2 = false;
    int themeColor;

    private NewsColumnRvListFragment listFragment;
    private int currentPosition = 0;

    private int playingIndex = 0;
    private HeaderViewHolder headerHolder;

    /**
     * Header 的 ViewHolder
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * 自定义 HeaderView
         */
        NewHeaderView headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = (NewHeaderView) itemView;
        }
    }

    private List<ShareRouteBean> shareRoutes = new ArrayList<>();
    private List<ShareFunctionBean> shareFunctions = new ArrayList<>();
    private boolean isCollapsed = false;
    RecyclerView.OnScrollListener scrollListener;
    public RvNewsAdapter(Context context, ArrayList<HashMap<String,String>> dataList,
                         int headerCount, Column column, String channelId){
        CacheManager.get(ReaderApplication.applicationContext);
        // When scrolling settles, this resets the active video holder, records currentPosition as
        // the video position and tries to autoplay there. It relies on recyclerView and
        // layoutManager being assigned before the first idle state, because the constructor does
        // not set them.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger.debug("视频列表","新视频pos: " + layoutManager.H());
                    // Positions given here are currentPosition + 1, the same one-ahead offset that
                    // autoPlayVideo uses. The offset argument is half of halfOffset, so halfOffset
                    // 400 gives 200.
                    layoutManager.f(currentPosition + 1, halfOffset / 2);
                    recyclerView.j(currentPosition + 1);
                    resetActiveHolder();
                    setCurrentVideoPosition(currentPosition);
                    autoPlayVideo(currentVideoPosition);
                    recyclerView.b(scrollListener);
                }
            }
        };
        // Throws ClassCastException unless the context passed in is an Activity. The Activity is
        // needed later for the window manager and for screen brightness.
        activity = (Activity) context;
        this.context = context;
        this.dataList = dataList;
        this.headerCount = headerCount;
        this.column = column;
        this.channelId = channelId;
        // Color.parseColor would throw on an empty themeColor, so themeGray 0 with no color is
        // switched to 2. That makes the else branch below use the theme_color resource.
        if(themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)){
            themeData.themeGray = 2;
        }

        if(themeData.themeGray == 1){
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        }else if (themeData.themeGray == 0){
            themeColor = Color.parseColor(themeData.themeColor);
        }else{
            themeColor = context.getResources().getColor(R.color.theme_color);
        }

        // column is dereferenced here before any null check, so callers must pass a non-null
        // Column.
        String s = column.keyword;
        if(!StringUtils.isEmpty(s)){
            try{
                JSONObject jsonObject = new JSONObject(s);
                // showCols is read before hideReadCount, so a missing hideReadCount, which makes
                // getInt throw, still keeps the parsed column count. Any parse error leaves the
                // default of 4.
                if(jsonObject.has("showCols")){
                    gridColumnCount = jsonObject.getInt("showCols");
                }
                if(1==jsonObject.getInt("hideReadCount")){
                    hasHeader = true;
                }
            }catch (Exception e){

            }
        }
        try{
            // If the resource is not an integer, liveShowVideoFlag stays 0.
            liveShowVideoFlag = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        }catch (Exception e){

        }
        imageStyle = context.getResources().getString(R.string.isShowArticleDefaultImage);
        setDataList(dataList);

        String str = context.getString(R.string.isShowReadCount);
        String strL = context.getString(R.string.isShowLiveReadCount);
        // The read count is hidden by the global theme flag first, then by the column's
        // showColRead "1", then by the resource string "0". Otherwise it is shown.
        if(null != themeData && themeData.isHideAllReadCount){
            showReadCount = false;
            showLiveReadCount = false;
        }else if(null != themeData && !themeData.isHideAllReadCount){
            if(null != column && column.showColRead != null && column.showColRead.equals("1")){
                showReadCount = false;
                showLiveReadCount = false;
            }else{
                if (!StringUtils.isEmpty(str) && str.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (!StringUtils.isEmpty(strL) && strL.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }
            }
        }else{
            if (!StringUtils.isEmpty(str) && str.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !hasHeader;
            }
            if (!StringUtils.isEmpty(strL) && strL.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !hasHeader;
            }
        }

        str=context.getString(R.string.isShowPublishTime);
        // Publish time follows the same precedence: the global theme flag, then the column's
        // showColPubTime "1", then the resource string "0".
        if(null != themeData && themeData.isHideAllPublishDate){
            showPublishTime = false;
        }else if(null != themeData && !themeData.isHideAllPublishDate){
            if(null != column && column.showColPubTime != null && column.showColPubTime.equals("1")){
                showPublishTime = false;
            }else{
                if (!StringUtils.isEmpty(str) && str.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        }else{
            if (!StringUtils.isEmpty(str) && str.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }

        // Only the exact strings "1.3334" and "1.7778" are recognised. Any other value falls back
        // to the 4:3 size. Examples: 240/180 = 1.333 and 240/135 = 1.778.
        String levelImagePlaceholder = context.getResources().getString(R.string.leftImageShowNormalRatio);
        if(levelImagePlaceholder.equals("1.3334")){
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            answerLabel = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderRes = R.drawable.new_list_nomal_item_image_left;

            // A cached placeholder file replaces the bundled drawable only when the theme names a
            // placeholder image and the file exists on disk.
            if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)){
                if(new File(StoragePaths.imageDir + "/bitmap_md43.png").exists()){
                    leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md43.png"));
                }else{
                    leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
                }
            }else{
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);

            }
        }else if(levelImagePlaceholder.equals("1.7778")){
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            answerLabel = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            placeholderRes = R.drawable.new_list_nomal_item_image_big;

            if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)){
                if(new File(StoragePaths.imageDir + "/bitmap_md169.png").exists()){
                    leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md169.png"));
                }else{
                    leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
                }
            }else{
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        }else{
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            answerLabel = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderRes = R.drawable.new_list_nomal_item_image_left;

            if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)){
                if(new File(StoragePaths.imageDir + "/bitmap_md43.png").exists()){
                    leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md43.png"));
                }else{
                    leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
                }
            }else{
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }

        // A resource value of "0" puts the image on the left. Any other value puts it on the
        // right.
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");

        if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)){
            if(new File(StoragePaths.imageDir + "/bitmap_md169.png").exists()){
                bigImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md169.png"));
            }else{
                bigImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        }else{
            bigImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)){
            if(new File(StoragePaths.imageDir + "/bitmap_md31.png").exists()){
                adImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md31.png"));
            }else{
                adImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
            }
        }else{
            adImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)){
            if(new File(StoragePaths.imageDir + "/bitmap_md11.png").exists()){
                recPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md11.png"));
            }else{
                recPlaceholder = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
            }
        }else{
            recPlaceholder = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

        if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)){
            if(new File(StoragePaths.imageDir + "/bitmap_md43.png").exists()){
                normalLeftDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md43.png"));
            }else{
                normalLeftDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }else{
            normalLeftDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }



        leftBitmap = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        rightBitmap = context.getResources().getDrawable(R.drawable.icon_sub_video);

        // With the theme's Wi-Fi option, images load only if the device is on Wi-Fi at
        // construction time. Later network changes are not picked up here.
        if(themeData != null && themeData.isWiFi){
            isImageEnabled = NetworkUtils.isWifi(context);
        }else {
            isImageEnabled = true;
        }

        Display mDisplay = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        mDisplay.getSize(size);
        screenWidth = size.x;
        Logger.verbose("SubDetailAdapter", "SubDetailAdapter-displayWith-"+ screenWidth);

        // Float.valueOf throws NumberFormatException if this resource is not numeric. There is no
        // catch.
        scaleFactor = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        String listImageHeigh = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        // errorDrawable reuses normalLeftDrawable or bigImageDrawable, so those must already be
        // assigned above this point.
        if(listImageHeigh.equals("1.3334")){
            commentLabel = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            errorDrawable = normalLeftDrawable;
        }else if(listImageHeigh.equals("1.7778")){
            commentLabel = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            errorDrawable = bigImageDrawable;
        }else{
            commentLabel = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            errorDrawable = normalLeftDrawable;
        }

        // The three-image row width is split into thirds after the side padding. Example: 1080 px
        // wide, 28 dp at density 3 = 84 px, (1080 - 84) / 3 = 332, and 332 / 1.3334 truncates to
        // 248.
        imageWidth = (screenWidth - DensityUtils.dip2px(context, itemPaddingDp)) / 3;
        imageHeight = (int) (imageWidth / scaleFactor);
        Logger.verbose("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);
    }

    /**
     * bright is expected in 0..255 and is mapped to the window's 0..1 range, so 128 gives about
     * 0.502.
     */
    private void setScreenBrightness(int bright) {
        Window window =  activity.getWindow();
        WindowManager.LayoutParams lp =  window.getAttributes();
        lp.screenBrightness = bright / 255.0f;
        window.setAttributes(lp);
    }

    /**
     * Does nothing when the lookup finds no view or the holder is not a VideoViewHolder. Otherwise
     * it stops the single shared playerView, not a per-item player.
     */
    private void stopPlayingAbove(int currentPosition1) {
        View visibleView = recyclerView.getLayoutManager().c(currentPosition1);
        if (visibleView != null) {
            RecyclerView.ViewHolder holder = recyclerView.g(visibleView);
            if (holder instanceof VideoViewHolder) {
                stopPlayerView();
                Logger.debug("视频列表","停止播放上面的" + currentPosition1);
            }
        }
    }

    /**
     * Same rule as stopPlayingAbove: the single shared playerView is stopped only when a
     * VideoViewHolder is found.
     */
    private void stopPlayingBelow(int currentPosition1) {
        View visibleView = recyclerView.getLayoutManager().c(currentPosition1);
        if (visibleView != null) {
            RecyclerView.ViewHolder holder = recyclerView.g(visibleView);
            if (holder instanceof VideoViewHolder) {
                stopPlayerView();
                Logger.debug("视频列表","停止播放下面的" + currentPosition1);
            }
        }
    }

    /**
     * Safe to call before any player has been created.
     */
    public void stopPlayerView() {
        if(playerView == null){
            return;
        }
        playerView.stop();
    }

    /**
     * Nothing plays unless autoClickPending and autoPlayEnabled are both true; autoPlayEnabled
     * starts false. The view type is checked at videoPosition, while the view lookup uses
     * videoPosition + 1.
     */
    public void autoPlayVideo(int index) {
        if(!autoClickPending) return;
        if (recyclerView != null && dataList.size() > 0) {
            int videoPosition = findVideoPosition(index, 0);
            Logger.info("视频列表","切换到视频列表，自动播放索引第" + videoPosition + "条视频，已过滤其他条目");

            View videoItemView = recyclerView.getLayoutManager().c(videoPosition + 1);
            if (videoItemView != null && autoPlayEnabled && (getItemViewType(videoPosition) == 6 || getItemViewType(videoPosition) == 3)) {
                RecyclerView.ViewHolder holder = recyclerView.g(videoItemView);
                if (holder != null && holder instanceof VideoViewHolder) {
                    // Player state 4 resumes the existing video instead of starting a new one.
                    if(playerView != null && playerView.getPlayerState() == 4){
                        resumeCurrentVideo();
                        Logger.debug("视频列表","继续播放=======================");
                    }else{
                        // Returns early so a video that is already playing is not restarted.
                        if(playerView != null && playerView.isPlaying()){
                            return;
                        }
                        VideoViewHolder videoHolder = (VideoViewHolder) holder;
                        // Playback starts by simulating a tap on the holder's play control, so the
                        // holder's own click handling sets up the player.
                        videoHolder.controllerStopPlay.performClick();
                        Logger.debug("视频列表","自动播放开始=======================");
                    }
                }
            }
        }
    }

    /**
     * Integer.parseInt throws if the delay resource is not an integer. This is a no-op until a
     * header holder is bound.
     */
    public void updateHeaderScrollDelay() {
        if(null != headerHolder && headerHolder.headerView != null){
            headerHolder.headerView.rollPager.setPlayDelay(Integer.parseInt
                    (context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
        }
    }

    public void stopHeaderScroll() {
        if(null != headerHolder && headerHolder.headerView != null){
            headerHolder.headerView.rollPager.pause();
        }
    }

    private AliyunVodPlayerView playerView;
    public VideoViewHolder activeHolder;
    private boolean isRefreshing = false;
    private VideoViewHolder currentHolder = null;
    public int firstPlayerHeight;
    public boolean autoClickPending = true;
    public int halfOffset = 0;

    public void setCurrentVideoPosition(int currentVideoPosition) {
        this.currentVideoPosition = currentVideoPosition;
    }

    // 索引
    private volatile int currentVideoPosition  = -1;
    private int playingPosition = -1;


    private boolean isSeeking = false;
    private HashMap<Integer, VideoViewHolder> videoHolders = new HashMap<>();

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public int getCurrentVideoPosition() {
        return currentVideoPosition;
    }

    public void setHeaderCount(int headerCount2){
        headerCount = headerCount2;
    }

    /**
     * Restores the title and share buttons, hides the playback-only labels, then releases the
     * video. Does nothing when no holder is active.
     */
    public void resetActiveHolder() {
        if(activeHolder != null){
            activeHolder.videoTitle.setVisibility(View.VISIBLE);
            activeHolder.videoShareTo.setVisibility(View.VISIBLE);
            activeHolder.videoWechat.setVisibility(View.VISIBLE);
            activeHolder.videoWechatMoments.setVisibility(View.VISIBLE);

            activeHolder.videoTag.setVisibility(View.GONE);
            activeHolder.videoCopyrightText.setVisibility(View.GONE);
            activeHolder.videoSource.setVisibility(View.GONE);
            activeHolder.videoEye.setVisibility(View.GONE);
            releaseVideo();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
