/*
 * Fills and clears the three view fields of a NewsSpecialAdapterViewHolder by resource id. bind
 * looks up each required view in the source and casts it to the field's declared type. If an id is
 * missing, findRequiredView fails, and the quoted field description names the field in the error.
 * unbind nulls the same three fields so the holder drops its view references.
 */
package com.quatevio.product.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quatevio.product.R;

public class NewsSpecialAdapterViewHolder$$ViewBinder<T extends com.quatevio.product.newsdetail.adapter.NewsSpecialAdapterViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each find is followed by a cast into the
        // matching field.
        View view;
        view = finder.findRequiredView(source, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'");
        target.tvSpecialSubColumnName = finder.castView(view, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'");
        view = finder.findRequiredView(source, R.id.tv_special_sub_more, "field 'tvSpecialSubMore'");
        target.tvSpecialSubMore = finder.castView(view, R.id.tv_special_sub_more, "field 'tvSpecialSubMore'");
        view = finder.findRequiredView(source, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'");
        target.mlvSubColumnList = finder.castView(view, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'");
    }

    @Override
    public void unbind(T target) {
        target.tvSpecialSubColumnName = null;
        target.tvSpecialSubMore = null;
        target.mlvSubColumnList = null;
    }
}
