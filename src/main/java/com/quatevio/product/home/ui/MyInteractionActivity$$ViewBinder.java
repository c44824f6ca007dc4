/*
 * Binds the interaction screen's toolbar and grid views to the activity's fields by resource id,
 * and clears both references on unbind.
 */
package com.quatevio.product.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quatevio.product.R;

public class MyInteractionActivity$$ViewBinder<T extends MyInteractionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails fast with the quoted field description when the id is absent from
        // the layout, so a renamed id breaks binding immediately.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.rc_view_my_interaction, "field 'rcViewMyInteraction'");
        target.rcViewMyInteraction = finder.castView(view, R.id.rc_view_my_interaction, "field 'rcViewMyInteraction'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the references lets the views be released after unbind.
        target.toolbar = null;
        target.rcViewMyInteraction = null;
    }
}
