/*
 * Feeds a list of user-center menu entries to a BaseAdapter-driven list, inflating one row layout
 * per entry and recycling it through a holder stored in the view tag. Each row shows the entry's
 * icon, its name and a fixed arrow, and the icon is desaturated when the app-wide theme is in gray
 * mode. A separately supplied interaction record controls a red dot on matching rows, and
 * replacing that record redraws the rows.
 */
package com.quatevio.product.home.ui.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.ThemeData
import com.quatevio.product.home.ui.UserCenterItem
import com.quatevio.product.memberCenter.beans.AccountBaseInfo.InteractionEntity

class UserCenterAdapter2(private val itemList: ArrayList<UserCenterItem>, private val context: Context) :
    BaseAdapter() {
    /**
     * Theme settings are read from the application object, which must implement ThemeData or this
     * cast throws when the adapter is constructed.
     */
    private var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    private var interactionEntity: InteractionEntity? = null
    /**
     * Calling notifyDataSetChanged makes getView re-check the red dot on every row; passing null
     * hides all dots.
     */
    fun setInteractionEntity(interactionEntity: InteractionEntity?) {
        this.interactionEntity = interactionEntity
        this.notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return itemList.size
    }

    override fun getItem(position: Int): Any {
        return itemList[position]
    }

    /**
     * Ids are plain positions, so they do not stay stable when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        val userCenterItemHolder: UserCenterItemHolder
        // A row is inflated only when no recycled view is offered; otherwise the holder kept in
        // the tag is reused, so every recycled view must have been created by this method.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.user_center_item, null)
            userCenterItemHolder = UserCenterItemHolder(convertView)
            convertView.tag = userCenterItemHolder
        } else {
            userCenterItemHolder = convertView.tag as UserCenterItemHolder
        }
        when (themeData.themeGray) {
            1 -> {
                val cm = ColorMatrix()
                // A saturation of 0 turns the matrix into a grayscale filter.
                cm.setSaturation(0F)
                val colorFilter = ColorMatrixColorFilter(cm)
                if (userCenterItemHolder.leftIcon != null) {
                    userCenterItemHolder.leftIcon!!.colorFilter = colorFilter
                }
                if (userCenterItemHolder.leftIcon != null) {
                    userCenterItemHolder.leftIcon!!.setImageDrawable(
                        context.resources.getDrawable(
                            itemList[position].iconRes
                        )
                    )
                }
            }
            else -> {
                if (userCenterItemHolder.leftIcon != null) {
                    userCenterItemHolder.leftIcon!!.setImageDrawable(
                        context.resources.getDrawable(
                            itemList[position].iconRes
                        )
                    )
                }
            }
        }
        if (userCenterItemHolder.middleText != null) {
            userCenterItemHolder.middleText!!.text = itemList[position].name
        }
        if (userCenterItemHolder.rightIcon != null) {
            userCenterItemHolder.rightIcon!!.setImageDrawable(
                context.resources.getDrawable(
                    R.drawable.backback
                )
            )
        }
        // 小红点
        if (interactionEntity?.getTipoffReply() == 1) {
            // A dot shows only when the tipoff-reply flag is 1 and the row name contains the
            // navigation_left_active string, matched case-sensitively. Every other case sets GONE
            // explicitly, so a recycled row never keeps a stale dot.
            if (itemList[position].name
                    .contains(context.getString(R.string.navigation_left_active), false)
            ) {
                userCenterItemHolder.redDot!!.visibility = View.VISIBLE
            } else {
                userCenterItemHolder.redDot!!.visibility = View.GONE
            }
        } else {
            userCenterItemHolder.redDot!!.visibility = View.GONE
        }
        return convertView
    }
}
