/*
 * Binds six holder fields to views found by id under the source root: a plain View at
 * news_list_ad_item_v, the title TextView, two ImageViews, a plain View at v_neworold and a
 * RatioFrameLayout. findRequiredView checks that each id exists, and castView checks that the view
 * has its field's type. unbind resets the same six fields to null, so a field added to bind also
 * needs a line in unbind.
 */
package com.quatevio.product.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.quatevio.product.R;
import com.quatevio.product.view.RatioFrameLayout;

public class RvNewsAdapter$ViewHolderAd$$ViewBinder<T extends RvNewsAdapter.ViewHolderAd> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vNewsItem'");
        // Casting to View cannot fail, but findRequiredView still requires the id to exist.
        target.vNewsItem = (View) finder.castView(view, R.id.news_list_ad_item_v, "field 'vNewsItem'");
        view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = (TextView) finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        view = finder.findRequiredView(source, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'");
        target.imgNewsItemImageRou = (ImageView) finder.castView(view, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'");
        view = finder.findRequiredView(source, R.id.img_news_item_image, "field 'imgNewsItemImage'");
        target.imgNewsItemImage = (ImageView) finder.castView(view, R.id.img_news_item_image, "field 'imgNewsItemImage'");
        view = finder.findRequiredView(source, R.id.v_neworold, "field 'vNeworold'");
        target.vNeworold = (View) finder.castView(view, R.id.v_neworold, "field 'vNeworold'");
        view = finder.findRequiredView(source, R.id.layoutAdRatio, "field 'layoutAdRatio'");
        // RatioFrameLayout is a class from this app, so the layout must declare it, or a subclass,
        // at layoutAdRatio.
        target.layoutAdRatio = (RatioFrameLayout) finder.castView(view, R.id.layoutAdRatio, "field 'layoutAdRatio'");
    }

    @Override
    public void unbind(T target) {
        // unbind does not check whether bind completed, and nulling unset fields does no harm.
        target.vNewsItem = null;
        target.tvNewsItemTitle = null;
        target.imgNewsItemImageRou = null;
        target.imgNewsItemImage = null;
        target.vNeworold = null;
        target.layoutAdRatio = null;
    }
}
