/*
 * Screen where a user enters an identity verification code and a name to check before registering.
 * initView colors the status bar and button from the theme and creates UserInfoVerifyPresenter.
 * initData wires the button, which validates the input and calls the presenter. The presenter
 * reports back through verifyResult, which either opens NewRegisterActivity2 and closes this
 * screen or shows a toast. The isEnable flag is cleared on submit and set again in verifyResult,
 * so no second request starts while one is pending.
 */
package com.quatevio.product.memberCenter.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.ThemeData
import com.quatevio.product.account.UserInfoVerifyPresenter
import com.quatevio.product.base.BaseActivity
import com.quatevio.product.digital.util.ClickUtils
import com.quatevio.product.account.view.UserInfoVerifyView
import com.quatevio.product.util.StringUtils
import com.founder.newaircloudCommon.util.ToastUtil

import kotlinx.android.synthetic.main.activity_user_info_verify.*

import org.json.JSONObject

class UserInfoVerifyActivity : BaseActivity(), UserInfoVerifyView {

    override fun parseArguments(bundle: Bundle?) {
        // The bundle must be non-null; need_login_into_app defaults to false and is passed on to
        // the registration screen.
        isForgetOrRegist = bundle!!.getInt("isForgetOrRegist")
        isNeedLoginIntoApp = bundle.getBoolean("need_login_into_app", false)
    }

    var isForgetOrRegist = -1
    var userInfiVerifyPresentImpl: UserInfoVerifyPresenter? = null
    var isNeedLoginIntoApp = false
    var dialogColor = 0

    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // A themeGray of 1 uses the grey color, 0 parses themeColor as a color string, and any
            // other value uses the default theme color.
            when (themeData.themeGray) {
                1 -> {
                    dialogColor = resources.getColor(R.color.one_key_grey)
                }
                0 -> {
                    dialogColor = Color.parseColor(themeData.themeColor)
                }
                else -> {
                    dialogColor = resources.getColor(R.color.theme_color)
                }
            }
            window.statusBarColor = dialogColor
        }
        // Below Lollipop, dialogColor is never set, so the button fill stays at the initial value
        // 0.
        val mBottomSheetDialogbackground: GradientDrawable = btn_user_info_verify.background as GradientDrawable
        mBottomSheetDialogbackground.setColor(dialogColor)
        userInfiVerifyPresentImpl = UserInfoVerifyPresenter(this)
    }

    var isEnable = true

    override fun initData() {
        btn_user_info_verify.setOnClickListener {

            if (!isEnable) {
                return@setOnClickListener
            }
            // Fast double taps are dropped before validation, so no toast is shown for them.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (StringUtils.isBlank(edit_verify_pwd.text.toString())) {
                ToastUtil.showShort(applicationContext, "身份验证码不能为空")
                return@setOnClickListener
            }
            if (StringUtils.isBlank(edit_verify_name.text.toString())) {
                ToastUtil.showShort(applicationContext, "姓名不能为空")
                return@setOnClickListener
            }
            // The flag is cleared only after both fields pass, so an empty-field toast leaves the
            // button usable.
            isEnable = false
            userInfiVerifyPresentImpl?.verifyUserInfo(edit_verify_pwd.text.toString(), edit_verify_name.text.toString())
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_user_info_verify

    override fun verifyResult(result: String?) {
        // The button is re-enabled first, so it works again whichever branch follows.
        isEnable = true
        val info = JSONObject(result)
        if (info.getBoolean("success")) {
            val otherID = info.getString("otherID")

            // Only an account that is not yet registered proceeds; for a registered one a toast is
            // shown and the screen stays open.
            if (!info.getBoolean("isRegister")) {
                ToastUtil.showShort(applicationContext, "验证成功，请开始注册")
                val intent = Intent(context, NewRegisterActivity2::class.java)
                val bundle = Bundle()
                // Passes mode 0, the returned otherID, isFromVerify true and the login flag to the
                // registration screen.
                bundle.putInt("isForgetOrRegist", 0)
                bundle.putString("otherID", otherID)
                bundle.putBoolean("isFromVerify", true)
                bundle.putBoolean("need_login_into_app", isNeedLoginIntoApp)
                intent.putExtras(bundle)
                startActivity(intent)
                finish()
            } else {
                ToastUtil.showLong(applicationContext, "该验证信息已被验证过，请确认后再提交。")
            }
        } else {
            // On failure, the server's msg field is shown as the toast text.
            ToastUtil.showLong(applicationContext, info.getString("msg"))
        }
    }

    override fun isTranslucentStatus(): Boolean {
        return true
    }

    override fun showNetError() {
    }

    override fun showError(errorMsg: String?) {
    }

    fun showException(exceptionMsg: String?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun getTitleText(): String = "注册用户身份验证"
    /**
     * Set at construction, before initView reads themeGray and themeColor; the application object
     * must implement ThemeData.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
}
