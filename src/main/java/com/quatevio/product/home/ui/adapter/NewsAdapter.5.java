package com.quatevio.product.home.ui.adapter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.quatevio.product.R;
import com.quatevio.product.util.RoundAngleFrameLayout;
import com.quatevio.product.util.RoundCornerImageView;
import com.quatevio.product.view.CircleImageView;
import com.quatevio.product.view.RatioFrameLayout;
import com.quatevio.product.view.SelfadaptionImageView;
import com.quatevio.product.widget.MarqueeView;
import com.quatevio.product.widget.NewHeaderView;
import com.quatevio.product.widget.RippleView;
import com.quatevio.product.widget.RoundImageView;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.TypefaceTextViewInCircle;

/**
 * Adapter for a list of news rows. Each nested holder maps one row layout to its child views. The
 * holders are static, so none of them keeps a reference to the adapter instance.
 */
public class NewsAdapter extends BaseAdapter {

    private AliyunVodPlayerView videoPlayerView;

    private static class HeaderHolder {
        NewHeaderView header;
    }

    /**
     * Holds the views for a large-image or video row. It binds both the new-style image strip and
     * the old-style frame, so the layout has to contain both, whichever one a row shows.
     */
    static class ViewHolderBig {

        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.player_layout)
        RelativeLayout player_layout;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @Bind(R.id.news_style_angle)
        TypefaceTextView news_style_angle;
        @Bind(R.id.img_news_item_big_image)
        RoundCornerImageView imgNewsItemBigImage;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;

        @Bind(R.id.videoplayer_title)
        TypefaceTextView videoplayer_title;
        @Bind(R.id.new_style_item_title)
        TypefaceTextViewInCircle new_style_item_title;
        @Bind(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @Bind(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @Bind(R.id.bottom_shape)
        ImageView bottom_shape;
        @Bind(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @Bind(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_top_margin)
        View new_style_top_margin;
        @Bind(R.id.new_style_bottom_margin)
        View new_style_bottom_margin;
        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;
        /**
         * The declared type must match the view that carries this id in this holder's layout. The
         * same id is a LinearLayout in the image and normal holders. A mismatch makes ButterKnife
         * fail with a cast error during bind, not later when the field is used.
         */
        @Bind(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;
        @Bind(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @Bind(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @Bind(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;
        @Bind(R.id.nor_top_shadow2)
        View nor_top_shadow2;
        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @Bind(R.id.center_play_icon)
        ImageView center_play_icon;
        @Bind(R.id.news_bottom_layout)
        LinearLayout news_bottom_layout;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;

        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Image-list row. It binds both the three RoundImageView slots and the three plain ImageView
     * slots, so both image groups must exist in the layout.
     */
    static class ViewHolderImageNomal {
        @Bind(R.id.image_station)
        LinearLayout imageStation;
        @Bind(R.id.imagelist_count)
        TextView imagelistCount;
        @Bind(R.id.img_comment_count)
        ImageView imgCommentCount;
        @Bind(R.id.img_read_count)
        ImageView imgReadCount;
        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;
        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;
        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;
        @Bind(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        /**
         * This is a LinearLayout here but a FrameLayout in ViewHolderBig. Only the layout this
         * holder is bound to decides which type is right.
         */
        @Bind(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @Bind(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @Bind(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @Bind(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;

        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderNomal {

        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.center_play_icon)
        ImageView center_play_icon;
        @Bind(R.id.center_play_icon2)
        ImageView center_play_icon2;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @Bind(R.id.sa_img_news_image)
        SelfadaptionImageView saImgNewsImage;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.readCount_ico)
        ImageView readCountIco;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.news_list_nomal_item_view)
        View viewNomalLine;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.sa_img_news_image_right)
        SelfadaptionImageView saImgNewsImageRight;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @Bind(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @Bind(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;
        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;

        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;
        @Bind(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        /**
         * The _1 fields point at separate views from the unsuffixed ones above. Writing to one set
         * leaves the other set unchanged.
         */
        @Bind(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @Bind(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @Bind(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @Bind(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @Bind(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @Bind(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @Bind(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;

        /**
         * Every id above, from both sets, must resolve in the view passed here, or bind throws.
         */
        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds only the gallery container. Lookups are scoped to the view passed in, so reusing the
     * ll_gallery id across several layouts does not clash.
     */
    static class ViewHolderSubColumn {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Ad row. The image sits inside a RatioFrameLayout, and a title view is bound both in plain
     * form and in ad form.
     */
    static class ViewHolderAd {
        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_title_ad)
        TextView tvNewsItemTitleAd;
        @Bind(R.id.news_list_ad_item_v)
        View vSubHomeAd;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Quick-news row. It binds both the marquee container and the three fixed item slots with
     * their tags and texts, so one layout has to hold both presentations.
     */
    static class ViewHolderQuick {
        @Bind(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @Bind(R.id.imgQuick)
        ImageView imgQuickMarquee;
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
        @Bind(R.id.news_quick_top_v)
        View vQuickTop;
        @Bind(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @Bind(R.id.news_quick_title_v)
        View vQuickTitle;
        @Bind(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @Bind(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;

        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Special-topic header row, with only title, count and "more" text views.
     */
    static class ViewHolderSpecial {

        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Same single binding as ViewHolderSubColumn. It is still a separate class, so an instance of
     * one is never an instance of the other when holders are told apart by type.
     */
    static class ViewHolderRecSub {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Single-subscription row. The title text is a TypefaceTextView rather than a plain TextView,
     * so the layout must use that class for this id.
     */
    static class ViewHolderSingleSub {
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;

        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same shape as ViewHolderSubColumn and ViewHolderRecSub, and kept as its own type for the
     * same reason.
     */
    static class ViewHolderMoreSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same shape again. Its layout must contain ll_gallery for bind to succeed.
     */
    static class ViewHolderSingleSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Subscription recommendation row. It binds the big-image, three-image and normal-image
     * containers together, so all three must be present in its layout at once.
     */
    static class ViewHolderOneSubRec {
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @Bind(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @Bind(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @Bind(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @Bind(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.tv_news_item_abstract_show)
        TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @Bind(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        /**
         * Bound here as RatioFrameLayout, while ViewHolderNomal takes a similar include id only as
         * a plain View. Each declared type must match the root of the layout included in that
         * holder's row.
         */
        @Bind(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;

        ViewHolderOneSubRec(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
