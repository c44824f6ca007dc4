/*
 * Attaches HomeServiceFragment's grid, spinner, error layout and error image fields to views found
 * by id in the given source, and sets them back to null in unbind. Those fields stay null until
 * bind has run, and are null again after unbind.
 */
package com.quatevio.product.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quatevio.product.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceFragment$$ViewBinder<T extends HomeServiceFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description is used only in the message of the exception thrown when the id
        // is missing or the view has the wrong type.
        target.wwHomeService = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.ww_home_service, "field 'wwHomeService'"), R.id.ww_home_service, "field 'wwHomeService'");
        target.contentInitProgressbar = (AVLoadingIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        // The error layout is looked up once and used twice: it is cast into layoutError and it
        // gets the click listener. The listener debounces repeated taps, then forwards them to
        // target.onClick, which runs its own fast-click check as well.
        View view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.errorIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'"), R.id.error_iv, "field 'errorIv'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding drops all four view references, so fragment code running later must not touch
        // these fields until bind runs again.
        target.wwHomeService = null;
        target.contentInitProgressbar = null;
        target.layoutError = null;
        target.errorIv = null;
    }
}
