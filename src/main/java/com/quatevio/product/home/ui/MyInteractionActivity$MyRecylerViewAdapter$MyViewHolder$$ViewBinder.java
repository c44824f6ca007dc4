/*
 * Fills one grid cell's icon, new-data dot and name fields from the inflated item view, and nulls
 * them on unbind.
 */
package com.quatevio.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quatevio.product.R;

public class MyInteractionActivity$MyRecylerViewAdapter$MyViewHolder$$ViewBinder<T extends MyInteractionActivity.MyRecylerViewAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.img_my_interaction_icon, "field 'imgMyInteractionIcon'");
        target.imgMyInteractionIcon = finder.castView(view, R.id.img_my_interaction_icon, "field 'imgMyInteractionIcon'");
        // The new-data dot is kept as a plain View, so it needs no cast, unlike the icon and name.
        view = (View) finder.findRequiredView(source, R.id.view_new_data, "field 'viewNewData'");
        target.viewNewData = view;
        view = (View) finder.findRequiredView(source, R.id.tv_my_interaction_name, "field 'tvMyInteractionName'");
        // Each lookup is required, so the item layout must contain all three ids or binding fails
        // with the quoted field name.
        target.tvMyInteractionName = finder.castView(view, R.id.tv_my_interaction_name, "field 'tvMyInteractionName'");
    }

    @Override
    public void unbind(T target) {
        target.imgMyInteractionIcon = null;
        target.viewNewData = null;
        target.tvMyInteractionName = null;
    }
}
