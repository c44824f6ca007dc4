/*
 * Looks up the ad row's five views by id, casts each to its field's type and stores it in the
 * holder, then clears the same fields on unbind. findRequiredView fails with an error naming the
 * field when the layout lacks the id, and castView does the same when the view has another type.
 */
package com.quatevio.product.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.quatevio.product.R;
import com.quatevio.product.view.RatioFrameLayout;

/**
 * T may be the holder or any subclass; the fields are written directly on it.
 */
public class NewsAdapter$ViewHolderAd$$ViewBinder<T extends NewsAdapter.ViewHolderAd> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_news_item_image, "field 'imgNewsItemImage'");
        target.imgNewsItemImage = (ImageView) finder.castView(view, R.id.img_news_item_image, "field 'imgNewsItemImage'");
        view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = (TextView) finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        view = finder.findRequiredView(source, R.id.tv_news_item_title_ad, "field 'tvNewsItemTitleAd'");
        target.tvNewsItemTitleAd = (TextView) finder.castView(view, R.id.tv_news_item_title_ad, "field 'tvNewsItemTitleAd'");
        view = finder.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vSubHomeAd'");
        target.vSubHomeAd = (View) finder.castView(view, R.id.news_list_ad_item_v, "field 'vSubHomeAd'");
        // The row layout must use a RatioFrameLayout for this id or the cast fails.
        view = finder.findRequiredView(source, R.id.layoutAdRatio, "field 'layoutAdRatio'");
        target.layoutAdRatio = (RatioFrameLayout) finder.castView(view, R.id.layoutAdRatio, "field 'layoutAdRatio'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the row views be freed; the holder must be bound again
        // before use.
        target.imgNewsItemImage = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemTitleAd = null;
        target.vSubHomeAd = null;
        target.layoutAdRatio = null;
    }
}
