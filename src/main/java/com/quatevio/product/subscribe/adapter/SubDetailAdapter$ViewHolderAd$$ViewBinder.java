/*
 * Fills the five view fields of SubDetailAdapter.ViewHolderAd from one row. bind finds each id
 * under source, checks its type and stores it on the holder, and unbind sets the same five fields
 * back to null. Every lookup is required, so the row layout must hold all five ids.
 */
package com.quatevio.product.subscribe.adapter;

import android.view.View;

import android.widget.ImageView;
import com.quatevio.product.view.RatioFrameLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.ButterKnife;

import com.quatevio.product.R;

/** Hand-written ButterKnife binder for SubDetailAdapter.ViewHolderAd (annotation processing is off in this build). */
public class SubDetailAdapter$ViewHolderAd$$ViewBinder<T extends SubDetailAdapter.ViewHolderAd> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field text only ends up in the error ButterKnife throws when the id is absent
        // or the view has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'");
        target.imgNewsItemImageRou = (ImageView) finder.castView(view, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'");
        view = (View) finder.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vNewsItem'");
        // A cast to plain View cannot fail, so for vNewsItem only the presence of the id is
        // checked.
        target.vNewsItem = (View) finder.castView(view, R.id.news_list_ad_item_v, "field 'vNewsItem'");
        view = (View) finder.findRequiredView(source, R.id.img_news_item_image, "field 'imgNewsItemImage'");
        target.imgNewsItemImage = (ImageView) finder.castView(view, R.id.img_news_item_image, "field 'imgNewsItemImage'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = (TextView) finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        view = (View) finder.findRequiredView(source, R.id.layoutAdRatio, "field 'layoutAdRatio'");
        target.layoutAdRatio = (RatioFrameLayout) finder.castView(view, R.id.layoutAdRatio, "field 'layoutAdRatio'");
    }

    /**
     * Clears exactly the fields bind set, so a field added above needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.imgNewsItemImageRou = null;
        target.vNewsItem = null;
        target.imgNewsItemImage = null;
        target.tvNewsItemTitle = null;
        target.layoutAdRatio = null;
    }
}
