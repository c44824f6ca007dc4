package com.quatevio.product.subscribe.adapter;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.quatevio.product.R;
import com.quatevio.product.util.RoundAngleFrameLayout;
import com.quatevio.product.util.RoundCornerImageView;
import com.quatevio.product.view.RatioFrameLayout;
import com.quatevio.product.widget.NewHeaderView;
import com.quatevio.product.widget.RoundImageView;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.TypefaceTextViewInCircle;

/**
 * The holders are static nested classes, so they keep no reference to the adapter instance. Each
 * one binds only the children of the view given to its constructor.
 */
public class SubAdapter extends BaseAdapter implements
        RecommendAdapter.Callback2 {


    /**
     * Ids such as tv_news_item_title and item_sub_title_tv appear in several holders. This works
     * because each holder binds only against its own row view, so a lookup never reaches another
     * row type.
     */
    static class ViewHolderImageNomal {
        /**
         * The fields stay non-private because ButterKnife's generated binder assigns them from the
         * same package. Making any of them private breaks the binding.
         */
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;

        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;

        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;

        @Bind(R.id.img_read_count)
        ImageView imgReadCount;

        @Bind(R.id.tv_read_count)
        TextView tvReadCount;

        @Bind(R.id.img_comment_count)
        ImageView imgCommentCount;

        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;

        @Bind(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;

        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;

        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;

        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;

        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;

        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;

        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;

        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;

        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;

        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;

        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;

        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;

        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;

        @Bind(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;

        @Bind(R.id.image_station)
        LinearLayout imageStation;

        @Bind(R.id.imagelist_count)
        TextView imagelistCount;

        @Bind(R.id.item_sub_title_riv)
        ImageView ivTitleImageNomal;

        @Bind(R.id.item_sub_title_tv)
        TextView tvTitleImageNomal;
        ViewHolderImageNomal(View view) {
            // ButterKnife looks up every @Bind id inside the view passed here. If an id is missing
            // from that layout, or its view has a different type than the field, this call throws.
            // Change the layout and the fields together.
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderNomal {
        @Bind(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;

        @Bind(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;

        @Bind(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;

        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;

        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;

        @Bind(R.id.readCount_ico)
        ImageView readCountIco;

        @Bind(R.id.tv_read_count)
        TextView tvReadCount;

        @Bind(R.id.img_comment_ico)
        ImageView imgCommentIco;

        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;

        @Bind(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;

        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;

        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;

        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;

        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;

        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;

        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;

        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;

        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;

        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;

        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;

        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;

        @Bind(R.id.item_sub_title_riv)
        ImageView ivTitleNomal;

        @Bind(R.id.item_sub_title_tv)
        TextView tvTitleNomal;

        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;

        @Bind(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;

        @Bind(R.id.center_play_icon)
        ImageView center_play_icon;

        @Bind(R.id.center_play_icon2)
        ImageView center_play_icon2;

        @Bind(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;

        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;

        @Bind(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;

        @Bind(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;

        @Bind(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;

        @Bind(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;

        @Bind(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;

        @Bind(R.id.tv_read_count_1)
        TextView tvReadCount1;

        @Bind(R.id.tv_comment_count_1)
        TextView tvCommentCount1;

        @Bind(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;

        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;

        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @Bind(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderBig {
        @Bind(R.id.player_layout)
        RelativeLayout player_layout;

        @Bind(R.id.small_player_layout)
        RelativeLayout small_player_layout;

        @Bind(R.id.bottom_shape)
        ImageView bottom_shape;

        @Bind(R.id.video_top_layout)
        RelativeLayout video_top_layout;

        @Bind(R.id.news_item_big_top_view)
        View newsItemBigTopView;

        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;

        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;

        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;

        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;

        @Bind(R.id.tv_read_count)
        TextView tvReadCount;

        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;

        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;

        /**
         * This id is bound as a FrameLayout here but as a LinearLayout in the other holders. Each
         * field's type only has to match the layout this holder is bound against, not the other
         * holders.
         */
        @Bind(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;

        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;

        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;

        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;

        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;

        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;

        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;

        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;

        @Bind(R.id.videoplayer_title)
        TypefaceTextView videoplayer_title;

        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;

        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;

        @Bind(R.id.news_bottom_layout)
        LinearLayout news_bottom_layout;

        @Bind(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;

        @Bind(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;

        @Bind(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @Bind(R.id.item_sub_home_big_title_lay)
        LinearLayout layNewsBigTitle;
        @Bind(R.id.item_sub_title_riv)
        ImageView ivTitleBig;

        @Bind(R.id.item_sub_title_tv)
        TextView tvTitleBig;
        @Bind(R.id.nor_top_shadow2)
        View nor_top_shadow2;
        @Bind(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;
        /**
         * Views ending in "2" are separate from the unsuffixed ones, such as
         * news_item_big_top_view. Both sets are bound, so both must be present in the big row
         * layout.
         */
        @Bind(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @Bind(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @Bind(R.id.img_news_item_big_riv_image)
        RoundCornerImageView imgNewsItemBigImageRou;
        @Bind(R.id.center_play_icon)
        ImageView center_play_icon;
        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @Bind(R.id.news_style_angle)
        TypefaceTextView news_style_angle;
        @Bind(R.id.new_style_top_margin)
        View new_style_top_margin;
        @Bind(R.id.new_style_bottom_margin)
        View new_style_bottom_margin;

        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * There are exactly four recommendation slots. Each slot binds one lay, iv and tv field,
     * numbered 1 to 4, so adding a fifth slot needs new ids in the layout and new fields here.
     */
    static class ViewHolderRec {
        @Bind(R.id.sub_recommend_tv)
        TextView subRecommendTv;

        @Bind(R.id.sub_recommend_gv)
        GridView subRecommendGv;

        @Bind(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @Bind(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;

        /**
         * The logins and logouts containers are bound together. Both ids must therefore exist in
         * the recommendation row layout.
         */
        @Bind(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;

        @Bind(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;

        @Bind(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;
        @Bind(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;

        @Bind(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @Bind(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @Bind(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;

        @Bind(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @Bind(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @Bind(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;

        @Bind(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;

        @Bind(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;
        @Bind(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @Bind(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;

        ViewHolderRec(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * The ad row reuses the title ids item_sub_title_riv and item_sub_title_tv from the other
     * holders. Renaming those ids means changing every holder that binds them.
     */
    static class ViewHolderAd {

        @Bind(R.id.item_sub_title_riv)
        ImageView ivAdTitle;

        @Bind(R.id.item_sub_title_tv)
        TextView tvAdTitle;

        @Bind(R.id.news_list_ad_item_v)
        View vSubHomeAd;

        @Bind(R.id.tv_sub_home_ad)
        TextView tvSubHomeAd;

        @Bind(R.id.item_sub_home_ad_title_lay)
        LinearLayout layNewsItemTitle;
        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImage;

        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;

        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private static class HeaderHolder {
        NewHeaderView headerView;
    }

    /**
     * Starts false. It is package-private, so classes in this package can read and set it
     * directly.
     */
    boolean hasSelection = false;
}
