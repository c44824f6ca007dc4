/*
 * Caches the title text, icon and LinearLayout container of one service-column row, looked up once
 * when the holder is created, so binding skips repeated findViewById calls.
 */
package com.quatevio.product.home.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatevio.product.R

class ServiceColumnLinearHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleText: TextView = itemView.findViewById(R.id.service_column_item_tv)
    val icon: ImageView = itemView.findViewById(R.id.service_column_item_iv)
    val layout: LinearLayout = itemView.findViewById(R.id.service_column_item_lay)
}
