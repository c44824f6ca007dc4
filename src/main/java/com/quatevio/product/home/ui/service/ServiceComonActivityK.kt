/*
 * Hosts one content fragment under a title bar, chosen by a style string from the launch
 * arguments. readArguments stores the style, the column name and the whole bundle, and initData
 * relies on those fields. initData rewrites the type of one argument and hands that same bundle to
 * the chosen fragment inside a single transaction. The status bar colour follows the app-wide gray
 * and theme-colour settings.
 */
package com.quatevio.product.home.ui.service

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.ThemeData
import com.quatevio.product.askbarPlus.ui.AskBarPlusColumnListFragment
import com.quatevio.product.base.BaseActivity
import com.quatevio.product.home.ui.newsFragments.NewsListFragment
import com.quatevio.product.home.ui.political.HomePoliticalFragment
import com.quatevio.product.topicPlus.ui.TopicPlusColumnListFragment

class ServiceComonActivityK : BaseActivity() {
    var manager: FragmentManager? = null
    var transaction: FragmentTransaction? = null
    var style: String? = null
    var thisColumnName: String? = null
    var bundle: Bundle? = null
    var dialogColor = 0

    var themeData = ReaderApplication.applicationContext as ThemeData

    /**
     * Requires a columnName argument; without it this non-null assertion throws when the title is
     * requested.
     */
    override fun getColumnTitle(): String {
        return thisColumnName!!
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_service_comon
    }

    /**
     * The bundle must be non-null; when a key is absent, style or thisColumnName stays null.
     */
    override fun readArguments(bundle: Bundle?) {
        if (bundle!!.containsKey("style")) style = bundle.getString("style")
        if (bundle.containsKey("columnName")) thisColumnName = bundle.getString("columnName")
        this.bundle = bundle
    }

    override fun isTitleBarEnabled(): Boolean {
        return true
    }

    override fun setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // A themeGray of 1 picks the grey colour and 0 parses the configured theme colour
            // string, which makes Color.parseColor throw if the string is malformed. Any other
            // value falls back to the theme_color resource.
            if (themeData.themeGray == 1) {
                dialogColor = ContextCompat.getColor(context, R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor)
            } else {
                dialogColor = ContextCompat.getColor(context, R.color.theme_color)
            }
            window.statusBarColor = dialogColor
        }
    }

    override fun initData() {
        manager = supportFragmentManager
        // One transaction is opened here and committed at the end, whichever branch runs.
        transaction = manager!!.beginTransaction()
        // All six candidate fragments are created up front, but only the one matching the style is
        // attached.
        val homeServiceFragment2 = HomeServiceFragment2()
        val homeServiceFragment = HomeServiceFragment()
        val newsListFragment = NewsListFragment()
        val homePoliticalFragment = HomePoliticalFragment()
        val askBarPlusColumnListFragment = AskBarPlusColumnListFragment()
        val topicPlusColumnListFragment = TopicPlusColumnListFragment()
        // the callers send thisAttID as a String; the service grids read it as an int
        bundle?.getString("thisAttID")?.toIntOrNull()?.let { bundle!!.putInt("thisAttID", it) }
        // the style passed in the arguments selects the fragment shown
        when(style){
            "服务" -> {
                // The fragment receives the same Bundle instance, so the thisAttID conversion
                // above is already visible to it. For example, the String "12" arrives as the Int
                // 12, while a missing or non-numeric value stays as it was.
                homeServiceFragment.arguments = bundle
                transaction!!.replace(R.id.service_comon_fl, homeServiceFragment)
            }
            "服务分类" -> {
                homeServiceFragment2.arguments = bundle
                transaction!!.replace(R.id.service_comon_fl, homeServiceFragment2)
            }
            "直播" -> {
                newsListFragment.arguments = bundle
                transaction!!.replace(R.id.service_comon_fl, newsListFragment)
            }
            "政情" -> {
                homePoliticalFragment.arguments = bundle
                transaction!!.replace(R.id.service_comon_fl, homePoliticalFragment)
            }
            "问答+" -> {
                askBarPlusColumnListFragment.arguments = bundle
                transaction!!.replace(R.id.service_comon_fl, askBarPlusColumnListFragment)
            }
            "话题+" -> {
                topicPlusColumnListFragment.arguments = bundle
                transaction!!.replace(R.id.service_comon_fl, topicPlusColumnListFragment)
            }
        }
        // If the style matches no branch, the transaction commits with no operations and the
        // container stays empty.
        transaction!!.commit()
    }
}
