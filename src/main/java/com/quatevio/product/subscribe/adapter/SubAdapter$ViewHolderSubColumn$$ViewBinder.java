/*
 * Ties SubAdapter.ViewHolderSubColumn's single LinearLayout field to the ll_gallery view under a
 * row; unbind sets it back to null so the holder stops holding that view.
 */
package com.quatevio.product.subscribe.adapter;

import android.view.View;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quatevio.product.R;

/** Hand-written ButterKnife binder for SubAdapter.ViewHolderSubColumn (annotation processing is off in this build). */
public class SubAdapter$ViewHolderSubColumn$$ViewBinder<T extends SubAdapter.ViewHolderSubColumn> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws rather than returning null when the row has no ll_gallery view.
        view = (View) finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'");
        target.layoutGallery = (LinearLayout) finder.castView(view, R.id.ll_gallery, "field 'layoutGallery'");
    }

    @Override
    public void unbind(T target) {
        target.layoutGallery = null;
    }
}
