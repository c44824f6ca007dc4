/*
 * Binds a RvNewsAdapter.ViewHolderRecComments to its row: bind finds five required views by id in
 * source, casts each to its field's type and stores it, and unbind sets those five fields back to
 * null. The title must be a TypefaceTextView and the flipper a ViewFlipper. The other three must
 * be LinearLayouts.
 */
package com.quatevio.product.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import butterknife.ButterKnife;
import com.quatevio.product.R;
import com.quatevio.product.widget.TypefaceTextView;

public class RvNewsAdapter$ViewHolderRecComments$$ViewBinder<T extends RvNewsAdapter.ViewHolderRecComments> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // If any id is missing from source, or its view has another type, the lookup fails with
        // the quoted field text and the remaining fields stay unset.
        View view;
        view = finder.findRequiredView(source, R.id.rec_comments_title, "field 'rec_comments_title'");
        target.rec_comments_title = (TypefaceTextView) finder.castView(view, R.id.rec_comments_title, "field 'rec_comments_title'");
        view = finder.findRequiredView(source, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'");
        target.rec_comments_flipper_1 = (ViewFlipper) finder.castView(view, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'");
        view = finder.findRequiredView(source, R.id.click_layout, "field 'click_layout'");
        target.click_layout = (LinearLayout) finder.castView(view, R.id.click_layout, "field 'click_layout'");
        view = finder.findRequiredView(source, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'");
        target.rec_comments_parent_layout = (LinearLayout) finder.castView(view, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'");
        view = finder.findRequiredView(source, R.id.linearlayout_1, "field 'linearlayout_1'");
        target.linearlayout_1 = (LinearLayout) finder.castView(view, R.id.linearlayout_1, "field 'linearlayout_1'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order that bind set them.
        target.rec_comments_title = null;
        target.rec_comments_flipper_1 = null;
        target.click_layout = null;
        target.rec_comments_parent_layout = null;
        target.linearlayout_1 = null;
    }
}
