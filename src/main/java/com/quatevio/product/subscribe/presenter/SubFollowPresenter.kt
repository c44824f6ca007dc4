/*
 * Follows or unfollows a column by sending a signed PUT with form parameters through
 * RequestManager. followSubColumn takes the address from getFollowUrl and the parameter map from
 * buildFollowParams. It wraps the caller's listener in FollowCallback, which logs and relays
 * success and failure but not completion.
 */
package com.quatevio.product.subscribe.presenter

import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.column.presenter.SignUtils
import com.quatevio.product.network.client.RequestManager
import com.quatevio.product.digital.callback.ResponseCallback
import com.quatevio.product.subscribe.view.SubscribeBaseView
import com.quatevio.product.welcome.presenter.BasePresenter
import com.founder.newaircloudCommon.util.Logger

class SubFollowPresenter constructor(subFollowView: SubscribeBaseView) : BasePresenter {

    //校验码
    private val signKey: String? = "SIGN_KEY_PLACEHOLDER"

    //关注与取消关注栏目
    fun followSubColumn(uid: String, cid: String, type: String,deviceID: String, callBackListener: ResponseCallback<String>) {
        RequestManager.getInstance().putRequestWithParams(getFollowUrl(), buildFollowParams(uid,cid,type,deviceID), FollowCallback(callBackListener))
    }

    fun getFollowUrl(): String {
        // No query is appended here. Every value travels in the map from buildFollowParams.
        val url = "https://h5.reader.example/api/".replace("api/","") + "subscribe/subColFollow?"
        Logger.i("=====subColFollowUrl=====", url)
        return url
    }

    fun buildFollowParams(uid: String, cid: String, type: String,deviceID: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["sid"] = ReaderApplication.getInstace().resources.getString(R.string.post_sid)
        params["cid"] = cid
        params["uid"] = uid
        params["type"] = type
        params["deviceID"] = deviceID
        // The signed text joins the values in the order sid, uid, cid, deviceID, type, which
        // differs from the insertion order above, so reordering it changes the signature.
        val sign= SignUtils.sign(signKey,params["sid"].toString()+params["uid"].toString()
                +params["cid"].toString()+params["deviceID"].toString()+params["type"].toString())
        params["sign"] = sign
        Logger.d("=====subColFollowMap=====", "subColFollowMap:" + params.toString())
        return params
    }

    class FollowCallback(private val callBackListener: ResponseCallback<String>) : ResponseCallback<String> {
        override fun onSuccess(s: String?) {
            Logger.i("==subColFollow.success.result==", s)
            callBackListener.onSuccess(s)
        }

        override fun onFailure(s: String?) {
            Logger.i("==subColFollow.fail.result==", s)
            callBackListener.onFailure(s)
        }

        /**
         * Completion is not passed on to the wrapped listener.
         */
        override fun onComplete() {
        }
    }

    override fun detachView() {
    }
}
