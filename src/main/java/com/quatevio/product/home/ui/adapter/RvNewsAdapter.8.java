package com.quatevio.product.home.ui.adapter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.quatevio.product.R;
import com.quatevio.product.subscribe.adapter.RecommendAdapter;
import com.quatevio.product.view.RatioFrameLayout;
import com.quatevio.product.widget.MarqueeView;
import com.quatevio.product.widget.NewHeaderView;
import com.quatevio.product.widget.TypefaceTextView;

/**
 * 新的新闻列表的Adapter
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecommendAdapter.Callback2
{
    private Drawable placeholderDrawable = null;
    public OnItemClickListener onItemClickListener;
    private String columnId;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    private VideoViewHolder currentHolder;

    /**
     * item点击接口回调
     */
    public interface OnItemClickListener
    {
        /**
         * 回调，参数为当前item的位置
         */
        void onItemClick(int position);
    }

    /**
     * This is an inner, non-static class so onClick can read the adapter's onItemClickListener.
     * Each holder therefore keeps a reference to its adapter.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @Bind(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.item_sub_home_big_title_lay)
        LinearLayout layNewsBigTitle;
        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;

        public ViewHolderBig(View view) {
            super(view);
            // This fills every @Bind field from this row's view, and binding throws if a bound id
            // is missing from the layout. Lookups stay inside this view, so the same id
            // (tv_news_item_title, tv_comment_count) in other row layouts does not clash.
            ButterKnife.bind(this, view);
            // The whole row is the click target, not any single child view.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is read on every click, so it can be set or replaced after holders
            // exist. While it is null, clicks on the row do nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(f());
            }
        }
    }

    /**
     * Like ViewHolderBig, this is an inner class so its click handler can reach the adapter's
     * listener.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.image_station)
        LinearLayout imageStation;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.imagelist_count)
        TextView imagelistCount;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.img_comment_count)
        ImageView imgCommentCount;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.img_read_count)
        ImageView imgReadCount;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @Bind(R.id.item_sub_home_nomal_context_lay)
        LinearLayout layNewsNomalContext;
        @Bind(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;

        public ViewHolderImageNomal(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The same null check as ViewHolderBig applies: with no listener set, the click is
            // dropped.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(f());
            }
        }
    }

    /**
     * 广告
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @Bind(R.id.news_list_ad_item_v)
        View vNewsItem;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.v_neworold)
        View vNeworold;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        /**
         * No click listener is attached, so ad rows never reach onItemClickListener.
         */
        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * special类型专题
     */
    static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        /**
         * Special rows attach no click handler here, so onItemClickListener is not called for
         * them.
         */
        ViewHolderSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * This binds the same ll_gallery id as ViewHolderSubColumn. The two holders differ only in
     * their type.
     */
    static class ViewHolderRecSub extends RecyclerView.ViewHolder{

        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * 订阅推荐 *
     */
    static class ViewHolderRec extends RecyclerView.ViewHolder {
        @Bind(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;
        @Bind(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @Bind(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;
        @Bind(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @Bind(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;
        @Bind(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @Bind(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;
        @Bind(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;
        @Bind(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @Bind(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @Bind(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;
        @Bind(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @Bind(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;
        @Bind(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @Bind(R.id.sub_recommend_gv)
        GridView subRecommendGv;
        @Bind(R.id.sub_recommend_tv)
        TextView subRecommendTv;
        @Bind(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;
        @Bind(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;

        /**
         * Every listed id, including both the logins and logouts containers, must exist in the
         * layout passed in, because ButterKnife binds them all at once. No row click is wired
         * here.
         */
        ViewHolderRec(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 快传消息第一条类型
     */
    static class ViewHolderQuick extends RecyclerView.ViewHolder {
        @Bind(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @Bind(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @Bind(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        @Bind(R.id.news_quick_top_v)
        View vQuickTop;
        @Bind(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @Bind(R.id.news_quick_title_v)
        View vQuickTitle;
        @Bind(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @Bind(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @Bind(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @Bind(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @Bind(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @Bind(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @Bind(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @Bind(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @Bind(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @Bind(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @Bind(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        @Bind(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;

        /**
         * Both the normal item container and the marquee container are bound, so the quick layout
         * must contain both ids.
         */
        ViewHolderQuick(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 头视图
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * This field is set by a cast in the constructor, not by ButterKnife.
         */
        NewHeaderView headerView;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            // The cast means the view passed in must be a NewHeaderView, or creating the holder
            // throws ClassCastException.
            this.headerView = (NewHeaderView) headerView;
        }
    }

    /**
     * Views here are looked up with findViewById in field initializers, not ButterKnife. Those
     * initializers run after super(view) returns, so itemView is already set when they read it. An
     * id missing from the inflated layout gives null instead of an error, so any of these fields
     * can be null and must be checked before use. A view of the wrong class fails its cast as soon
     * as the holder is built.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        RatioFrameLayout ratioFrameLayout = (RatioFrameLayout) itemView.findViewById(R.id.ratio_framelayout);
        RelativeLayout playerLayout = (RelativeLayout) itemView.findViewById(R.id.player_layout);
        RelativeLayout videoTopLayout = (RelativeLayout) itemView.findViewById(R.id.video_top_layout);
        ImageView videoTopBg = (ImageView) itemView.findViewById(R.id.video_top_bg);
        ImageButton controllerStopPlay = (ImageButton) itemView.findViewById(R.id.controller_stop_play2);
        SeekBar bottomProgressBar = (SeekBar) itemView.findViewById(R.id.bottom_progress_bar2);
        View norTopShadow = itemView.findViewById(R.id.nor_top_shadow2);
        LinearLayout videoPlayerLayout = (LinearLayout) itemView.findViewById(R.id.ll_videoplayer);
        TypefaceTextView videoTitle = (TypefaceTextView) itemView.findViewById(R.id.videoplayer_title);
        //视频别名
        TextView videoTag = (TextView) itemView.findViewById(R.id.videoplayer_tag);
        //来源
        TextView videoSource = (TextView) itemView.findViewById(R.id.videoplayer_source);
        ImageView videoEye = (ImageView) itemView.findViewById(R.id.videoplayer_eye);
        //未赞图标
        ImageView likeNorIcon = (ImageView) itemView.findViewById(R.id.like_nor_icon);
        //已赞图标
        ImageView likeSelIcon = (ImageView) itemView.findViewById(R.id.like_sel_icon);
        //赞数量
        TypefaceTextView videoLikeCount = (TypefaceTextView) itemView.findViewById(R.id.videoplayer_like_count);
        //链接
        TextView videoMore = (TextView) itemView.findViewById(R.id.videoplayer_more);
        //分割线
        View videoView = itemView.findViewById(R.id.videoplayer_view);
        //分享到
        TextView videoShareTo = (TextView) itemView.findViewById(R.id.videoplayer_Shareto);
        //分享到朋友圈
        ImageView videoWechatMoments = (ImageView) itemView.findViewById(R.id.videoplayer_wechatmoments);
        //分享到微信
        ImageView videoWechat = (ImageView) itemView.findViewById(R.id.videoplayer_wechat);
        LinearLayout likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_like);

        /**
         * Fields with a _1 suffix look up separate ids from their unsuffixed versions. Each one is
         * null if its id is absent from this layout.
         */
        LinearLayout titleLayout = (LinearLayout) itemView.findViewById(R.id.item_sub_home_nomal_title_lay);
        LinearLayout parLayout = (LinearLayout) itemView.findViewById(R.id.news_list_nomal_par_lay);
        FrameLayout leftImageFrame = (FrameLayout) itemView.findViewById(R.id.fl_news_list_nomal_left_image);
        FrameLayout rightImageFrame = (FrameLayout) itemView.findViewById(R.id.fl_news_list_nomal_right_image);
        ImageView imageRound = (ImageView) itemView.findViewById(R.id.sa_img_news_image_rou);
        ImageView imageRightRound = (ImageView) itemView.findViewById(R.id.sa_img_news_image_right_rou);
        ImageView roundImage1 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image1);
        ImageView roundImage2 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image2);
        ImageView roundImage3 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image3);
        TextView titleView = (TextView) itemView.findViewById(R.id.tv_news_item_title);
        TextView titleView1 = (TextView) itemView.findViewById(R.id.tv_news_item_title_1);
        ImageView tagImage = (ImageView) itemView.findViewById(R.id.img_news_item_tag);
        ImageView tagImage1 = (ImageView) itemView.findViewById(R.id.img_news_item_tag_1);
        TextView tagText = (TextView) itemView.findViewById(R.id.tv_news_item_tag);
        TextView tagText1 = (TextView) itemView.findViewById(R.id.tv_news_item_tag_1);
        TextView readCountText = (TextView) itemView.findViewById(R.id.tv_read_count);
        TextView readCountText1 = (TextView) itemView.findViewById(R.id.tv_read_count_1);
        TextView publishTimeText = (TextView) itemView.findViewById(R.id.tv_news_item_publish_time);
        TextView publishTimeText1 = (TextView) itemView.findViewById(R.id.tv_news_item_publish_time_1);
        TextView typeText = (TextView) itemView.findViewById(R.id.tv_news_item_type);
        TextView livingTimeText = (TextView) itemView.findViewById(R.id.tv_news_item_living_time);
        TextView livingReminderText = (TextView) itemView.findViewById(R.id.tv_news_living_reminder);
        TextView livingReminderRightText = (TextView) itemView.findViewById(R.id.tv_news_living_reminder_right);
        View normalInclude = itemView.findViewById(R.id.include_news_list_item_include_nomal);
        View threeImagesInclude = itemView.findViewById(R.id.include_news_list_item_include_nomal_three_images);
        View normalLine = itemView.findViewById(R.id.view_nomal_line);
        LinearLayout bottomLayout = (LinearLayout) itemView.findViewById(R.id.video_bottom_layout);

        TextView copyrightText = (TextView) itemView.findViewById(R.id.tv_news_item_copyright);
        TextView copyrightText1 = (TextView) itemView.findViewById(R.id.tv_news_item_copyright_1);
        TextView videoCopyrightText = (TextView) itemView.findViewById(R.id.tv_video_item_copyright);
        /**
         * This is not set in the constructor and stays null until it is assigned.
         */
        String videoUrl;

        public VideoViewHolder(View view) {
            super(view);
            TextView abstractText = (TextView) itemView.findViewById(R.id.tv_news_item_abstract);
            ImageView commentIcon = (ImageView) itemView.findViewById(R.id.img_comment_ico);
            TextView commentCountText = (TextView) itemView.findViewById(R.id.tv_comment_count);
            TextView commentCountText1 = (TextView) itemView.findViewById(R.id.tv_comment_count_1);
            ImageView readCountIcon = (ImageView) itemView.findViewById(R.id.readCount_ico);
        }
    }
}
