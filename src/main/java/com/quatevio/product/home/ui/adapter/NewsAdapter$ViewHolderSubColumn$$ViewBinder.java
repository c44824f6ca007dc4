/*
 * Binds layoutGallery to the ll_gallery LinearLayout within the source root and nulls it on
 * unbind; because target.layoutGallery is written directly, that field cannot be private.
 */
package com.quatevio.product.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import butterknife.ButterKnife;
import com.quatevio.product.R;

public class NewsAdapter$ViewHolderSubColumn$$ViewBinder<T extends NewsAdapter.ViewHolderSubColumn> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'");
        target.layoutGallery = (LinearLayout) finder.castView(view, R.id.ll_gallery, "field 'layoutGallery'");
    }

    @Override
    public void unbind(T target) {
        // Drops the reference, so the holder no longer keeps the view.
        target.layoutGallery = null;
    }
}
