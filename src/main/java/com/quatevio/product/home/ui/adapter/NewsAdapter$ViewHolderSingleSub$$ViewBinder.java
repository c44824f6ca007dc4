/*
 * Binds three holder fields to views found by id under the source root, an ImageView, a
 * RelativeLayout and a TypefaceTextView, casting each to its field's type; unbind nulls the same
 * three fields.
 */
package com.quatevio.product.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.ButterKnife;
import com.quatevio.product.R;
import com.quatevio.product.widget.TypefaceTextView;

public class NewsAdapter$ViewHolderSingleSub$$ViewBinder<T extends NewsAdapter.ViewHolderSingleSub> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookups run in order, and the first missing or mistyped view throws, which leaves
        // the later fields unset.
        view = finder.findRequiredView(source, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'");
        target.itemSingleSubTitleCiv = (ImageView) finder.castView(view, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'");
        view = finder.findRequiredView(source, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'");
        target.singleSubMore = (RelativeLayout) finder.castView(view, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'");
        view = finder.findRequiredView(source, R.id.item_single_sub_title_tv, "field 'singleSubTv'");
        // The layout must declare TypefaceTextView, or a subclass, at this id, or the cast fails.
        target.singleSubTv = (TypefaceTextView) finder.castView(view, R.id.item_single_sub_title_tv, "field 'singleSubTv'");
    }

    @Override
    public void unbind(T target) {
        target.itemSingleSubTitleCiv = null;
        target.singleSubMore = null;
        target.singleSubTv = null;
    }
}
