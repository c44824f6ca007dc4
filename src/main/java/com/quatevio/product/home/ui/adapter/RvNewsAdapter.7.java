package com.quatevio.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.Column;
import com.quatevio.product.common.AnalyticsTracker;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.common.reminder.ReminderBean;
import com.quatevio.product.common.reminder.ReminderHelper;
import com.quatevio.product.common.reminder.ReminderManager;
import com.quatevio.product.home.ui.newsFragments.NewsColumnRvListFragment;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.subscribe.adapter.RecommendAdapter;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.RoundAngleFrameLayout;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.CircleImageView;
import com.quatevio.product.view.RatioFrameLayout;
import com.quatevio.product.widget.RippleView;
import com.quatevio.product.widget.TypefaceTextView;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over dataList, where each item is a flat map of string keys to string values. Click
 * handling and the live, activity, vote and ask time windows are all read from those maps by key.
 */
public class RvNewsAdapter extends
        RecyclerView.g<RecyclerView.b0> implements RecommendAdapter.Callback2 {


    private NewsColumnRvListFragment listFragment;
    private boolean isRefreshing;
    private Activity activity;
    private Drawable defaultDrawable;
    private ArrayList<HashMap<String, String>> dataList = new ArrayList();

    @Override
    public void c(RecyclerView.b0 holder) {
    }
    public int columnPosition = 0;
    public void onItemSelected(int position) {
    }
    private String columnFullName;
    Column column;
    Context context;
    public void onDataUpdated(HashMap data) {
    }

    /**
     * The item id is the position itself, so an item's id changes whenever items before it are
     * inserted or removed.
     */
    @Override
    public long c(int position) {

        return position;
    }

    private String channelId = "";

    private String liveStartKey = "直播开始时间";
    private String liveEndKey = "直播结束时间";
    private String activeStartKey = "活动开始时间";
    private String activeEndKey = "活动结束时间";
    private String voteStartKey = "投票开始时间";
    private String voteEndKey = "投票结束时间";
    private String askStartKey = "提问开始时间";
    private String askEndKey = "提问结束时间";
    ThemeData themeData;

    public void setShowFlag(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }

    /**
     * 动态利用key值读取活动投票等数的开始时间和结束时间
     *
     * @param data     需要读取的数据
     * @param statusId 类型：living、active、vote、ask
     * @return 含livingStatus和showTime的状态数据
     */
    private HashMap<String, String> getLivingStatus(HashMap<String, String> data, String statusId) {

        String startTimeStr = "";
        String endTimeStr = "";
        HashMap<String, String> datas = new HashMap<>();

        if ("living".equalsIgnoreCase(statusId)) {
            startTimeStr = data.get(liveStartKey);
            endTimeStr = data.get(liveEndKey);
        } else if ("active".equalsIgnoreCase(statusId)) {
            startTimeStr = data.get(activeStartKey);
            endTimeStr = data.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(statusId)) {
            startTimeStr = data.get(voteStartKey);
            endTimeStr = data.get(voteEndKey);
        } else if ("ask".equals(statusId)) {
            startTimeStr = data.get(askStartKey);
            endTimeStr = data.get(askEndKey);
        }

        // An empty map is returned unless both times for the chosen type are present. The caller
        // then gets no "livingStatus" key at all, not an empty status.
        if (!StringUtils.isEmpty(startTimeStr) && !StringUtils.isEmpty(endTimeStr)) {

            com.founder.newaircloudCommon.util.Logger.info("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
            // The current time goes through the same minute-only format as the start and end, so
            // seconds are dropped and all three compare at minute resolution.
            Date currentTime = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
            // An unparseable time gives an empty map rather than a status.
            if (startTime == null || endTime == null)
                return datas;
            // An end that is equal to or earlier than the start also gives an empty map.
            if (!endTime.after(startTime))//判断结束时间比开始时间晚
                return datas;

            String showTime = "";

            // before() and after() are strict. With start 10:00 and end 11:00, a current time of
            // 10:00 or 11:00 matches none of the three windows.
            if (currentTime.before(startTime)) {
                //直播之未开始
                showTime = DateUtils.getTimeDiff(null, currentTime, startTime);
                datas.put("livingStatus", "0");
                datas.put("showTime", showTime);

                com.founder.newaircloudCommon.util.Logger.info("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + showTime);

            } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                //直播之进行中
                showTime = DateUtils.getTimeDiff(null, currentTime, endTime);
                datas.put("livingStatus", "1");
                datas.put("showTime", showTime);
            } else if (currentTime.after(endTime)) {
                //直播之已结束
                showTime = DateUtils.getTimeDiff(null, currentTime, endTime);
                datas.put("livingStatus", "2");
            } else {
                // This is reached only when the current minute equals the start or end minute.
                // Status is then "" and no "showTime" is set.
                datas.put("livingStatus", "");
            }
        }
        return datas;
    }

    /**
     * Each value is stored via toString(). Nested objects and arrays become their JSON text, and a
     * JSON null becomes the string "null". Malformed input throws in the constructor, so the
     * result is an empty map.
     */
    private HashMap<String, String> parseJsonToMap(String jsonStr) {

        HashMap<String, String> map = new HashMap<>();
        //根据json格式的字符串，解析对象
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<?> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String next = keys.next().toString();
                //得到值
                Object object = jsonObject.get(next);
                map.put(next, object.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    private void handleItemClick(TextView titleText,HashMap<String, String> data) {
        if (titleText != null) {
            titleText.setTextColor(context.getResources().getColor(com.quatevio.product.R.color.dark_gray));
        }

        // The title is greyed before this check, so an item with no articleType still looks
        // visited but opens nothing.
        String articleType = (String) MapUtils.getString(data, "articleType");
        String askStartTime = (String) data.get(askStartKey);

        if (articleType == null) {
            return;
        }
        // Column name precedence is the adapter's own columnFullName, then
        // column.getFullNodeName(), then "".
        String columnFullName;
        if (!StringUtils.isEmpty(this.columnFullName)) {
            columnFullName = this.columnFullName;
        } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
            columnFullName = column.getFullNodeName();
        } else {
            columnFullName = "";
        }
        String logourl11 = (String) data.get("suburl");
        // The extra keys are written into the caller's map and stay on that item after the click.
        data.put("columnFullColumn", columnFullName);
        // GIF links keep their format after resizing to 480x480. Every other image is also
        // converted to webp.
        if (logourl11 != null && (logourl11.endsWith(".gif") || logourl11.endsWith(".GIF"))) {
            logourl11 = logourl11 + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0";//缩图
        } else {
            logourl11 = logourl11 + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" + "/format,webp";
        }
        data.put("logourl", logourl11);

        // A type "4" item with a real ask start time opens the ask page. This must stay ahead of
        // the plain "4" branch below, or ask items would open as activities. A value of "null"
        // counts as absent.
        if (articleType.equalsIgnoreCase("4") && askStartTime != null
                && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
            NewsNavigator.openAskPage(context, data);
        } else if (articleType.equalsIgnoreCase("0")) {
            NewsNavigator.openAudioPage(context, data, columnPosition);
        } else if (articleType.equalsIgnoreCase("2")) {
            NewsNavigator.openAdPage(context, data);
        } else if (articleType.equalsIgnoreCase("1")) {
            NewsNavigator.openNewsDetail(context, data, columnPosition);
        } else if (articleType.equalsIgnoreCase("3")) {
            NewsNavigator.openImagePage(context, data);
        } else if (articleType.equalsIgnoreCase("4")) {
            NewsNavigator.openActivityPage(context, data, articleType);
        } else if (articleType.equalsIgnoreCase("6")) {
            NewsNavigator.openVideoPage(context, data);
        } else if (articleType.equals("7")) {
            NewsNavigator.openAudioPage(context, data, columnPosition);
        } else if (articleType.equals("8")) {

            NewsNavigator.openActivityPage(context, data, articleType);
        }
        // An unknown type opens nothing but is still logged and reported as a click.
        Logger.info("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + data);

        AnalyticsTracker.getInstance().onNewsClick(columnFullName, MapUtils.getString(data, "fileID"));

    }

    // 按主题色为标签设置描边背景和文字颜色，并显示标签
    private void setThemeBorder(TextView view) {
        // The border is 0.5dp wide with 3dp corners.
        GradientDrawable drawable = new GradientDrawable();
        int strokeWidth = DensityUtils.dp2px(context, 0.5F);
        ThemeData strokeTheme = themeData;
        // When themeGray is 1 a fixed grey is used. Otherwise themeColor must be a colour string
        // Color.parseColor accepts, or it throws IllegalArgumentException.
        drawable.setStroke(strokeWidth,
                strokeTheme.themeGray == 1 ? context.getResources().getColor(com.quatevio.product.R.color.one_key_grey)
                        : Color.parseColor(strokeTheme.themeColor));
        drawable.setCornerRadius(DensityUtils.dp2px(context, 3.0F));
        view.setBackgroundDrawable(drawable);
        ThemeData textTheme = themeData;
        view.setTextColor(textTheme.themeGray == 1
                ? context.getResources().getColor(com.quatevio.product.R.color.one_key_grey)
                : Color.parseColor(textTheme.themeColor));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 从position开始查找带videoUrl的条目下标
     *
     * @param direction 0向后查找，其他向前查找
     * @return 找到的下标，找不到时为0
     */
    public int getVideoPosition(int position, int direction) {
        // The start index is clamped into range. dataList must not be empty, since an empty list
        // clamps to 0 and get(0) throws.
        if (position >= dataList.size()) {
            position = dataList.size() - 1;
        }
        if (position < 0) {
            position = 0;
        }
        if (!StringUtils.isEmpty(dataList.get(position).get("videoUrl"))) {
            return position;
        }
        // Direction 0 scans toward the end of the list. The scan re-checks the start index, which
        // is harmless because it was already rejected above.
        if (direction == 0) {
            for (; position < dataList.size(); position++) {
                if (!StringUtils.isEmpty(dataList.get(position).get("videoUrl"))) {
                    Logger.debug("\u89c6\u9891\u5217\u8868",
                            "\u540e\u4e00\u6761\u89c6\u9891\u4e0b\u6807\u4e3a\uff1a" + position + "===URL\uff1a"
                                    + (String) dataList.get(position).get("videoUrl"));
                    return position;
                }
            }
        } else {
            // The backward scan stops before index 0, and 0 is also the not-found result. For
            // example, starting at 5 with videos only at 0 returns 0 either way, so 0 does not
            // prove a match.
            for (; position > 0; position--) {
                if (!StringUtils.isEmpty(dataList.get(position).get("videoUrl"))) {
                    Logger.debug("\u89c6\u9891\u5217\u8868",
                            "\u524d\u4e00\u6761\u89c6\u9891\u4e0b\u6807\u4e3a\uff1a" + position + "===URL\uff1a"
                                    + (String) dataList.get(position).get("videoUrl"));
                    return position;
                }
            }
        }
        return 0;
    }

    // 事件上报接口地址
    private static String getEventUrl() {
        return "https://h5.newsapp.example/api/event";
    }

    public class NewsItemClickListener implements View.OnClickListener {

        TextView titleTextView;
        HashMap<String, String> data;
        int position;

        public NewsItemClickListener(TextView itemView, HashMap<String, String> data, int position) {
            this.titleTextView = itemView;
            this.data = data;
            this.position = position;
        }

        /**
         * The selection callbacks and autoPlayNext run before the articleType check, so they fire
         * even for items that open nothing.
         */
        @Override
        public void onClick(View v) {
            onDataUpdated(data);
            onItemSelected(position);
            NewsViewPagerFragment.autoPlayNext = true;
            String articleType = (String) MapUtils.getString(data, "articleType");
            if (titleTextView != null) {
                titleTextView.setTextColor(context.getResources().getColor(com.quatevio.product.R.color.dark_gray));
            }

            String askStartTime = (String) data.get(askStartKey);
            if (articleType == null) {
                return;
            }
            String columnFullName;
            if (!StringUtils.isEmpty(RvNewsAdapter.this.columnFullName)) {
                columnFullName = RvNewsAdapter.this.columnFullName;
            } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                columnFullName = column.getFullNodeName();
            } else {
                columnFullName = "";
            }
            data.put("columnFullColumn", columnFullName);
            // Unlike handleItemClick, this path stores channelId under "logourl" instead of a
            // resized image link.
            data.put("logourl", channelId);

            // The ask-page branch must stay ahead of the generic "4" branch, as in
            // handleItemClick.
            if (articleType.equalsIgnoreCase("4") && askStartTime != null
                    && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
                NewsNavigator.openAskPage(context, data);
            } else if (articleType.equalsIgnoreCase("0")) {
                NewsNavigator.openAudioPage(context, data, columnPosition);
            } else if (articleType.equalsIgnoreCase("2")) {
                NewsNavigator.openAdPage(context, data);
            } else if (articleType.equalsIgnoreCase("1")) {
                NewsNavigator.openNewsDetail(context, data, columnPosition);
            } else if (articleType.equalsIgnoreCase("3")) {
                NewsNavigator.openImagePage(context, data);
            } else if (articleType.equalsIgnoreCase("4")) {
                NewsNavigator.openActivityPage(context, data, articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                NewsNavigator.openVideoPage(context, data);
            } else if (articleType.equals("7")) {
                NewsNavigator.openAudioPage(context, data, columnPosition);
            } else if (articleType.equals("8")) {

                NewsNavigator.openActivityPage(context, data, articleType);
            }
            Logger.info("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + data);

            AnalyticsTracker.getInstance().onNewsClick(columnFullName, MapUtils.getString(data, "fileID"));
        }

    }

    /**
     * Toggles a reminder for the live start time of one item. The stored state decides whether
     * this click adds or removes it.
     */
    public class ReminderClickListener implements View.OnClickListener {

        Date alarmTime;
        HashMap<String, String> newsItem;

        TextView statusText;

        public ReminderClickListener(TextView statusText, HashMap<String, String> newsItem) {
            this.statusText = statusText;
            this.newsItem = newsItem;
            // The alarm time is parsed once, when the listener is built. If the live start is
            // missing or unparseable it is null, and onClick will throw.
            alarmTime = DateUtils.parseDate(newsItem.get(liveStartKey), "yyyy-MM-dd HH:mm");

        }


        @Override
        public void onClick(View v) {
            ReminderBean rb = new ReminderBean();
            // "fileID" and "linkID" must be numeric strings; Integer.valueOf throws
            // NumberFormatException otherwise.
            rb.setFileId(Integer.valueOf(newsItem.get("fileID")));
            rb.setLinkID(Integer.valueOf(newsItem.get("linkID")));
            rb.setTitle(newsItem.get("title"));
            rb.setAlarm(alarmTime.getTime());
            // The reminder is keyed by fileID. Not set means add and save, and set means delete
            // and remove, so repeated clicks alternate.
            if (!com.quatevio.product.common.reminder.ReminderHelper.isReminderSet(context, Integer.valueOf(newsItem.get("fileID")).intValue())) {
                // 提前两分钟提醒
                com.quatevio.product.common.reminder.ReminderHelper.addReminder(context, rb, alarmTime.getTime() - 120000L);

                // The bean keeps the exact start time, while the system reminder fires 120000 ms,
                // which is 2 minutes, earlier.
                ReminderManager.getInstance().save(rb);
                statusText.setText(ReaderApplication.getInstace().getResources().getString(com.quatevio.product.R.string.special_alert_start));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        ReaderApplication.getInstace().getResources().getString(com.quatevio.product.R.string.special_alert_start));
            } else {
                ReminderManager.getInstance().delete(rb);
                com.quatevio.product.common.reminder.ReminderHelper.removeReminder(context, rb);


                statusText.setText(ReaderApplication.getInstace().getResources().getString(com.quatevio.product.R.string.special_add_alert));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        ReaderApplication.getInstace().getResources().getString(com.quatevio.product.R.string.special_cancle_alert));
            }
        }

    }

    static class ViewHolderSingleSub extends RecyclerView.b0 {
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderMoreSpecial extends RecyclerView.b0 {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSpecial extends RecyclerView.b0 {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 推荐评论列表
     */
    static class ViewHolderRecComments extends RecyclerView.b0 {
        @Bind(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @Bind(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @Bind(R.id.click_layout)
        LinearLayout click_layout;


        @Bind(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @Bind(R.id.linearlayout_1)
        LinearLayout linearlayout_1;


        ViewHolderRecComments(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 订阅内容推荐
     */
    static class ViewHolderOneSubRec extends RecyclerView.b0 {
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @Bind(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @Bind(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @Bind(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @Bind(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @Bind(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @Bind(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract_show)
        TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @Bind(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @Bind(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @Bind(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;


        ViewHolderOneSubRec(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
