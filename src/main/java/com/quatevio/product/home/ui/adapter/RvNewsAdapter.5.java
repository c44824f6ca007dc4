package com.quatevio.product.home.ui.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.home.ui.newsFragments.NewsColumnRvListFragment;
import com.quatevio.product.subscribe.adapter.RecommendAdapter;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.NewHeaderView;
import com.founder.newaircloudCommon.util.Logger;
import java.util.ArrayList;
import java.util.HashMap;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecommendAdapter.Callback2 {
    Context context;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private VideoViewHolder currentHolder;
    ThemeData themeData;
    private Drawable errorDrawable;
    public ArrayList<NewColumn> columns;
    private String gifImageSuffix;
    private boolean isImageEnabled;
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * volatile makes a write from one thread visible to the others.
     */
    private volatile int currentVideoPosition;

    private int bigPicMode = 0;
    private String activeStartKey = "活动开始时间";
    private String voteStartKey = "投票开始时间";
    private String askStartKey = "提问开始时间";
    private NewsColumnRvListFragment listFragment;

    private Boolean autoPlayEnabled = false;//是否自动播放
    public int headerCount;
    public boolean autoClickPending;

    private boolean hasColumnHeader;
    private String commentLabel;


    public void playVideo(AliyunVodPlayerView aliyunVodPlayerView,String url,String title) {
        if (aliyunVodPlayerView == null) {
            return;
        }
        if(aliyunVodPlayerView!=null && aliyunVodPlayerView.getPlayerView()!=null && aliyunVodPlayerView.getmControlView()!=null){
            // The old picture and controls are hidden before the new source is set.
            aliyunVodPlayerView.getPlayerView().setVisibility(View.GONE);
            aliyunVodPlayerView.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);

        PlayerConfig config = aliyunVodPlayerView.getPlayerConfig();
        if (config != null) {
            // Sets a 5000 ms network timeout and one retry, and writes the config back.
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 1;
            aliyunVodPlayerView.setPlayerConfig(config);
        }
        urlSource.setTitle(title);
        aliyunVodPlayerView.setUrlSource(urlSource, false);

        // listFragment must be set before this runs, or this line throws NullPointerException.
        this.listFragment.setVideoPlaying(true);
        listFragment.setPlayingPosition(currentVideoPosition);

        // currentHolder moves only when the last visible item is a video holder. Otherwise it is
        // left unchanged. layoutManager and recyclerView must be set on this path.
        if (this.autoClickPending) {
            View lastVisibleView = layoutManager.c(layoutManager.J());
            if (lastVisibleView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.g(lastVisibleView);
                if (viewHolder instanceof VideoViewHolder) {
                    currentHolder = (VideoViewHolder) viewHolder;
                }
            } else {
                Logger.log("视频列表", "获取最后一个可见view时，为空=====");
            }
        }
    }


    private void loadImage(String url, ImageView ivImage) {
        // With images disabled, every item shows errorDrawable instead of loading the url.
        if (!isImageEnabled) {
            ivImage.setImageDrawable(errorDrawable);
            ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivImage.setAdjustViewBounds(true);//自适应
        } else {
            if (themeData.themeGray == 1) {
                // The suffix is chosen by the .gif or .GIF ending. A null url becomes the text
                // "null" plus commentLabel.
                Glide.e(context).a(url + (url != null && (url.endsWith(".gif") || url.endsWith(".GIF")) ? gifImageSuffix : commentLabel)).a(com.bumptech.glide.load.engine.h.d).b(errorDrawable).a(ivImage);
                ColorMatrix ma = new ColorMatrix();
                // Saturation 0 draws the image in grayscale for the gray theme.
                ma.setSaturation(0);
                ivImage.setColorFilter(new ColorMatrixColorFilter(ma));
            } else {
                Glide.e(context).a(url + (url != null && (url.endsWith(".gif") || url.endsWith(".GIF")) ? gifImageSuffix : commentLabel)).a(com.bumptech.glide.load.engine.h.d).b(errorDrawable).a(ivImage);
            }
        }
    }

    /**
     * The switch throws NullPointerException if the item has no "articleType". A non-numeric
     * "bigPic" throws NumberFormatException.
     */
    private int resolveItemType(int position, boolean z) {
        int i = 99;
        HashMap<String, String> item = null;
        if (position == 0) {
            item = dataList.get(position);
            if (columns != null && columns.size() > 0 && headerCount == 0 && z && position == 0) {
                i = 16;
                hasColumnHeader = true;
            }
        } else {

            if (headerCount == 0) {
                item = dataList.get(position);
                if (columns != null && columns.size() > 0 && z && position == 0) {
                    i = 16;
                    hasColumnHeader = true;
                }
            } else {

                // With a header, positions past the data size stay at 99. When position equals the
                // size, the last item is read. For example, with 5 items, position 5 reads index 4
                // and position 6 returns 99.
                if (dataList.size() < position) {
                    item = null;
                } else {

                    if (dataList.size() == position) {
                        int itemCount = dataList.size();
                        int p = position - 1;
                        if (itemCount >= p) {
                            item = dataList.get(p);
                        } else {
                            item = dataList.get(position);
                        }
                    } else {
                        item = dataList.get(position);
                    }
                    // The column header (16) takes position 1 when a header exists and position 0
                    // otherwise. It needs z and a non-empty columns list. hasColumnHeader is only
                    // ever set to true here.
                    if (columns != null && columns.size() > 0 && position == 1 && z) {
                        i = 16;
                        hasColumnHeader = true;
                    }
                }
            }

        }
        if (i != 16) {
            if(item == null) {
                return i;
            }
            String articleType = MapUtils.getString(item, "articleType");
            // bigPicMode is a field, so an item without "bigPic" keeps the mode parsed for an
            // earlier item.
            if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic"))) {
                bigPicMode = Integer.parseInt(MapUtils.getString(item, "bigPic"));//图片方式
            }
            switch (articleType) {
                case "0":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        i = 9;
                    } else {
                        i = 1;
                    }
                    break;
                case "1":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        i = 10;
                    } else {
                        i = 2;
                    }
                    break;
                case "2":
                    // While auto-play is on, video items always get type 3, whatever the
                    // big-picture mode.
                    if (autoPlayEnabled) {
                        i = 3;
                    } else {
                        if (bigPicMode == 1 || bigPicMode == 2) {
                            i = 11;
                        } else {
                            i = 3;
                        }
                    }
                    break;
                case "3":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        i = 12;
                    } else {
                        i = 4;
                    }
                    break;
                case "4":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        i = 13;
                    } else {
                        i = 5;
                    }
                    String aString = MapUtils.getString(item, voteStartKey);//投票开始时间
                    String eString = MapUtils.getString(item, askStartKey);//提问开始时间

                    // A vote or question start time turns an article of type "4" into type 7,
                    // replacing 5 or 13.
                    if ((aString != null && !"null".equalsIgnoreCase(aString) && aString.length() > 0 ||
                            eString != null && !"null".equalsIgnoreCase(eString) && eString.length() > 0)) {
                        i = 7;
                    }
                    break;
                case "5":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        i = 9;
                    } else {
                        i = 1;
                    }
                    break;
                case "6":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        i = 14;
                    } else {
                        i = 6;
                    }
                    break;
                case "7":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        i = 15;
                    } else {
                        i = 7;
                    }
                    break;
                case "10":
                    i = 21;
                    break;
                case "13":
                    i = 24;
                    break;

                case "111":
                    i = 19;
                    break;


                case "15":
                    i = 26;
                    break;
                case "12":
                    i = 23;
                    break;
                case "11":
                    i = 22;
                    break;
                case "110":
                    i = 18;
                    break;
                case "14":
                    i = 25;
                    break;
                case "9":
                    i = 20;
                    break;
                case "109":
                    i = 17;
                    break;
                case "8":
                    i = 8;
                    break;
                // Unknown article types keep 99 unless an activity start time is present.
                default:
                    break;
            }
            // A non-empty activity start time forces type 7 for every article type, overriding the
            // switch result. A value of "null" in any letter case counts as empty.
            String active_start = MapUtils.getString(item, activeStartKey);//活动开始时间
            if (active_start != null && !"null".equalsIgnoreCase(active_start) && active_start.length() > 0) {
                i = 7;
            }
        }
        return i;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View view) {
            super(view);
            // The item view must be a NewHeaderView, or this cast throws ClassCastException.
            headerView = (NewHeaderView) view;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

}
