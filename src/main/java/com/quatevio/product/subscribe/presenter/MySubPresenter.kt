/*
 * Builds the paged getMySubscribe query for a user and fetches it with a GET through
 * RequestManager, handing the raw response string to the MySubscribeView given at construction.
 * requestMySubscribe builds the address and then issues the request. pageNum and isShowAr are
 * copied into the query unchanged, and both failure text and non-empty success bodies go to
 * getMySubscribe.
 */
package com.quatevio.product.subscribe.presenter

import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.network.client.RequestManager
import com.quatevio.product.digital.callback.ResponseCallback
import com.quatevio.product.subscribe.view.MySubscribeView
import com.quatevio.product.util.StringUtils
import com.quatevio.product.welcome.presenter.BasePresenter
import com.founder.newaircloudCommon.util.Logger

class MySubPresenter constructor(mySubView: MySubscribeView): BasePresenter {
    var mySubView: MySubscribeView? = mySubView
        private set

    //获取订阅my栏目的请求URL
    fun getMySubscribeUrl(uid:String, pageNum:String, isShowAr:String): String {
        // This first form always includes uid, even when it is blank, and is only what gets
        // logged. The branch below decides the address that is returned.
        var url: String = "https://h5.reader.example/api/".replace("api/","") + "subscribe/getMySubscribe?" +
                "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid)+"&uid="+uid +
                "&pageNum="+ pageNum +"&isShowAr="+isShowAr
        Logger.i("=====getMySubscribeUrl=====", url)
        // Without a uid the query keeps only sid, pageNum and isShowAr: uid "", pageNum 2 and
        // isShowAr 1 give getMySubscribe?sid=…&pageNum=2&isShowAr=1.
        if (uid.equals("")){
            url = "https://h5.reader.example/api/".replace("api/","") + "subscribe/getMySubscribe?" +
            "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) +
                    "&pageNum="+ pageNum +"&isShowAr="+isShowAr
        }else {
            url = "https://h5.reader.example/api/".replace("api/","") + "subscribe/getMySubscribe?" +
                    "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid)+"&uid="+uid +
                    "&pageNum="+ pageNum +"&isShowAr="+isShowAr
        }
        return url
    }

    //请求获取订阅my栏目的数据
    fun requestMySubscribe(uid:String, pageNum:String, isShowAr:String)
    {
        RequestManager.getInstance().getRequest(getMySubscribeUrl(uid,pageNum,isShowAr), object: ResponseCallback<String> {

            override fun onFailure(result: String) {
                if (mySubView!=null) {
                    Logger.i("======SubMyPresenterImlK.getMySubscribe.false==", "" + result)
                    mySubView?.getMySubscribe(result)

                }
            }
            override fun onSuccess(result: String) {
                // An empty success body is dropped, so the view gets no call at all for it.
                if (mySubView!=null&&!StringUtils.isEmpty(result)) {
                    Logger.i("======SubMyPresenterImlK.getMySubscribeData==", result)
                    mySubView?.getMySubscribe(result)
                }
            }

            override fun onComplete() {
            }
        })
    }

    override fun detachView() {
    }
}
