/*
 * Builds and sends the request that publishes a discussion post on a topic. publishTopic takes the
 * URL from getPublishUrl and the signed form fields from buildPublishParams. It sends them as a
 * PUT request through RequestManager and routes the response through TopicPublishCallback to the
 * caller's listener. The view reference is held only until detachView clears it.
 */
package com.quatevio.product.discuss.publish

import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.digital.callback.ResponseCallback
import com.quatevio.product.column.presenter.SignUtils
import com.quatevio.product.network.client.RequestManager
import com.quatevio.product.topicplus.view.TopicCommentView
import com.quatevio.product.welcome.presenter.BasePresenter
import com.founder.newaircloudCommon.util.Logger

import org.json.JSONArray
import org.json.JSONObject

class TopicPublishPresenter(view: TopicCommentView?) : BasePresenter {

    private val signKey = "YOUR_SIGN_KEY"

    private var view: TopicCommentView? = view

    override fun start() {
    }

    /**
     * 话题发布
     **/
    fun publishTopic(topicID: String, uid: String, content: String, publishstatus: String, discussImagesList:ArrayList<String>, callBackListener: ResponseCallback<String>) {
        RequestManager.getInstance().putRequestWithParams(getPublishUrl(), buildPublishParams(topicID, uid, content, publishstatus, discussImagesList), TopicPublishCallback(callBackListener))
    }

    fun getPublishUrl(): String {
        var replace = "https://h5.publisher.example/api/".replace("api/", "", false)
        Logger.debug("=====getTopicPublishUrl=====", replace + "topicApi/insertDiscuss")
        return replace + "topicApi/insertDiscuss"
    }

    fun buildPublishParams(topicid: String, uid: String, content: String, publishstatus: String, discussImagesList:ArrayList<String>): HashMap<String, String> {
        val topicGraphicParams = HashMap<String, String>()
        // 签名：sid + uid + topicid + content
        var sign = SignUtils.sign(signKey, ReaderApplication.getInstace().resources.getString(R.string.post_sid) + uid + topicid + content)
        // The sid sent here is the same resource string that begins the signed text.
        topicGraphicParams["sid"] = ReaderApplication.getInstace().resources.getString(R.string.post_sid)
        topicGraphicParams["topicID"] = topicid
        topicGraphicParams["uid"] = uid
        topicGraphicParams["content"] = content
        topicGraphicParams["publishStatus"] = publishstatus
        topicGraphicParams["sign"] = sign
        // With images ["a.jpg","b.jpg"], attUrls becomes the string
        // {"pics":[{"url":"a.jpg"},{"url":"b.jpg"}]}, keeping list order.
        if (discussImagesList.size > 0) {
            var attUrlsObject = JSONObject()
            var picsArray = JSONArray()
            for (index in discussImagesList.iterator()) {
                var picObject = JSONObject()
                picObject.put("url", index)
                picsArray.put(picObject)
            }
            attUrlsObject.put("pics", picsArray)
            topicGraphicParams["attUrls"] = attUrlsObject.toString()
        } else {
            // The key is still sent when there are no images, as an empty string.
            topicGraphicParams["attUrls"] = ""
        }
        // Logs the whole map, including content and sign, at info level.
        Logger.info("=====getTopicPublishMap=====", "getTopicPublishMap:" + topicGraphicParams.toString())
        return topicGraphicParams
    }

    override fun detachView() {
        view = null
    }
}
