/*
 * Wires AboutActivity's toolbar, about-us frame and loading indicator to their layout views in
 * bind, and clears those three fields in unbind. Each lookup goes through findRequiredView, so a
 * layout without one of these ids fails during bind instead of leaving a null field.
 */
package com.quatevio.product.memberCenter.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.quatevio.product.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.fl_about_us, "field 'flAboutUs'");
        target.flAboutUs = finder.castView(view, R.id.fl_about_us, "field 'flAboutUs'");
        view = finder.findRequiredView(source, R.id.avloadingIndicatorView, "field 'avLoadingIndicatorView'");
        target.avLoadingIndicatorView = finder.castView(view, R.id.avloadingIndicatorView, "field 'avLoadingIndicatorView'");
    }

    /**
     * Clears the same three fields that bind set, so the activity stops holding its views; bind
     * must run again before the fields are used.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.flAboutUs = null;
        target.avLoadingIndicatorView = null;
    }
}
