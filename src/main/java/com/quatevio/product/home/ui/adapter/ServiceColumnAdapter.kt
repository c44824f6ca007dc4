/*
 * Renders service columns as title rows plus two kinds of item rows, built from maps with
 * "column", "url", "type" and "showclo" keys. getItemViewType picks titleType, itemType or
 * itemType2, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills in the
 * text and a Glide-loaded icon and wires clicks to the OnColumnClickListener. Theme values come
 * from the application object cast to ThemeData. With themeGray 1, title bars turn grey and icons
 * get a gray filter; otherwise title bars use themeColor. Both item layouts pass itemType to the
 * click callback, so the type argument cannot tell them apart.
 */
package com.quatevio.product.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.ThemeData
import com.quatevio.product.common.StoragePaths
import com.quatevio.product.util.BitmapUtils
import com.quatevio.product.util.StringUtils
import com.founder.newaircloudCommon.util.GrayFilter
import java.io.File

@SuppressWarnings("all")
class ServiceColumnAdapter(private val columns: ArrayList<HashMap<String, String>>, context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view-type codes. titleType is also the result when a row has no "type" key or
     * one starting with neither "0" nor "1".
     */
    private var titleType = 0
    private val itemType = 1
    private val itemType2 = 2
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private var listener: OnColumnClickListener? = null

    private val context: Context

    private val theme: ThemeData

    fun setOnColumnClickListener(listener: OnColumnClickListener) {
        this.listener = listener
    }


    init {
        this.context = context
        // The cast throws ClassCastException unless the application object implements ThemeData.
        theme = ReaderApplication.applicationContext as ThemeData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when {
            // For Int values, === compares the numbers, so these branches match just as == would.
            titleType === viewType -> {
                val v: View = inflater.inflate(
                    R.layout.service_column_title, parent, false
                )
                holder = ServiceColumnTitleHolder(v)
            }
            itemType === viewType -> {
                val v: View = inflater.inflate(
                    R.layout.service_column_item, parent, false
                )
                holder = ServiceColumnLinearHolder(v)
            }
            itemType2 === viewType -> {
                val v: View = inflater.inflate(
                    R.layout.service_column_item2, parent, false
                )
                holder = ServiceColumnRelativeHolder(v)
            }
            else -> {
                // Unknown view types fall back to the title layout.
                val v: View = inflater.inflate(
                    R.layout.service_column_title, parent, false
                )
                holder = ServiceColumnTitleHolder(v)
            }
        }
        if (!StringUtils.isEmpty(theme.placeholderImg)
            && File(StoragePaths.rootDir + "/bitmap_md169.png").exists()
        ) {
            val drawable = BitmapDrawable(
                BitmapUtils.loadBitmap(
                    StoragePaths.rootDir + "/bitmap_md169.png"
                )
            )
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val drawable: Drawable = context.resources.getDrawable(
                    R.drawable.new_list_nomal_item_image_big
                )
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == titleType) {
            val b = holder as ServiceColumnTitleHolder
            // Only the first row hides the divider above its title. Both states are set because
            // holders are recycled.
            if (position == 0) {
                b.titleDivider.visibility = View.GONE
            } else {
                b.titleDivider.visibility = View.VISIBLE
            }

            val titleText = b.titleText
            titleText.text = columns[position]["column"]
            if (theme.themeGray == 1) {
                b.titleView.setBackgroundColor(context.resources.getColor(R.color.one_key_grey))
            } else {
                // parseColor throws IllegalArgumentException if themeColor is not a valid colour
                // string.
                b.titleView.setBackgroundColor(Color.parseColor(theme.themeColor))
            }

            if (listener != null) {
                b.titleLayout
                    .setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(view: View) {
                            // The callback receives the whole row view, the position from this
                            // bind and titleType.
                            listener!!.onItemClick(
                                b.itemView,
                                position,
                                titleType
                            )
                        }
                    })
            }
        } else if (type == itemType) {
            val b: ServiceColumnLinearHolder = holder as ServiceColumnLinearHolder
            val titleText = b.titleText
            titleText.text = columns[position]["column"]

            // Glide loads the row's "url" into the icon, cropped to fill it, and shows
            // ic_topic_discuss_image11 until the image is ready.
            Glide.with(context).load(columns[position]["url"]).placeholder(context.resources.getDrawable(R.drawable.ic_topic_discuss_image11)).centerCrop().into(b.icon)

            if (theme.themeGray == 1) {
                // The gray filter is only applied, never removed here, so a recycled holder bound
                // while themeGray is not 1 keeps whatever filter its icon already has.
                GrayFilter.setGray(b.icon)
            }

            if (listener != null) {
                b.layout
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            listener!!.onItemClick(
                                b.itemView,
                                position,
                                itemType
                            )
                        }
                    })
            }
        } else if (type == itemType2) {
            val b: ServiceColumnRelativeHolder = holder as ServiceColumnRelativeHolder
            val titleText: TextView = b.titleText
            titleText.text = columns[position]["column"]
            Glide.with(context).load(columns[position]["url"]).placeholder(context.resources.getDrawable(R.drawable.ic_topic_discuss_image11)).centerCrop().into(b.icon)
            if (theme.themeGray == 1) {
                GrayFilter.setGray(b.icon)
            }
            if (listener != null) {
                b.layout
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            listener!!.onItemClick(
                                b.itemView,
                                position,
                                itemType
                            )
                        }
                    })
            }

            // Dividers follow the position's parity. Even positions such as 0 or 2 show divider2,
            // odd ones such as 3 show divider1, and the other divider is hidden.
            if (position % 2 === 0) {
                b.divider2.visibility = View.VISIBLE
                b.divider1.visibility = View.GONE
            } else {
                b.divider1.visibility = View.VISIBLE
                b.divider2.visibility = View.GONE
            }
        }
    }

    /**
     * For a "type" starting with "1", "showclo" decides the layout: "2" gives itemType2 and
     * anything else gives itemType. Matching is by prefix, so "10" counts as "1". Such a row with
     * no "showclo" entry throws NullPointerException from the !!.
     */
    override fun getItemViewType(position: Int): Int {
        var type: Int = titleType
        if (columns[position].containsKey("type")) {
            val ty = columns[position]["type"]
            if (ty!!.startsWith("0")) {
                type = titleType
            }
        }
        if (columns[position].containsKey("type")) {
            val ty = columns[position]["type"]
            if (ty!!.startsWith("1")) {
                val sh = columns[position]["showclo"]!!
                if (sh != "2") {
                    type = itemType
                }
            }
        }
        if (columns[position].containsKey("type")) {
            val ty = columns[position]["type"]
            if (ty!!.startsWith("1")) {
                val sh = columns[position]["showclo"]!!
                if (sh == "2") {
                    type = itemType2
                }
            }
        }
        return type
    }

    /**
     * These accessors expose the type codes so listeners can compare the type argument passed to
     * onItemClick.
     */
    fun getItemType(): Int {
        return itemType
    }

    fun getTitleType(): Int {
        return titleType
    }

    fun getListener(): OnColumnClickListener? {
        return listener
    }

    override fun getItemCount(): Int {
        return columns.size
    }

    interface OnColumnClickListener {
        fun onItemClick(view: View?, position: Int, type: Int)
    }
}
