/*
 * Builds a subscription page that asks SubscribePresenter for recommended columns and the user's
 * subscribed columns, and waits until both answers are in (isTypeBoolean and isSortBoolean) before
 * mergeSubscribeData fills SubAdapter's rows or falls back to renderRecommend's grid.
 * Pull-to-refresh, load-more and the EventBus handlers for login, logout, subscription changes and
 * scroll-to-top all set page, isRefresh and isLoad and then reissue the same two requests. In the
 * recommend grid a logged-in user toggles columns into a comma-separated cids string, which
 * loadSubscribeState sends through SubFollowPresenter before reloading both lists. The adapter's
 * big video player is moved into video_layout on landscape and back on portrait, and is paused,
 * resumed or released on visibility changes, scrolling and tab switches. Views are read through
 * findViewCached, whose cache is emptied in onDestroyView.
 */
package com.quatevio.product.subscribe.ui

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.aliplayer.model.widget.AliyunScreenMode
import com.aliplayer.model.widget.AliyunVodPlayerView
import com.bumptech.glide.Glide
import com.quatevio.product.R
import com.quatevio.product.ReaderApplication
import com.quatevio.product.ThemeData
import com.quatevio.product.base.BaseFragment2
import com.quatevio.product.bean.Column
import com.quatevio.product.common.ArticleListBuilder
import com.quatevio.product.common.EventState
import com.quatevio.product.digital.callback.ResponseCallback
import com.quatevio.product.digital.util.ClickUtils
import com.quatevio.product.home.ui.HomeActivity
import com.quatevio.product.home.ui.newsFragments.NewsColumnListActivity
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment
import com.quatevio.product.memberCenter.ui.NewLoginActivity
import com.quatevio.product.memberCenter.ui.NewRegisterActivity2
import com.quatevio.product.subscribe.adapter.RecommendAdapter
import com.quatevio.product.subscribe.adapter.SubAdapter
import com.quatevio.product.subscribe.bean.FolSubscribeBean
import com.quatevio.product.subscribe.bean.HomeSubscribeBean
import com.quatevio.product.subscribe.bean.RecSubscribeBean
import com.quatevio.product.subscribe.presenter.SubFollowPresenter
import com.quatevio.product.subscribe.presenter.SubscribePresenter
import com.quatevio.product.subscribe.view.MySubscribeView
import com.quatevio.product.subscribe.view.RecSubColumnsView
import com.quatevio.product.subscribe.view.SubscribeBaseView
import com.quatevio.product.util.DensityUtils2
import com.quatevio.product.util.NetworkUtils
import com.quatevio.product.util.StringUtils
import com.quatevio.product.videoPlayer.ui.VideoListFragmentActivity
import com.quatevio.product.widget.ListViewOfNews
import com.quatevio.product.widget.TypefaceTextView
import com.founder.newaircloudCommon.util.GrayFilter
import com.founder.newaircloudCommon.util.Logger
import com.founder.newaircloudCommon.util.ToastUtil
import com.google.gson.Gson
import com.igexin.sdk.PushManager
import com.wang.avi.AVLoadingIndicatorView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * 订阅列表碎片.
 */
class SubListFragment : BaseFragment2(), MySubscribeView, RecSubColumnsView,
    SubscribeBaseView, BaseFragment2.PullRefreshListener, RecommendAdapter.Callback2,
    View.OnClickListener {

    /**
     * Created in initView and lazily by the event handlers and loadSubscribeState; its results
     * come back through getMySubscribe and getRecSubColumns.
     */
    var presenter: SubscribePresenter? = null
    /**
     * Created only in onClick when the recommend button is pressed with a selection, so
     * loadSubscribeState does nothing before that.
     */
    private var subscribePresenter: SubFollowPresenter? = null
    /**
     * True while cids holds at least one selected recommended column; onClick uses it to choose
     * between submitting and opening SubMoreActivity.
     */
    var flag: Boolean = false
    /**
     * Set by the follow callback to true when any returned cid entry reports success.
     */
    var flag1: Boolean = false
    /**
     * Together with isLoad this marks the request mode: refresh is (true, false) and clears and
     * rebuilds the rows, load-more is (false, true) and appends.
     */
    var isRefresh: Boolean = true
    var isLoad: Boolean = false
    /**
     * Decided in mergeSubscribeData: true shows only the recommendation grid, false shows the
     * article list.
     */
    var isNewsBoolean: Boolean = false
    /**
     * This flag and isSortBoolean record that the my-subscribe and recommendation responses have
     * arrived; the merge runs only when both are true, and it clears both.
     */
    private var isTypeBoolean: Boolean = false
    private var isSortBoolean: Boolean = false
    /**
     * Assigned only in renderRecommend; loadSubscribeState and onSubscribeToggle read
     * subRecommendTv, so renderRecommend must have run before them.
     */
    lateinit var subRecommendGv: GridView
    lateinit var subRecommendTv: TypefaceTextView

    /**
     * Starts as an empty bean and is replaced by each parsed recommendation response, including
     * null when parsing fails.
     */
    private var mRecSubscribeBean: RecSubscribeBean? = RecSubscribeBean()
    private var mHomeSubscribeBean: HomeSubscribeBean = HomeSubscribeBean()
    /**
     * Reused holder for the sublist item currently being converted in mergeSubscribeData.
     */
    private var itemBean: HomeSubscribeBean.SublistBean = HomeSubscribeBean.SublistBean()
    /**
     * Recommended columns from the last non-null getRecSubCols(); renderRecommend copies at most
     * 20 of them into mRecColumnMapslist.
     */
    private var mRecSubColumnsList: ArrayList<RecSubscribeBean.RecSubColsBean> = ArrayList()

    /**
     * Rows of the recommend grid with keys id, url, name and state; state holds "true" or "false"
     * and is flipped by onSubscribeToggle.
     */
    private var mRecColumnMapslist: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Filled from the recommendation bean (columnID, columnName, imgUrl, isIsSubscribed); this
     * list and mSubArticleMapsList are handed to SubAdapter in initView and are only cleared and
     * refilled, never reassigned.
     */
    private var mSubscribedColumnMapslist: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Rows shown in the main list: on refresh an optional header row built from the
     * recommendations, followed by the rows ArticleListBuilder makes for each subscribed column.
     */
    private var mSubArticleMapsList: ArrayList<HashMap<String, String>> = ArrayList()

    private var recommendAdapter: RecommendAdapter? = null
    var subAdapter: SubAdapter? = null
    /**
     * Keeps the big player after it is moved into video_layout for full screen, so portrait mode
     * can hand it back to the adapter.
     */
    private var mTextureVideoView: AliyunVodPlayerView? = null
    /**
     * One Intent is reused for navigation; each use overwrites cid and the target class before
     * startActivity.
     */
    var intent: Intent = Intent()
    private var logType: Int = 1
    private var mColor: Int = 0
    /**
     * The application context is cast to ThemeData to read the gray flag and theme color.
     */
    private var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * HomeActivity.currentIndex captured once in initView; PlayerSwitch and listenerColumSwitch
     * compare incoming indexes with it.
     */
    private var index: Int = 0
    /**
     * Position of this fragment in its pager, read from the fragmentIndex argument.
     */
    private var mFragIndex: Int = 0
    /**
     * Display height minus status bar height, e.g. 1920 - 72 = 1848; the scroll listener releases
     * the player when its anchor's window y is at or past this value.
     */
    var threshold: Int = 0
    /**
     * Lazily created id-to-view map used by findViewCached.
     */
    private var viewCache: HashMap<Int, View?>? = null

    var column: Column = Column()
    /**
     * Sent as the page parameter; reset to 0 on refresh and incremented by mergeSubscribeData when
     * the server returns a usable sublist.
     */
    var page = 0
    /**
     * Empty string when no account is present, which the handlers use to tell logged-out users
     * apart.
     */
    var uid = ""
    /**
     * Comma-separated ids of the selected recommended columns, e.g. "12,18", built in
     * onSubscribeToggle.
     */
    private var cids = ""
    private var type = "1"

    /**
     * Host activities first show or hide their tabs and full-screen state, then, only if the
     * adapter has a big player, that player moves between the list and video_layout, its screen
     * mode and control view follow, and the parent pager's sliding is switched.
     */
    private fun applyFullScreenMode(isPortrait: Boolean) {
        when (getActivity()) {
            is HomeActivity -> (activity as HomeActivity).setTabViewVisible(isPortrait)
            is VideoListFragmentActivity -> {
                val videoActivity = activity as VideoListFragmentActivity
                videoActivity.setTabViewVisible(isPortrait)
                videoActivity.changeFullFlag(!isPortrait)
            }
            is NewsColumnListActivity -> {
                val columnActivity = activity as NewsColumnListActivity
                columnActivity.hideShowFullScreenViews(isPortrait)
                columnActivity.changeFullFlag(!isPortrait)
            }
        }
        // Both branches below need the big player; with no adapter or no player only the host
        // activity changes.
        if (subAdapter != null && subAdapter!!.getBigPlayerView() != null) {
            if (isPortrait) {
                // 退出全屏 → 恢复小屏
                if ((findViewCached(R.id.video_layout) as RelativeLayout).childCount > 0) {
                    (findViewCached(R.id.video_layout) as RelativeLayout).removeAllViews()
                    // The childCount check skips reattaching when full screen was never entered,
                    // because mTextureVideoView is set only on the landscape path.
                    subAdapter!!.attachBigPlayer(mTextureVideoView)
                }
                findViewCached(R.id.sub_recommend_main_lay)?.visibility = View.VISIBLE
                (findViewCached(R.id.video_layout) as RelativeLayout?)?.visibility = View.GONE
                subAdapter!!.getBigPlayerView().setScreenMode(AliyunScreenMode.Small)
                subAdapter!!.getBigPlayerView().getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
                // Sliding of the parent NewsViewPagerFragment is turned back on in portrait and
                // turned off in full screen.
                val parentFragment = parentFragment
                if (parentFragment is NewsViewPagerFragment) {
                    parentFragment.setSlideEnabled(true)
                }
            } else {
                // 进入全屏 → 移动视频到全屏条
                val aliyunVodPlayerView = subAdapter!!.getBigPlayerView()
                // A view can have only one parent, so the player's current container is emptied
                // before the player is added to video_layout.
                val viewGroup = aliyunVodPlayerView.getParent() as ViewGroup
                viewGroup.removeAllViews()
                mTextureVideoView = aliyunVodPlayerView
                (findViewCached(R.id.video_layout) as RelativeLayout).removeAllViews()
                (findViewCached(R.id.video_layout) as RelativeLayout).addView(aliyunVodPlayerView)
                findViewCached(R.id.sub_recommend_main_lay)?.visibility = View.GONE
                (findViewCached(R.id.video_layout) as RelativeLayout?)?.visibility = View.VISIBLE
                subAdapter!!.getBigPlayerView().setScreenMode(AliyunScreenMode.Full)
                subAdapter!!.getBigPlayerView().getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
                val parentFragment = parentFragment
                if (parentFragment is NewsViewPagerFragment) {
                    parentFragment.setSlideEnabled(false)
                }
            }
            // Layout is refreshed after the mode change, and gestures are enabled only in full
            // screen.
            subAdapter!!.getBigPlayerView().updateLayout()
            subAdapter!!.getBigPlayerView().setOpenGesture(isPortrait.not())
        }
    }

    /**
     * 执行订阅请求
     */
    fun loadSubscribeState() {
        // Read again on each call so the follow request uses the current account.
        uid = if (account != null) account!!.uid.toString() + "" else ""
        if (subscribePresenter != null) {
            // The push SDK client id is sent with the follow request.
            val clientid = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext)
            subscribePresenter?.followSubColumn(uid, cids, type, clientid, object : ResponseCallback<String> {
                override fun onSuccess(s: String?) {
                    // The callback can arrive after the fragment is detached, when resources would
                    // throw, so it returns early.
                    if (!isAdded) return
                    if (s != null) {
                        if (s != "") {
                            val folSubscribeBean: FolSubscribeBean? = FolSubscribeBean.objectFromData(s)
                            flag1 = false
                            if (folSubscribeBean != null) {
                                // Success means any entry succeeded: results false, true, false
                                // give a success toast; an empty cids list leaves flag1 false and
                                // shows the failure toast.
                                for (i in 0..folSubscribeBean.cids.size - 1) {
                                    if (folSubscribeBean.cids[i].isSuccess) {
                                        flag1 = true
                                    }
                                }
                            }
                            // On success the selection is cleared, paging is reset to refresh mode
                            // and both lists are reloaded so the new subscriptions appear.
                            if (flag1) {
                                page = 0
                                isLoad = false
                                isRefresh = true
                                isNewsBoolean = false
                                flag = false
                                subRecommendTv.text = resources.getString(R.string.sub_explore_more)
                                // The presenter may still be null here, so it is created before
                                // the reload.
                                if (presenter == null) {
                                    presenter = SubscribePresenter(this@SubListFragment, this@SubListFragment)
                                }
                                presenter?.loadRecSubColumns(column.columnId.toString(), uid)
                                presenter?.loadMySubscribe(uid, page.toString(), "1", column.columnId.toString())
                                ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.sub_dy_success))
                            } else {
                                ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.sub_dy_fail))
                            }
                        }
                    }
                }

                override fun onFailure(errMsg: String) {
                    if (!isAdded) return
                    ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.sub_dy_fail))
                }

                override fun onFinish() {
                }
            })
        }
    }

    /**
     * 切换到“广播电视”时暂停或继续播放列表中的视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun PlayerSwitch(itemStatus: EventState.ItemStatus) {
        // Acts only for that exact title, only in HomeActivity, and only when the current tab
        // equals the index captured in initView; a true flag pauses, otherwise playback starts
        // only if the event position equals mFragIndex.
        if (itemStatus.title == "广播电视") {
            if (getActivity() is HomeActivity) {
                val homeActivity = activity as HomeActivity
                if (index == homeActivity.currentIndex) {
                    if (subAdapter != null && subAdapter?.getBigPlayerView() != null) {
                        if (itemStatus.flag) {
                            subAdapter?.getBigPlayerView()!!.pause()
                        } else {
                            if (mFragIndex == itemStatus.position) {
                                subAdapter?.getBigPlayerView()!!.start()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 取消请求并注销EventBus
     */
    override fun onDestroy() {
        // Pending requests are cancelled and the EventBus registration made in initView is
        // removed.
        super.onDestroy()
        presenter?.cancelRequests()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 获取“我的订阅”数据
     */
    override fun getMySubscribe(subscribe: String) {
        // A parse failure yields an empty bean instead of an exception; the merge runs only once
        // the recommendation flag is also set, e.g. rec arrives first and sets isSortBoolean, then
        // this call merges.
        if (subscribe != "" && !isDetached && isAdded) {
            mHomeSubscribeBean = try { HomeSubscribeBean.objectFromData(subscribe) } catch (e: Exception) { HomeSubscribeBean() }
            isTypeBoolean = true
            // isTypeBoolean was just set, so this check depends only on isSortBoolean.
            if (isTypeBoolean && isSortBoolean) {
                mergeSubscribeData(mRecSubscribeBean, mHomeSubscribeBean)
            }
            if (findViewCached(R.id.avloadingprogressbar) != null) {
                (findViewCached(R.id.avloadingprogressbar) as AVLoadingIndicatorView?)?.visibility = View.GONE
            }
            (findViewCached(R.id.sub_main_lv) as ListViewOfNews?)?.finishLoading()
        } else {
            // An empty or late response still counts as arrived, but hides no spinner and triggers
            // no merge.
            isTypeBoolean = true
        }
    }

    /**
     * 获取“推荐订阅”数据
     */
    override fun getRecSubColumns(recSubColumns: String) {
        // Unlike getMySubscribe, a parse failure leaves mRecSubscribeBean null and does not set
        // isSortBoolean, so no merge happens from this response.
        if (recSubColumns != "" && !isDetached && isAdded) {
            var recBean: RecSubscribeBean? = null
            try {
                recBean = RecSubscribeBean.objectFromData(recSubColumns)
            } catch (e: Exception) {
            }
            // The previous bean is replaced even when parsing produced null.
            mRecSubscribeBean = recBean
            if (mRecSubscribeBean != null) {
                isSortBoolean = true
                if (isTypeBoolean && isSortBoolean) {
                    mergeSubscribeData(mRecSubscribeBean, mHomeSubscribeBean)
                }
                // 未登录时渲染推荐订阅
                if (!app.isLogins) {
                    // Runs after any merge, so for logged-out users the grid is rendered even when
                    // the merge chose list mode.
                    renderRecommend(mRecSubscribeBean)
                }
            }
        } else {
            isSortBoolean = true
        }
        // The spinner is hidden and list loading is finished on every path of this method.
        if (findViewCached(R.id.avloadingprogressbar) != null) {
            (findViewCached(R.id.avloadingprogressbar) as AVLoadingIndicatorView?)?.visibility = View.GONE
        }
        (findViewCached(R.id.sub_main_lv) as ListViewOfNews?)?.finishLoading()
    }

    /**
     * 不可见时停止当前正在播放的视频.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        // Releasing the player when hidden stops the video when the fragment is no longer visible.
        super.onVisibilityChanged(visible)
        if (!visible) {
            subAdapter?.releaseBigPlayer()
        }
    }

    override fun initView() {
        super.initView()
        // Sticky events may be delivered during registration, before the presenter below exists,
        // so the sticky handlers create the presenter themselves when it is null.
        EventBus.getDefault().register(this)
        if (findViewCached(R.id.avloadingprogressbar) != null) {
            (findViewCached(R.id.avloadingprogressbar) as AVLoadingIndicatorView?)?.visibility = View.VISIBLE
        }
        // threshold uses the raw display height minus the status bar height, e.g. 1920 - 72 =
        // 1848.
        val display = activity.windowManager.defaultDisplay
        val statusBarHeight = DensityUtils2.getStatusBarHeight(context)
        val statusBarHeight2 = DensityUtils2.getStatusBarHeight(mContext)
        val heightPixels = display.height
        threshold = heightPixels - statusBarHeight
        uid = if (account != null) account!!.uid.toString() + "" else ""
        // 下拉刷新
        setupPullToRefresh(findViewCached(R.id.sub_main_lv) as ListViewOfNews?, this)
        // 实例化presenter
        presenter = SubscribePresenter(this, this)
        // The first load here is made only when not logged in; otherwise the requests come from
        // the EventBus handlers and the refresh callbacks.
        if (!app.isLogins) {
            presenter?.loadRecSubColumns(column.columnId.toString(), uid)
            presenter?.loadMySubscribe(uid, page.toString(), "1", column.columnId.toString())
        }
        when {
            // Gray value 1 selects the gray color, 0 parses themeColor with Color.parseColor, and
            // any other value uses the default theme color.
            themeData.themeGray == 1 -> mColor = resources.getColor(R.color.one_key_grey)
            themeData.themeGray == 0 -> mColor = Color.parseColor(themeData.themeColor)
            else -> mColor = resources.getColor(R.color.theme_color)
        }
        (findViewCached(R.id.sub_main_lv) as ListViewOfNews?)?.setLoadingColor(mColor)
        (findViewCached(R.id.sub_main_lay1) as LinearLayout).setOnClickListener(this)
        (findViewCached(R.id.sub_main_lay2) as LinearLayout).setOnClickListener(this)
        // The header is inflated without a parent and added as a non-selectable list header.
        val headerView = LayoutInflater.from(mContext).inflate(R.layout.view_sub_header, null)
        (findViewCached(R.id.sub_main_lv) as ListViewOfNews?)?.addHeaderView(headerView, null, false)
        val mSubMainTitleLay1 = headerView.findViewById(R.id.sub_main_title_lay1) as LinearLayout
        val mSubMainTitleLay2 = headerView.findViewById(R.id.sub_main_title_lay2) as LinearLayout
        val subMainTitleIv1 = headerView.findViewById(R.id.sub_main_title_iv1) as ImageView
        val subMainTitleIv2 = headerView.findViewById(R.id.sub_main_title_iv2) as ImageView
        // In the gray theme the icons are loaded with Glide and then passed through GrayFilter.
        if (themeData.themeGray == 1 && mContext != null && !isDetached) {
            Glide.with(mContext).load(R.drawable.icon_sub_my).into(subMainTitleIv1)
            Glide.with(mContext).load(R.drawable.icon_sub_more).into(subMainTitleIv2)
            GrayFilter.toGray(subMainTitleIv1)
            GrayFilter.toGray(subMainTitleIv2)
        }
        // Captured once; later tab changes in HomeActivity do not update index.
        if (getActivity() is HomeActivity) {
            val homeActivity = getActivity() as HomeActivity
            index = homeActivity.currentIndex
        }
        // 点击第一个标题布局，已登录时跳转到MySubActivityK页面，否则跳转登录页
        mSubMainTitleLay1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Logged-in users open MySubActivityK with the column id; others are sent to the
                // login screen with a toast.
                if (app.isLogins) {
                    intent.putExtra("cid", "" + column.columnId)
                    intent.setClass(context!!, MySubActivityK::class.java)
                    startActivity(intent)
                } else {
                    // This local Intent shadows the shared intent field, so the login navigation
                    // carries no cid extra.
                    val intent = Intent()
                    intent.setClass(context!!, NewLoginActivity::class.java)
                    startActivity(intent)
                    ToastUtil.show(ReaderApplication.applicationContext, mContext.resources.getString(R.string.please_login))
                }
            }
        })
        // 点击第二个标题布局，跳转到SubMoreActivity页面
        mSubMainTitleLay2.setOnClickListener { v ->
            intent.putExtra("cid", "" + column.columnId)
            // Unlike the onClick routes, this listener checks neither login state nor fast clicks.
            intent.setClass(context!!, SubMoreActivity::class.java)
            startActivity(intent)
        }
        // 实例化订阅列表适配器
        subAdapter = SubAdapter(context, mSubArticleMapsList, 0, "订阅", mSubscribedColumnMapslist, logType, false, column)
        (findViewCached(R.id.sub_main_lv) as ListViewOfNews?)?.adapter = subAdapter
        (findViewCached(R.id.sub_main_lv) as ListViewOfNews?)?.dividerHeight = 0

        (findViewCached(R.id.sub_main_lv) as ListViewOfNews).setOnScrollListener(object : AbsListView.OnScrollListener {
            // Nothing happens on scroll-state changes; all checks run in onScroll.
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

            }

            // Position 0 is the header, so checks start once firstVisiableItem is at least 1 and
            // the big player is playing: an anchor window y of -10 or 1900 with threshold 1848
            // releases the player, while y = 500 keeps it.
            override fun onScroll(view: AbsListView, firstVisiableItem: Int, visibleItemCount: Int,
                                  totalItemCount: Int) {
                Logger.log("onScroll", "onScroll firstVisiableItem:" + firstVisiableItem + " === visibleItemCount: " + visibleItemCount + "==== totalItemCount : " + totalItemCount)
                if (firstVisiableItem >= 1) {
                    if (subAdapter != null) {
                        if (subAdapter!!.isBigPlayerPlaying()) {
                            val relativeLayout = subAdapter!!.getVideoAnchor()
                            if (relativeLayout != null) {
                                val location = intArrayOf(0, 0)
                                relativeLayout.getLocationInWindow(location)
                                if (location[1] <= 0 || location[1] >= threshold) {
                                    subAdapter!!.releaseBigPlayer()
                                    Logger.log("subListFragmentK mSubAda onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉")
                                }
                            }
                            // A second check, done only when a playing view exists, releases the
                            // player once the anchor passes the lower edge.
                            if (subAdapter!!.getVideoPlayingView() != null && relativeLayout != null) {
                                val location = intArrayOf(0, 0)
                                relativeLayout!!.getLocationInWindow(location)
                                if (location[1] >= threshold) {
                                    subAdapter!!.releaseBigPlayer()
                                    Logger.log("subListFragmentK mSubAda onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉")
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * 栏目切换时继续播放或停止列表中的视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerColumSwitch(itemSwitch: EventState.IntPair) {
        // Events whose two values are equal are ignored; otherwise only the fragment at the parent
        // pager's current position acts, starting the player if the second value equals index and
        // releasing it if not.
        if (itemSwitch.first != itemSwitch.second) {
            if (subAdapter != null && subAdapter?.getBigPlayerView() != null) {
                if (parentFragment is NewsViewPagerFragment) {
                    val parentFragment = parentFragment as NewsViewPagerFragment
                    if (mFragIndex == parentFragment.getCurrentPosition()) {
                        if (index == itemSwitch.second) {
                            subAdapter?.getBigPlayerView()!!.start()
                        } else {
                            subAdapter?.releaseBigPlayer()
                        }
                    }
                }
            }
        }
    }

    /**
     * The base class reports visibility stop and start; the adapter's video is paused and resumed
     * to match.
     */
    override fun onStopVisible() {
        subAdapter?.pauseVideo()
    }

    override fun onStartVisible() {
        subAdapter?.resumeVideo()
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        // Each route first filters fast repeated clicks through ClickUtils.
        val id = v?.getId()
        when (id) {
            // 点击推荐订阅按钮：有选中的栏目时提交订阅，否则跳转SubMoreActivity页面
            R.id.sub_recommend_tv -> {
                if (!ClickUtils.isFastClick()) {
                    // With a selection (flag true) the recommend button submits the follow
                    // request; without one it opens SubMoreActivity.
                    if (flag) {
                        // 切换type为订阅状态
                        type = "1"
                        // A new SubFollowPresenter is created for each submission, and type is set
                        // to "1" before loadSubscribeState sends it.
                        subscribePresenter = SubFollowPresenter(this)
                        loadSubscribeState()
                    } else {
                        intent.setClass(context!!, SubMoreActivity::class.java)
                        intent.putExtra("cid", "" + column.columnId)
                        startActivity(intent)
                    }
                }
            }
            // 跳转MySubActivityK页面，查看“我的订阅”列表
            R.id.sub_main_lay1 -> {
                if (!ClickUtils.isFastClick()) {
                    intent.putExtra("cid", "" + column.columnId)
                    intent.setClass(context!!, MySubActivityK::class.java)
                    startActivity(intent)
                }
            }
            // 跳转SubMoreActivity页面，查看所有“订阅列表”
            R.id.sub_main_lay2 -> {
                if (!ClickUtils.isFastClick()) {
                    intent.putExtra("cid", "" + column.columnId)
                    intent.setClass(context!!, SubMoreActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any orientation other than portrait, including undefined, is handled as full screen.
        applyFullScreenMode(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * 上拉加载更多数据
     */
    override fun onMyGetBootom() {
        // 判断网络
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // Load-more keeps page and sets (false, true), so mergeSubscribeData appends rows and
            // does not rebuild the recommendation header.
            isRefresh = false
            isLoad = true
            presenter?.loadRecSubColumns(column.columnId.toString(), uid)
            presenter?.loadMySubscribe(uid, "" + page, "1", column.columnId.toString())
        } else {
            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.network_error))
            // The list's load state is reset when the network check fails.
            setLoadState(0, "", 70)
        }
    }

    /**
     * Refresh resets page to 0 and sets (true, false) so the merge clears and rebuilds the rows.
     */
    override fun onMyRefresh() {
        // 判断网络
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = true
            isLoad = false
            page = 0
            presenter?.loadRecSubColumns(column.columnId.toString(), uid)
            presenter?.loadMySubscribe(uid, page.toString(), "1", column.columnId.toString())
        } else {
            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.network_error))
            (findViewCached(R.id.sub_main_lv) as ListViewOfNews?)?.finishLoading()
        }
    }

    /**
     * 订阅状态在其他地方改变后重新加载数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subListRecState(checkState: EventState.CheckState) {
        // Reacts only when checked is true; with an empty uid only the recommendation list is
        // requested, so a merge happens only if the my-subscribe flag is already set.
        Logger.log("====subListRecState====", "====SubListFragmentK====" + checkState.checked)
        if (checkState.checked) {
            uid = if (account != null) account!!.uid.toString() + "" else ""
            if (presenter == null) {
                presenter = SubscribePresenter(this, this)
            }
            if (uid == "") {
                presenter?.loadRecSubColumns(column.columnId.toString(), uid)
            } else {
                page = 0
                isRefresh = true
                isLoad = false
                presenter?.loadRecSubColumns(column.columnId.toString(), uid)
                presenter?.loadMySubscribe(uid, page.toString(), "1", column.columnId.toString())
            }
        }
    }

    /**
     * 回到顶部
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subListTopState(authInfo: EventState.AuthInfo) {
        // The sticky event is removed first so it is not delivered again on a later registration;
        // scrolling happens only when the fragment is visible and the token equals the column id,
        // ignoring case.
        EventBus.getDefault().removeStickyEvent(authInfo)
        if (isVisible && findViewCached(R.id.sub_main_lv) as ListViewOfNews? != null && authInfo.token.equals("" + column.columnId, ignoreCase = true)) {
            (findViewCached(R.id.sub_main_lv) as ListViewOfNews).scrollToTop()
        }
    }

    /**
     * 登录后重新加载订阅数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subRecLogin(messageEvent: EventState.AccountEvent) {
        // Recommendations are always reloaded; my-subscribe is reloaded in refresh mode only when
        // uid is not empty.
        Logger.log("====subRecLogin====", "====SubListFragmentK====")
        // The account field was read when the fragment was created, so it is read again here.
        uid = if (getAccountInfo() != null) account!!.uid.toString() + "" else ""
        if (presenter == null) {
            presenter = SubscribePresenter(this, this)
        }
        presenter?.loadRecSubColumns(column.columnId.toString(), uid)
        if (uid != "") {
            page = 0
            isRefresh = true
            isLoad = false
            presenter?.loadMySubscribe(uid, page.toString(), "1", column.columnId.toString())
        }
    }

    /**
     * After a logout event both lists are reloaded in refresh mode, and unlike the login handler
     * my-subscribe is requested even when uid is empty.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subRecLoginout(messageEvent: EventState.MessageEvent) {
        Logger.log("====subRecLoginout====", "====SubListFragmentK====")
        uid = if (account != null) account!!.uid.toString() + "" else ""
        if (presenter == null) {
            presenter = SubscribePresenter(this, this)
        }
        presenter?.loadRecSubColumns(column.columnId.toString(), uid)
        page = 0
        isRefresh = true
        isLoad = false
        presenter?.loadMySubscribe(uid, page.toString(), "1", column.columnId.toString())
    }

    /**
     * 接收栏目信息与碎片位置
     */
    override fun handleArguments(arguments: Bundle?) {
        // A Column must be stored under "column", because the cast to the non-null Column type
        // fails on a missing argument; fragmentIndex defaults to 0.
        column = arguments?.getSerializable("column") as Column
        mFragIndex = arguments?.getInt("fragmentIndex") ?: 0
    }

    /**
     * 渲染推荐订阅列表的样式
     */
    fun renderRecommend(bean: RecSubscribeBean?) {
        // A fresh recommend layout replaces whatever sub_recommend_grid_lay held; the old map rows
        // are bound right away and rebound after refilling, and a null bean or empty column list
        // shows the no-data text instead.
        val headerView = LayoutInflater.from(mContext).inflate(R.layout.fragment_sub_recommend, null)
        (findViewCached(R.id.sub_recommend_grid_lay) as ViewGroup).removeAllViews()
        (findViewCached(R.id.sub_recommend_grid_lay) as ViewGroup).addView(headerView)
        subRecommendGv = headerView.findViewById(R.id.sub_recommend_gv) as GridView
        if (mRecColumnMapslist.isNotEmpty()) {
            recommendAdapter = RecommendAdapter(mRecColumnMapslist, mContext, activity, this@SubListFragment)
            subRecommendGv.adapter = recommendAdapter
        }
        subRecommendTv = headerView.findViewById(R.id.sub_recommend_tv) as TypefaceTextView
        subRecommendTv.setTextColor(mColor)
        subRecommendTv.setOnClickListener(this)
        // The button background is cast to GradientDrawable to draw a 1 px border in the theme
        // color.
        val gradientDrawable = subRecommendTv.getBackground() as GradientDrawable
        gradientDrawable.setStroke(1, mColor)
        if (bean != null){
            if (bean.getRecSubCols() != null) {
                // When getRecSubCols() is null, the column list from the previous render is kept.
                mRecSubColumnsList = bean.getRecSubCols() as ArrayList<RecSubscribeBean.RecSubColsBean>
            }
            if (mRecSubColumnsList.isNotEmpty()){
                findViewCached(R.id.sub_recommend_main_lay)?.visibility = View.VISIBLE
                mRecColumnMapslist.clear()
                    // The bound is min(size, 20) - 1: 35 columns give 20 rows, 7 give 7, and 0
                    // gives an empty range.
                    for (i in 0..(if (mRecSubColumnsList.size > 0) (if (mRecSubColumnsList.size >= 20) 20 else mRecSubColumnsList.size) else 0)-1) {
                        val hashMap = HashMap<String, String>()
                        hashMap["id"] = "" + mRecSubColumnsList[i].getColumnID()
                        hashMap["url"] = "" + mRecSubColumnsList[i].getImgUrl()
                        hashMap["name"] = "" + mRecSubColumnsList[i].getColumnName()
                        // State is stored as the text "true" or "false", which onSubscribeToggle
                        // compares against.
                        hashMap["state"] = "" + mRecSubColumnsList[i].isIsSubscribed
                        mRecColumnMapslist.add(hashMap)
                    }
                recommendAdapter = RecommendAdapter(mRecColumnMapslist, mContext, activity, this@SubListFragment)
                subRecommendGv.adapter = recommendAdapter
                // A new grid starts with no selection, so cids, flag and the button text are
                // reset.
                cids = ""
                flag = false
                subRecommendTv.text = resources.getString(R.string.sub_explore_more)
            } else {
                // Saturation 0 turns the error icon grayscale in the gray theme.
                if (themeData.themeGray == 1) {
                    val colorMatrix = ColorMatrix()
                    colorMatrix.setSaturation(0.0f)
                    (findViewCached(R.id.view_error_iv) as ImageView).setColorFilter(ColorMatrixColorFilter(colorMatrix))
                }
                (findViewCached(R.id.view_error_tv) as TypefaceTextView).text = resources.getString(R.string.sub_rec_no_data)
                findViewCached(R.id.sub_recommend_main_lay)?.visibility = View.VISIBLE
            }
        } else {
            if (themeData.themeGray == 1) {
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(0.0f)
                (findViewCached(R.id.view_error_iv) as ImageView).setColorFilter(ColorMatrixColorFilter(colorMatrix))
            }
            (findViewCached(R.id.view_error_tv) as TypefaceTextView).text = resources.getString(R.string.sub_rec_no_data)
            findViewCached(R.id.sub_recommend_main_lay)?.visibility = View.VISIBLE
        }
    }

    /**
     * 拼装“我的订阅”与“推荐订阅”对应的数组，准备展示数据
     */
    fun mergeSubscribeData(recSubscribeBean: RecSubscribeBean?, homeSubscribeBean: HomeSubscribeBean?) {
        // isNewsBoolean is true on a failed or null bean, or when sublistSize is below 0, and
        // false when sublistSize is 0 or more; e.g. an empty sublist with sublistSize 0 increments
        // page and gives list mode, while sublistSize -1 gives the grid.
        if (homeSubscribeBean != null && homeSubscribeBean.isSuccess) {
            if (homeSubscribeBean.getSublist() != null) {
                // 服务端，已订阅的为空，但不是接口报错，此时渲染“推荐订阅”
                if (homeSubscribeBean.getSublist().size <= 0 && homeSubscribeBean.sublistSize < 0) {
                    findViewCached(R.id.sub_recommend_main_lay)?.visibility = View.VISIBLE
                    isNewsBoolean = true
                } else {
                    findViewCached(R.id.sub_recommend_main_lay)?.visibility = View.VISIBLE
                    page = page + 1
                    isNewsBoolean = false
                }
            } else {
                isNewsBoolean = true
            }
            // This check runs last and overrides the sublist checks above.
            if (homeSubscribeBean.sublistSize >= 0) {
                isNewsBoolean = false
            } else {
                // 服务端，已订阅页码为空或者错误，此时渲染“推荐订阅”
                findViewCached(R.id.sub_recommend_main_lay)?.visibility = View.VISIBLE
                isNewsBoolean = true
            }
        } else {
            // 已订阅数据获取失败，此时渲染“推荐订阅”
            isNewsBoolean = true
        }
        // During load-more the list is always kept, so an empty extra page does not replace the
        // rows with the grid.
        if(!isRefresh && isLoad){
            isNewsBoolean = false
        }
        if (!isNewsBoolean) {
            (findViewCached(R.id.sub_recommend_grid_lay) as ViewGroup?)?.removeAllViews()
            // Rows are cleared only in refresh mode; load-more appends to them.
            if (isRefresh && !isLoad) {
                mSubArticleMapsList.clear()
            }
            // 推荐订阅数据正常时，将推荐栏目加入列表头部
            if (recSubscribeBean != null && recSubscribeBean.isSuccess) {
                // The recommendation header row is built only on refresh and only when
                // recommendations exist; its articleType and subRecSize keys are passed to
                // SubAdapter with the rest of the row.
                if (recSubscribeBean.getRecSubCols() != null && recSubscribeBean.getRecSubCols().size > 0 && isRefresh && !isLoad) {
                    mSubscribedColumnMapslist.clear()
                    for (i in 0..recSubscribeBean.getRecSubCols().size-1) {
                        val hashMap = HashMap<String, String>()
                        hashMap["columnID"] = "" + recSubscribeBean.getRecSubCols()[i].getColumnID().toString()
                        hashMap["columnName"] = "" + recSubscribeBean.getRecSubCols()[i].getColumnName()
                        hashMap["imgUrl"] = "" + recSubscribeBean.getRecSubCols()[i].getImgUrl()
                        hashMap["isIsSubscribed"] = recSubscribeBean.getRecSubCols()[i].isIsSubscribed.toString()
                        mSubscribedColumnMapslist.add(hashMap)
                    }
                    val hashMap = HashMap<String, String>()
                    hashMap["version"] = "0"
                    hashMap["subRecSize"] = "" + recSubscribeBean.getRecSubCols().size
                    hashMap["articleType"] = "109"
                    hashMap["cid"] = "" + column.columnId
                    mSubArticleMapsList.add(hashMap)
                }
            } else {
                (findViewCached(R.id.sub_main_lv) as ListViewOfNews?)?.finishLoading()
            }
            // Each subscribed item is serialized with Gson and parsed again to pull the
            // subArticallist string, which ArticleListBuilder expands into rows; an absent key
            // raises a JSONException that is caught, and with a null sublist nothing is notified
            // and the mode flags stay as they are.
            if (homeSubscribeBean?.getSublist() != null) {
                if (homeSubscribeBean!!.getSublist().size > 0) {
                    for (i in 0..homeSubscribeBean!!.getSublist()!!.size-1) {
                        itemBean = homeSubscribeBean.getSublist()!!.get(i)
                        val json = Gson().toJson(itemBean)
                        val arrayList = ArrayList<Any>()
                        val hashMap = HashMap<String, Any>()
                        if (!StringUtils.isEmpty(json)) {
                            if (json.contains("subArticallist")) {
                                try {
                                    val jSONObject = JSONObject(json)
                                    val optString = jSONObject.getString("subArticallist")
                                    if (!StringUtils.isEmpty(optString)) {
                                        hashMap["version"] = "0"
                                        hashMap["hasMore"] = true
                                        hashMap["sub"] = optString
                                        hashMap["cid"] = "" + column.columnId
                                        hashMap["subname"] = "" + itemBean.getSubcolumn().getColumnName()
                                        hashMap["suburl"] = "" + itemBean.getSubcolumn().getImgUrl()
                                    }
                                    arrayList.clear()
                                    val build = ArticleListBuilder.build(hashMap, 0)
                                    if (build != null && build.size > 0) {
                                        mSubArticleMapsList.addAll(build)
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }

                            }
                        }
                    }
                    // The load state is set differently for non-empty and empty sublists; in both
                    // cases, when recommendations exist but the list holds at most the header row,
                    // the no-data text is shown.
                    setLoadState(0, "", 70)
                    setLoadState(3, "", 70)
                    if (mSubscribedColumnMapslist.size > 0 && mSubArticleMapsList.size <= 1) {
                        setLoadState(2, resources.getString(R.string.sub_detail_no_data), 70)
                    }
                } else {
                    setLoadState(0, "", 70)
                    setLoadState(1, "", 70)
                    if (mSubscribedColumnMapslist.size > 0 && mSubArticleMapsList.size <= 1) {
                        setLoadState(2, resources.getString(R.string.sub_detail_no_data), 70)
                    }
                }
                // The mode flags are cleared and the big player is released before the adapter is
                // notified and loading is finished.
                isRefresh = false
                isLoad = false
                subAdapter?.releaseBigPlayer()
                subAdapter?.notifyDataSetChanged()
                (findViewCached(R.id.sub_main_lv) as ListViewOfNews?)?.finishLoading()
            }
        } else {
            // Grid mode renders the recommendations and leaves the article rows unchanged.
            renderRecommend(recSubscribeBean)
        }
        // Both arrival flags are cleared so the next merge waits for two new responses.
        isTypeBoolean = false
        isSortBoolean = false
    }

    /**
     * 切换推荐栏目的选中状态
     */
    override fun onSubscribeToggle(p: Int) {
        // 用户已登录
        if (app.isLogins) {
            // 判断用户是否需要绑定手机号
            if (account != null){
                // When uType is above 0, the mobile number is empty and the isMustBingPhone
                // resource is "1", the phone-binding screen opens and no toggle happens.
                if (account!!.getuType() > 0){
                    if (StringUtils.isEmpty(account!!.getMobile()) && resources.getString(R.string.isMustBingPhone) == "1") {
                        //绑定手机号
                        val intent = Intent()
                        var bundle = Bundle()
                        bundle.putBoolean("isBingPhone", true)
                        bundle.putBoolean("isChangePhone", false)
                        intent.putExtras(bundle)
                        intent.setClass(mContext, NewRegisterActivity2::class.java)
                        startActivity(intent)
                        ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                        return
                    }
                }
            }
            // The state of row p is flipped between "true" and "false".
            if (mRecColumnMapslist[p]["state"] == "true") {
                mRecColumnMapslist[p]["state"] = "false"
                cids = ""
            } else {
                mRecColumnMapslist[p]["state"] = "true"
            }
            // cids is rebuilt from every row: ids 12 true, 15 false and 18 true give ",12,18", and
            // the leading comma is then removed, giving "12,18".
            cids = ""
            for (hashMap in mRecColumnMapslist) {
                if (hashMap["state"].equals("true")) {
                    cids = cids + "," + hashMap["id"]
                }
            }
            if (cids != "") {
                val substring: String = cids.substring(0, 1)
                var length: Int = cids.length
                if (substring == ",") {
                    cids = cids.substring(1, length)
                }
                // A non-empty selection switches the button to its finish text and sets flag, so
                // the next click submits.
                subRecommendTv.text = resources.getString(R.string.sub_explore_finish)
                flag = true
            } else {
                flag = false
                subRecommendTv.text = resources.getString(R.string.sub_explore_more)
            }
            recommendAdapter?.notifyDataSetChanged()
        } else {
            // Logged-out users are sent to login without any state change.
            startActivity(Intent(context, NewLoginActivity::class.java))
            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_login))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so the cache is emptied to force fresh
        // lookups after the view is recreated.
        clearViewCache()
    }

    /**
     * On a miss the view is looked up in the root view and stored; with no root view it returns
     * null without caching, and a stored null counts as a miss, so the lookup is retried next
     * time.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var `view` = viewCache!!.get(id)
        if (`view` == null) {
            val root = getView() ?: return null
            `view` = root.findViewById(id)
            viewCache!!.put(id, `view`)
        }
        return `view`
    }

    override fun getLayoutId(): Int {
        // Layout inflated by BaseFragment2 for this fragment.
        return R.layout.fragment_sub_list
    }

    /**
     * Empty; loading starts from initView and the event handlers.
     */
    override fun initData() {

    }

    /**
     * Both overrides return true, so the base class wires pull-to-refresh to onMyRefresh and
     * load-more to onMyGetBootom.
     */
    override fun isSupportRefresh(): Boolean {
        return true
    }

    override fun isSupportLoadMore(): Boolean {
        return true
    }

    /**
     * Clears the entries but keeps the map, so findViewCached reuses it.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

}
