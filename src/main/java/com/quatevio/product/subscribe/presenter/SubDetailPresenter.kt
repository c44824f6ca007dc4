/*
 * Builds the getSubDetail query for one column, paged by pageNum, lastFileID and rowNumber,
 * fetches it with a GET through RequestManager and gives the raw reply to the SubDetailView held
 * from construction. requestSubDetail builds the address and then issues the request. The callback
 * hands failure text or a non-empty success body to getSubDetailViewK and only afterwards calls
 * hideLoading. All six arguments are strings copied into the query as given.
 */
package com.quatevio.product.subscribe.presenter

import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.network.client.RequestManager
import com.quatevio.product.digital.callback.ResponseCallback
import com.quatevio.product.subscribe.view.SubDetailView
import com.quatevio.product.util.StringUtils
import com.quatevio.product.welcome.presenter.BasePresenter
import com.founder.newaircloudCommon.util.Logger

class SubDetailPresenter (subDetailView: SubDetailView): BasePresenter {
    var subDetailView: SubDetailView? = subDetailView
        private set

    override fun detachView() {
    }

    //获取订阅栏目详情的请求URL
    fun getSubDetailUrl(cid:String, uid:String, pageNum:String, lastFileID:String, rowNumber:String, isShowAr:String): String {
        // This uid-bearing address is only logged, under the getSubColumnsUrl tag. The branch
        // below produces the address that is returned.
        var url: String = "https://h5.reader.example/api/".replace("api/","") + "subscribe/getSubDetail?" +
                "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid)+"&cid=" +
                cid+"&uid="+uid +
                "&pageNum="+ pageNum +"&lastFileID="+lastFileID+"&rowNumber="+ rowNumber +"&isShowAr="+isShowAr
        Logger.i("=====getSubColumnsUrl=====", url)
        // A blank uid drops only that parameter: cid 3, uid "", pageNum 1, lastFileID 0, rowNumber
        // 20 and isShowAr 1 give
        // getSubDetail?sid=…&cid=3&pageNum=1&lastFileID=0&rowNumber=20&isShowAr=1.
        if (uid.equals("")){
            url = "https://h5.reader.example/api/".replace("api/","") + "subscribe/getSubDetail?" +
            "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid)+"&cid=" +
                    cid+"&pageNum="+ pageNum +
                    "&lastFileID="+lastFileID+"&rowNumber="+
                    rowNumber +"&isShowAr="+isShowAr
        }else {
            url = "https://h5.reader.example/api/".replace("api/","") + "subscribe/getSubDetail?" +
                    "sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid)+"&cid=" +
                    cid+"&uid="+uid+"&pageNum="+ pageNum +
                    "&lastFileID="+lastFileID+"&rowNumber="+ rowNumber +"&isShowAr="+isShowAr
        }
        return url
    }

    //请求获取订阅栏目详情的数据
    fun requestSubDetail(cid:String,uid:String, pageNum:String, lastFileID:String, rowNumber:String, isShowAr:String)
    {
        RequestManager.getInstance().getRequest(getSubDetailUrl(cid,uid,pageNum,lastFileID,rowNumber,isShowAr), object: ResponseCallback<String> {

            override fun onFailure(result: String) {
                if (subDetailView!=null) {
                    Logger.i("======SubDetailPresenterImlK.getSubDetailData.false==", "" + result)
                    // Data is delivered before hideLoading, so the view receives the result while
                    // its loading state is still on.
                    subDetailView?.getSubDetailViewK(result)
                    subDetailView?.hideLoading()
                }
            }
            override fun onSuccess(result: String) {
                // An empty success body neither reaches getSubDetailViewK nor triggers
                // hideLoading.
                if (subDetailView!=null&&!StringUtils.isEmpty(result)) {
                    Logger.i("======SubDetailPresenterImlK.getSubDetailData==", result)
                    subDetailView?.getSubDetailViewK(result)
                    subDetailView?.hideLoading()
                }
            }

            override fun onComplete() {
            }
        })
    }
}
