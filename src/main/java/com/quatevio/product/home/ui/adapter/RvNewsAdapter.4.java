package com.quatevio.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.bean.RecCommentsBean;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.home.ui.newsFragments.NewsColumnRvListFragment;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.memberCenter.ui.NewRegisterActivity2;
import com.quatevio.product.subscribe.adapter.RecommendAdapter;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.util.DensityUtils2;
import com.quatevio.product.widget.NewHeaderView;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.TypefaceTextViewNoPadding;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.StorageUtils;
import com.founder.newaircloudCommon.util.ToastUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecommendAdapter.Callback2 {
    private NewsColumnRvListFragment listFragment;
    private Activity activity;
    public VideoViewHolder activeHolder;
    private AliyunVodPlayerView playerView;
    private volatile int currentVideoPosition;
    public boolean autoClickPending;
    private Boolean autoPlayEnabled = false;
    private VideoViewHolder currentHolder;
    ThemeData themeData;
    Context context;
    public int firstPlayerHeight;
    public int halfOffset;
    private boolean isRefreshing;
    public ArrayList<NewColumn> columns;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private int playingPosition;
    private ArrayList<HashMap<String, String>> dataList = new ArrayList();
    private boolean isSeeking;
    private boolean hasHeader;
    public int headerCount;
    private ArrayList<HashMap<String, String>> dataList2 = new ArrayList();
    private ArrayList<HashMap<String, String>> normalItems = new ArrayList();
    private boolean hasColumnHeader;
    private RecommendAdapter subRecommendAdapter;
    private String channelId = "";
    private String voteEndKey = "投票结束时间";
    private String askEndKey = "提问结束时间";
    private boolean showReadCount;
    private ArrayList<HashMap<String, String>> items;
    private String sectionTitle;
    boolean hasFooter;
    int themeColor;
    private int currentPosition;

    private String appName;
    private String imageSuffix;
    private String columnTitle;
    private String columnFullName;

    @Override
    public int getItemViewType(int adapterPosition) {
        if (adapterPosition == 0) {
            if (headerCount == 0) {
                return resolveItemType(adapterPosition, true);
            } else {
                return 0;
            }
        }

        // A header plus a column row take positions 0 and 1. From position 2 the index becomes
        // position - 2 + headerCount. For example, headerCount 3 and position 5 give index 6.
        // Position 1 falls through to resolveItemType(1, true) unchanged.
        if (headerCount > 0 && hasColumnHeader && columns != null && columns.size() > 0) {
            if (headerCount == 1 && adapterPosition == 2) {
                return resolveItemType(1, false);
            } else if (adapterPosition >= 2) {
                adapterPosition -= 2;
                adapterPosition += headerCount;
            }
        }
        // With no header but a column row present, every row after position 0 is offset by one.
        if (headerCount == 0 && hasColumnHeader && columns != null && columns.size() > 0 && adapterPosition > 0) {
            return resolveItemType(adapterPosition - 1, false);
        }
        // With no column row, only the single header row is skipped. For example, headerCount 3
        // and position 4 give 4 - 1 + 3 = 6.
        if ((columns == null || columns.size() <= 0) && headerCount != 0 && headerCount > 0) {
            adapterPosition -= 1;
            adapterPosition += headerCount;
        }
        return resolveItemType(adapterPosition, true);
    }

    public void onScrollSettled(int newState) {
        int p;
        // The codes match the logs: 2 is the stop after scrolling down and 1 the stop after
        // scrolling up. Any other value does nothing.
        if (newState != 1) {
            if (newState == 2) {
                // Acts only when the active player reports state 0, which the log treats as "not
                // playing". A playing video is left alone.
                if (activeHolder != null && (AliyunVodPlayerView) activeHolder.playerLayout.getChildAt(0) != null
                        && ((AliyunVodPlayerView) activeHolder.playerLayout.getChildAt(0)).getPlayerState() == 0) {
                    p = currentVideoPosition = layoutManager.H();
                    listFragment.playVisibleVideo(2);
                    Logger.info("视频列表", "向下滑动停止后，没有播放,pos===" + p + "===="
                            + ((AliyunVodPlayerView) activeHolder.playerLayout.getChildAt(0)).getPlayerState());
                }
            }
        } else if (activeHolder != null && (AliyunVodPlayerView) activeHolder.playerLayout.getChildAt(0) != null
                && ((AliyunVodPlayerView) activeHolder.playerLayout.getChildAt(0)).getPlayerState() == 0) {
            p = currentVideoPosition = layoutManager.J();
            listFragment.playVisibleVideo(1);
            Logger.info("视频列表", "向上滑动停止后，没有播放,pos===" + p + "===="
                    + ((AliyunVodPlayerView) activeHolder.playerLayout.getChildAt(0)).getPlayerState());
        }
    }

    public boolean isVideoPlaying() {
        return playerView != null && playerView.c();
    }

    public void pausePlayback() {
        if (playerView != null) {
            playerView.b();
        }
    }

    /**
     * Nulling playerView turns later isVideoPlaying and pause calls into no-ops. The cover views
     * are restored for the row.
     */
    public void releaseVideo() {
        if (activeHolder != null) {
            if (playerView != null) {
                playerView.d();
                playerView = null;
            }
            activeHolder.playerLayout.setVisibility(View.GONE);
            activeHolder.videoTopLayout.setVisibility(View.VISIBLE);
            activeHolder.controllerStopPlay.setVisibility(View.VISIBLE);
            activeHolder.norTopShadow.setVisibility(View.VISIBLE);
            activeHolder.bottomProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void toggleItemSelected(int position) {
        // Users who are not logged in are sent to login instead of toggling.
        if (themeData.isLogins) {
            // A logged-in account with uType > 0 and no mobile must bind a phone first, but only
            // when the isMustBingPhone resource is "1".
            if (themeData.getAccountInfo() != null && themeData.getAccountInfo().getuType() > 0 && StringUtils.isEmpty(themeData.getAccountInfo().getMobile()) && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                context.startActivity(intent);
                ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
            } else {
                // Every item must carry a "state" entry of "true" or "false". A missing entry
                // makes equals throw.
                if (items.get(position).get("state").equals("true")) {
                    items.get(position).put("state", "false");
                    sectionTitle = "";
                } else {
                    items.get(position).put("state", "true");
                }

                sectionTitle = "";
                // Rebuilds the selection as a comma-joined id list. For example, selected ids 5
                // and 9 give ",5,9", and the leading comma is then cut to give "5,9".
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).get("state").equals("true")) {
                        sectionTitle = "" + sectionTitle + "," + items.get(i).get("id");
                    }
                }
                if (sectionTitle != null && !sectionTitle.equals("")) {
                    if (sectionTitle.substring(0, 1).equals(",")) {
                        sectionTitle = sectionTitle.substring(1, sectionTitle.length());
                    }
                    // The footer shows only while at least one item is selected.
                    hasFooter = true;
                } else {
                    hasFooter = false;
                }
                subRecommendAdapter.notifyDataSetChanged();
            }
        } else {
            context.startActivity(new Intent(context, NewLoginActivity.class));
            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }

    public void pauseCurrentVideo() {
        if (playerView == null) {
            return;
        }
        playerView.b();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = (NewHeaderView) itemView;
        }
    }

    private void setDataList(ArrayList<HashMap<String, String>> dataList) {
        // With no header the incoming list itself becomes normalItems. Otherwise items are split
        // between the header list and normalItems.
        boolean videoAvailable = headerCount == 0;
        if (videoAvailable) {
            normalItems = dataList;
        } else {
            // Caps headerCount first so the header can never ask for more items than the list
            // holds.
            headerCount = Math.min(headerCount, dataList.size());
            dataList2.clear();
            normalItems.clear();
            for (int i = 0; i < dataList.size(); i++) {
                HashMap<String, String> item = dataList.get(i);

                String articleType = MapUtils.getString(item, "articleType");
                // Only the first qualifying items, up to headerCount of them, go to the header,
                // and they must have a numeric articleType from 0 to 8. Non-qualifying items and
                // everything after the header fills keep their order in normalItems.
                if (dataList2.size() < headerCount) {
                    if (StringUtils.isNumeric(articleType) && (Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8)) {
                        dataList2.add(item);
                    } else {
                        normalItems.add(item);
                    }
                } else {
                    normalItems.add(item);
                }
            }//装上数据之后根据实际有的item确定item个数
            // Shrinks headerCount to what was actually collected. For example, headerCount 3 with
            // only one qualifying item leaves headerCount 1, which getItemViewType then relies on.
            headerCount = Math.min(headerCount, dataList2.size());
        }

        // New data can put different items at the old positions, so any bound player is torn down
        // and the active holder dropped.
        if (activeHolder != null) {
            releaseVideo();
            activeHolder = null;
            // Reads this.dataList, so setData must assign the field before calling setDataList.
            if (autoClickPending && this.dataList.size() > 0) {
                currentVideoPosition = findVideoPosition(0, 0);
            }
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoClickPending = autoPlay;
    }


    public void playNextItem(int nextIndex, int direction) {
        // Does nothing unless auto-play was switched on through setAutoPlay.
        if (!autoClickPending) {
            return;
        }

        // Skips the item that is already playing: direction 2 steps forward and any other
        // direction steps back, then it retries.
        if (nextIndex == getPlayingPosition()) {
            nextIndex = direction == 2 ? nextIndex + 1 : nextIndex - 1;
            playNextItem(nextIndex, direction);
            return;
        }
        // The stored playing position is kept one ahead of nextIndex. onCompletion subtracts 1
        // from it when moving on.
        setPlayingPosition(nextIndex + 1);
        View view = recyclerView.getLayoutManager().c(currentVideoPosition);
        if (view != null) {
            RecyclerView.ViewHolder holder = recyclerView.g(view);
            if (holder instanceof VideoViewHolder) {

                if (direction == 1) {
                    handleNextItem(currentVideoPosition + 1);
                } else if (direction == 2) {
                    handlePreviousItem(currentVideoPosition - 1);
                }
                activeHolder = (VideoViewHolder) holder;
                activeHolder.controllerStopPlay.performClick();
            } else {
                Logger.debug("视频列表", "不是视频" + "  playThisItem");
                if (direction == 2) {
                    currentVideoPosition = nextIndex - 1;
                }
                // Not a video row, so it searches for the next video row from nextIndex and
                // retries with the same direction.
                playNextItem(findVideoPosition(nextIndex, direction == 2 ? 0 : 1), direction);
            }
            activeHolder.controllerStopPlay.performClick();
        }
    }

    public void setData(ArrayList<HashMap<String, String>> dataList, String columnName) {
        this.dataList = dataList;
        columnFullName = columnName;
        setDataList(dataList);
    }


    private List<View> buildCommentViews(List<RecCommentsBean> childReplies) {
        List<View> commentViews = new ArrayList<>();

        // Builds one view per reply in list order. An empty list gives an empty result.
        for (int i = 0; i < childReplies.size(); i++) {
            View commentView = View.inflate(context, R.layout.recommend_commtent_item, null);
            TypefaceTextView nameTv = commentView.findViewById(R.id.recommend_top_username);
            TypefaceTextViewNoPadding contentTv = commentView.findViewById(R.id.recommend_top_content);
            TypefaceTextView articleTitleTv = commentView.findViewById(R.id.recommend_bottom_content);
            TypefaceTextView seeTv = commentView.findViewById(R.id.see_tv);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentTv.getLayoutParams();
            // Fixes the comment text height at 42dp so every inflated comment view has the same
            // height.
            layoutParams.height = DensityUtils2.dip2px(context, 42);
            contentTv.setLayoutParams(layoutParams);

            RecCommentsBean item = childReplies.get(i);
            contentTv.setText(item.getContent());
            String displayUsername = item.getUserName();
            // Names longer than 10 characters are cut. For example, a 12-character name shows its
            // first 10 characters followed by "...".
            if (!StringUtils.isEmpty(displayUsername) && displayUsername.length() > 10) {
                displayUsername = displayUsername.substring(0, 10) + "...";
            }
            nameTv.setText("用户" + displayUsername + "说：");
            articleTitleTv.setMaxWidth(DensityUtils2.dip2px(context, 220));
            String articleTitle = "原文：" + item.getTitle();
            articleTitleTv.setText(articleTitle);
            seeTv.setTextColor(themeColor);


            commentViews.add(commentView);
        }
        return commentViews;
    }


    /**
     * A null player is ignored. A non-null one replaces every child of the active holder's layout,
     * so activeHolder must be set.
     */
    public void setVideoView(AliyunVodPlayerView playerView) {
        if (playerView != null) {
            this.playerView = playerView;
            activeHolder.playerLayout.removeAllViews();
            activeHolder.playerLayout.addView(this.playerView);
        }
    }


    private void bindVideoPlayer(VideoViewHolder holder, String videoTitle) {

        playerView = null;

        playerView = new AliyunVodPlayerView(context, activity, themeColor, themeData.themeGray == 1);
        playerView.getPlayerView().setVisibility(View.VISIBLE);

        // Clears earlier children so the layout holds only the new player.
        if (holder.playerLayout.getChildCount() > 0) holder.playerLayout.removeAllViews();
        holder.playerLayout.addView(playerView);
        if (holder.playerLayout.getVisibility() != View.VISIBLE)
            holder.playerLayout.setVisibility(View.VISIBLE);
        holder.videoTopLayout.setVisibility(View.GONE);

        if (holder.playerLayout.getChildCount() > 0 || holder.playerLayout.getChildAt(0) != null) {
            //播放View的一些初始化
            playerView.a(false);

            playerView.setKeepScreenOn(true);
            String cachePath = StorageUtils.getCacheDirPath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
            playerView.a(true, cachePath, 60 * 60, 300);//设置视频缓存
            //设置视频view缩放的模式
            playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            playerView.setAutoPlay(false);
            //列表中滑动,不能打开全屏手势
            playerView.setOpenGesture(false);

            if (playerView.getmControlView() != null) {
                playerView.getmControlView().a(false);
                playerView.getmControlView().b(true);
                playerView.getmControlView().setTitleTxt(videoTitle);
            }

            playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Logger.info("video", "===onPrepared==");
                    // Because of operator precedence this is (API 17+ and activity destroyed) OR
                    // player already nulled. isDestroyed only exists from API 17. In either case
                    // the player is released and no views are touched.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed() || playerView == null) {
                        if (playerView != null) {
                            playerView.d();
                        }
                        playerView = null;
                        return;
                    }
                    if (playerView.getPlayerView() != null && playerView.getVisibility() != View.VISIBLE) {
                        playerView.setVisibility(View.VISIBLE);
                    }
                    holder.videoTopLayout.setVisibility(View.GONE);
                    holder.norTopShadow.setVisibility(View.GONE);
                    holder.videoShareTo.setVisibility(View.VISIBLE);
                    holder.videoWechat.setVisibility(View.VISIBLE);
                    holder.videoWechatMoments.setVisibility(View.VISIBLE);
                    holder.videoTag.setVisibility(View.GONE);
                    holder.videoCopyrightText.setVisibility(View.GONE);
                    holder.videoSource.setVisibility(View.GONE);
                    holder.videoEye.setVisibility(View.GONE);
                }
            });

            playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    if (playerView.getCurrentMediaInfo() != null) {
                        int duration = playerView.getCurrentMediaInfo().getDuration();
                        // The bar's maximum is the media duration. Progress updates are measured
                        // against the same duration.
                        holder.bottomProgressBar.setMax(duration);
                    }
                }
            });

            playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                    //当前是滑动状态就不播放
                    if (isSeeking && !listFragment.isScrolling()) {
                        isSeeking = false;
                        playerView.f();
                    }
                }
            });



            playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {

                    // A completion arriving during a refresh is ignored, so playback does not jump
                    // into a list that is being replaced.
                    if (isRefreshing) return;
                    Logger.debug("视频列表", "onCompletion=====播放结束." + "index=" + getPlayingPosition());
                    // Finishing the last item only resets state and never advances past the end.
                    if (getPlayingPosition() == dataList.size() - 1) {//滑到最底，恢复状态
                        resetPlayState();
                        return;
                    }
                    // currentVideoPosition goes up once before the bounds check and once after it,
                    // so on the advancing path it ends two higher.
                    currentVideoPosition++;
                    if (getPlayingPosition() >= dataList.size()) return;
                    currentVideoPosition++;
                    if (autoClickPending) {
                        recyclerView.j(getPlayingPosition() - 1);
                        layoutManager.f(getPlayingPosition() - 1, -halfOffset / 2);
                        // The next row is looked up at the stored playing position, which is one
                        // ahead of the index used just above.
                        View view = recyclerView.getLayoutManager().c(getPlayingPosition());
                        Logger.debug("视频列表", "onCompletion=====播放下一条." + "index=" + getPlayingPosition());
                        if (view != null) {
                            Logger.debug("视频列表", "onCompletion=====有view对象");
                            RecyclerView.ViewHolder holder = recyclerView.g(view);
                            if (holder != null) {
                                resetPlayState();
                                if (holder instanceof VideoViewHolder) {
                                    activeHolder = (VideoViewHolder) holder;
                                    activeHolder.controllerStopPlay.performClick();
                                    View view1 = layoutManager.c(layoutManager.J());
                                    if (view1 != null) {
                                        RecyclerView.ViewHolder holder1 = recyclerView.g(view1);
                                        if (holder1 instanceof VideoViewHolder) {
                                            currentHolder = (VideoViewHolder) holder1;
                                        }
                                    }
                                } else {
                                    // The next row is not a video, so the next video position is
                                    // searched from there. currentVideoPosition is stored one
                                    // lower than it.
                                    currentPosition = findVideoPosition(getPlayingPosition(), 0);
                                    currentVideoPosition = currentPosition - 1;
                                    Logger.info("视频列表", "准备要播放的不是视频，下一条的视频下标应为：" + currentPosition + "---mPos=" + currentVideoPosition);
                                }
                            }
                        } else {
                            // The row is not laid out, so the holder remembered on the previous
                            // advance is used as a fallback, if one exists.
                            if (currentHolder != null) {
                                resetPlayState();
                                activeHolder = currentHolder;
                                activeHolder.controllerStopPlay.performClick();
                            }
                        }
                    } else {
                        resetPlayState();
                    }

                }
            });


            //播放错误
            playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Logger.info("video", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                }
            });
            //滑动调节亮度
            playerView.setOnScreenBrightness(new AliyunVodPlayerView.u() {
                @Override
                public void a(int mBrightness) {
                    onBrightnessChanged(mBrightness);
                    if (null != playerView) {
                        playerView.setScreenBrightness(mBrightness);
                    }
                }
            });
            //滑动调节音量
            playerView.setOnVolumeListener(new AliyunVodPlayerView.v() {
                @Override
                public void a(float volumeProgress) {
                    // The listener reports 0 to 100 and the player is given a fraction. For
                    // example, 50 becomes 0.5.
                    playerView.setCurrentVolume(volumeProgress / 100);
                }
            });

            playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.y() {
                @Override
                public void a() {
                    holder.videoTopLayout.setVisibility(View.GONE);
                }
            });

            //底部Player的进度监听
            playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.s() {
                @Override
                public void a(long progress) {
                    int pt = (int) progress;
                    // Progress beyond the duration is dropped, so the bar never exceeds the
                    // maximum set on first frame.
                    if (pt > playerView.getMediaInfo().getDuration()) {
                        return;
                    }
                    holder.bottomProgressBar.setProgress(pt);
                }
            });
            if (playerView != null && playerView.getmControlView() != null) {
                playerView.getmControlView().setOnControlHideShowListener(new ControlView.k() {
                    @Override
                    public void a(boolean isHide) {
                        // While the cover is showing, the bottom progress bar stays as it is.
                        if (holder.videoTopLayout.getVisibility() == View.VISIBLE) return;
                        holder.bottomProgressBar.setVisibility(isHide ? View.GONE : View.VISIBLE);
                    }
                });
                playerView.getmControlView().setOnBackClickListener(new ControlView.j() {
                    @Override
                    public void a() {
                        // Back only leaves full screen. In small mode it does nothing.
                        if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                            playerView.a(AliyunScreenMode.Small, false);
                        } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                        }
                    }
                });
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
