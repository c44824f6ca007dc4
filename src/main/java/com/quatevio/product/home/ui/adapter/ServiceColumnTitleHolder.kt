/*
 * Caches the title row views of a service column: the title text, its LinearLayout wrapper, a
 * divider and one further view, all resolved once when the holder is built.
 */
package com.quatevio.product.home.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatevio.product.R

class ServiceColumnTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleText: TextView = itemView.findViewById(R.id.service_column_title_tv)
    val titleLayout: LinearLayout = itemView.findViewById(R.id.service_column_title_lay)
    val titleDivider: View = itemView.findViewById(R.id.service_column_title_v)
    val titleView: View = itemView.findViewById(R.id.service_column_title_view)
}
