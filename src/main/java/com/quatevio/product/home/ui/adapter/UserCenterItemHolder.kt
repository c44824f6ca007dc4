/*
 * Looks up the four views of a user-center row through ButterKnife. The fields are nullable, so
 * the adapter checks each one before use, and the init block then runs ButterKnife binding against
 * the same view.
 */
package com.quatevio.product.home.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import com.quatevio.product.R

class UserCenterItemHolder(view: View) {
    var leftIcon: ImageView? = ButterKnife.findById(view, R.id.user_center_item_left_iv)

    var middleText: TextView? = ButterKnife.findById(view, R.id.user_center_item_middle_tv)

    var rightIcon: ImageView? = ButterKnife.findById(view, R.id.user_center_item_right_iv)

    var redDot: ImageView? = ButterKnife.findById(view, R.id.left_drawer_red_dot)

    init {
        ButterKnife.bind(this, view)
    }
}
