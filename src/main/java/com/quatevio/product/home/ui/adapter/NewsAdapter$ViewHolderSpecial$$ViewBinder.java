/*
 * Finds three TextViews by id under the source root, news_special_item_title_tv,
 * news_special_item_num_tv and news_special_item_more_tv, stores them in tvSpecialTitle,
 * tvSpecialNum and tvSpecialMore, and clears all three on unbind.
 */
package com.quatevio.product.home.ui.adapter;

import android.view.View;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.quatevio.product.R;

public class NewsAdapter$ViewHolderSpecial$$ViewBinder<T extends NewsAdapter.ViewHolderSpecial> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a layout lacking any of these ids fails at bind with a
        // message naming the field.
        view = finder.findRequiredView(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'");
        target.tvSpecialTitle = (TextView) finder.castView(view, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'");
        view = finder.findRequiredView(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'");
        target.tvSpecialNum = (TextView) finder.castView(view, R.id.news_special_item_num_tv, "field 'tvSpecialNum'");
        view = finder.findRequiredView(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'");
        target.tvSpecialMore = (TextView) finder.castView(view, R.id.news_special_item_more_tv, "field 'tvSpecialMore'");
    }

    @Override
    public void unbind(T target) {
        // Nulling a field that was never set is harmless.
        target.tvSpecialTitle = null;
        target.tvSpecialNum = null;
        target.tvSpecialMore = null;
    }
}
