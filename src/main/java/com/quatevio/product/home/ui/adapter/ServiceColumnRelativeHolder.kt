/*
 * Holds the views of a service-column row built on a RelativeLayout: text, icon, container and two
 * divider views, all found once at construction. The fields are non-null, so a missing id fails as
 * soon as the holder is built.
 */
package com.quatevio.product.home.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatevio.product.R

class ServiceColumnRelativeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleText: TextView = itemView.findViewById(R.id.service_column_item_tv)
    val icon: ImageView = itemView.findViewById(R.id.service_column_item_iv)
    val layout: RelativeLayout = itemView.findViewById(R.id.service_column_item_lay)
    val divider1: View = itemView.findViewById(R.id.service_column_item_v1)
    val divider2: View = itemView.findViewById(R.id.service_column_item_v2)
}
