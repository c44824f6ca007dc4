package com.quatevio.product.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.base.BaseAppCompatActivity;
import com.quatevio.product.bean.ExchangeColumnBean;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.common.EventState;
import com.quatevio.product.digital.epaper.ui.EpaperFragment;
import com.quatevio.product.home.ui.newsFragments.NewsColumnRvListFragment;
import com.quatevio.product.home.ui.newsFragments.NewsListFragment;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.home.ui.political.HomePoliticalFragment;
import com.quatevio.product.home.ui.service.HomeServiceFragment;
import com.quatevio.product.home.ui.service.HomeServiceFragment2;
import com.quatevio.product.jifenMall.MallUrlView;
import com.quatevio.product.callback.SunColumnsView;
import com.quatevio.product.callback.WxActivityView;
import com.quatevio.product.newsdetail.NewsAgentDetailActivity;
import com.quatevio.product.subscribe.ui.SubListFragment;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnListFragment;
import com.quatevio.product.tvcast.ui.TvCastParentFragment;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.DragGridView;
import com.founder.newaircloudCommon.util.Logger;
import com.stonesun.android.MAgent;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener, MallUrlView, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragListener, WxActivityView, SunColumnsView {

    private ActionBar actionBar;
    String homeIconStyle;
    TextView titleTv;
    RelativeLayout bottomRelativeLayout;
    ImageView leftMenuIcon;
    ImageView leftBackIcon;
    ImageView imgTab;
    ImageView imgMenu;
    ImageView backIconView;
    public PersonalCenterFragment userCenterFragmentK;
    private FragmentManager currentFragment;
    private NewColumn currentColumn;
    /**
     * Holds the ID of the last column shown, -1 before the first switch.
     */
    private int pendingPosition = -1;
    private String leftOrTab = "0";
    int statusBarHeight = 0;
    /**
     * Each map below holds at most one fragment per column ID string for one column style. Entries
     * are only added, except for the location column's entry in this map.
     */
    private HashMap<String, NewsViewPagerFragment> map = new HashMap<>();
    private HashMap<String, EpaperFragment> epaperp = new HashMap<>();
    private HashMap<String, HomeServiceFragment> homeServiceHolderHashMap = new HashMap<>();
    private HashMap<String, HomeServiceFragment2> homeServiceHolderHashMap2 = new HashMap<>();
    private HashMap<String, HomeWebViewFragment> homeSubscribeHashMap1 = new HashMap<>();
    private HashMap<String, YouzanFragment> homeSubscribeHashMap2 = new HashMap<>();
    private HashMap<String, HomeBaoliaoFragment> homeBaoliaoHolderHashMap = new HashMap<>();
    private HashMap<String, NewsListFragment> homeListHolderFragment = new HashMap<>();
    private HashMap<String, HomePoliticalFragment> homePoliticalHolderHashMap = new HashMap<>();
    private HashMap<String, HomeScoreMallFragment> homeScoreMallHolderHashMap = new HashMap<>();
    private HashMap<String, AskBarPlusColumnListFragment> homeAskbarHolderHashMap = new HashMap<>();
    private HashMap<String, TopicPlusColumnListFragment> homeTopicPlusListHolderHashMap = new HashMap<>();
    private HashMap<String, PersonalCenterFragment> userPersonalCenterFragmentK = new HashMap<>();
    private HashMap<String, SubListFragment> userhomeSubListHashMap = new HashMap<>();
    private HashMap<String, NewsListFragment> homeLocalNewsListHolderFragment = new HashMap<>();
    private HashMap<String, TopicPlusColumnDetailFragment> homeTopicHolderFragment = new HashMap<>();
    private HashMap<String, com.stonesun.newssdk.e.a_2> homeNewsHashMap = new HashMap<>();
    private HashMap<String, NewsColumnRvListFragment> homeRvListHashMap = new HashMap<>();
    private HashMap<String, TvCastParentFragment> homeTvCastFragment = new HashMap<>();
    private int locationColumnPosition = -1;       //定位栏目在栏目列表中的位置
    private boolean isGps = false;          //是否定位栏目
    private boolean shouldShowDotMessage = false;
    /**
     * Stays "0" until an e-paper fragment is first created.
     */
    private String lastSelectFragment = "0";

    /**
     * Switches the home container to the fragment for column c. Each column style has its own map
     * from column ID to fragment. A fragment is built once with the arguments current at that
     * moment and reused on later visits, so a revisited column keeps its first position,
     * isShowIcon, leftOrTab, dot flag and status-bar height. A style that matches no branch adds
     * nothing, but hideFragments, the commit, the analytics call and the action-bar step still
     * run.
     */
    private void showColumnFragment(NewColumn c, int position, int positionGroup) {
        // pendingPosition holds a column ID, not a list position. It also becomes the tag and the
        // "thisAttID" argument below.
        pendingPosition = c.columnID;
        String columnID = "" + c.columnID;
        String theParentColumnName = c.columnName;
        String clickColumnStyle = c.columnStyle;
        // The tag is the decimal column ID, for example columnID 42 gives "42". The
        // location-column lookup above matches fragments by this tag, so both must keep the same
        // format.
        String tag = "" + pendingPosition;
        setToolBarShowContent(c);
        String isShowIcon = "0";
        FragmentTransaction t = currentFragment.a();

        // hideFragments acts on this transaction before any branch does, so it runs for every
        // style.
        hideFragments(t);
        EventBus.getDefault().b(new EventState.IntPair(positionGroup,position));
        // For the "新闻icon" style, isShowIcon is "2" only for the first column (position 0) when
        // homeIconStyle is "1", and "1" otherwise. All other styles keep "0". homeIconStyle must
        // be non-null whenever this style is clicked.
        if ("新闻icon".equalsIgnoreCase(clickColumnStyle)) {
            if (homeIconStyle.equals("1") && position == 0) {
                isShowIcon = "2";
            } else {
                isShowIcon = "1";
            }
        }
        //切换到其他栏目时移除定位栏目的fragment
        if (position != 0 && locationColumnPosition == 0 && !isGps) {
            List<Fragment> fragments = currentFragment.c();
            for (int i1 = 0; i1 < fragments.size(); i1++) {
                Fragment fragment = fragments.get(i1);
                if (ReaderApplication.homeLocationColumn != null && fragment.C() != null && fragment.C().equalsIgnoreCase("" + ReaderApplication.homeLocationColumn.getColumnID())) {
                    t.d(fragment);
                    break;
                }
            }
            map.remove("" + ReaderApplication.homeLocationColumn.getColumnID());
        }

        if ("新闻".equalsIgnoreCase(clickColumnStyle) || "新闻icon".equalsIgnoreCase(clickColumnStyle)) {
            if (map.get(columnID) != null) {
                t.e(map.get(columnID));
            } else {
                NewsViewPagerFragment mHomeListHolderFragment = new NewsViewPagerFragment();
                Bundle mTabDataBundle = new Bundle();
                mTabDataBundle.putInt("thisAttID", pendingPosition);
                mTabDataBundle.putString("theParentColumnName", theParentColumnName);
                mTabDataBundle.putString("isShowIcon", isShowIcon);
                mTabDataBundle.putInt("currentIndex", position);
                // isHomeLocation is fixed when the fragment is created: true only when this
                // column's position equals locationColumnPosition.
                mTabDataBundle.putBoolean("isHomeLocation", position == locationColumnPosition);

                mHomeListHolderFragment.m(mTabDataBundle);
                t.a(R.id.container, mHomeListHolderFragment, tag);
                map.put(columnID, mHomeListHolderFragment);
            }
            // resumeVisibleColumnFragment is called only when J() on the cached fragment returns
            // false. The list-style branches below repeat this check.
            if (!map.get(columnID).J()) {
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-ListViewToTopMessageEvent-" + columnID);
                resumeVisibleColumnFragment();
            }
        } else
        {
            if ("读报".equalsIgnoreCase(clickColumnStyle)) {       //读报
                if (epaperp.get(columnID) != null) {
                    t.e(epaperp.get(columnID));
                } else {
                    EpaperFragment trendMainFrame = new EpaperFragment();
                    Bundle mTabDataBundle1 = new Bundle();
                    // The e-paper fragment reads leftOrTab, shouldShowDotMessage and
                    // statusBarHeight only at creation. lastSelectFragment is set only here, and
                    // only on creation, so reuse leaves it unchanged.
                    mTabDataBundle1.putString("leftOrTab", leftOrTab);
                    mTabDataBundle1.putBoolean("showDotStarted", shouldShowDotMessage);
                    mTabDataBundle1.putInt("staBarHeight", statusBarHeight);
                    trendMainFrame.m(mTabDataBundle1);
                    epaperp.put(columnID, trendMainFrame);
                    t.a(R.id.container, trendMainFrame, tag);
                    lastSelectFragment = tag;
                }

            }else if ("服务".equalsIgnoreCase(clickColumnStyle)) {
                //服务
                if (homeServiceHolderHashMap.get(columnID) != null) {
                    t.e(homeServiceHolderHashMap.get(columnID));
                } else {
                    HomeServiceFragment mHomeMainFrame = new HomeServiceFragment();
                    Bundle mServiceDataBundle1 = new Bundle();
                    mServiceDataBundle1.putInt("thisAttID", pendingPosition);
                    mHomeMainFrame.m(mServiceDataBundle1);
                    t.a(R.id.container, mHomeMainFrame, tag);
                    homeServiceHolderHashMap.put(columnID, mHomeMainFrame);
                }
            } else if ("服务分类".equalsIgnoreCase(clickColumnStyle)) {
                if (homeServiceHolderHashMap2.get(columnID) != null) {
                    t.e(homeServiceHolderHashMap2.get(columnID));
                } else {
                    HomeServiceFragment2 mHomeMainFrame2 = new HomeServiceFragment2();
                    Bundle mServiceDataBundle1 = new Bundle();
                    mServiceDataBundle1.putInt("thisAttID", pendingPosition);
                    mHomeMainFrame2.m(mServiceDataBundle1);
                    t.a(R.id.container, mHomeMainFrame2, tag);
                    homeServiceHolderHashMap2.put(columnID, mHomeMainFrame2);
                }
            } else if ("外链".equalsIgnoreCase(clickColumnStyle)) {
                // A keyword that is missing, is not JSON or has no integer "isYouZan" leaves the
                // flag at 0, and the column opens as an ordinary web page. Only exactly 1 selects
                // YouzanFragment. Both kinds receive the raw keyword under "isYouZan".
                int isYouzanFlag = 0;
                try {
                    JSONObject jsonObject = new JSONObject(c.keyword);
                    isYouzanFlag = jsonObject.getInt("isYouZan");
                } catch (Exception e){
                    // 解析失败时按普通外链处理
                }
                if (isYouzanFlag == 1) {
                    if (homeSubscribeHashMap2.get(columnID) != null) {
                        t.e(homeSubscribeHashMap2.get(columnID));
                    } else {
                        YouzanFragment mWebMainFrame2 = new YouzanFragment();
                        Bundle mTabDataBundle9 = new Bundle();
                        mTabDataBundle9.putInt("thisAttID", pendingPosition);
                        mTabDataBundle9.putString("theParentColumnName", theParentColumnName);
                        mTabDataBundle9.putString("url", c.linkUrl);
                        mTabDataBundle9.putString("isYouZan", c.keyword);
                        mWebMainFrame2.m(mTabDataBundle9);
                        t.a(R.id.container, mWebMainFrame2, tag);
                        homeSubscribeHashMap2.put(columnID, mWebMainFrame2);
                    }

                } else {
                    if (homeSubscribeHashMap1.get(columnID) != null) {
                        t.e(homeSubscribeHashMap1.get(columnID));
                    } else {
                        HomeWebViewFragment mWebMainFrame1 = new HomeWebViewFragment();
                        Bundle mTabDataBundle9 = new Bundle();
                        mTabDataBundle9.putInt("thisAttID", pendingPosition);
                        mTabDataBundle9.putString("theParentColumnName", theParentColumnName);
                        mTabDataBundle9.putString("url", c.linkUrl);
                        mTabDataBundle9.putString("isYouZan", c.keyword);
                        mWebMainFrame1.m(mTabDataBundle9);
                        t.a(R.id.container, mWebMainFrame1, tag);
                        homeSubscribeHashMap1.put(columnID, mWebMainFrame1);
                    }
                }
                // This runs for every external-link visit, new or reused, Youzan or not.
                setYouZanWebViewBack(false);
            } else if ("报料".equalsIgnoreCase(clickColumnStyle)) {            //报料
                if (homeBaoliaoHolderHashMap.get(columnID) != null) {
                    t.e(homeBaoliaoHolderHashMap.get(columnID));
                } else {
                    HomeBaoliaoFragment mHomeBaoliaoHolderFragment = new HomeBaoliaoFragment();
                    Bundle mTabDataBundle4 = new Bundle();
                    mTabDataBundle4.putInt("thisAttID", pendingPosition);
                    mTabDataBundle4.putString("theParentColumnName", theParentColumnName);
                    mHomeBaoliaoHolderFragment.m(mTabDataBundle4);
                    t.a(R.id.container, mHomeBaoliaoHolderFragment, tag);
                    homeBaoliaoHolderHashMap.put(columnID, mHomeBaoliaoHolderFragment);
                }
            }
             else if (("直播".equalsIgnoreCase(clickColumnStyle)) || ("推荐".equalsIgnoreCase(clickColumnStyle)) || ("生活".equalsIgnoreCase(clickColumnStyle))) {            //推荐
                if (homeListHolderFragment.get(columnID) != null) {
                    t.e(homeListHolderFragment.get(columnID));
                } else {
                    NewsListFragment mHomeRecommendHolderFragment = new NewsListFragment();
                    Bundle mTabDataBundle5 = new Bundle();
                    mTabDataBundle5.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(c));
                    mHomeRecommendHolderFragment.m(mTabDataBundle5);
                    t.a(R.id.container, mHomeRecommendHolderFragment, tag);
                    homeListHolderFragment.put(columnID, mHomeRecommendHolderFragment);
                }
                if (!homeListHolderFragment.get(columnID).J()) {
                    resumeVisibleColumnFragment();
                }

            }  else if ("政情".equalsIgnoreCase(clickColumnStyle)) {                //政情
                if (homePoliticalHolderHashMap.get(columnID) != null) {
                    t.e(homePoliticalHolderHashMap.get(columnID));
                } else {
                    HomePoliticalFragment mHomePoliticalHolderFragment = new HomePoliticalFragment();
                    Bundle mTabDataBundle7 = new Bundle();
                    mTabDataBundle7.putInt("thisAttID", pendingPosition);
                    mTabDataBundle7.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(c));
                    mHomePoliticalHolderFragment.m(mTabDataBundle7);
                    t.a(R.id.container, mHomePoliticalHolderFragment, tag);
                    homePoliticalHolderHashMap.put(columnID, mHomePoliticalHolderFragment);
                }
            } else if ("积分商城".equalsIgnoreCase(clickColumnStyle)) {
                // On reuse, BoolFlag(true) is posted only when shouldRefreshWebView() returns
                // true. A newly created fragment gets no such event.
                if (this.homeScoreMallHolderHashMap.get(columnID) != null) {
                    t.e(this.homeScoreMallHolderHashMap.get(columnID));
                    if (shouldRefreshWebView()) {
                        EventBus.getDefault().c(new EventState.BoolFlag(true));
                    }
                } else {
                    HomeScoreMallFragment fragment = new HomeScoreMallFragment();
                    Bundle mScoreMallDataBundle1 = new Bundle();
                    mScoreMallDataBundle1.putInt("thisAttID", pendingPosition);
                    fragment.m(mScoreMallDataBundle1);
                    t.a(R.id.container, fragment, tag);
                    homeScoreMallHolderHashMap.put(columnID, fragment);
                }
                // These icon changes run on every score-mall visit. In left-menu mode ("1"), the
                // left menu icon and the bottom bar are also hidden along with the tab image.
                imgMenu.setVisibility(View.VISIBLE);
                backIconView.setVisibility(View.VISIBLE);
                if ("1".equals(leftOrTab)) {
                    imgTab.setVisibility(View.INVISIBLE);
                    leftMenuIcon.setVisibility(View.INVISIBLE);
                    bottomRelativeLayout.setVisibility(View.INVISIBLE);
                } else {
                    imgTab.setVisibility(View.INVISIBLE);
                }
                Logger.debug("img_score_rank", "VISIBLE");

            } else if ("问答+".equalsIgnoreCase(clickColumnStyle)) {    //问答+
                if (homeAskbarHolderHashMap.get(columnID) != null) {
                    t.e(this.homeAskbarHolderHashMap.get(columnID));
                } else {
                    AskBarPlusColumnListFragment fragment = new AskBarPlusColumnListFragment();
                    Bundle mTabDataBundle3 = new Bundle();
                    mTabDataBundle3.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(c));
                    fragment.m(mTabDataBundle3);
                    t.a(R.id.container, fragment, tag);
                    homeAskbarHolderHashMap.put(columnID,fragment);
                }
                if (!this.homeAskbarHolderHashMap.get(columnID).J()) {
                    resumeVisibleColumnFragment();
                }

            } else if ("话题+".equalsIgnoreCase(clickColumnStyle)) {
                if (homeTopicPlusListHolderHashMap.get(columnID) != null) {
                    t.e(homeTopicPlusListHolderHashMap.get(columnID));
                } else {
                    TopicPlusColumnListFragment mTopicPlusFragment = new TopicPlusColumnListFragment();
                    Bundle mTopicPlusDataBundle = new Bundle();
                    mTopicPlusDataBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(c));
                    mTopicPlusFragment.m(mTopicPlusDataBundle);
                    t.a(R.id.container, mTopicPlusFragment, tag);
                    homeTopicPlusListHolderHashMap.put(columnID, mTopicPlusFragment);
                }
                if (!homeTopicPlusListHolderHashMap.get(columnID).J()) {
                    resumeVisibleColumnFragment();
                }

            } else if ("话题详情".equals(clickColumnStyle)) {
                if (homeTopicHolderFragment.get(columnID) != null) {
                    t.e(homeTopicHolderFragment.get(columnID));
                } else {
                    TopicPlusColumnDetailFragment fragment = new TopicPlusColumnDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(c));
                    fragment.m(bundle);
                    t.a(R.id.container, fragment, tag);
                    homeTopicHolderFragment.put(columnID,fragment);
                }
                if (!homeTopicHolderFragment.get(columnID).J()) {
                    resumeVisibleColumnFragment();
                }

            } else if ("个人中心".equalsIgnoreCase(clickColumnStyle)) {
                // On reuse, BoolToggle(true) is posted before this transaction is committed.
                // userCenterFragmentK keeps the most recently created instance and is not
                // reassigned on reuse.
                if (userPersonalCenterFragmentK.get(columnID) != null) {
                    EventBus.getDefault().c(new EventState.BoolToggle(true));
                    t.e(userPersonalCenterFragmentK.get(columnID));
                } else {
                    userCenterFragmentK = new PersonalCenterFragment();
                    Bundle mTabDataBundle1 = new Bundle();
                    mTabDataBundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(c));
                    userCenterFragmentK.m(mTabDataBundle1);
                    t.a(R.id.container, userCenterFragmentK, tag);
                    userPersonalCenterFragmentK.put(columnID, userCenterFragmentK);
                }
            } else if ("订阅".equalsIgnoreCase(clickColumnStyle)) {                //订阅
                if (userhomeSubListHashMap.get(columnID) != null){
                    t.e(userhomeSubListHashMap.get(columnID));
                } else {
                    SubListFragment mHomeRecommendHolderFragment = new SubListFragment();
                    Bundle mTabDataBundle5 = new Bundle();
                    mTabDataBundle5.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(c));
                    mHomeRecommendHolderFragment.m(mTabDataBundle5);
                    t.a(R.id.container, mHomeRecommendHolderFragment, tag);
                    userhomeSubListHashMap.put(columnID, mHomeRecommendHolderFragment);
                }
                if (!userhomeSubListHashMap.get(columnID).J()) {
                    resumeVisibleColumnFragment();
                }
            } else if ("本地".equalsIgnoreCase(clickColumnStyle)) {   //本地栏目显示新闻列表
                // This branch builds its list from currentColumn rather than c, so currentColumn
                // must already describe the clicked column. The title is cleared only when the
                // fragment is first created.
                if (homeLocalNewsListHolderFragment.get(columnID) != null) {
                    t.e(homeLocalNewsListHolderFragment.get(columnID));
                } else {
                    titleTv.setText("");
                    NewsListFragment mHomeBaoliaoHolderFragment = new NewsListFragment();
                    Bundle mTabDataBundle4 = new Bundle();
                    mTabDataBundle4.putBoolean("searchbar", false);
                    mTabDataBundle4.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                    mTabDataBundle4.putString("clickFrom", "bottom_tab");
                    mHomeBaoliaoHolderFragment.m(mTabDataBundle4);
                    t.a(R.id.container, mHomeBaoliaoHolderFragment, tag);
                    homeLocalNewsListHolderFragment.put(columnID, mHomeBaoliaoHolderFragment);
                }
                if (!homeLocalNewsListHolderFragment.get(columnID).J()) {
                    resumeVisibleColumnFragment();
                }
            } else if ("人民日报推荐".equalsIgnoreCase(clickColumnStyle)) {
                if (homeNewsHashMap.get(columnID) != null) {
                    t.e(homeNewsHashMap.get(columnID));
                } else {
                    // This setup runs only when the first fragment of this style is created. Both
                    // calls share the key formed from the class name plus "_home_detail".
                    com.stonesun.newssdk.a_2.a(this);
                    MAgent.setDebugMode(false);
                    com.stonesun.newssdk.a_2.a(false);
                    //推荐列表点击文章进入自己的详情页
                    com.stonesun.newssdk.a_2.a(new NewsAgentDetailActivity(), HomeActivity.class.getName() + "_home_detail");
                    com.stonesun.newssdk.a_2.a(HomeActivity.class.getName(), getResources().getString(R.string.mana_dspot_tag), HomeActivity.class.getName() + "_home_detail");
                    //新闻sdk-推荐列表实例化
                    com.stonesun.newssdk.e.a_2 recommendListFmt = com.stonesun.newssdk.a_2.a(HomeActivity.class.getName());
                    t.a(R.id.container, recommendListFmt, tag);
                    homeNewsHashMap.put(columnID, recommendListFmt);
                }
            } else if ("视频".equalsIgnoreCase(clickColumnStyle)) {
                if (homeRvListHashMap.get(columnID) != null) {
                    t.e(homeRvListHashMap.get(columnID));
                } else {
                    NewsColumnRvListFragment recommendListFmt = new NewsColumnRvListFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(c));
                    bundle1.putBoolean("videoPlayer", true);
                    // Video columns are built with videoPlayer set to true and TopCount set to 0.
                    bundle1.putInt("TopCount", 0);
                    recommendListFmt.m(bundle1);
                    t.a(R.id.container, recommendListFmt, tag);
                    homeRvListHashMap.put(columnID, recommendListFmt);
                }
            } else if ("电视".equalsIgnoreCase(clickColumnStyle)||"广播".equalsIgnoreCase(clickColumnStyle)) {            //电视
                if (homeTvCastFragment.get(columnID) != null) {
                    t.e(homeTvCastFragment.get(columnID));
                } else {
                    TvCastParentFragment mTvCastHolderFragment = new TvCastParentFragment();
                    Bundle mTabDataBundle10 = new Bundle();
                    mTabDataBundle10.putInt("thisAttID", pendingPosition);
                    mTabDataBundle10.putString("theParentColumnName", theParentColumnName);
                    mTabDataBundle10.putString("isShowIcon", isShowIcon);
                    mTabDataBundle10.putInt("currentIndex", position);
                    mTabDataBundle10.putSerializable("column",c);
                    mTvCastHolderFragment.m(mTabDataBundle10);
                    t.a(R.id.container, mTvCastHolderFragment, tag);
                    homeTvCastFragment.put(columnID, mTvCastHolderFragment);
                }
            }
        }

        t.b();
        boolean iscommmit = currentFragment.b();
        Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isCommit:" + iscommmit);
        // onColumnTransactionCommitted runs only when the result above is true. The result is
        // logged either way.
        if (iscommmit) {
            onColumnTransactionCommitted();
        }
        // Click analytics use currentColumn rather than c: fullColumn when non-empty, otherwise
        // columnName. currentColumn must therefore be non-null here.
        if(!StringUtils.isEmpty(currentColumn.fullColumn)){
            AnalysisColumnClickCount("function_nav","home_column_click",currentColumn.fullColumn);
        }else{
            AnalysisColumnClickCount("function_nav","home_column_click",currentColumn.columnName);
        }

        actionBar = getSupportActionBar();
        if(actionBar != null) {
            // E-paper and personal-centre columns take one action-bar call and every other style
            // takes the other. Nothing happens when there is no support action bar.
            if ("读报".equalsIgnoreCase(clickColumnStyle) || "个人中心".equalsIgnoreCase(clickColumnStyle)) {
                actionBar.i();
            } else {
                actionBar.m();
            }
        }
    }

}
