/*
 * Fetches the child column classification for a column id and hands the parsed result to a
 * ColumnClassifyView. loadColumns posts to the address from buildColumnsUrl, then parses the
 * response with ColumnClassifyResponse.objectFromData. It sends a successful parse or a failure to
 * the view. Every view call goes through getView, so once detachView has set the reference to
 * null, late callbacks change no UI.
 */
package com.quatevio.product.column.presenter

import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.callback.ColumnClassifyView
import com.quatevio.product.digital.callback.ResponseCallback
import com.quatevio.product.network.client.RequestManager
import com.quatevio.product.welcome.beans.ColumnClassifyResponse
import com.quatevio.product.welcome.presenter.BasePresenter
import com.founder.newaircloudCommon.util.Logger

class ColumnPresenter(homeServiceColumnView: ColumnClassifyView) : BasePresenter {

    private var view: ColumnClassifyView? = homeServiceColumnView

    /**
     * 加载板块分类
     */
    fun loadColumns(cid: Int) {
        RequestManager.getInstance()
            .postRequest(buildColumnsUrl(cid), object : ResponseCallback<String> {
                override fun onSuccess(result: String) {
                    val classify = ColumnClassifyResponse.objectFromData(result)
                    // When parsing yields null, the raw response text goes to showError instead of
                    // showColumnClassify.
                    if (classify != null) {
                        getView()?.run {
                            showColumnClassify(classify)
                            hideLoading()
                        }
                    } else {
                        getView()?.run {
                            showError(result)
                        }
                    }
                }

                override fun onStart() {
                    getView()?.run {
                        showLoading()
                    }
                }

                override fun onError(result: String) {
                    getView()?.run {
                        showError(result)
                    }
                }
            })
    }

    /**
     * 构建子板块URL
     */
    fun buildColumnsUrl(cid: Int): String {
        // The sid comes from the post_sid string resource and cid is appended as decimal text, so
        // for cid 5 the URL ends with "?sid=" plus that resource value plus "&cid=5".
        val url = StringBuffer()
        url.apply {
            append("https://h5.portal.example/api/getSunColumnsX")
            append("?sid=")
            append(ReaderApplication.getInstace().resources.getString(R.string.post_sid))
            append("&cid=")
            append(cid)
        }
        Logger.log("===getSunColumnsUrl===", url.toString())
        return url.toString()
    }


    fun getView(): ColumnClassifyView? {
        return view
    }

    override fun onDestroy() {
    }

    /**
     * After this, pending callbacks get null from getView and skip their UI updates. Calling it
     * again has no further effect.
     */
    override fun detachView() {
        // 销毁view
        if (view != null) {
            view = null
        }
    }
}
