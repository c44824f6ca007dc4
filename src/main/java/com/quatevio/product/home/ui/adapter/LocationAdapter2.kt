/*
 * Shows location columns in a RecyclerView, one map per row with keys such as "columnName",
 * "columnID", "type" and "state". getItemViewType reads "type" to pick the large or small layout,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder sets the label text. Only
 * small rows get selection styling and click handling. A "state" of "1" paints a filled rounded
 * background in the current theme colour. A click reports the row's position, id and name to the
 * registered listener. The listener must be set before rows are bound, because binding attaches
 * click handlers only when one is present.
 */
package com.quatevio.product.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.ThemeData

class LocationAdapter2(private val columns: ArrayList<HashMap<String, String>>, private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are the view-type codes returned by getItemViewType. largeType is also the result for
     * rows without a recognised "type".
     */
    private var largeType = 0
    private val smallType = 1

    private var listener: OnLocationItemClickListener? = null


    fun setOnLocationItemClickListener(listener: OnLocationItemClickListener) {
        this.listener = listener
    }

    /**
     * The application object is cast to ThemeData, so constructing the adapter throws
     * ClassCastException unless the application implements it.
     */
    private val theme = ReaderApplication.applicationContext as ThemeData
    /**
     * Scratch value overwritten on each selected bind, so it carries nothing from one row to the
     * next.
     */
    private var selectedColor = 0

    /**
     * Any view type other than the two codes falls back to the large layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when {
            largeType == viewType -> {
                LargeLocationViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_location_large, parent, false)
                )
            }
            smallType == viewType -> {
                SmallLocationViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_location_small, parent, false)
                )
            }
            else -> {
                LargeLocationViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_location_large, parent, false)
                )
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == largeType) {
            val b = holder as LargeLocationViewHolder
            val label = b.getLabel()
            // A missing "columnName" key makes toString yield the text "null" rather than failing.
            label.setText(columns[position]["columnName"].toString())
        } else if (type == smallType) {
            val b = holder as SmallLocationViewHolder
            val label = b.getLabel()
            label.setText(columns[position]["columnName"].toString())
            // themeGray 1 uses the grey resource and 0 parses themeColor, which must be a colour
            // string such as "#FF0000" or parseColor throws. Any other value uses theme_color.
            if (columns[position]["state"] == "1") {
                b.getLabel().setTextColor(context.resources.getColor(R.color.white))
                val themeGray = theme.themeGray
                if (themeGray == 1) {
                    selectedColor = context.resources.getColor(R.color.one_key_grey)
                } else if (themeGray == 0) {
                    selectedColor = Color.parseColor(theme.themeColor)
                } else {
                    selectedColor = context.resources.getColor(R.color.theme_color)
                }
                val ll = GradientDrawable()
                ll.setColor(selectedColor)
                ll.setCornerRadius(4f)
                // The stroke matches the fill, so the 1-pixel border blends in; the corner radius
                // is 4 pixels.
                ll.setStroke(1, selectedColor)
                b.getLabel().setBackgroundDrawable(ll)
            } else {
                // Unselected rows are styled explicitly because recycled holders may still carry a
                // selected style from an earlier bind.
                b.getLabel().setTextColor(context.resources.getColor(R.color.text_color_666))
                b.getLabel().setBackgroundDrawable(context.resources.getDrawable(R.drawable.location_unselect_bg))
            }
            if (listener != null) {
                // The handler keeps the position from this bind and reads the id and name from
                // columns only when clicked.
                b.getLabel().setOnClickListener(View.OnClickListener {
                    listener?.OnLocationItemClick(
                        b.getLabel(),
                        position,
                        columns[position]["columnID"],
                        columns[position]["columnName"]
                    )
                })
            }
        }
    }

    /**
     * Only the exact values "0" and "1" matter. For example, a "type" of "2" or no "type" key
     * gives largeType.
     */
    override fun getItemViewType(position: Int): Int {
        var type = largeType
        if (columns[position].containsKey("type")) {
            if (columns[position]["type"] == "0") {
                type = largeType
            }
        }
        if (columns[position].containsKey("type")) {
            if (columns[position]["type"] == "1") {
                type = smallType
            }
        }
        return type
    }

    /**
     * Returns the backing list itself, so changes made through it appear only after the adapter is
     * notified.
     */
    fun getColumns(): ArrayList<HashMap<String, String>> {
        return columns
    }

    fun getListener(): OnLocationItemClickListener? {
        return listener
    }

    override fun getItemCount(): Int {
        return columns.size
    }

    interface OnLocationItemClickListener {
        fun OnLocationItemClick(view: View, position: Int, columnId: String?, columnName: String?)
    }

    class LargeLocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val label: TextView = view.findViewById(R.id.location_large_tv)
        fun getLabel(): TextView {
            return label
        }
    }

    class SmallLocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val label: TextView = view.findViewById(R.id.location_small_tv)
        fun getLabel(): TextView {
            return label
        }
    }


}
