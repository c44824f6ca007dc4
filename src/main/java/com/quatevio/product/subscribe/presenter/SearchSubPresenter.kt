/*
 * Builds the searchSubColumns query from a column id, an optional user id and a search term,
 * fetches it with a GET through RequestManager, and passes the raw reply to the
 * SearchSubColumnsView given at construction. requestSearchSubColumns builds the address and
 * issues the request. Both failure text and non-empty success bodies reach searchSubColumnsView,
 * which leaves the view to tell them apart.
 */
package com.quatevio.product.subscribe.presenter

import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.network.client.RequestManager
import com.quatevio.product.digital.callback.ResponseCallback
import com.quatevio.product.subscribe.view.SearchSubColumnsView
import com.quatevio.product.util.StringUtils
import com.quatevio.product.welcome.presenter.BasePresenter
import com.founder.newaircloudCommon.util.Logger

class SearchSubPresenter constructor(searchSubView: SearchSubColumnsView): BasePresenter {
    var searchSubView: SearchSubColumnsView? = searchSubView
        private set

    //获取搜索订阅栏目的请求URL
    fun getSearchSubColumnsUrl(cid:String, uid:String, searchColName:String): String {
        // The host is the base address minus its api/ segment. This form keeps uid even when it is
        // blank and is used only for the log line.
        var url: String = "https://h5.reader.example/api/".replace("api/","") + "subscribe/searchSubColumns?" +
                "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid)+"&cid=" +
                cid+"&uid="+uid +
                "&searchColName="+ searchColName
        Logger.i("=====getSearSubColumnsUrl=====", url)
        // A blank uid leaves the parameter out: cid 5, uid "" and the term news give
        // searchSubColumns?sid=…&cid=5&searchColName=news. Otherwise uid sits between cid and
        // searchColName.
        if (uid.equals("")){
            url = "https://h5.reader.example/api/".replace("api/","") + "subscribe/searchSubColumns?" +
            "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid)+"&cid=" +
                    cid+"&searchColName="+ searchColName
        }else {
            url = "https://h5.reader.example/api/".replace("api/","") + "subscribe/searchSubColumns?" +
                    "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid)+"&cid=" +
                    cid+"&uid="+uid+"&searchColName="+ searchColName
        }
        return url
    }

    //请求搜索订阅栏目的数据
    fun requestSearchSubColumns(cid:String,uid:String, searchColName:String)
    {
        RequestManager.getInstance().getRequest(getSearchSubColumnsUrl(cid,uid,searchColName), object: ResponseCallback<String> {

            override fun onFailure(result: String) {
                if (searchSubView!=null) {
                    Logger.i("======SubSearchPresenterImlK.getSearSubColumnsData.false==", "" + result)
                    searchSubView?.searchSubColumnsView(result)
                }
            }
            override fun onSuccess(result: String) {
                // Empty success bodies are ignored, while a failure message is passed on even if
                // it is empty.
                if (searchSubView!=null&&!StringUtils.isEmpty(result)) {
                    Logger.i("======SubSearchPresenterImlK.getSearSubColumnsData==", result)
                    searchSubView?.searchSubColumnsView(result)
                }
            }

            override fun onComplete() {
            }
        })
    }

    override fun detachView() {
    }
}
