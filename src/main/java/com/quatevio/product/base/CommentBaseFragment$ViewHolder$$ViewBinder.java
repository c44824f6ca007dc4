/*
 * Binds the comment dialog's ViewHolder to its inflated layout. Each annotated view is looked up
 * by id and cast into the holder's field. The two buttons, the title and the edit box get click
 * listeners that all forward to ViewHolder.onClick, which branches on the view id. unbind only
 * clears the field references.
 */
package com.quatevio.product.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quatevio.product.R;
import com.quatevio.product.widget.TypefaceEditText;
import com.quatevio.product.widget.TypefaceTextView;

/**
 * ButterKnife.bind(this, view) in the ViewHolder constructor resolves to this class through the
 * holder's class name. The holder's field names are assigned here directly, so renaming one must
 * be matched here.
 */
public class CommentBaseFragment$ViewHolder$$ViewBinder<T extends CommentBaseFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the bound layout. The dialog layout
        // view only gets a field, with no click listener.
        target.bottom_sheet_dialog_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'"), R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'");
        view = (View) finder.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
        target.commentBtnLeft = (TypefaceTextView) finder.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'");
        // DebouncingOnClickListener ignores further clicks on debounced views until the current
        // one has been handled, so a quick double tap on send does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
        target.commentTitleText = (TypefaceTextView) finder.castView(view, R.id.comment_title_text, "field 'commentTitleText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
        target.commentBtnRight = (TypefaceTextView) finder.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
        target.commentInitEdit = (TypefaceEditText) finder.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * The listeners set in bind stay on the views; only the holder's references are set to null.
     */
    public void unbind(T target) {
        target.bottom_sheet_dialog_layout = null;
        target.commentBtnLeft = null;
        target.commentTitleText = null;
        target.commentBtnRight = null;
        target.commentInitEdit = null;
    }
}
