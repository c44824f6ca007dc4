package com.quatevio.product.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.Column;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.common.AnalyticsTracker;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public class SubAdapter extends BaseAdapter implements RecommendAdapter.Callback2 {
    int layoutMode =1;
    boolean showImages =true;
    public ArrayList<NewColumn> columns;
    int columnPosition;

    public int columnIndex;
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    private ArrayList<HashMap<String,String>> items =new ArrayList<>();

    private ArrayList<HashMap<String,String>> adItems =new ArrayList<>();

    public int pageIndex2 = 0;
    private int displayCount =4;
    private String backgroundColor="";//列表的背景色
    private int livingVideoFlag;
    private String liveStartLabel="直播开始时间";
    private String liveEndLabel="直播结束时间";
    private String activeStartKey="活动开始时间";
    private String activeEndKey="活动结束时间";
    private String voteStartKey="投票开始时间";
    private String voteEndKey="投票结束时间";
    private String askStartKey="提问开始时间";
    private String askEndKey="提问结束时间";

    private boolean showReadCount =true;

    private String defaultImageFlag="1";//没有图片是否显示默认图片

    String tag;
    private boolean imageOnLeft =true;

    private String imageParams;

    private String webpImageParams;

    private HashMap<String, String> extraMap;

    private Drawable leftPlaceholder;//左图占位

    private Drawable bigPlaceholder;//大图占位
    private Drawable adPlaceholder;//广告占位

    private Drawable topicPlaceholder;//微话题占位
    private Drawable normalPlaceholder;//普通占位

    private Drawable voiceIcon;
    private Drawable videoIcon;

    private int screenWidth;
    private float aspectRatio;
    private String imageSuffix;
    private String gifSuffix;
    private Drawable placeholderDrawable;
    private int itemWidth;
    private int itemHeight;
    Context context;
    Column column;
    private Activity activity;
    private AliyunVodPlayerView videoPlayer;
    private ViewHolderBig bigViewHolder;

    private String columnPath;//栏目标识

    private int horizontalPaddingDp=28;//左右间隙

    /**
     * Each call builds a fresh player and puts it in place of whatever the holder's player_layout
     * held before. The holder is kept in bigViewHolder so later code can reach the view that owns
     * the current player.
     */
    private void bindVideoPlayer(final ViewHolderBig holder,String title) {
        bigViewHolder=holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        videoPlayer = new AliyunVodPlayerView(context, activity,columnPosition,theme.themeGray == 1);

        if(holder.player_layout.getChildCount() > 0){
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(videoPlayer);
        if(holder.player_layout.getVisibility() != View.VISIBLE){
            holder.player_layout.setVisibility(View.VISIBLE);
        }
        holder.video_top_layout.setVisibility(View.GONE);
        if(holder.player_layout.getChildCount() > 0 || holder.player_layout.getChildAt(0) != null){
            videoPlayer.setCirclePlay(false);
            videoPlayer.setKeepScreenOn(true);

            String videoSaveCache = com.founder.newaircloudCommon.util.StorageUtils.getCachePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";

            // Playback caching goes to the app cache dir under "video_save_cache". The first
            // number is 60 * 60 = 3600.
            videoPlayer.setPlayingCache(true, videoSaveCache, 60 * 60, 300L);
            videoPlayer.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            // The player only starts when asked; it does not begin playing as soon as it is
            // prepared.
            videoPlayer.setAutoPlay(false);
            videoPlayer.setOpenGesture(false);
            if(videoPlayer.getmControlView() != null){
                videoPlayer.getmControlView().setTitleBarVisible(false);
                videoPlayer.getmControlView().setTopRightHidden(true);
                videoPlayer.getmControlView().setTitleTxt(title);
            }

            videoPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    com.founder.newaircloudCommon.util.Logger.error("小窗视频", "===onPrepared==");

                    // isDestroyed() exists only from API 17, so older devices check only for a
                    // missing player. A player prepared after its activity was destroyed is
                    // released and dropped here, and the rest of the setup is skipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed() ||
                            videoPlayer == null) {

                        if (videoPlayer != null) {
                            videoPlayer.onDestroy();
                        }
                        videoPlayer = null;
                        return;
                    }
                    holder.small_player_layout.setVisibility(View.VISIBLE);
                    holder.video_top_layout.setVisibility(View.GONE);

                    if (videoPlayer.getPlayerView() != null && videoPlayer.getVisibility() != View.VISIBLE) {
                        videoPlayer.setVisibility(View.VISIBLE);
                    }
                }
            });

            //设置第一帧出来监听器
            videoPlayer.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    // The progress bar's max is set to the media duration, so later positions from
                    // onPlayerInfo share the same scale.
                    if(videoPlayer.getCurrentMediaInfo() != null){
                        int duration = videoPlayer.getCurrentMediaInfo().getDuration();
                        holder.bottom_progress_bar2.setMax(duration);
                    }

                }
            });

            videoPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {

                }
            });
            //播放结束监听
            videoPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    com.founder.newaircloudCommon.util.Logger.info("小窗视频", "onCompletion=====播放结束");
                    //播放完成
                    holder.small_player_layout.setVisibility(View.VISIBLE);
                    holder.player_layout.setVisibility(View.GONE);
                    holder.video_top_layout.setVisibility(View.VISIBLE);
                    holder.bottom_progress_bar2.setVisibility(View.GONE);
                }
            });
            videoPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    com.founder.newaircloudCommon.util.Logger.error("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                }
            });

            videoPlayer.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
                @Override
                public void onScreenBrightness(int brightness) {
                    setScreenBrightness(brightness);
                    if (videoPlayer != null) {
                        videoPlayer.setScreenBrightness(brightness);
                    }
                }
            });

            videoPlayer.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
                @Override
                public void onVolumeChanged(float paramInt) {
                    // The listener reports volume on a 0–100 scale and the player takes a
                    // fraction, e.g. 50 becomes 0.5f. paramInt is a float, so the division is not
                    // integer division.
                    float volume = paramInt / 100;
                    videoPlayer.setCurrentVolume(volume);
                }
            });
            videoPlayer.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetAlertListener() {
                @Override
                public void onShowOrHide() {
                    holder.video_top_layout.setVisibility(View.GONE);
                }
            });

            //设置播放器当前播放的位置
            videoPlayer.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
                @Override
                public void onPlayerInfo(long playTime) {
                    // The position is narrowed from long to int to match the progress bar API.
                    // Reports past the media duration are dropped so the bar never goes beyond its
                    // max.
                    int currentPosition = (int) playTime;
                    if (currentPosition > videoPlayer.getMediaInfo().getDuration()) {
                        return;
                    }
                    holder.bottom_progress_bar2.setProgress(currentPosition);
                }
            });

            if (videoPlayer != null) {
                if (videoPlayer.getmControlView() != null) {
                    videoPlayer.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                        @Override
                        public void onControlHideShow(boolean isHidden) {
                            // While the cover layout is showing, such as after completion, the
                            // progress bar stays hidden whatever the control bar does.
                            if(holder.video_top_layout.getVisibility() == View.VISIBLE){
                                return;
                            }
                            holder.bottom_progress_bar2.setVisibility( isHidden?View.GONE:View.VISIBLE);
                        }
                    });
                    videoPlayer.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                        @Override
                        public void onBackClick() {

                            // In full screen, back returns to small-screen playback; in any other
                            // mode back does nothing here.
                            if (videoPlayer.getScreenMode() == AliyunScreenMode.Full) {
                                videoPlayer.changeScreenMode(AliyunScreenMode.Small,false);
                                // 在全屏状态下 点击返回按钮 返回到小屏播放模式
                            } else {
                                if (videoPlayer.getScreenMode() == AliyunScreenMode.Small) {
                                }
                            }

                        }
                    });
                }
            }
        }
    }

    public SubAdapter(Context context, ArrayList<HashMap<String, String>> items, int columnIndex, String path, ArrayList<HashMap<String,String>> adItems,int listSytle, boolean showImg, Column column) {
        // The context must be an Activity, or this cast throws ClassCastException. The activity is
        // also used for the display size and for the destroyed check in onPrepared.
        this.activity=(Activity)context;
        this.context=context;
        this.items=items;
        this.columnPath=path;
        this.columnIndex=columnIndex;
        this.adItems=adItems;
        this.layoutMode =listSytle;
        this.showImages =showImg;
        this.column=column;

        try {
            // If the resource is not an integer, livingVideoFlag keeps its default of 0.
            livingVideoFlag= Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }

        defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);
        splitArticles(items);
        applyDisplayFlags();
        String ratio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // The ratio resource is compared as exact text. Only "1.7778" selects 240x135 (16:9) image
        // params; any other value, including a malformed one, falls back to 240x180 (4:3).
        if(ratio.equals("1.3334")){ //宽高比 4：3
            webpImageParams ="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageParams ="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";

            // A theme placeholder file is used only when the theme names a placeholder image and
            // the file exists on disk; otherwise the bundled drawable is used.
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) &&new File(StoragePaths.placeholderDir+"/bitmap_md43.png").exists()){
                leftPlaceholder= new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md43.png"));
            }
            else{
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }else if(ratio.equals("1.7778")){ //宽高比 16:9
            webpImageParams ="?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            imageParams ="?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";

            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.placeholderDir+"/bitmap_md169.png").exists()){
                leftPlaceholder= new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md169.png"));
            }
            else{
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else { //宽高比 4：3

            webpImageParams ="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageParams ="?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";

            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.placeholderDir+"/bitmap_md43.png").exists()){
                leftPlaceholder= new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md43.png"));
            }
            else{
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        //宽高比 16:9
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.placeholderDir+"/bitmap_md169.png").exists()){
            bigPlaceholder= new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md169.png"));
        }
        else{
            bigPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        // 广告大图
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.placeholderDir+"/bitmap_md31.png").exists()){
            adPlaceholder= new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md31.png"));
        }
        else{
            adPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        //微话题图片占位
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.placeholderDir+"/bitmap_md11.png").exists()){
            topicPlaceholder= new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md11.png"));
        }
        else{
            topicPlaceholder = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.placeholderDir+"/bitmap_md43.png").exists()){
            normalPlaceholder= new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md43.png"));
        }
        else{
            normalPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }

        voiceIcon=context.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIcon=context.getResources().getDrawable(R.drawable.icon_sub_video);

        String imageOnLeftString = context.getResources().getString(R.string.newListImageIsLeft);
        // Here imageOnLeft is true only when the resource text is exactly "0".
        imageOnLeft=imageOnLeftString.equals("0");

        if (column!=null){
            // A missing colLifeBg or a missing column both leave the background color as an empty
            // string.
            backgroundColor=column.colLifeBg!=null?column.colLifeBg:"";
        }else {
            backgroundColor="";
        }

        // 获取屏幕宽度
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        // Float.valueOf throws NumberFormatException if this resource is not numeric, yet the text
        // comparison below would accept it. Both read the same resource.
        aspectRatio = Float.valueOf(context.getResources()
                .getString(R.string.listThreeArticalImageShowNormalRatio));

        String threeRatio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        if(threeRatio.equals("1.3334")){ //宽高比 4：3
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderDrawable = normalPlaceholder;
        }else if(threeRatio.equals("1.7778")){ //宽高比 16:9
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            placeholderDrawable = bigPlaceholder;
        } else { //宽高比 4：3
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderDrawable = normalPlaceholder;
        }

        // Three images share the screen width less 28dp of total horizontal gap. Example: a 1080px
        // screen at density 3 gives (1080 - 84) / 3 = 332px wide, and 332 / 1.3334 = 248.98,
        // truncated to 248px high.
        itemWidth = (screenWidth - DensityUtils.dpToPx(context,horizontalPaddingDp)) / 3;
        itemHeight = (int) (itemWidth / aspectRatio);

    }

    private void handleItemClick(TextView view, HashMap<String, String> map){
        com.founder.newaircloudCommon.util.Logger.error("test55","itemClick");
        if(view!=null){
            // The clicked title is greyed to mark it as read.
            view.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        String articleType = MapUtils.getString(map,"articleType");
        // Despite its name, this variable holds the value under askStartKey.
        String askEndTime = (map.get(askStartKey));

        if(articleType!=null){
            String path = "";
            // The analytics path prefers the adapter's column path, then the column's full node
            // name, else stays empty.
            if(!StringUtils.isEmpty(this.columnPath)){
                path = this.columnPath;
            }else if(column != null && !StringUtils.isEmpty(column.getFullNodeName())){
                path = column.getFullNodeName();
            }
            String imgUrl = map.get("suburl");
            map.put("columnFullColumn",path);
            // GIF URLs keep their format; all others are also converted to webp. Both are resized
            // to 480x480.
            map.put("logourl",imgUrl + ((imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) ?
                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));

            // This check must stay ahead of the plain type "4" branch. Type 4 items with a
            // non-empty ask value other than the text "null" open the ask page; all other type 4
            // items open as links.
            if(articleType!=null&&articleType.equalsIgnoreCase("4") && askEndTime != null && !"null".equalsIgnoreCase(askEndTime) && askEndTime.length() > 0){
                NewsNavigator.openAskPage(context,  map);
            }else if(articleType!=null&&articleType.equalsIgnoreCase("0")){
                NewsNavigator.openNewsDetail(context, map,pageIndex2);
            }else if(articleType!=null&&articleType.equalsIgnoreCase("2")){
                NewsNavigator.openVideoOrNewsDetail(context, map);
            }else if(articleType!=null&&articleType.equalsIgnoreCase("1")){
                NewsNavigator.openImageView(context, map,pageIndex2);
            }else if(articleType!=null&&articleType.equalsIgnoreCase("3")){
                NewsNavigator.openSpecialPage(context, map);
            }else if(articleType!=null&&articleType.equalsIgnoreCase("4")){
                NewsNavigator.openLinkDetail(context, map,articleType);
            }else if(articleType!=null&&articleType.equalsIgnoreCase("6")){
                NewsNavigator.openLivingDetail(context, map);
            }else if(articleType.equals("7")){
                NewsNavigator.openNewsDetail(context, map,pageIndex2);
            }else if(articleType.equals("8")){
                NewsNavigator.openLinkDetail(context, map,articleType);
            }
            com.founder.newaircloudCommon.util.Logger.debug("SubAdapter", "SubAdapter-news-list-item-onClick-data-" + map);
            // The click is recorded even when the article type matches no branch and nothing was
            // opened.
            AnalyticsTracker.getInstance().recordArticleClick(path, MapUtils.getString(map,"fileID"));
        }
    }

    /**
     * Every value is stored through toString(), so nested objects and arrays become their JSON
     * text. Input that is not valid JSON fails in the constructor and yields an empty map.
     */
    private HashMap<String, String> parseJsonToMap(String b) {

        JSONObject json;
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            json = new JSONObject(b);

            for (Iterator<?> iter = json.keys(); iter.hasNext(); ) {
                String key = iter.next().toString();
                map.put(key, json.get(key).toString());
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return map;
    }

    public void setExtraMap(HashMap map) {
        extraMap = map;
    }

    public class ColumnClickListener implements
            View.OnClickListener {
        HashMap<String, String> map;
        int position;
        TextView tvSubTitle;

        public ColumnClickListener(TextView tvSubTitle,HashMap<String, String> map, int position) {
            this.tvSubTitle = tvSubTitle;
            this.map = map;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The extra map and selected position are set before navigation starts, and the static
            // autoPlayNext flag is raised for the next screen.
            setExtraMap(map);
            setSelectedPosition(position);
            NewsViewPagerFragment.autoPlayNext = true;
            handleItemClick(tvSubTitle,map);
            // item点击
        }
    }

    /**
     * Returns livingStatus "0" before start, with showTime counting to the start; "1" while
     * running, with showTime counting to the end; "2" after the end, with no showTime. It returns
     * "" when now falls exactly on the start or end minute.
     */
    private HashMap<String, String> buildTimeStatus(HashMap<String, String> map,String keyHead) {

        HashMap<String, String> timeStatus = new HashMap<String, String>();
        String startTimeStr = "";
        String endTimeStr = "";
        // "living", "active" and "vote" are matched ignoring case, but "ask" must match exactly.
        // Any other keyHead yields an empty map.
        if ("living".equalsIgnoreCase(keyHead)) {
            startTimeStr = map.get(liveStartLabel);
            endTimeStr = map.get(liveEndLabel);
        } else if ("active".equalsIgnoreCase(keyHead)) {
            startTimeStr = map.get(activeStartKey);
            endTimeStr = map.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(keyHead)) {
            startTimeStr = map.get(voteStartKey);
            endTimeStr = map.get(voteEndKey);
        } else if("ask".equals(keyHead)) {
            startTimeStr = map.get(askStartKey);
            endTimeStr = map.get(askEndKey);
        }
        // If either time is missing or unparseable, or the end is not after the start, the result
        // is an empty map.
        if (!StringUtils.isEmpty(startTimeStr) && !StringUtils.isEmpty(endTimeStr)) {
            com.founder.newaircloudCommon.util.Logger.debug("SubAdapter",
                    "SubAdapter-" + "startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);

            // The current time is cut to minute precision so it compares on the same scale as the
            // stored times.
            Date nowTime = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");

            if (startTime!=null && endTime!=null){
                if(endTime.after(startTime)){//活动结束时间要大于开始时间
                    if(nowTime.before(startTime)){
                        String deadlineText = DateUtils.formatInterval(null, nowTime, startTime);
                        timeStatus.put("livingStatus", "0");
                        timeStatus.put("showTime",deadlineText );
                        com.founder.newaircloudCommon.util.Logger.debug("SubAdapter", "SubAdapter-" + "sortLivingListData-1-"+deadlineText);
                    }else if(nowTime.after(startTime) && nowTime.before(endTime)){
                        String deadlineText = DateUtils.formatInterval(null, nowTime, endTime);
                        timeStatus.put("livingStatus","1");
                        timeStatus.put("showTime",deadlineText);
                    }else if(nowTime.after(endTime)){
                        String deadlineText = DateUtils.formatInterval(null, nowTime, endTime);
                        timeStatus.put("livingStatus", "2");
                    }else{
                        timeStatus.put("livingStatus", "");
                    }
                }
            }

        }
        return timeStatus;
    }

}
