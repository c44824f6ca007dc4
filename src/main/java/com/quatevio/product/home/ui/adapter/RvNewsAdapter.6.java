package com.quatevio.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.baidu.tts.tools.SharedPreferencesUtils;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.Column;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.bean.ShareFunctionBean;
import com.quatevio.product.bean.ShareRouteBean;
import com.quatevio.product.common.AnalyticsTracker;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.home.ui.newsFragments.NewsColumnRvListFragment;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.newsdetail.model.NewsStateStore;
import com.quatevio.product.config.ShareHelper;
import com.quatevio.product.subscribe.adapter.RecommendAdapter;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.NetworkUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.NewHeaderView;
import com.quatevio.product.widget.SubHorizotalList;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecommendAdapter.Callback2 {

    private static final String TAG = "SubDetailAdapter";
    ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    int themeColor;

    public ArrayList<NewColumn> columns;
    private boolean hasColumnHeader = false;
    boolean hasHeader = false;
    boolean hasFooter = false;
    private boolean isCollapsed = false;
    private volatile int currentVideoPosition = -1;
    private int currentPosition = -1;
    private int scrollTargetPosition;
    private AliyunVodPlayerView playerView;
    private SubHorizotalList subHorizontalList;

    private int halfOffset = 0;
    private boolean isSeeking = false;
    Column column;
    private String imageSuffix;
    private String columnFullName;
    private String liveStartTimeLabel = "直播开始时间";
    private int placeholderRes;
    private Drawable adImageDrawable;
    private Drawable recPlaceholder;
    private Drawable defaultImageDrawable;
    private Drawable leftBitmap;
    private Drawable rightBitmap;
    private Drawable leftImageDrawable;
    private Drawable bigImageDrawable;

    private int screenWidth;
    private float scaleFactor;
    private String gifImageSuffix;

    Context context;
    private int gridColumnCount = 4;
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private String channelId = "";
    private Activity activity;

    public int headerCount;
    private int imageWidth, imageHeight;//单张图片高宽
    private RecyclerView recyclerView;
    public int firstPlayerHeight = 0;
    public int recyclerHeight = 0;

    private Boolean autoPlayEnabled = false;
    public boolean autoClickPending = true;

    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean hideReadCount = false;
    private int liveShowVideoFlag;
    private boolean showPublishTime = true;
    private String imageStyle = "1";
    private boolean imageOnLeft = true;
    private boolean isImageEnabled = true;
    private NewsColumnRvListFragment listFragment;
    private int itemPaddingDp = 28;

    private List<ShareRouteBean> shareRouteList = new ArrayList<>();
    private List<ShareFunctionBean> shareFunctionList = new ArrayList<>();
    private VideoViewHolder currentVideoHolder = null;
    private HashMap<Integer, VideoViewHolder> videoHolderMap = new HashMap<>();
    private LinearLayoutManager layoutManager;
    private ShareHelper shareHelper;

    // Once scrolling settles, move on to the next video and start playing it
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);
            // State 0 is the idle state, so the switch to the next video happens only once
            // scrolling has stopped.
            if (newState == 0) {
                Logger.info("视频列表", "新视频pos: " + layoutManager.H());
                layoutManager.f(scrollTargetPosition + 1, recyclerHeight / 2);
                recyclerView.j(scrollTargetPosition + 1);
                stopVideo();
                updateVideoPosition(scrollTargetPosition);
                playVideo(currentVideoPosition);
                recyclerView.b(RvNewsAdapter.this.scrollListener);
            }
        }
    };

    /**
     *    创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 点击事件监听器对象
     */
    public OnItemClickListener onItemClickListener = null;

    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int headerCount, Column column, String channelId, Boolean autoPlayEnabled, RecyclerView recyclerView, NewsColumnRvListFragment listFragment) {
        CacheManager.get(ReaderApplication.applicationContext);
        // The context must be an Activity, because the window manager is needed for the screen
        // width below; any other Context fails this cast.
        this.activity = (Activity) context;
        this.context = context;
        this.dataList = dataList;
        this.headerCount = headerCount;
        this.column = column;
        this.channelId = channelId;
        this.autoPlayEnabled = autoPlayEnabled;
        this.recyclerView = recyclerView;
        this.listFragment = listFragment;

        // A themeGray of 0 with no themeColor string is moved to 2, so Color.parseColor below is
        // never handed an empty colour and the bundled theme colour is used instead.
        if(themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if(1 == themeData.themeGray){
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        }else if(0 == themeData.themeGray){
            themeColor = Color.parseColor(themeData.themeColor);
        }else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
        // Boolean.valueOf gives true only for "true" in any letter case; a missing or other stored
        // value gives false.
        autoClickPending = Boolean.valueOf(SharedPreferencesUtils.getString(context, "isautoplay_cache_"));
        // currentVideoPosition stays -1 unless autoplay is stored as on and the list has items.
        if (autoClickPending && this.dataList.size() > 0) {
            currentVideoPosition = findVideoPosition(0,0);
        }
        // The RecyclerView must already have a LinearLayoutManager set, because the scroll
        // listener uses it.
        layoutManager = ((LinearLayoutManager) this.recyclerView.getLayoutManager());

        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        String params = column.keyword;

        // The column keyword holds optional JSON. showCols is read before hideReadCount, so if
        // hideReadCount is missing the getInt call throws, showCols has already been applied, and
        // hideReadCount stays false.
        if (!StringUtils.isEmpty(params)) {
            try {
                JSONObject menuCell = new JSONObject(params);
                if (menuCell.has("showCols"))
                    gridColumnCount = menuCell.getInt("showCols");
                if (1 == menuCell.getInt("hideReadCount"))
                    hideReadCount = true;
            } catch (Exception e) {
            }
        }

        // If the resource is not an integer, liveShowVideoFlag keeps its default of 0.
        try {
            liveShowVideoFlag = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {}

        imageStyle = context.getResources().getString(R.string.isShowArticleDefaultImage);
        setDataList(dataList);

        String isShowReadCount = context.getString(R.string.isShowReadCount);
        String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);
        // Read counts follow a fixed order: the global hide flag wins, then a column showColRead
        // of "1", then the resource value. The hideReadCount value from the keyword only counts in
        // the last branch, which runs when themeData is null.
        if (null != themeData && themeData.isHideAllReadCount) {
            showReadCount=false;
            showLiveReadCount = false;
        } else if (null != themeData && !themeData.isHideAllReadCount){
            if (null != column && null != column.showColRead && column.showColRead.equals("1")) {
                showReadCount=false;
                showLiveReadCount = false;
            }else {
                // Only the exact value "0" hides the count; "1", an empty string or any other text
                // shows it.
                showReadCount = !(!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0"));
                showLiveReadCount = !(!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0"));
            }
        } else {
            showReadCount = !(!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) && (!hideReadCount);
            showLiveReadCount = !(!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) && (!hideReadCount);
        }
        // Publish time follows the same order as read counts: global flag, then the column's
        // showColPubTime "1", then the resource, where only "0" hides it.
        String isShowPublishTime = context.getString(R.string.isShowPublishTime);
        if (null != themeData && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (null != themeData && !themeData.isHideAllPublishDate) {
            if (null != column && null != column.showColPubTime && column.showColPubTime.equals("1")) {
                showPublishTime = false;
            }else {
                showPublishTime = !(!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0"));
            }
        } else {
            showPublishTime = !(!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0"));
        }

        // The ratio string picks the thumbnail crop. "1.3334" asks for 240x180 (4:3), "1.7778"
        // asks for 240x135 (16:9), and any other value falls back to 4:3.
        String isShowNormalImageRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        if("1.3334".equals(isShowNormalImageRatio)){
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderRes = R.drawable.new_list_nomal_item_image_left;
            // A themed placeholder from the image cache is used only when the theme names one and
            // the file is already on disk; otherwise the bundled drawable is used.
            if (null != themeData && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageCacheDir+"/bitmap_md43.png").exists()) {
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageCacheDir+"/bitmap_md43.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }else if ("1.7778".equals(isShowNormalImageRatio)){
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            placeholderRes = R.drawable.new_list_nomal_item_image_big;
            if (null != themeData && !StringUtils.isEmpty(themeData.placeholderImg) &&new File(StoragePaths.imageCacheDir+"/bitmap_md169.png").exists()) {
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageCacheDir+"/bitmap_md169.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        }else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderRes = R.drawable.new_list_nomal_item_image_left;
            if (null != themeData && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageCacheDir+"/bitmap_md43.png").exists()) {
                leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageCacheDir+"/bitmap_md43.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        // A resource value of "0" puts the image on the left; any other value makes imageOnLeft
        // false.
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");
        if (null != themeData && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageCacheDir+"/bitmap_md169.png").exists()) {
            bigImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageCacheDir+"/bitmap_md169.png"));
        }else{
            bigImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        if (null != themeData && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageCacheDir+"/bitmap_md31.png").exists()) {
            adImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageCacheDir+"/bitmap_md31.png"));
        } else {
            adImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        if (null != themeData && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageCacheDir+"/bitmap_md11.png").exists()) {
            recPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageCacheDir+"/bitmap_md11.png"));
        } else {
            recPlaceholder = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

        if (null != themeData && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.imageCacheDir+"/bitmap_md43.png").exists()) {
            defaultImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageCacheDir+"/bitmap_md43.png"));
        } else {
            defaultImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }

        leftBitmap = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        rightBitmap = context.getResources().getDrawable(R.drawable.icon_sub_video);

        // With the Wi-Fi-only setting, images are enabled only if the device is on Wi-Fi when the
        // adapter is built; a later network change does not update this.
        if (null != themeData && themeData.isWiFi)
            isImageEnabled = NetworkUtils.isWifi(context);
        else
            isImageEnabled = true;

        // Three-image row sizing. For example, a 1080px-wide screen at density 3 takes off 28dp =
        // 84px of padding, giving (1080 - 84) / 3 = 332px per image; a ratio of 1.3334 then gives
        // 332 / 1.3334 = 248.99, truncated to 248px high.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        Logger.verbose(TAG, TAG + "-displayWith-" + screenWidth);
        // The ratio resource must be numeric; Float.valueOf throws here otherwise, and nothing in
        // the constructor catches it.
        scaleFactor = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        imageWidth = (screenWidth - DensityUtils.dip2px(context,itemPaddingDp)) / 3;
        imageHeight = (int) (imageWidth / scaleFactor);
        Logger.verbose(TAG, TAG + "-0-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null == dataList ? 0 : dataList.size();
    }

    /**
     * A seek is ignored unless the adapter's current position is the one playing. The long is cast
     * to int, so values above Integer.MAX_VALUE wrap around.
     */
    public void seekTo(long positionSelect) {
        if(currentPosition != getPlayingPosition()){
            return;
        }
        if(null != playerView) {
            isSeeking = true;
            playerView.a((int) positionSelect);
        }
    }

    /**
     * When collapsed, the selected icon shows, tinted with the theme colour; otherwise the normal
     * icon shows.
     */
    public void updatePraiseIcon(boolean isCollapse, VideoViewHolder holder) {
        holder.likeNorIcon.setVisibility(isCollapse ? View.GONE : View.VISIBLE);
        holder.likeSelIcon.setVisibility(isCollapse ?  View.VISIBLE : View.GONE);
        if (isCollapse) {
            Drawable drawableLeft = BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.great_cancel_button), themeColor);
            holder.likeSelIcon.setImageDrawable(drawableLeft);
        }
    }

    /**
     * Type "0" only records an event and logs the returned count. Type "2" is a praise and is sent
     * only while isShowing; otherwise the already-praised toast is shown. Other types do nothing.
     */
    public void handlePraise(boolean isShowing, VideoViewHolder holder, String id, int countPraise, String type) {
        switch (type) {
            case "0":
                RequestManager.getInstance().postRequestWithParams(getEventApiUrl(), buildRequestParams("" + id, type), new ResponseCallback<String>() {

                    @Override
                    public void onSuccess(String response) {
                        if (null != response && !response.equals("")) {
                            try {
                                new JSONObject(response).getInt("countPraise");
                                Logger.debug("访问量","访问量加1成功");
                            } catch (JSONException e) {
                            }
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(String e) {

                    }

                });
                break;
            case "2":
                if(isShowing) {
                    RequestManager.getInstance().postRequestWithParams(getEventApiUrl(), buildRequestParams("" + id, type), new ResponseCallback<String>() {

                        @Override
                        public void onSuccess(String response) {
                            // The icon state is read back from NewsStateStore rather than assumed.
                            // The count comes from the server's countPraise, or from the local
                            // count plus one when the response is empty or unparsable.
                            isCollapsed = NewsStateStore.getInstance().isPraised(id);
                            updatePraiseIcon(isCollapsed, holder);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.prise_sucess));
                            if (null != response && !response.equals("")) {
                                try {
                                    int newCount = new JSONObject(response).getInt("countPraise");
                                    holder.videoLikeCount.setText(""+newCount);
                                    holder.videoLikeCount.setVisibility(View.VISIBLE);
                                    // Analytics is recorded only when the server returned a count
                                    // that could be parsed.
                                    AnalyticsTracker.getInstance().trackPraise(columnFullName, "" + id);
                                } catch (JSONException e) {
                                    holder.videoLikeCount.setText("" + (countPraise + 1));
                                }
                            } else {
                                holder.videoLikeCount.setText("" + (countPraise + 1));
                            }
                        }

                        @Override
                        public void onFail(String e) {
                            // On failure the icon is still refreshed from the store, and the local
                            // count plus one is shown.
                            isCollapsed = NewsStateStore.getInstance().isPraised(""+id);
                            updatePraiseIcon(isCollapsed, holder);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.prise_sucess));
                            holder.videoLikeCount.setText(""+(countPraise+1));
                        }

                        @Override
                        public void onStart() {

                        }

                    });
                }else {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),context.getResources().getString(R.string.had_prise));
                }
                break;
        }
    }

    public void setSubHorizontalListener(EventState.SelectionInfo event) {
        subHorizontalList.onSubscribeUpdated(event);
    }

    /**
     * The request type is always sent as "0"; the caller's type travels as eventType.
     */
    private static HashMap buildRequestParams(String id, String eventType) {
        HashMap map = new HashMap<>();
        map.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        map.put("id", id);
        map.put("type", "0");
        map.put("eventType", eventType);
        return map;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = (NewHeaderView) itemView;
        }
    }
}
