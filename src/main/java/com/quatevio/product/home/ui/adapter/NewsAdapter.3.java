package com.quatevio.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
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
import com.quatevio.product.bean.RecCommentsBean;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.util.DensityUtils2;
import com.quatevio.product.widget.NewHeaderView;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.TypefaceTextViewNoPadding;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.StorageUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsAdapter extends BaseAdapter {
    private Column column;
    private String columnId;
    private Activity activity;
    Context context;

    //文章数组
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();
    private ArrayList<HashMap<String, String>> extraItems = new ArrayList<>();
    private ArrayList<HashMap<String, String>> recommendItems = new ArrayList<>();

    public int columnIndex;
    private ThemeData theme;
    private int initialPosition;

    private int columnCount;

    //是否显示栏目头的标记
    private boolean columnsEnabled;
    //是否显示阅读数
    private boolean showReadCount;
    private boolean showPublishTime;
    private int adCount = 0;

    private boolean hideReadCount;

    private View headerView;
    private View footerView;

    //视频播放器
    private AliyunVodPlayerView videoPlayerView;
    private ViewHolderBig bigViewHolder;
    private ViewHolderQuick quickHolder;
    private HeaderHolder headerHolder;
    private String columnName;

    public ArrayList<NewColumn> columns;

    private String activeKey;
    private String videoCoverKey;
    private String liveStatusKey;
    private String askKey;

    private String activeEndKey;

    public CacheManager cache;

    int accentColor;

    public View getFooterView() {
        return footerView;
    }

    /**
     * 获取当前登录用户的资料
     */
    public Account getLoginAccount() {
        // Null when no "login" entry is cached or it is blank.
        Account loginUser = null;
        String accountJson = cache.getAsString("login");
        if (accountJson != null && !accountJson.trim().equals("")) {
            loginUser = Account.objectFromData(accountJson);
        }
        return loginUser;
    }

    public boolean isVideoPlaying() {
        // False whenever no inline player has been created.
        return videoPlayerView != null && videoPlayerView.c();
    }

    public AliyunVodPlayerView getVideoPlayer() {
        return videoPlayerView;
    }

    private static class HeaderHolder {
        NewHeaderView header;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void pauseMarquee() {
        // Does nothing until a quick holder with a marquee is bound.
        if (quickHolder != null && quickHolder.quickMarquee != null)
            quickHolder.quickMarquee.pause();
    }

    public void resumeMarquee() {
        if (quickHolder != null && quickHolder.quickMarquee != null)
            quickHolder.quickMarquee.resume();
    }

    public void resetVideoLayout() {
        // Puts back the cover and small-player views, then drops both the player and the holder. A
        // second call does nothing until playBigVideo runs again.
        if (bigViewHolder != null) {
            bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigViewHolder.player_layout.setVisibility(View.GONE);
            bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (videoPlayerView != null) {
                videoPlayerView.d();
                videoPlayerView = null;
            }
            bigViewHolder = null;
        }
    }

    public void setCurrentColumnIndex(int index) {
        columnIndex = index;
    }

    /**
     * Column 0 keeps the whole list as recommendItems, and that field then holds the very list
     * passed in. Any other column moves up to columnIndex leading articles with a numeric
     * articleType from 0 to 8 into extraItems. For example, columnIndex 3 with types
     * "0","9","1","x","2" puts "0","1","2" in extraItems and "9","x" in recommendItems.
     */
    private void splitItems(ArrayList<HashMap<String, String>> newItems) {
        if (columnIndex == 0) {
            recommendItems = newItems;
        } else {
            int realColumnIndex = 0;
            // Caps the number taken at the list size, so a large columnIndex on a short list takes
            // at most every item.
            if (columnIndex <= newItems.size()) {
                realColumnIndex = columnIndex;
            } else {
                realColumnIndex = newItems.size();
            }
            extraItems.clear();
            recommendItems.clear();
            for (int i = 0; i < newItems.size(); i++) {
                HashMap<String, String> oneDataItem = newItems.get(i);
                String articleType = MapUtils.getString(oneDataItem, "articleType");
                // Once extraItems is full, qualifying articles fall through to recommendItems, and
                // list order is kept in both lists.
                if (extraItems.size() < realColumnIndex
                        && StringUtils.isNumeric(articleType) && Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8) {
                    extraItems.add(oneDataItem);
                } else {
                    recommendItems.add(oneDataItem);
                }
            }
            //如果当前位置较大，可能会大于extraItems集合长度
            columnIndex = Math.min(columnIndex, extraItems.size());
        }
        //每次刷新初始化一次视图
        resetVideoLayout();
    }

    /**
     * 设置 window亮度
     */
    private void setWindowBrightness(int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        // Maps the 0 to 255 brightness to the window's 0.0 to 1.0 range; for example, 128 gives
        // about 0.502.
        localLayoutParams.screenBrightness = brightness / 255.0F;
        window.setAttributes(localLayoutParams);
    }

    public void setItems(ArrayList<HashMap<String, String>> items) {
        this.items = items;
        splitItems(items);
    }

    /**
     * 专栏
     */
    public void setItemsForColumn(ArrayList<HashMap<String, String>> items, String columnId) {
        this.items = items;
        this.columnId = columnId;
        splitItems(items);
    }

    public void setItemsAtPage(ArrayList<HashMap<String, String>> items, int position) {
        this.items = items;
        this.initialPosition = position;
        splitItems(items);
    }

    /**
     * 设置 是否显示阅读数
     */
    public void updateReadCountVisibility(boolean isHide) {
        // hideReadCount is stored on every call, even when a branch below returns early.
        hideReadCount = isHide;

        String isShowReadCount = context.getString(R.string.isShowReadCount);
        // A theme that hides all read counts wins over everything else, and a column with
        // showColRead "1" comes next. The isHide argument only counts when there is no theme.
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
        } else if (theme != null && !theme.isHideAllReadCount) {
            if (column != null && column.showColRead != null) {
                //  隐藏
                if (column.showColRead.equals("1")) {
                    showReadCount = false;
                    return;
                }
            }
            // A resource value of "0" turns read counts off.
            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = true;
            }
        } else {
            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !isHide;
            }
        }
    }

    /**
     * An empty map never has media. Active items need both start and end values, and video items
     * need both a cover and a live status. Type "6" counts only when bigPic is not "0".
     */
    private boolean hasMedia(HashMap<String, String> itemData) {
        if (itemData.size() <= 0)
            return false;
        return (itemData.containsKey(activeKey) && !StringUtils.isEmpty(itemData.get(activeKey)) && !StringUtils.isEmpty(itemData.get(activeEndKey)))
                || (itemData.containsKey(videoCoverKey) && !StringUtils.isEmpty(itemData.get(videoCoverKey)) && !StringUtils.isEmpty(itemData.get(liveStatusKey)))
                || (itemData.containsKey("articleType")
                && itemData.get("articleType").equalsIgnoreCase("6")
                && !itemData.get("bigPic").equalsIgnoreCase("0"));
    }

    public void stopHeaderView() {
        if (headerHolder != null && headerHolder.header != null) {
            headerHolder.header.headerContent.stop();
        }
    }

    /**
     * Returns 16 for the column header row, the article type's layout code otherwise, or 99 when
     * nothing matches. It sets columnsEnabled as a side effect and never clears it.
     */
    private int getItemViewType2(int position, boolean isNeedColumnView) {
        HashMap<String, String> headlineData = null;
        int itemType = 99;

        if (position == 0) {
            if (items != null && items.size() > 0) {
                headlineData = items.get(position);
            }
            // With columnIndex 0 the header row is position 0; for other columns it is position 1.
            if (columns != null && columns.size() > 0
                    && columnIndex == 0 && isNeedColumnView && position == 0) {
                columnsEnabled = true;
                itemType = 16;
            }
        } else {
            if (columnIndex == 0) {
                if (items != null && items.size() > 0) {
                    headlineData = items.get(position);
                }
                if (columns != null && columns.size() > 0 && isNeedColumnView && position == 0) {
                    columnsEnabled = true;
                    itemType = 16;
                }
            } else {
                if (items.size() < position) {
                    return itemType;
                } else if (items.size() == position) {
                    if (items.size() >= (position - 1)) {
                        headlineData = items.get(position - 1);
                    } else {
                        headlineData = items.get(position);
                    }
                } else {
                    headlineData = items.get(position);
                }

                if (columns != null && columns.size() > 0 && position == 1 && isNeedColumnView) {
                    columnsEnabled = true;
                    itemType = 16;
                }
            }
        }

        // 栏目样式的item不使用文章数据
        if (itemType == 16) {
            headlineData = null;
        }
        if (headlineData != null) {
            String type = MapUtils.getString(headlineData, "articleType");
            // A non-numeric bigPic throws NumberFormatException. When bigPic is empty, adCount
            // keeps the previous row's value.
            if (!StringUtils.isEmpty(MapUtils.getString(headlineData, "bigPic"))) {
                String bigPic = MapUtils.getString(headlineData, "bigPic");
                adCount = Integer.parseInt(bigPic);
            }
            // bigPic 1 or 2 picks the ad variant codes 9 to 15. Type "5" shares type "0"'s codes,
            // types "8" and up have one fixed code each, and unknown types keep 99.
            switch (type) {
                case "0":
                    itemType = (adCount == 1 || adCount == 2) ? 9 : 1;
                    break;
                case "1":
                    itemType = (adCount == 1 || adCount == 2) ? 10 : 2;
                    break;
                case "2":
                    itemType = (adCount == 1 || adCount == 2) ? 11 : 3;
                    break;
                case "3":
                    itemType = (adCount == 1 || adCount == 2) ? 12 : 4;
                    break;
                case "4":
                    itemType = (adCount == 1 || adCount == 2) ? 13 : 5;
                    String valueVideoCover = MapUtils.getString(headlineData, videoCoverKey);
                    String valueAsk = MapUtils.getString(headlineData, askKey);
                    // A type "4" article that has a video cover or an ask value uses layout 7.
                    if ((valueVideoCover != null
                            && !"null".equalsIgnoreCase(valueVideoCover)
                            && valueVideoCover.length() > 0)
                            ||
                            (valueAsk != null
                                    && !"null".equalsIgnoreCase(valueAsk)
                                    && valueAsk.length() > 0)) {
                        itemType = 7;
                    }
                    break;
                case "5":
                    itemType = (adCount == 1 || adCount == 2) ? 9 : 1;
                    break;
                case "6":
                    itemType = (adCount == 1 || adCount == 2) ? 14 : 6;
                    break;
                case "7":
                    itemType = (adCount == 1 || adCount == 2) ? 15 : 7;
                    break;
                case "8":
                    itemType = 8;
                    break;
                case "9":
                    itemType = 20;
                    break;
                case "10":
                    itemType = 21;
                    break;
                case "11":
                    itemType = 22;
                    break;
                case "12":
                    itemType = 23;
                    break;
                case "13":
                    itemType = 24;
                    break;
                case "14":
                    itemType = 25;
                    break;
                case "15":
                    itemType = 26;
                    break;
                case "110":
                    itemType = 18;
                    break;
                case "111":
                    itemType = 19;
                    break;
            }
            String valueActive = MapUtils.getString(headlineData, activeKey);
            String valueVideoCover = MapUtils.getString(headlineData, videoCoverKey);
            String valueAsk = MapUtils.getString(headlineData, askKey);
            // Runs after the switch, so any article of any type with a non-empty active, video
            // cover or ask value that is not the text "null" ends as 7.
            if ((valueActive != null
                    && !"null".equalsIgnoreCase(valueActive)
                    && valueActive.length() > 0)
                    ||
                    (valueVideoCover != null
                            && !"null".equalsIgnoreCase(valueVideoCover)
                            && valueVideoCover.length() > 0)
                    ||
                    (valueAsk != null
                            && !"null".equalsIgnoreCase(valueAsk)
                            && valueAsk.length() > 0)) {
                itemType = 7;
            }
        }
        return itemType;
    }

    private List<View> createRecommendViews(List<RecCommentsBean> list) {
        List<View> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            View recommendView = View.inflate(context, R.layout.recommend_commtent_item, null);
            // The variable names are crossed: contentTop holds the username view and usernameTop
            // holds the comment text view.
            TextView contentTop = (TypefaceTextView) recommendView.findViewById(R.id.recommend_top_username);
            TextView usernameTop = (TypefaceTextViewNoPadding) recommendView.findViewById(R.id.recommend_top_content);
            TextView content = (TypefaceTextView) recommendView.findViewById(R.id.recommend_bottom_content);
            TextView see = (TypefaceTextView) recommendView.findViewById(R.id.see_tv);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) usernameTop.getLayoutParams();
            // Fixes the comment text to 42dp tall.
            layoutParams.height = DensityUtils2.dip2px(context, 42);
            usernameTop.setLayoutParams(layoutParams);


            RecCommentsBean recCommentsBean = list.get(i);
            usernameTop.setText(recCommentsBean.getContent());
            String username = recCommentsBean.getUserName();
            // Names longer than 10 characters are cut to 10 plus "...", so a 12-character name
            // shows its first 10.
            if (!StringUtils.isEmpty(username) && username.length() > 10)
                username = username.substring(0, 10) + "...";
            contentTop.setText("用户" + username + "说：");
            content.setMaxWidth(DensityUtils2.dip2px(context, 220));
            content.setText("原文：" + recCommentsBean.getTitle());
            see.setTextColor(accentColor);
            data.add(recommendView);
        }
        return data;

    }

    /**
     * Records the holder first so resetVideoLayout can undo this row. Each call builds a new
     * player and replaces any earlier player view in the layout.
     */
    private void playBigVideo(ViewHolderBig viewHolder
            , String path) {
        bigViewHolder = viewHolder;
        viewHolder.video_top_layout.setVisibility(View.GONE);
        bigViewHolder.player_layout.setVisibility(View.VISIBLE);
        videoPlayerView = new AliyunVodPlayerView(context, activity, accentColor, theme.themeGray == 1);
        if (bigViewHolder.player_layout.getChildCount() > 0) {
            bigViewHolder.player_layout.removeAllViews();
        }
        bigViewHolder.player_layout.addView(videoPlayerView);


        if (viewHolder.player_layout.getVisibility() != View.VISIBLE) {
            viewHolder.player_layout.setVisibility(View.VISIBLE);
        }

        viewHolder.video_top_layout.setVisibility(View.GONE);

        if (bigViewHolder.player_layout.getChildCount() > 0 || bigViewHolder.player_layout.getChildAt(0) != null) {
            videoPlayerView.a(false);
            videoPlayerView.setKeepScreenOn(true);

            // Video cache files go in a folder under the app cache directory.
            String cachePath = StorageUtils.getCachePath(ReaderApplication.getInstace().getApplicationContext());
            videoPlayerView.a(true,
                    cachePath + "/video_save_cache",
                    3600,
                    300);//缓存配置
            videoPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);//视频填充模式
            // The player is configured without autoplay or gestures.
            videoPlayerView.setAutoPlay(false);
            videoPlayerView.setOpenGesture(false);
            if (videoPlayerView.getmControlView() != null) {
                videoPlayerView.getmControlView().a(false);
                videoPlayerView.getmControlView().b(true);
                videoPlayerView.getmControlView().setTitleTxt(path);
            }
            videoPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Logger.info("小窗视频", "===onPrepared==");
                    // Parsed as (SDK check && destroyed) || no player, so the SDK check guards
                    // only isDestroyed, which needs API 17. A prepare that arrives after the page
                    // is gone releases the player and stops.
                    if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed() || videoPlayerView == null) {
                        if (videoPlayerView != null) {
                            videoPlayerView.d();
                        }
                        videoPlayerView = null;
                        return;
                    }
                    if (videoPlayerView.getPlayerView() != null && videoPlayerView.getVisibility() != View.VISIBLE) {
                        videoPlayerView.setVisibility(View.VISIBLE);
                    }
                }
            });
            videoPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    if (videoPlayerView.getCurrentMediaInfo() != null) {
                        // Sets the bar's max to the media duration so the raw progress values
                        // below fit the same scale.
                        int totalDuration = videoPlayerView.getCurrentMediaInfo().getDuration();
                        viewHolder.bottom_progress_bar2.setMax(totalDuration);
                    }
                }
            });
            videoPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {

                }
            });

            videoPlayerView.setOnCompletionListener(
                    new IPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion() {
                            Logger.debug("小窗视频", "onCompletion=====播放结束");
                            // When playback ends the row goes back to its cover state, but the
                            // player is kept.
                            viewHolder.small_player_layout.setVisibility(View.VISIBLE);
                            viewHolder.player_layout.setVisibility(View.GONE);
                            viewHolder.video_top_layout.setVisibility(View.VISIBLE);
                            viewHolder.bottom_progress_bar2.setVisibility(View.GONE);
                        }
                    });
            videoPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Logger.info("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                }
            });

            //调节屏幕亮度
            videoPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.u() {
                @Override
                public void a(int brightness) {
                    setWindowBrightness(brightness);
                    if (videoPlayerView != null) {
                        videoPlayerView.setScreenBrightness(brightness);
                    }
                }
            });

            videoPlayerView.setOnVolumeListener(new AliyunVodPlayerView.v() {
                @Override
                public void a(float volume) {
                    videoPlayerView.setCurrentVolume(volume / 100.0F);
                }
            });
            //网络提示
            videoPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.y() {
                @Override
                public void a() {
                    viewHolder.video_top_layout.setVisibility(View.GONE);
                }
            });
            //播放进度监听
            videoPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.s() {
                @Override
                public void a(long arg) {
                    int progress = (int) arg;
                    // Progress past the duration is ignored and leaves the bar unchanged.
                    if (progress > videoPlayerView.getMediaInfo().getDuration()) {
                        return;
                    }
                    viewHolder.bottom_progress_bar2.setProgress(progress);
                }
            });

            if (videoPlayerView != null) {
                if (videoPlayerView.getmControlView() != null) {
                    //控制栏是否显示
                    videoPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.k() {
                        @Override
                        public void a(boolean arg) {
                            // While the cover is showing, the bottom bar stays as it is. Otherwise
                            // it shows only when the controls are hidden.
                            if (viewHolder.video_top_layout.getVisibility() == View.VISIBLE) {
                                return;
                            }
                            viewHolder.bottom_progress_bar2.setVisibility(arg ? View.GONE : View.VISIBLE);
                        }
                    });
                    //返回 小屏
                    videoPlayerView.getmControlView().setOnBackClickListener(new ControlView.j() {
                        @Override
                        public void a() {
                            // Back only leaves full screen; in small mode it does nothing.
                            if (videoPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                                videoPlayerView.a(AliyunScreenMode.Small, false);
                            } else if (videoPlayerView.getScreenMode() == AliyunScreenMode.Small) {
                            }
                        }
                    });
                }
            }
        }
    }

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
        public void onClick(View v) {
            // The item data and position are recorded before the click is handled.
            setExtraData(itemData);
            setClickedPosition(position);
            // Sets a static flag that all adapters share.
            NewsViewPagerFragment.autoPlayNext = true;
            if (textView != null) {
                // Greys the title to mark the item as read.
                textView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }

            handleItemClick(textView, itemData);
        }
    }

}
