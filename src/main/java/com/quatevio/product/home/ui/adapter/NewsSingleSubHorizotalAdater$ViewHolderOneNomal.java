/*
 * Holds the views of a one-image news row: two FrameLayouts, three TextViews, an ImageView, a
 * TypefaceTextViewInCircle and a RoundImageView. Each @Bind id matches the id its ViewBinder looks
 * up for that field, so an id changed here has to be present in the layout too.
 */
package com.quatevio.product.home.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quatevio.product.R;
import com.quatevio.product.widget.RoundImageView;
import com.quatevio.product.widget.TypefaceTextViewInCircle;

/**
 * Fields are package-private because the binder in the same package assigns and nulls them
 * directly.
 */
class NewsSingleSubHorizotalAdater$ViewHolderOneNomal {
    @Bind(R.id.fl_news_list_nomal_left_image)
            /*package*/ FrameLayout flNewsListNomalLeftImage;
    @Bind(R.id.fl_news_list_nomal_right_image)
            /*package*/ FrameLayout flNewsListNomalRightImage;
    @Bind(R.id.tv_news_item_title)
            /*package*/ TextView tvNewsItemTitle;
    @Bind(R.id.img_news_item_tag)
            /*package*/ ImageView imgNewsItemTag;
    @Bind(R.id.tv_news_item_tag)
            /*package*/ TextView tvNewsItemtime;
    @Bind(R.id.tv_comment_count)
            /*package*/ TextView tvCommenttag;

    @Bind(R.id.tv_news_item_type)
            /*package*/ TypefaceTextViewInCircle newsItemType;

    @Bind(R.id.sa_img_news_image_right_rou)
            /*package*/ RoundImageView newsItemRightRou;
}
