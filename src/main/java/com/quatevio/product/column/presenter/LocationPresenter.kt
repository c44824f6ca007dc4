/*
 * Requests the child columns of a column with a GET call and passes the response text to a
 * SunColumnsView without parsing it. loadSunColumns keeps the returned retrofit Call in request so
 * that cancelRequest can abort it. A later load overwrites the stored call, so only the most
 * recent one can be cancelled. Success bodies that StringUtils reports as empty are dropped. Error
 * text goes through the same getSunColumnsX method, so the view must tell data and errors apart
 * itself.
 */
package com.quatevio.product.column.presenter

import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.callback.SunColumnsView
import com.quatevio.product.digital.callback.ResponseCallback
import com.quatevio.product.network.client.RequestManager
import com.quatevio.product.util.StringUtils
import com.quatevio.product.welcome.presenter.BasePresenter
import com.founder.newaircloudCommon.util.Logger
import retrofit2.Call

class LocationPresenter(private val view: SunColumnsView) : BasePresenter {


    private var request: Call<*>? = null

    /**
     * 加载板块分类
     */
    fun loadSunColumns(cid: String) {
        request = RequestManager.getInstance()
            .getRequest(buildSunColumnsUrl(cid), object : ResponseCallback<String> {
                override fun onSuccess(result: String) {
                    if (getView() != null) {
                        // An empty success body is not forwarded, so the view hears nothing for
                        // that request.
                        if (!StringUtils.isEmpty(result)) {
                            Logger.log("======LocationPresenterImlK.getSunColumnsXData==", "$result")
                            getView().getSunColumnsX(result)
                        }
                    }
                }

                override fun onStart() {}
                // Error text reaches the view through getSunColumnsX, just as column data does.
                override fun onError(result: String) {
                    if (getView() != null) {
                        Logger.log("======LocationPresenterImlK.getSunColumnsXData.false==", "$result")
                        getView().getSunColumnsX(result)
                    }
                }
            })
    }

    /**
     * 构建子板块URL
     */
    fun buildSunColumnsUrl(cid: String): String {
        val tag: String = "api/"
        Logger.log(
            "=====getSunColumnsXUrl=====",
            "https://h5.portal.example/api/".replace(
                tag,
                "",
                false
            ) + "api/getSunColumnsX?sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid
        )
        return "https://h5.portal.example/api/".replace(
            tag,
            "",
            false
        ) + "api/getSunColumnsX?sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid
    }

    fun getView(): SunColumnsView {
        return view
    }

    /**
     * Cancels only the call stored by the latest loadSunColumns. If no load has run yet, request
     * is null and nothing happens.
     */
    override fun cancelRequest() {
        if (request != null) {
            request!!.cancel()
        }
    }

    override fun onDestroy() {

    }


}
