/*
 * Shows a grid of service columns for one parent column id and opens the matching screen when a
 * cell is tapped. initViews asks a ColumnPresenter to load columns, and the presenter reports back
 * through showColumnClassify, showLoading, hideLoading and showError. showColumnClassify flattens
 * the visible top-level columns and their visible sub-columns into two lists that are always
 * appended together: itemMaps feeds the ServiceColumnAdapter, and columns keeps the full NewColumn
 * at the same index for onItemClick. A span lookup on the GridLayoutManager makes group headers
 * full width, and after binding, the grid scrolls to a configured default group. onItemClick
 * dispatches on the tapped item's style string, while the error layout doubles as a retry button.
 */
package com.quatevio.product.home.ui.service

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.ThemeData
import com.quatevio.product.activity.BaoLiaoActivity
import com.quatevio.product.base.AccountBaseFragment
import com.quatevio.product.bean.Column
import com.quatevio.product.bean.ExchangeColumnBean
import com.quatevio.product.bean.NewColumn
import com.quatevio.product.column.presenter.ColumnPresenter
import com.quatevio.product.callback.ColumnClassifyView
import com.quatevio.product.common.NewsNavigator
import com.quatevio.product.common.reminder.ProgressNotifier
import com.quatevio.product.digital.epaper.ui.EpapaerActivity
import com.quatevio.product.digital.util.ClickUtils
import com.quatevio.product.home.ui.HomeActivity
import com.quatevio.product.home.ui.adapter.ServiceColumnAdapter
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment
import com.quatevio.product.config.InviteShareHelper
import com.quatevio.product.subscribe.ui.NewSubDetailActivityK
import com.quatevio.product.subscribe.ui.SubDetailActivityK
import com.quatevio.product.subscribe.ui.SubHomeMoreActivityK
import com.quatevio.product.subscribe.ui.SubListActivityK
import com.quatevio.product.subscribe.ui.SubMoreActivity
import com.quatevio.product.util.StringUtils
import com.quatevio.product.videoPlayer.ui.VideoListFragmentActivity
import com.quatevio.product.welcome.beans.ColumnClassifyResponse
import com.founder.newaircloudCommon.util.Logger
import com.founder.newaircloudCommon.util.ToastUtil
import com.wang.avi.AVLoadingIndicatorView
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements ColumnClassifyView so ColumnPresenter(this) can deliver results to it, and
 * OnColumnClickListener so it can register itself as the adapter's click listener.
 */
class HomeServiceFragment2 : AccountBaseFragment(), ColumnClassifyView, ServiceColumnAdapter.OnColumnClickListener {

    /**
     * Span width of an ordinary, non-header cell; it is nullable and is unwrapped with !! inside
     * the span lookup.
     */
    val singleSpanSize: Int? = 1
    /**
     * Grid width, which is also the span a header takes. It starts at 4 and may be replaced from
     * the parent column's keyword JSON before the GridLayoutManager is built.
     */
    var columnCount: Int? = 4
        private set
    /**
     * The only view types onItemClick acts on; a click reported with any other viewType does
     * nothing.
     */
    private val typeNormal = 1
    private val typeFull = 2

    /**
     * Parent column id sent to loadColumns. handleArguments always assigns a non-null Int, and
     * initViews reads it with !!.
     */
    var thisAttId: Int? = 0
        private set

    private var adapter: ServiceColumnAdapter? = null

    override fun loadData() {

    }

    /**
     * Parallel lists. Each itemMaps entry holds the string keys type, column, style, url and
     * showclo for the adapter, and columns holds the NewColumn at the same index.
     */
    private val itemMaps = ArrayList<HashMap<String, String>>()
    private val columns = ArrayList<NewColumn>()

    /**
     * Scratch value that the span lookup writes before it returns; it holds the last span
     * computed.
     */
    var spanSize: Int = 1
    var presenter: ColumnPresenter? = null

    /**
     * Once a default group is found, this flag stays true for the fragment's life. Later responses
     * then skip the search and look up the saved name again, and the position starts at 0 (the
     * top).
     */
    private var defaultColumnFound: Boolean = false
    private var defaultColumnPosition: Int = 0
    private var defaultColumnName: String = ""


    override fun getLayoutId(): Int {
        return R.layout.home_service_fragment
    }

    override fun onStartVisible() {
    }

    override fun showLoading() {
        // The indicator is looked up on every call; if the fragment has no view, the call does
        // nothing.
        var loading = view?.findViewById<View>(R.id.content_init_progressbar) as AVLoadingIndicatorView?
        if (null != loading) {
            loading.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        val loading = view?.findViewById<View>(R.id.content_init_progressbar) as AVLoadingIndicatorView?
        if (null != loading) {
            loading.visibility = View.GONE
        }
    }

    override fun onStopVisible() {
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }

    /* 显示错误界面 */
    override fun showError(error: String?) {
        showErrorLayout(true)
    }

    /**
     * Theme settings cast from the application context in the init block. Only themeGray is read,
     * and only when the error layout appears.
     */
    private val theme: ThemeData

    /**
     * 显示异常情况界面
     *
     * @param flag true显示错误界面，false隐藏错误界面并显示加载中
     */
    fun showErrorLayout(flag: Boolean) {
        // true hides the loading indicator and swaps the list for the error layout; false restores
        // the list and shows loading while a retry runs.
        if (flag) {
            hideLoading()
            requireView().findViewById<LinearLayout>(R.id.layout_error).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.ww_home_service).visibility = View.GONE

            // Only the error image gets the grey filter, and only when themeGray equals 1.
            if(theme.themeGray == 1) {
                val matrix = ColorMatrix()
                //饱和度为0即灰色
                matrix.setSaturation(0f)
                val cf = ColorMatrixColorFilter(matrix)

                val errorIv=requireView().findViewById<ImageView>(R.id.error_iv) as ImageView

                errorIv.colorFilter = cf
            }
        } else {
            showLoading()
            requireView().findViewById<LinearLayout>(R.id.layout_error).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.ww_home_service).visibility = View.VISIBLE
        }
    }

    override fun initViews() {
        // Tapping the error layout retries: it switches back to the loading state and requests the
        // same parent id through a new presenter.
        requireView().findViewById<LinearLayout>(R.id.layout_error).setOnClickListener {
            showErrorLayout(false)
            presenter = ColumnPresenter(this)
            presenter?.loadColumns(thisAttId!!)
        }
        initScrollListener()
        presenter = ColumnPresenter(this)
        presenter?.loadColumns(thisAttId!!)
    }

    override fun handleArguments(arg: Bundle?) {
        // A null arguments bundle throws here, while a bundle without the key gives parent id 0.
        thisAttId = if (arg!!.containsKey(THIS_ATT_ID)) arg.getInt(THIS_ATT_ID) else 0
    }

    fun initScrollListener() {
        // The listener is added only when the isAutoCheckLocationColumn resource is true and the
        // parent is a NewsViewPagerFragment whose isHomeLocation is true.
        if (!resources.getBoolean(R.bool.isAutoCheckLocationColumn)) {
            return
        }
        if (parentFragment is NewsViewPagerFragment) {
            if (!(parentFragment as NewsViewPagerFragment).isHomeLocation) {
                return
            }
            requireView().findViewById<RecyclerView>(R.id.ww_home_service).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // A positive dy (content moving up) hides the parent's location button; a zero
                    // or negative dy shows it.
                    if (dy > 0) {
                        (parentFragment as NewsViewPagerFragment).setLocationButtonVisible(false)
                    } else {
                        (parentFragment as NewsViewPagerFragment).setLocationButtonVisible(true)
                    }
                }
            })
        }
    }

    /**
     * Called with the loaded column tree. A response without a column shows the error layout
     * instead.
     */
    override fun showColumnClassify(columnsResponse: ColumnClassifyResponse) {
        if (columnsResponse.column != null) {
            // For each top-level group that has sub-columns, this holds the itemMaps index just
            // after that group's last sub-column; the span lookup treats these indexes as headers.
            val subColumnEnds = ArrayList<Int>()
            val columnKeyword = columnsResponse.column.keyword
            if (!StringUtils.isEmpty(columnKeyword)) {
                // hideReadCount, when present, overrides showCols. With neither key, an empty
                // keyword or one that is not JSON, the default of 4 stays.
                try {
                    val jsonObject = JSONObject(columnKeyword)
                    val showInt = if (jsonObject.has("showCols")) jsonObject.getInt("showCols") else columnCount!!
                    // For example, {"showCols":3} yields 3 and {"showCols":3,"hideReadCount":5}
                    // yields 5. A value getInt cannot read throws JSONException and leaves the
                    // count unchanged.
                    columnCount = if (jsonObject.has("hideReadCount")) jsonObject.getInt("hideReadCount") else showInt
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            if (columnsResponse.column != null) {
                //调用加载栏目
                if (columnsResponse.column.hasSubColumn > 0 && columnsResponse.columns.size > 0) {
                    // Counts items, but it grows only for top-level columns that have sub-columns.
                    // Example: A with 3 visible subs and B with 2 gives A,A1,A2,A3,B,B1,B2 and
                    // ends [4,7], so A at 0 and B at 4 become headers.
                    var subColumnEnd = 0
                    for (bean in columnsResponse.columns) {
                        // A hidden top-level column (isHide not 0) is skipped together with all of
                        // its sub-columns.
                        if (bean.isHide == 0) {
                            val itemMap = HashMap<String, String>()
                            val newColumnBean = NewColumn()
                            newColumnBean.columnID = bean.columnID
                            newColumnBean.columnStyle = bean.columnStyle
                            newColumnBean.columnName = bean.columnName
                            newColumnBean.description = bean.description
                            newColumnBean.imgUrl = bean.imgUrl
                            newColumnBean.linkUrl = bean.linkUrl
                            newColumnBean.channelType = bean.channelType
                            newColumnBean.isHide = bean.isHide
                            newColumnBean.topCount = bean.topCount
                            newColumnBean.hasSubColumn = bean.hasSubColumn
                            newColumnBean.colSubType = bean.colSubType
                            newColumnBean.linkAppType = bean.linkAppType
                            newColumnBean.linkmpUserName = bean.linkmpUserName
                            newColumnBean.linkmpPath = bean.linkmpPath
                            newColumnBean.linkappAndroidpkg = bean.linkappAndroidpkg
                            // An empty colSubRelID is stored as "0", so the later toInt in the
                            // subscription branch receives a number.
                            if (StringUtils.isEmpty(bean.colSubRelID)) {
                                newColumnBean.colSubRelID = "0"
                            } else {
                                newColumnBean.colSubRelID = bean.colSubRelID
                            }
                            newColumnBean.keyword = bean.keyword

                            // type "0" marks a top-level entry and "1" a sub-column; showclo
                            // carries the column count as text.
                            itemMap["type"] = "0"
                            itemMap["column"] = bean.columnName
                            itemMap["style"] = bean.columnStyle
                            itemMap["url"] = bean.imgUrl
                            itemMap["showclo"] = "" + columnCount

                            // Both lists are appended in the same step, so a click position
                            // indexes the same column in each.
                            itemMaps.add(itemMap)
                            columns.add(newColumnBean)

                            if (bean.hasSubColumn > 0) {
                                // The group header counts one toward subColumnEnd, then each
                                // visible sub-column adds one more.
                                subColumnEnd++
                                for (subBean in bean.columns) {
                                    if (subBean.isHide == 0) {
                                        subColumnEnd++
                                        val subItemMaps = HashMap<String, String>()
                                        val newsubColumn = NewColumn()
                                        newsubColumn.columnID = subBean.columnID
                                        newsubColumn.columnStyle = subBean.columnStyle
                                        newsubColumn.columnName = subBean.columnName
                                        newsubColumn.description = subBean.description
                                        newsubColumn.imgUrl = subBean.imgUrl
                                        newsubColumn.linkUrl = subBean.linkUrl
                                        newsubColumn.channelType = subBean.channelType
                                        newsubColumn.isHide = subBean.isHide
                                        newsubColumn.topCount = subBean.topCount
                                        newsubColumn.hasSubColumn = subBean.hasSubColumn
                                        newsubColumn.colSubType = subBean.colSubType
                                        newsubColumn.linkAppType = subBean.linkAppType
                                        newsubColumn.linkmpUserName = subBean.linkmpUserName
                                        newsubColumn.linkmpPath = subBean.linkmpPath
                                        newsubColumn.linkappAndroidpkg = subBean.linkappAndroidpkg

                                        if (StringUtils.isEmpty(subBean.colSubRelID)) {
                                            newsubColumn.colSubRelID = "0"
                                        } else {
                                            newsubColumn.colSubRelID = subBean.colSubRelID
                                        }
                                        newsubColumn.keyword = subBean.keyword

                                        subItemMaps["type"] = "1"
                                        subItemMaps["column"] = subBean.columnName
                                        subItemMaps["style"] = subBean.columnStyle
                                        subItemMaps["url"] = subBean.imgUrl
                                        subItemMaps["showclo"] = "" + columnCount

                                        itemMaps.add(subItemMaps)
                                        columns.add(newsubColumn)
                                    }
                                }
                                // Recorded after the group, so it equals the index where the next
                                // top-level item will be placed.
                                subColumnEnds.add(subColumnEnd)
                            }
                        }
                    }
                }
            }


            //适配GridLayout
            if (itemMaps.size > 0) {
                // Built after the keyword is parsed, so the parsed count sets both the grid width
                // and the header span.
                val gridLayoutManager = GridLayoutManager(getActivity(), columnCount!!)
                gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Returns the full count for position 0 and for any position equal to a
                        // recorded end, and 1 otherwise. With ends [4,7], position 4 spans every
                        // column and position 5 spans one.
                        if (subColumnEnds.size > 0) {
                            val size = subColumnEnds.size - 1
                            if (size >= 0) {
                                for (i in 0..size) {
                                    if (position == 0 || position == subColumnEnds[i]) {
                                        spanSize = columnCount!!
                                        return spanSize
                                    } else {
                                        spanSize = singleSpanSize!!
                                        if (i == size) {
                                            return spanSize
                                        }
                                    }
                                }
                            }
                        } else {
                            // With no groups recorded, only the first item is full width.
                            if (position == 0) {
                                spanSize = columnCount!!
                            } else {
                                spanSize = singleSpanSize!!
                            }
                        }
                        return spanSize
                    }
                })

                requireView().findViewById<RecyclerView>(R.id.ww_home_service).setLayoutManager(gridLayoutManager)
                adapter = ServiceColumnAdapter(itemMaps, mContext)
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).setAdapter(adapter)


                // Searches every top-level column in the response, hidden ones included, for the
                // first one that has sub-columns and defaultSwitchPostion 1.
                val size = columnsResponse.columns.size
                for (i in 0 until size) {
                    val bean = columnsResponse.columns[i]
                    if (!defaultColumnFound) {
                        if (bean.hasSubColumn > 0) {
                            if (bean.defaultSwitchPostion == 1) {
                                defaultColumnName = bean.columnName
                                defaultColumnFound = true
                                break
                            }
                        }
                    }
                }
                if (defaultColumnFound == true) {
                    val size1 = itemMaps.size
                    for (i in 0 until size1) {
                        // Matching is by substring, so the first item whose name contains the
                        // default name wins. If nothing matches, the position keeps its previous
                        // value.
                        if (itemMaps.get(i).get("column")?.contains(defaultColumnName) == true) {
                            defaultColumnPosition = i
                            break
                        }
                    }
                }
                // This scrolls even when no default was found, using whatever
                // defaultColumnPosition holds (0 at first).
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).scrollToPosition(defaultColumnPosition)

                // Clicks reach onItemClick with the adapter position, which indexes both itemMaps
                // and columns.
                adapter!!.setOnColumnClickListener(this)
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).setItemAnimator(DefaultItemAnimator())
            }
        } else {
            showErrorLayout(true)
        }
    }

    companion object {
        private const val THIS_ATT_ID = "thisAttID"
    }

    init{
        // Runs when the fragment is constructed, so the application context must be a ThemeData or
        // this cast throws ClassCastException.
        theme = ReaderApplication.applicationContext as ThemeData
    }


    override fun onItemClick(mView: View?, position: Int, viewType: Int) {
        val columnIntent = Intent()
        val columnBundle = Bundle()
        if (viewType == typeNormal || viewType == typeFull) {
            // If the column's keyword JSON has both wxUserName and wxPath, that mini program opens
            // and the style dispatch is skipped. Keyword text that is not JSON falls through to
            // the dispatch.
            if (itemMaps[position].containsKey("style") && !StringUtils.isEmpty(columns[position].keyword)) {
                try {
                    val wx = JSONObject(columns[position].keyword)
                    if (wx.has("wxUserName") && wx.has("wxPath")) {
                        InviteShareHelper.openMiniProgram(mContext, columns[position].columnName,
                                wx.getString("wxUserName"), wx.getString("wxPath"))
                        return
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
            // Dispatches on the tapped item's style string; a style not listed does nothing.
            // Branches wrapped in ClickUtils.isFastClick ignore the tap whenever that check
            // returns true.
            when (itemMaps[position]["style"]) {
            //点击: 政情,服务,话题,问答,服务分类-进入内部界面
                "政情", "服务", "话题+", "问答+", "服务分类" -> if (!ClickUtils.isFastClick()) {
                    getActivity()?.let { columnIntent.setClass(it, ServiceComonActivityK::class.java) }
                    // The target gets the column converted by ExchangeColumnBean, the style, and
                    // the column id and name as strings.
                    columnBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columns[position]))
                    columnBundle.putString("style", itemMaps[position]["style"])
                    columnBundle.putString("thisAttID", "" + columns[position].columnID)
                    columnBundle.putString("columnName", columns[position].columnName)
                    columnIntent.putExtras(columnBundle)
                    startActivity(columnIntent)
                }

            //点击: 新闻,生活-加载新闻列表,有多个子栏目时带顶部导航
                "新闻", "生活" -> {
                    columnBundle.putString("thisAttID", "" + columns[position].columnID)
                    columnBundle.putString("columnName", "" + columns[position].columnName)
                    columnBundle.putSerializable("column", columns[position])
                    columnIntent.putExtras(columnBundle)
                    // Example: hasSubColumn 2 opens the pager list, while 1 or 0 opens the plain
                    // list.
                    if (columns[position].hasSubColumn > 1) {
                        columnIntent.setClass(activity.baseContext, HomeServiceViewPagerNewsListActivity::class.java)
                    } else {
                        columnIntent.setClass(activity.baseContext, HomeServiceNewsListActivity::class.java)
                    }
                    activity.startActivity(columnIntent)
                }

            //点击: 读报跳转到数字报界面
                "读报" //start epaper
                -> if (!ClickUtils.isFastClick()) {
                    getActivity()?.let { columnIntent.setClass(it, EpapaerActivity::class.java) }
                    columnBundle.putString("leftOrTab", "1")
                    columnBundle.putBoolean("isHomeLeft", true)
                    columnBundle.putBoolean("isBackVisible", true)
                    columnIntent.putExtras(columnBundle)
                    startActivity(columnIntent)
                }

            //点击: 报料,上传中则提示等待
                "报料" -> if (!ProgressNotifier.getInstance().isUploading()) {
                    // Fast-click filtering applies only after the upload check passes; during an
                    // upload the toast is shown instead.
                    if (!ClickUtils.isFastClick()) {
                        getActivity()?.let { columnIntent.setClass(it, BaoLiaoActivity::class.java) }
                        columnIntent.putExtra("isHomeLeft", true)
                        startActivity(columnIntent)
                    }
                } else {
                    ToastUtil.show(ReaderApplication.getInstace().applicationContext,
                            resources.getString(R.string.baoliao_uploading_waiting))
                }

            //点击: 外链-加载内部web界面
                "外链" -> {
                    columnBundle.putString("url", columns[position].linkUrl)
                    columnBundle.putString("columnName", columns[position].columnName)
                    columnIntent.putExtras(columnBundle)
                    columnIntent.setClass(mContext, HomeServiceWebViewActivity::class.java)
                    startActivity(columnIntent)
                }
            //跳转App 打开小程序
                "跳转App" -> {
                    var columnBeanTem = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(columns[position])
                    // linkAppType 1 opens a mini program from the column's link fields; any other
                    // value launches the Android app named by linkappAndroidpkg.
                    if (columnBeanTem.linkAppType == 1) {
                        InviteShareHelper.openMiniProgram(mContext, columnBeanTem.columnName,
                                columnBeanTem.linkmpUserName, columnBeanTem.linkmpPath)
                    } else {
                        val packageName = columnBeanTem.linkappAndroidpkg
                        InviteShareHelper.openApp(mContext, packageName, columnBeanTem.columnName)
                    }
                }

            //积分商城
                "积分商城" -> if (!ClickUtils.isFastClick()) (getActivity() as HomeActivity).getMalllUrlInfo()

            //电视
                "电视" -> {
                    // The "电视" and "广播" styles both convert the column and use the same
                    // NewsNavigator opener.
                    val columnBeanTem = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(columns[position])
                    NewsNavigator.openTvCastDetail(mContext, columnBeanTem)
                }

            //直播,视频
                "直播", "视频" -> if (!ClickUtils.isFastClick()) {
                    // Both styles build a Column from the NewColumn fields; only the video branch
                    // also copies showColRead.
                    val column = Column()
                    column.columnId = columns[position].columnID
                    column.columnName = columns[position].columnName
                    column.columnStyle = columns[position].columnStyle
                    column.setColumnImgUrl(columns[position].imgUrl)
                    column.columnType = columns[position].channelType
                    when (itemMaps[position]["style"]) {
                        "直播" -> {
                            getActivity()?.let { columnIntent.setClass(it, ServiceComonActivityK::class.java) }
                            columnBundle.putSerializable("column", column)
                            columnBundle.putString("style", itemMaps[position]["style"])
                            columnBundle.putString("thisAttID", "" + columns[position].columnID)
                            columnBundle.putString("columnName", columns[position].columnName)
                            columnIntent.putExtras(columnBundle)
                            startActivity(columnIntent)
                        }
                    //视频
                        "视频" -> {
                            column.showColRead = columns[position].showColRead
                            getActivity()?.let { columnIntent.setClass(it, VideoListFragmentActivity::class.java) }
                            columnBundle.putSerializable("column", column)
                            columnBundle.putString("columnName", columns[position].columnName)
                            columnIntent.putExtras(columnBundle)
                            startActivity(columnIntent)
                        }
                    }
                }
            //广播
                "广播" -> {
                    val columnBeanTem = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(columns[position])
                    NewsNavigator.openTvCastDetail(mContext, columnBeanTem)
                }
                "关联订阅" -> if (!ClickUtils.isFastClick()) {
                    // colSubType selects the subscription screen; any value other than 1 to 4 does
                    // nothing.
                    when (columns[position].colSubType) {
                        1 -> {
                            //频道订阅栏目
                            columnIntent.setClass(mContext, SubListActivityK::class.java)
                            val columnTem = ExchangeColumnBean.exchangeNewColumn(columns[position])
                            // The list screen receives the column with its id replaced by the
                            // related subscription id. An empty relation was stored as "0", and a
                            // non-numeric value throws NumberFormatException here.
                            columnTem.columnId = columns[position].colSubRelID.toInt()
                            columnBundle.putSerializable("column", columnTem)
                            columnIntent.putExtras(columnBundle)
                            activity.startActivity(columnIntent)
                        }
                        2 -> {
                            //更多订阅栏目
                            columnIntent.setClass(mContext, SubHomeMoreActivityK::class.java)
                            columnIntent.putExtra("click_from", "service_h5")
                            // Types 2, 3 and 4 all pass the related id as cid text, together with
                            // click_from set to service_h5.
                            columnIntent.putExtra("cid", columns[position].colSubRelID.toString())
                            activity.startActivity(columnIntent)
                        }
                        3 -> {
                            columnIntent.setClass(mContext, SubMoreActivity::class.java)
                            columnIntent.putExtra("click_from", "service_h5")
                            columnIntent.putExtra("cid", columns[position].colSubRelID.toString())
                            activity.startActivity(columnIntent)
                        }
                        4 -> {
                            // The Subscribe_style integer resource chooses the detail screen: 0
                            // opens SubDetailActivityK, and any other value opens
                            // NewSubDetailActivityK.
                            var integer = mContext.resources.getInteger(R.integer.Subscribe_style)
                            if (integer == 0) {
                                Logger.log("zzz", "SubDetailActivityK得到订阅的样式值：" + integer)
                                columnIntent.setClass(mContext, SubDetailActivityK::class.java)
                            } else {
                                Logger.log("zzz", "NewSubDetailActivityK得到订阅的样式值：" + integer)

                                columnIntent.setClass(mContext, NewSubDetailActivityK::class.java)
                            }
                            columnIntent.putExtra("click_from", "service_h5")
                            columnIntent.putExtra("cid", columns[position].colSubRelID.toString())
                            activity.startActivity(columnIntent)
                        }
                    }
                }
            }
        }
    }
}
