/*
 * Holds the views of a news row with three numbered ImageViews, plus three TextViews and a tag
 * ImageView. The @Bind ids carry a _1 or numeric suffix, matching the ids its ViewBinder looks up.
 */
package com.quatevio.product.home.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quatevio.product.R;

//多图片
class NewsSingleSubHorizotalAdater$ViewHolderThreeNomal {
    /**
     * Every field stays null until the binder's bind assigns it.
     */
    @Bind(R.id.tv_news_item_title_1)
            /*package*/ TextView newsItemTitle1;
    @Bind(R.id.sa_img_news_round_image1)
            /*package*/ ImageView saImgNewsRoundImage1;
    @Bind(R.id.sa_img_news_round_image2)
            /*package*/ ImageView saImgNewsRoundImage2;
    @Bind(R.id.sa_img_news_round_image3)
            /*package*/ ImageView saImgNewsRoundImage3;
    @Bind(R.id.img_news_item_tag_1)
            /*package*/ ImageView imgNewsItemTag;
    @Bind(R.id.tv_news_item_tag_1)
            /*package*/ TextView tvNewsItemTime;
    @Bind(R.id.tv_comment_count_1)
            /*package*/ TextView tvCommentTag;
}
