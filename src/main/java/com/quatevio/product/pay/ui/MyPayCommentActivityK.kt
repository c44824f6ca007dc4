/*
 * Shows the signed-in user's paid comments as a paged list with pull-to-refresh and load-more.
 * initData attaches the adapter and presenter and asks for page 0; the presenter answers through
 * getMyPayListView, which merges each page into payDataList. onMyRefresh and onMyGetBootom set the
 * isRefresh and isGetBootom flags and pageNum before each request, and getMyPayListView reads
 * those flags to decide whether to clear the rows first. Loader, status bar and empty-image colors
 * follow the theme, turning grey when themeGray is 1.
 */
package com.quatevio.product.pay.ui

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.ThemeData
import com.quatevio.product.base.NewsListBaseActivity
import com.quatevio.product.pay.PayCommentBean
import com.quatevio.product.pay.adapter.MyPayListAdapter
import com.quatevio.product.pay.presenter.MyPayListPresenter
import com.quatevio.product.pay.view.PayCommentView
import com.quatevio.product.util.NetworkUtils
import com.founder.newaircloudCommon.util.Logger
import com.founder.newaircloudCommon.util.ToastUtil
import kotlinx.android.synthetic.main.activity_my_pay_comment.*

class MyPayCommentActivityK : NewsListBaseActivity(), PayCommentView, NewsListBaseActivity.ListScrollCallback {

    var myPayListPresenterImlK: MyPayListPresenter? = null

    // Zero-based page index, sent to the presenter as a string; onMyRefresh resets it to 0 and
    // onMyGetBootom raises it before each request.
    var pageNum = 0
    var payBean: PayCommentBean? = null
    var myPayListAdapterK: MyPayListAdapter? = null
    // Rows handed to the adapter; a refresh empties it and each non-empty page is appended to it.
    var payDataList: ArrayList<PayCommentBean.ListBean>? = ArrayList()
    var uid: String = ""

    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData


    override fun getActivityTitle(): String {
        return resources.getString(R.string.interaction_my_pay)
    }

    override fun onBundleReceived(bundle: Bundle?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_pay_comment
    }

    override fun initData() {
        val accountInfo = accountInfo
        // The uid is turned into a string because loadPayList takes both of its arguments as
        // strings.
        uid = "" + accountInfo.uid
        payBean = PayCommentBean()

        //修改进度条颜色跟随主题色变化
        if (themeData.themeGray == 1) {
            my_pay_comment_lv.setLoadingColor(resources.getColor(R.color.one_key_grey))
        } else {
            my_pay_comment_lv.setLoadingColor(Color.parseColor(themeData.themeColor))
        }
        myPayListAdapterK = MyPayListAdapter(payDataList, this)
        my_pay_comment_lv.setAdapter(myPayListAdapterK)
        myPayListPresenterImlK = MyPayListPresenter(this)
        // Page 0 is requested as soon as the adapter is attached, before setListView registers
        // this activity for the scroll callbacks.
        myPayListPresenterImlK?.loadPayList(uid, pageNum.toString() + "")

        setListView(my_pay_comment_lv, this)

        val accountInfo1 = accountInfo
        Logger.debug("=====uid======", "" + accountInfo1.uid)

    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun showNetError() {

    }

    override fun showError(msg: String?) {

    }

    fun showException(msg: String?) {

    }

    override fun getMyPayListView(articleBean: PayCommentBean?) {
        if (articleBean != null) {
            // Only a successful, non-empty page adds rows; an empty or failed reply during a
            // refresh still empties the list in the branch below.
            if (articleBean.isSuccess && articleBean.list != null && articleBean.list.isNotEmpty()) {
                // A refresh replaces the rows, so the old ones are cleared before the new page is
                // added; a load-more keeps them and appends.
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
                myPayListAdapterK?.notifyDataSetChanged()
                // Fewer than 10 rows marks the last page: a page of 7 removes the loading footer,
                // while a full page of 10 keeps it so another page can be asked for.
                if (articleBean.list.size < 10) {
                    addFootViewForPayListView(false)
                } else {
                    addFootViewForPayListView(true)
                }
            } else {
                if (isRefresh) {
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    } else {
                        payDataList!!.clear()
                    }
                }
                addFootViewForPayListView(false)
            }
        } else {
            // A null result hides the list view without touching payDataList.
            my_pay_comment_lv.visibility = View.GONE

            //修改“无任何数据”图片颜色为灰色
            if (themeData.themeGray == 1) {
                val mColorMatrix = ColorMatrix()
                mColorMatrix.setSaturation(0f)//饱和度 0为灰色
                val mColorFilter = ColorMatrixColorFilter(mColorMatrix)
                my_pay_comment_no_data_iv.colorFilter = mColorFilter
            }
        }
    }

    override fun onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = true
            isGetBootom = false
            pageNum = 0
            myPayListPresenterImlK?.loadPayList(uid, pageNum.toString() + "")
        } else {
            ToastUtil.show(applicationContext, resources.getString(R.string.network_error))
        }

        // The footer is hidden and the refresh indicator ended at once, whether or not a request
        // was sent, without waiting for the reply.
        addFootViewForPayListView(false)
        my_pay_comment_lv.onRefreshComplete()
    }

    override fun onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = false
            isGetBootom = true
            // pageNum rises before the request, so after page 0 the next load asks for "1";
            // offline it stays unchanged and only the footer is hidden.
            pageNum++
            myPayListPresenterImlK?.loadPayList(uid, pageNum.toString() + "")
        } else {
            ToastUtil.show(applicationContext, resources.getString(R.string.network_error))
            addFootViewForPayListView(false)
        }
    }

    /**
     * 是否下拉刷新
     */
    override fun isRefreshEnabled(): Boolean {
        // These three switches all return true, so the base list offers both pull-to-refresh and
        // load-more on this screen.
        return true
    }

    override fun isPullRefreshEnabled(): Boolean {
        return true
    }

    /**
     * 是否上拉加载
     */
    override fun isGetBottomEnabled(): Boolean {
        return true
    }

    override fun applyStatusBarStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it cleared, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the statusBarColor below to take
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            if (themeData.themeGray == 1) {
                window.statusBarColor = mContext.resources.getColor(R.color.one_key_grey)
            } else {
                window.statusBarColor = Color.parseColor(themeData.themeColor)
            }
        }
        setSwipeBackEnable(true)
    }
}
