/*
 * Looks up CountryCodeChoiceActivity's toolbar, country list, current-code label and side index
 * bar by id in bind, casts each view to the type of its field, and sets the four fields to null in
 * unbind. A missing id fails during bind with the quoted field name in the message, and a view of
 * the wrong type fails at the cast.
 */
package com.quatevio.product.memberCenter.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quatevio.product.R;
import com.quatevio.product.widget.ZSideBar;

public class CountryCodeChoiceActivity$$ViewBinder<T extends CountryCodeChoiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.rv_country_code, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_country_code, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_current_country_code, "field 'tvCurrentCountryCode'");
        target.tvCurrentCountryCode = finder.castView(view, R.id.tv_current_country_code, "field 'tvCurrentCountryCode'");
        view = finder.findRequiredView(source, R.id.zsidebar_country_code, "field 'mZSideBar'");
        target.mZSideBar = finder.castView(view, R.id.zsidebar_country_code, "field 'mZSideBar'");
    }

    /**
     * Clears exactly the fields that bind filled, releasing each view reference the activity
     * holds.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.mRecyclerView = null;
        target.tvCurrentCountryCode = null;
        target.mZSideBar = null;
    }
}
