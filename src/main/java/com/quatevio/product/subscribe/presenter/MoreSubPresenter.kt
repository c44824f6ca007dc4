/*
 * Builds the getSubColumns query address for a column and fetches it with a GET through
 * RequestManager, passing the raw response string to the SubColumnsView supplied at construction.
 * requestSubColumns drives the flow. Failures and non-empty successes both arrive at
 * getSubColumnsView, so the view must tell them apart from the text alone.
 */
package com.quatevio.product.subscribe.presenter

import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.network.client.RequestManager
import com.quatevio.product.digital.callback.ResponseCallback
import com.quatevio.product.subscribe.view.SubColumnsView
import com.quatevio.product.util.StringUtils
import com.quatevio.product.welcome.presenter.BasePresenter
import com.founder.newaircloudCommon.util.Logger

class MoreSubPresenter constructor(moreSubView: SubColumnsView): BasePresenter {
    var moreSubView: SubColumnsView? = moreSubView
        private set

    //获取订阅sub栏目的请求URL
    fun getSubColumnsUrl(cid:String, uid:String): String {
        // The host is the base address with its trailing api/ segment stripped. This form always
        // includes uid and is used only for the log line below.
        var url: String = "https://h5.reader.example/api/".replace("api/","") + "subscribe/getSubColumns?" +
                "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid)+"&cid=" +
                cid+"&uid="+uid
        Logger.i("=====getSubColumnsUrl=====", url)
        // A blank uid leaves the parameter out: cid 12 and uid "" give getSubColumns?sid=…&cid=12,
        // while uid 7 adds &uid=7.
        if (uid.equals("")){
            url = "https://h5.reader.example/api/".replace("api/","") + "subscribe/getSubColumns?" +
            "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid)+"&cid=" +
                    cid
        }else {
            url = "https://h5.reader.example/api/".replace("api/","") + "subscribe/getSubColumns?" +
                    "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid)+"&cid=" +
                    cid+"&uid="+uid
        }
        return url
    }

    //请求获取订阅sub栏目的数据
    fun requestSubColumns(cid:String,uid:String)
    {
        RequestManager.getInstance().getRequest(getSubColumnsUrl(cid,uid), object: ResponseCallback<String> {

            override fun onFailure(result: String) {
                if (moreSubView!=null) {
                    Logger.i("======SubMorePresenterImlK.getSubColumnsData.false==", "" + result)
                    moreSubView?.getSubColumnsView(result)

                }
            }
            override fun onSuccess(result: String) {
                // Empty success bodies never reach the view, whereas failure text is forwarded
                // even when it is empty.
                if (moreSubView!=null&&!StringUtils.isEmpty(result)) {
                    Logger.i("======SubMorePresenterImlK.getSubColumnsData==", result)
                    moreSubView?.getSubColumnsView(result)
                }
            }

            override fun onComplete() {
            }
        })
    }

    override fun detachView() {
    }
}
