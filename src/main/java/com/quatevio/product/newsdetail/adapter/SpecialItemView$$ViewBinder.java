/*
 * Binds and clears the three view fields of a SpecialItemView: the item container, the column name
 * label and the nested list. SpecialItemView triggers bind on itself after inflating its layout.
 * Each of the three ids must exist in that layout, or the required lookup fails.
 */
package com.quatevio.product.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quatevio.product.R;

public class SpecialItemView$$ViewBinder<T extends com.quatevio.product.newsdetail.adapter.SpecialItemView> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_news_specail_item, "field 'rlNewsSpecailItem'");
        target.rlNewsSpecailItem = finder.castView(view, R.id.rl_news_specail_item, "field 'rlNewsSpecailItem'");
        view = finder.findRequiredView(source, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'");
        target.tvSpecialSubColumnName = finder.castView(view, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'");
        view = finder.findRequiredView(source, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'");
        target.mlvSubColumnList = finder.castView(view, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'");
    }

    /**
     * Nulls exactly the fields bind set, so the row stops referencing its child views.
     */
    @Override
    public void unbind(T target) {
        target.rlNewsSpecailItem = null;
        target.tvSpecialSubColumnName = null;
        target.mlvSubColumnList = null;
    }
}
