/*
 * Shows, in a full-screen popup, a paged list of users who paid for an article, with
 * pull-to-refresh and load-more. The constructor inflates the layout, wires the close controls and
 * touch dismissal, attaches the adapter and presenter and requests page 0 straight away. refresh
 * and loadMore set isRefresh, isGetBootom and pageNum before each request, and
 * getArticalPayUserListView reads those flags to replace or extend payDataList, then clears them.
 * showFooter adds or removes one reused footer as pages run out.
 */
package com.quatevio.product.pay.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.ThemeData
import com.quatevio.product.pay.PayCommentBean
import com.quatevio.product.pay.adapter.PayUserListAdapter
import com.quatevio.product.pay.presenter.PayUserListPresenter
import com.quatevio.product.pay.view.PayUserListView
import com.quatevio.product.util.NetworkUtils
import com.quatevio.product.widget.FooterView
import com.quatevio.product.widget.ListViewOfNews
import com.founder.newaircloudCommon.util.Logger
import com.founder.newaircloudCommon.util.ToastUtil

class UserListPopWindow(context: Context?, pageNum: Int, articleAid: String) : PopupWindow(), PayUserListView {

    /**
     * Set only by refresh and loadMore and cleared at the end of every result callback, so a reply
     * with neither set, such as the first load, only appends.
     */
    private var isRefresh = false
    private var isGetBootom = false

    /**
     * Zero-based page index sent as a string, starting at 0; refresh resets it and loadMore
     * advances it.
     */
    private var pageNum = 0
    private var footerView: FooterView? = null
    private var payDataList: ArrayList<PayCommentBean.ListBean>? = ArrayList()
    private var themeData = ReaderApplication.applicationContext as ThemeData
    private val mContext: Context = context!!
    val view: View
    private var delLayout: LinearLayout? = null
    private var closeIv: ImageView? = null
    private var listView: ListViewOfNews? = null
    /**
     * Holds the articleAid given to the constructor; refresh and loadMore send it with every page
     * request.
     */
    private var uid: String? = null
    private var adapter: PayUserListAdapter? = null
    private var presenter: PayUserListPresenter? = null

    init {
        view = LayoutInflater.from(mContext).inflate(R.layout.popup_pay_user_list, null)
        delLayout = view.findViewById(R.id.pay_user_list_del_lay) as LinearLayout
        closeIv = view.findViewById(R.id.pay_user_list_iv) as ImageView
        listView = view.findViewById(R.id.pay_user_list_lv) as ListViewOfNews
        uid = articleAid

        //修改进度条颜色跟随主题色变化
        if (themeData.themeGray == 1) {
            listView!!.setLoadingColor(mContext.resources.getColor(R.color.one_key_grey))
        } else {
            listView!!.setLoadingColor(Color.parseColor(themeData.themeColor))
        }

        //弹框关闭按钮
        closeIv!!.setOnClickListener { dismiss() }
        delLayout!!.setOnClickListener { dismiss() }

        // The popup itself does not handle outside touches; the full-screen content view's own
        // listener below dismisses on taps above the list.
        isOutsideTouchable = false
        //对弹框以外的部分设置触屏监听器,弹框以内则由其子控件处理监听器
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // The inner layout's top edge is read on every event, and a release whose y lies
                // above it dismisses; returning false never consumes the event.
                val top = (view.findViewById(R.id.pay_user_list_lay) as LinearLayout).top
                val event_y = event.y
                if (event.action == MotionEvent.ACTION_UP) {
                    if (event_y < top) {
                        dismiss()
                    }
                }
                return false
            }

        })

        //建立评论列表
        val payBean = PayCommentBean()
        adapter = PayUserListAdapter(payDataList, mContext)
        listView!!.setAdapter(adapter)
        presenter = PayUserListPresenter(this)
        // The first page is requested at once while both flags are still false, so its result is
        // appended to the empty list.
        presenter?.loadPayUserList(articleAid, this.pageNum.toString() + "")

        //下拉加载、刷新
        listView!!.setOnRefreshListener { refresh() }
        listView!!.setOnGetBottomListener { loadMore() }

        //设置PopupWindow的View
        setContentView(view)
        //设置PopupWindow弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.FILL_PARENT)
        //设置PopupWindow弹出窗体的高
        setHeight(ViewGroup.LayoutParams.FILL_PARENT)
        //设置PopupWindow弹出窗体不获取焦点
        isFocusable = false
        //设置弹出窗体的半透明背景
        val dw = ColorDrawable(0xb0000000.toInt())
        // With width and height both full-screen, this translucent background covers the whole
        // window behind the list.
        setBackgroundDrawable(dw)
        //动画效果
        animationStyle = R.style.my_pop_anim
    }

    fun refresh() {
        Logger.debug("====UserListPopWindowK.onMyRefresh=====", "====UserListPopWindowK.onMyRefresh=====")
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = true
            isGetBootom = false
            pageNum = 0
            presenter?.loadPayUserList(uid!!, pageNum.toString() + "")
        } else {
            ToastUtil.show(ReaderApplication.applicationContext, mContext.resources.getString(R.string.network_error))
            // Offline no reply will come, so the refresh indicator is ended here instead of in the
            // callback.
            listView!!.onRefreshComplete()
        }
    }

    fun loadMore() {
        Logger.debug("====UserListPopWindowK.onMyGetBootom=====", "====UserListPopWindowK.onMyGetBootom=====")
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = false
            isGetBootom = true
            // pageNum rises before the request, so after page 0 the next call asks for "1";
            // offline it stays unchanged and the footer is hidden.
            pageNum++
            presenter?.loadPayUserList(uid!!, pageNum.toString() + "")
        } else {
            ToastUtil.show(ReaderApplication.applicationContext, mContext.resources.getString(R.string.network_error))
            showFooter(false)
        }
    }


    override fun getArticalPayUserListView(articleBean: PayCommentBean?) {
        if (articleBean != null) {
            // Only a successful, non-empty page adds rows; an empty or failed reply during a
            // refresh still clears the list and notifies the adapter.
            if (articleBean.isSuccess && articleBean.list != null && articleBean.list.isNotEmpty()) {

                // A refresh replaces the rows, so they are cleared before appending; load-more and
                // the first load append to what is already there.
                if (isRefresh) {
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    } else {
                        payDataList!!.clear()
                    }
                }
                if (isGetBootom) {
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    }
                }
                payDataList?.addAll(articleBean.list)
                adapter?.notifyDataSetChanged()
                // Fewer than 10 rows marks the last page: 7 rows hides the footer, while 10 keeps
                // it so another page can be requested.
                if (articleBean.list.size < 10) {
                    showFooter(false)
                } else {
                    showFooter(true)
                }
                if (isRefresh) {
                    listView!!.onRefreshComplete()
                }
                isRefresh = false
                isGetBootom = false
            } else {
                if (isRefresh) {
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    } else {
                        payDataList!!.clear()
                    }
                    adapter?.notifyDataSetChanged()
                }
                showFooter(false)
            }
        } else {
            showFooter(false)
        }
        // This closing block ends the refresh indicator and clears both flags for the empty,
        // failed and null paths; on the success path they were already cleared above.
        if (isRefresh) {
            listView!!.onRefreshComplete()
        }
        isRefresh = false
        isGetBootom = false
    }

    fun showFooter(isShow: Boolean) {
        if (listView != null) {
            if (isShow) {
                // One FooterView is built on first use and reused, so removal targets the one that
                // was added.
                if (footerView == null) {
                    footerView = FooterView(mContext)
                }
                footerView?.setTextView(mContext.resources.getString(R.string.newslist_more_loading_text))
                footerView?.setGravity(Gravity.CENTER)
                footerView?.setTextView(mContext.resources.getString(R.string.newslist_more_loading_text))
                // Checking the footer count keeps repeated full pages from adding the same footer
                // a second time.
                if (listView!!.footerViewsCount != 1) {
                    listView!!.addFooterView(footerView)
                }
            } else {
                listView!!.removeFooterView(footerView)
            }
        }
    }
}
