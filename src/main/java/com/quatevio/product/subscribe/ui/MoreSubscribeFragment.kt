/*
 * Lists the sub-columns of one subscription category, or an empty-state message when there are
 * none. handleArguments reads a serialized MoreSubscribeBean and a column id from the arguments
 * bundle, and initViews uses both to build the list. Each matching sub-column becomes a map of
 * display strings for SubscribeMoreAdapter. When nothing matches, the error layout is shown
 * instead, grayed out if the application theme asks for gray.
 */
package com.quatevio.product.subscribe.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.ThemeData
import com.quatevio.product.base.AccountBaseFragment
import com.quatevio.product.subscribe.adapter.SubscribeMoreAdapter
import com.quatevio.product.subscribe.bean.MoreSubscribeBean
import com.quatevio.product.widget.ListViewOfNews
import com.quatevio.product.widget.TypefaceTextView

class MoreSubscribeFragment : AccountBaseFragment() {
    private lateinit var adapter: SubscribeMoreAdapter
    /**
     * Defaults to an empty bean, so initViews finds no match until handleArguments replaces it.
     */
    private var moreBean: MoreSubscribeBean? = MoreSubscribeBean()
    /**
     * Compared against each category's columnID to pick which sub-columns to show.
     */
    private var columnId: Int? = 0
    private var itemList: ArrayList<HashMap<String, String>> = ArrayList()
    private var themeData: ThemeData? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_more
    }

    override fun initViews() {
        requireView().findViewById<View>(R.id.sub_more_title_lay).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sub_more_search_par_lay).visibility = View.GONE

        requireView().findViewById<ListViewOfNews>(R.id.sub_more_lv).setPadding(10, 0, 10, 0)
        val bean = moreBean
        if (bean != null) {
            // If several categories carry the same columnID, the clear below leaves only the last
            // one's sub-columns.
            for (sortSubCol in bean.sortSubCols) {
                if (sortSubCol.sortSubColum.columnID == columnId) {
                    itemList.clear()
                    for (subCol in sortSubCol.subCols) {
                        val item = HashMap<String, String>()
                        // Prefixing with an empty string turns each field into text; a null field
                        // becomes the literal "null".
                        item["id"] = "" + subCol.columnID
                        item["url"] = "" + subCol.imgUrl
                        item["name"] = "" + subCol.columnName
                        item["context"] = "" + subCol.description
                        item["state"] = "" + subCol.isIsSubscribed
                        itemList.add(item)
                    }
                }
            }
        }
        adapter = activity?.let { SubscribeMoreAdapter(itemList, it, activity) }!!
        val resultLV: ListView = requireView().findViewById(R.id.sub_more_lv)
        resultLV.adapter = adapter

        // The list and error layout share the screen; only one of them is meant to show, based on
        // whether any sub-column matched.
        if (itemList.size != 0) {
            (requireView().findViewById<View>(R.id.layout_error) as LinearLayout).visibility =
                View.GONE
        } else {
            (requireView().findViewById<View>(R.id.layout_error) as LinearLayout).visibility =
                View.VISIBLE
            if (themeData?.themeGray == 1) {
                //灰色
                val cm = ColorMatrix()
                // A saturation of zero removes all color, so the error image renders in grayscale.
                cm.setSaturation(0F)
                requireView().findViewById<ImageView>(R.id.view_error_iv).colorFilter =
                    ColorMatrixColorFilter(cm)
            }
            // The image's current size scaled to 70% becomes its maximum, e.g. 200 by 100 pixels
            // gives a cap of 140 by 70.
            val mappicWidth = requireView().findViewById<ImageView>(R.id.view_error_iv).width
            val mappicheight = requireView().findViewById<ImageView>(R.id.view_error_iv).height
            requireView().findViewById<ImageView>(R.id.view_error_iv)
                .setMaxWidth((mappicWidth * 0.7).toInt())
            requireView().findViewById<ImageView>(R.id.view_error_iv)
                .setMaxHeight((mappicheight * 0.7).toInt())
            requireView().findViewById<TypefaceTextView>(R.id.view_error_tv).textSize = 14F
            requireView().findViewById<TextView>(R.id.view_error_tv)
                .setText(resources.getString(R.string.sub_no_data))

        }
    }

    override fun handleArguments(bundle: Bundle?) {
        // Keys must match those used by whoever builds the arguments bundle.
        moreBean = bundle?.getSerializable("submorebean") as MoreSubscribeBean
        val cid = bundle?.getString("cid").toString()
        // Bundle.getInt returns 0 when the key is absent; a null bundle leaves columnId null.
        columnId = bundle?.getInt("col_id")
    }

    override fun loadData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onStopVisible() {

    }

    override fun onStartVisible() {
    }

    init {
        // Runs at construction, before any view exists, so themeData is ready when initViews
        // checks it.
        themeData = ReaderApplication.applicationContext as ThemeData
    }
}
