/*
 * Sends a name-and-password check to the server and reports the outcome to a view. buildVerifyUrl
 * URL-encodes the name into the query string. verifyUserInfo sends the password in the request's
 * parameter map and relays each callback stage to the view: showLoading on start, then hideLoading
 * followed by verifyResult or showError. The view is fixed at construction and is not cleared by
 * onDestroy.
 */
package com.quatevio.product.account

import com.quatevio.product.account.view.UserInfoVerifyView
import com.quatevio.product.digital.callback.ResponseCallback
import com.quatevio.product.network.client.RequestManager
import com.quatevio.product.welcome.presenter.BasePresenter
import java.net.URLEncoder

class UserInfoVerifyPresenter(userInfoVerifyView: UserInfoVerifyView) : BasePresenter {
    private val view: UserInfoVerifyView?

    private fun getView(): UserInfoVerifyView? {
        return view
    }

    /**
     * The query carries the name only; the password (pwd) goes in the POST body.
     */
    fun buildVerifyUrl(verifyName: String): String {
        val tag = "api/"
        val url: StringBuffer = StringBuffer()
        url.apply {
            append(
                "https://h5.portal.example/api/".replace(
                    tag,
                    "",
                    false
                )
            )
            append("api/verifyBaseUserInfo?")
            append("name=")
            append(URLEncoder.encode(verifyName, "UTF-8"))
        }
        return url.toString()
    }

    fun verifyUserInfo(verifyPwd: String, verifyName: String) {
        RequestManager.getInstance().postRequestWithParams(buildVerifyUrl(verifyName), hashMapOf("pwd" to verifyPwd), object : ResponseCallback<String> {
            override fun onSuccess(result: String?) {
                getView()?.run {
                    // hideLoading runs before the result is delivered, so loading ends whatever
                    // verifyResult does with a result that may be null.
                    hideLoading()
                }
                getView()?.apply {
                    verifyResult(result)
                }
            }

            override fun onStart() {
                getView()?.run {
                    showLoading()
                }
            }

            override fun onError(result: String?) {
                getView()?.run {
                    hideLoading()
                }
                getView()?.apply {
                    showError(result)
                }
            }

        })

    }

    override fun onDestroy() {

    }

    init {
        view = userInfoVerifyView
    }
}
