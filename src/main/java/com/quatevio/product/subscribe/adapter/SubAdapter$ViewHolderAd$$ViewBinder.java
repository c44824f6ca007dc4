/*
 * Connects the ad row holder of SubAdapter to its views. bind looks up each id in the given
 * source, casts the view to the field's type and stores it, and unbind clears the same eight
 * fields. bind must run before the holder reads any field, and after unbind every field reads
 * null.
 */
package com.quatevio.product.subscribe.adapter;

import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import com.quatevio.product.view.RatioFrameLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.ButterKnife;

import com.quatevio.product.R;

/** Hand-written ButterKnife binder for SubAdapter.ViewHolderAd (annotation processing is off in this build). */
public class SubAdapter$ViewHolderAd$$ViewBinder<T extends SubAdapter.ViewHolderAd> implements ButterKnife.ViewBinder<T> {
    /**
     * Steps run in order and stop at the first failing lookup, which leaves the earlier fields set
     * and the later ones untouched.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout lacks the id,
        // so every id here must exist in the ad row layout.
        view = (View) finder.findRequiredView(source, R.id.item_sub_title_riv, "field 'ivAdTitle'");
        target.ivAdTitle = (ImageView) finder.castView(view, R.id.item_sub_title_riv, "field 'ivAdTitle'");
        view = (View) finder.findRequiredView(source, R.id.item_sub_title_tv, "field 'tvAdTitle'");
        target.tvAdTitle = (TextView) finder.castView(view, R.id.item_sub_title_tv, "field 'tvAdTitle'");
        // The field is typed View, so this cast cannot fail whatever kind of view the id names.
        view = (View) finder.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vSubHomeAd'");
        target.vSubHomeAd = (View) finder.castView(view, R.id.news_list_ad_item_v, "field 'vSubHomeAd'");
        view = (View) finder.findRequiredView(source, R.id.tv_sub_home_ad, "field 'tvSubHomeAd'");
        target.tvSubHomeAd = (TextView) finder.castView(view, R.id.tv_sub_home_ad, "field 'tvSubHomeAd'");
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_ad_title_lay, "field 'layNewsItemTitle'");
        target.layNewsItemTitle = (LinearLayout) finder.castView(view, R.id.item_sub_home_ad_title_lay, "field 'layNewsItemTitle'");
        view = (View) finder.findRequiredView(source, R.id.img_news_item_round_image, "field 'imgNewsItemImage'");
        target.imgNewsItemImage = (ImageView) finder.castView(view, R.id.img_news_item_round_image, "field 'imgNewsItemImage'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = (TextView) finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        // The layout must declare this id as the project's RatioFrameLayout or a subclass of it,
        // or castView fails.
        view = (View) finder.findRequiredView(source, R.id.layoutAdRatio, "field 'layoutAdRatio'");
        target.layoutAdRatio = (RatioFrameLayout) finder.castView(view, R.id.layoutAdRatio, "field 'layoutAdRatio'");
    }

    /**
     * Dropping the references means the holder no longer keeps the row's views reachable while the
     * holder itself lives on.
     */
    @Override
    public void unbind(T target) {
        target.ivAdTitle = null;
        target.tvAdTitle = null;
        target.vSubHomeAd = null;
        target.tvSubHomeAd = null;
        target.layNewsItemTitle = null;
        target.imgNewsItemImage = null;
        target.tvNewsItemTitle = null;
        target.layoutAdRatio = null;
    }
}
