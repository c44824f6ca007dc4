package com.quatevio.product.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quatevio.product.R;

/**
 * Binds the four views of a UserCenterAdapter row holder by id through ButterKnife and clears them
 * again. bind looks each view up as required, so a layout missing one of the ids fails at bind
 * time with a message naming the field, and then casts the view to the field's type. unbind sets
 * every field back to null, so the holder no longer refers to the views.
 */
public class UserCenterAdapter$ViewHolder$$ViewBinder<T extends UserCenterAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_center_item_left_iv, "field 'userCenterLeftIv'");
        target.userCenterLeftIv = (ImageView) finder.castView(view, R.id.user_center_item_left_iv, "field 'userCenterLeftIv'");
        view = finder.findRequiredView(source, R.id.user_center_item_middle_tv, "field 'userCenterMiddleTv'");
        target.userCenterMiddleTv = (TextView) finder.castView(view, R.id.user_center_item_middle_tv, "field 'userCenterMiddleTv'");
        view = finder.findRequiredView(source, R.id.user_center_item_right_iv, "field 'userCenterRightIv'");
        target.userCenterRightIv = (ImageView) finder.castView(view, R.id.user_center_item_right_iv, "field 'userCenterRightIv'");
        view = finder.findRequiredView(source, R.id.left_drawer_red_dot, "field 'left_drawer_red_dot'");
        target.left_drawer_red_dot = (ImageView) finder.castView(view, R.id.left_drawer_red_dot, "field 'left_drawer_red_dot'");
    }

    @Override
    public void unbind(T target) {
        target.userCenterLeftIv = null;
        target.userCenterMiddleTv = null;
        target.userCenterRightIv = null;
        target.left_drawer_red_dot = null;
    }
}
