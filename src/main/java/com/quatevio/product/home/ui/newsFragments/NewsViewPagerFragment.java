/*
 * Hosts a home-screen ViewPager whose pages are child fragments built from a column list:
 * showColumnPairs receives selected and unselected columns, local-style columns first load their
 * sub-columns into getSunColumnsX, and createFragments, updateColumnTitles and setupPager then
 * build pages, titles and tab binding. The same selectedColumns list drives the pager, the
 * HomeActivity drag grids used for column editing and the cached column lists, so grid edits set
 * needsRefresh and refreshColumns rebuilds the pager. EventBus events, registered in initViews and
 * dropped in onDestroyView, drive a voice bar that shows playback and progress and advances to the
 * next article in recommendList.
 */
package com.quatevio.product.home.ui.newsFragments;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.quatevio.product.base.AccountBaseFragment;
import com.quatevio.product.bean.Column;
import com.quatevio.product.bean.ExchangeColumnBean;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.bean.RecSubColumn;
import com.quatevio.product.column.presenter.ColumnListPresenter;
import com.quatevio.product.column.presenter.LocationPresenter;
import com.quatevio.product.callback.ColumnPairsView;
import com.quatevio.product.callback.SunColumnsView;
import com.quatevio.product.common.AnalyticsTracker;
import com.quatevio.product.common.ColumnCache;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.digital.epaper.ui.EpaperFragment;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.home.ui.HomeActivity;
import com.quatevio.product.home.ui.HomeBaoliaoFragment;
import com.quatevio.product.home.ui.HomeScoreMallFragment;
import com.quatevio.product.home.ui.PersonalCenterFragment;
import com.quatevio.product.home.ui.adapter.ChannelAdapter;
import com.quatevio.product.home.ui.adapter.ColumnGridAdapter;
import com.quatevio.product.home.ui.adapter.ColumnPagerAdapter;
import com.quatevio.product.home.ui.adapter.LocationAdapter;
import com.quatevio.product.home.ui.adapter.NewsAdapter;
import com.quatevio.product.home.ui.political.HomePoliticalFragment;
import com.quatevio.product.home.ui.service.HomeServiceFragment;
import com.quatevio.product.home.ui.service.HomeServiceFragment2;
import com.quatevio.product.newsdetail.NewsAgentDetailActivity;
import com.quatevio.product.newsdetail.model.AudioDurationEvent;
import com.quatevio.product.newsdetail.model.AudioMessageEvent;
import com.quatevio.product.newsdetail.model.AudioStateEvent;
import com.quatevio.product.newsdetail.service.AudioService;
import com.quatevio.product.subscribe.adapter.SubAdapter;
import com.quatevio.product.subscribe.ui.SubListFragment;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnListFragment;
import com.quatevio.product.tvcast.ui.TvCastDetailsFragment;
import com.quatevio.product.tvcast.ui.TvCastParentFragment;
import com.quatevio.product.util.DensityUtils2;
import com.quatevio.product.util.PrefsUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.util.ViewAnimator;
import com.quatevio.product.view.DragGridView;
import com.quatevio.product.welcome.beans.ColumnClassifyResponse;
import com.quatevio.product.welcome.beans.ColumnsResponse;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.quatevio.product.widget.HomeLocationDialog;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.ViewPagerSlide;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.google.gson.Gson;
import com.stonesun.android.MAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页栏目ViewPager，按栏目样式创建对应的子页面
 */
public class NewsViewPagerFragment extends AccountBaseFragment implements ColumnPairsView, ViewPager.OnPageChangeListener
        , ColumnGridAdapter.OnColumnsChangedListener, SunColumnsView {

    /**
     * Parent column ID from the thisAttID argument; it keys the cached selected and unselected
     * column lists, is passed to the column presenter and grid adapter, and together with
     * ColumnGridAdapter.selectedPosition finds this pager's tab layout in HomeActivity.
     */
    public int columnId = 0;
    //当前栏目的父栏目名称
    private String parentColumnName = "";
    /**
     * Index of the page being shown; it indexes selectedColumns and fragments together, is set by
     * createFragments for a default column, by page changes and by movePage, and is clamped in
     * setupPager.
     */
    private int currentPosition = 0;

    /**
     * columnNames and columnImgUrls are rebuilt by updateColumnTitles in the order of
     * selectedColumns, so index i in them, in fragments and in selectedColumns refers to the same
     * column; columnLabels is handed unchanged to the adapter and tab layout.
     */
    private ArrayList<String> columnNames = new ArrayList<>();

    /**
     * 二级栏目图片
     */
    private ArrayList<String> columnImgUrls = new ArrayList<>();

    //栏目标签
    private ArrayList<String> columnLabels = new ArrayList<>();
    /**
     * selectedColumns feeds the pager and the upper drag grid, unselectedColumns the lower grid.
     * Both are replaced by showColumnPairs and edited in place by the grid listeners, which also
     * write them to the cache.
     */
    private ArrayList<NewColumn> selectedColumns = new ArrayList<>();
    private ArrayList<NewColumn> unselectedColumns = new ArrayList<>();

    /**
     * Child fragments, one per entry of selectedColumns in the same order; replaced on each
     * rebuild and read by getCurrentFragment and by movePage for the page count.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private ColumnPagerAdapter pagerAdapter;

    /**
     * Set by grid edits and onColumnsChanged; refreshColumns rebuilds the pager only while it is
     * true and then clears it.
     */
    public boolean needsRefresh = false;

    /**
     * Once a column marked defaultSwitchPostion == 1 has set currentPosition, later builds keep
     * the position; nothing in this class resets it.
     */
    private boolean defaultPositionFound = false;

    private BasePresenter presenter = null;
    private LocationPresenter localColumnPresenter;

    /**
     * hasSelectedSubColumn and hasDefaultSubColumn are only ever set together, to true, in
     * getSunColumnsX, and once set the reverse fallback scan there is skipped. hasLocalColumn
     * makes showColumnPairs wait for the sub-column load.
     */
    boolean hasSelectedSubColumn = false;
    boolean hasDefaultSubColumn = false;
    boolean hasLocalColumn;
    /**
     * 本地栏目的子栏目是否已加载完成
     */
    boolean columnsLoaded = false;

    /**
     * 语音是否正在播放
     */
    private boolean isAudioPlaying = true;

    @Bind(R.id.vp_news)
    ViewPagerSlide vpNews;

    @Bind(R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;

    @Bind(R.id.icon_iv_voice)
    ImageView voiceImage;

    @Bind(R.id.layout_voice)
    LinearLayout layoutVoice;

    @Bind(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;

    @Bind(R.id.audioProgressBar)
    ProgressBar audioProgressBar;

    @Bind(R.id.btn_check_home_location)
    Button btn_check_home_location;

    /**
     * Adapters copied from the current NewsListFragment on each audio message; they supply the
     * current article and its index for auto-play and are redrawn after subscribe or account
     * events. newsAdapter takes priority over subAdapter wherever both are checked.
     */
    public NewsAdapter newsAdapter;
    public SubAdapter subAdapter;

    /**
     * Article map opened when the voice bar title is tapped; set from the adapter in showAudioBar
     * or to the next article in handleAudioEvent.
     */
    private HashMap<String, String> currentArticle;

    /**
     * Static, so shared by all instances; set when a completion message carries a detail response,
     * it makes handleAudioEvent take the start index from the adapter, and it is cleared once the
     * next MP3 has been posted for playing.
     */
    public static boolean autoPlayNext;
    /**
     * Set on the first completion message and never cleared in this class; after that the first
     * branch of handleAudioEvent is skipped.
     */
    private boolean nextArticleRequested;
    /**
     * Column used to match audio messages and as the template ID in openArticle; set by
     * createFragments and by onEventMainThread from the page at currentPosition.
     */
    private NewColumn currentColumn;

    AnimationDrawable voiceAnimation;
    /**
     * Index into recommendList of the article last chosen by auto-advance; handleAudioEvent
     * pre-increments it before each lookup.
     */
    int nextArticleIndex = 0;

    /**
     * Sub-column of the local column, chosen in getSunColumnsX or updateLocalColumn;
     * createFragments passes it to the local list page and caches its ID under selectTabID.
     */
    private Column childColumn = new Column();

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * 栏目是否显示logo 配置,1代表显示,0或者其他都是不显示
     */
    boolean showSingleColumnTitle;
    /**
     * 控制只有第一个列表Fragment 进行搜索开启
     */
    private static boolean searchBarShown;

    /**
     * 判断广播电视的索引类型  1:显示  其他:不显示
     */
    private String isShowIcon;

    /**
     * 是否包含广播电视栏目
     */
    private boolean isTvCastShown = false;

    /**
     * Article maps of the current list page, taken by reference from NewsListFragment; the
     * subscribe handler rewrites their recSubs JSON in place.
     */
    public ArrayList<HashMap<String, String>> recommendList = new ArrayList<>();
    public boolean isHomeLocation;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_view_pager;
    }

    /**
     * Builds one child fragment per column, choosing the class from columnStyle by
     * case-insensitive match and falling back to NewsListFragment for any style not listed. Most
     * pages get their column converted through ExchangeColumnBean under the key column, and list
     * pages also get fragmentIndex. Returns an empty list when the fragment is detached or has no
     * context, and for a null or empty input.
     */
    private ArrayList<Fragment> createFragments(ArrayList<NewColumn> list) {
        ArrayList<Fragment> arrayList = new ArrayList<>();

        // Returning early keeps fragments from being created while the host is gone; callers then
        // set up an empty pager.
        if (isDetached() || context == null) {
            return new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                NewColumn newColumn = list.get(i);
                Fragment fragment = null;

                // Only the first column flagged as default moves the start page, e.g. flags at
                // positions 2 and 4 select page 2.
                if (!defaultPositionFound && newColumn.defaultSwitchPostion == 1) {
                    currentPosition = i;
                    defaultPositionFound = true;
                }

                // Broadcast and TV columns share one parent page; currentIndex is added only when
                // the host is HomeActivity, along with this page's own index.
                if ("电视".equalsIgnoreCase(newColumn.columnStyle) || "广播".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new TvCastParentFragment();
                    Bundle args = new Bundle();
                    args.putInt("thisAttID", newColumn.columnID);
                    args.putString("theParentColumnName", newColumn.columnName);
                    args.putString("isShowIcon", isShowIcon);
                    if (getActivity() instanceof HomeActivity)
                        args.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                    args.putInt("currentViewpagerIndex", i);
                    args.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(args);
                    // Stays true once any TV or radio page is built; onVisibilityChanged reports
                    // visibility only when it is set.
                    isTvCastShown=true;
                } else if ("新闻".equalsIgnoreCase(newColumn.columnStyle) || "新闻icon".equalsIgnoreCase(newColumn.columnStyle) || "推荐".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new NewsListFragment();
                    Bundle args = new Bundle();
                    // searchBarShown is static, so across all instances only the first news or
                    // local list page built since the last reset in getSunColumnsX checks the
                    // search bar config, and it gets the bar only if it is also page 0 and
                    // isShowPullSearchBar is 1; every later list page gets false.
                    if (!searchBarShown) {
                        searchBarShown = true;
                        //true:显示列表头部搜索框，但是始终只有第一个栏目显示
                        if ("1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowPullSearchBar)) && i == 0) {
                            args.putBoolean("searchbar", true);
                        } else {
                            args.putBoolean("searchbar", false);
                        }

                        // Only that first list page is tracked here; other pages are tracked when
                        // selected in onPageSelected.
                        AnalyticsTracker.getInstance().trackColumn(newColumn.fullColumn);

                    } else {
                        args.putBoolean("searchbar", false);
                    }

                    args.putInt("fragmentIndex", i);
                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(args);
                    // This runs for every news, news-icon, 推荐 and local column, so after the loop
                    // currentColumn holds the last such column in the list until onEventMainThread
                    // replaces it.
                    currentColumn = newColumn;//记录当前选中的栏目对象
                } else if ("人民日报推荐".equalsIgnoreCase(newColumn.columnStyle)) {
                    com.stonesun.newssdk.a_2.a(getActivity());
                    MAgent.setDebugMode(false);

                    com.stonesun.newssdk.a_2.a(false);
                    com.stonesun.newssdk.a_2.a(new NewsAgentDetailActivity(), NewsViewPagerFragment.class.getName() + "_viewpage_detail");
                    com.stonesun.newssdk.a_2.a(NewsViewPagerFragment.class.getName(), getResources().getString(R.string.mana_dspot_tag), NewsViewPagerFragment.class.getName() + "_viewpage_detail");
                    fragment = com.stonesun.newssdk.a_2.a(NewsViewPagerFragment.class.getName());
                } else if ("外链".equalsIgnoreCase(newColumn.columnStyle)) {
                    // Link columns get a web page that receives the column's linkUrl under the URL
                    // key.
                    fragment= new NewsWebViewFragment();
                    Bundle args=new Bundle();
                    args.putInt("theParentColumnID", newColumn.columnID);
                    args.putString("theParentColumnName", newColumn.columnName);
                    args.putString("URL", newColumn.linkUrl);
                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(args);
                } else if ("视频".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new NewsColumnRvListFragment();
                    Bundle args = new Bundle();
                    // Video columns reuse the recycler list page with videoPlayer set and a top
                    // count of 0.
                    args.putBoolean("videoPlayer", true);
                    args.putInt("TopCount", 0);
                    args.putInt("fragmentIndex", i);
                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(args);
                } else if ("报料".equalsIgnoreCase(newColumn.columnStyle)) {
                    // Several simple pages take only the column ID, some with the column name, and
                    // no serialised column.
                    fragment = new HomeBaoliaoFragment();
                    Bundle args = new Bundle();
                    args.putInt("thisAttID", newColumn.columnID);
                    args.putString("theParentColumnName", newColumn.columnName);
                    fragment.setArguments(args);
                } else if ("政情".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new HomePoliticalFragment();
                    Bundle args = new Bundle();
                    args.putInt("thisAttID", newColumn.columnID);
                    args.putString("theParentColumnName", newColumn.columnName);
                    fragment.setArguments(args);
                } else if ("读报".equalsIgnoreCase(newColumn.columnStyle)) {
                    // The paper page gets fixed flags only and no column data.
                    fragment = new EpaperFragment();
                    Bundle args = new Bundle();
                    args.putInt("epaper", 1);
                    args.putInt("from_state", 1);
                    fragment.setArguments(args);
                } else if ("服务".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new HomeServiceFragment();
                    Bundle args = new Bundle();
                    args.putInt("thisAttID", newColumn.columnID);
                    fragment.setArguments(args);
                } else if ("服务分类".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new HomeServiceFragment2();
                    Bundle args = new Bundle();
                    args.putInt("thisAttID", newColumn.columnID);
                    fragment.setArguments(args);
                } else if ("本地".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new NewsListFragment();
                    Bundle args = new Bundle();
                    if (!searchBarShown) {
                        searchBarShown = true;
                        //true:显示列表头部搜索框，但是始终只有第一个栏目显示
                        if ("1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowPullSearchBar)) && i == 0) {
                            args.putBoolean("searchbar", true);
                        } else {
                            args.putBoolean("searchbar", false);
                        }
                        //配置显示搜索图标时，不显示列表头部搜索框
                        if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))) {
                            args.putBoolean("searchbar", false);
                        }

                        AnalyticsTracker.getInstance().trackColumn(newColumn.fullColumn);

                    } else {
                        args.putBoolean("searchbar", false);
                    }

                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    // The local page receives the sub-column picked in getSunColumnsX and top_tab
                    // as its click source, the same tag refreshTabTitle looks for in ShareInfo
                    // events.
                    args.putSerializable("childColumn", childColumn);
                    args.putString("clickFrom", "top_tab");
                    args.putInt("fragmentIndex", i);
                    // Lets a later getSunColumnsX call pick the same sub-column again; it stores
                    // whatever ID childColumn holds when the page is built.
                    cache.put("selectTabID", "" + childColumn.columnId);
                    fragment.setArguments(args);
                    currentColumn = newColumn;//记录当前选中的栏目对象
                } else if ("积分商城".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new HomeScoreMallFragment();
                    Bundle args = new Bundle();
                    args.putInt("thisAttID", newColumn.columnID);
                    fragment.setArguments(args);
                } else if ("问答+".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new AskBarPlusColumnListFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(args);
                } else if ("话题+".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new TopicPlusColumnListFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(args);
                } else if ("话题详情".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new TopicPlusColumnDetailRvFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(args);
                }else if("个人中心".equalsIgnoreCase(newColumn.columnStyle)){
                    PersonalCenterFragment fragment1=new PersonalCenterFragment();
                    fragment=new PersonalCenterFragment();
                    Bundle args=new Bundle();
                    args.putSerializable("column",ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(args);
                } else if ("订阅".equalsIgnoreCase(newColumn.columnStyle)) {
                    fragment = new SubListFragment();
                    Bundle args = new Bundle();
                    args.putInt("fragmentIndex", i);
                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(args);
                } else {
                    fragment = new NewsListFragment();
                    Bundle args = new Bundle();
                    args.putInt("fragmentIndex", i);
                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    fragment.setArguments(args);
                }
                arrayList.add(fragment);
            }
        }

        return arrayList;

    }

    /**
     * Clears and refills the title and image lists from the given columns so they line up with the
     * fragments built from the same list.
     */
    private void updateColumnTitles(ArrayList<NewColumn> list) {
        columnNames.clear();
        columnImgUrls.clear();
        for (NewColumn column : list) {
            columnImgUrls.add(column.imgUrl);
            columnNames.add(column.columnName);
        }
    }

    /**
     * 设置ViewPager适配器并绑定栏目标签
     */
    private void setupPager(ArrayList<Fragment> fragments) {
        // A fresh adapter is made on every rebuild from the current title, image and label lists,
        // so updateColumnTitles must run before this.
        pagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), fragments, columnNames, columnImgUrls, columnLabels);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);
        // Clamps a stale position after columns were removed, e.g. position 5 with 3 pages becomes
        // 2, and with no pages becomes 0.
        if (currentPosition >= fragments.size()) {
            currentPosition = Math.max(fragments.size() - 1, 0);
        }

        setCurrentPosition(currentPosition);
        Logger.info(tag, tag + "--titles--" + columnNames.toString());
        // The tab strip is bound only when HomeActivity has one for this column ID and selected
        // position; the host must be HomeActivity here.
        if (((HomeActivity) activity).getTabSlideLayout("" + columnId, ColumnGridAdapter.selectedPosition) != null) {
            // A non-numeric isShowIcon gives icon type 0, while "1" gives 1.
            int indexType = StringUtils.isNumeric(isShowIcon) ? Integer.parseInt(isShowIcon) : 0;
            String isSubColumnIconColor = getResources().getString(R.string.isSubColumnIconColor);
            // With the gray theme on, a configured icon color mode of 0 is replaced by 2 before
            // binding; other values pass through.
            if (themeData.themeGray == 1 && isSubColumnIconColor.equals("0"))
                isSubColumnIconColor = "2";
            ((HomeActivity) activity).getTabSlideLayout("" + columnId, ColumnGridAdapter.selectedPosition).bindPager(vpNews, indexType, columnImgUrls, columnLabels, isSubColumnIconColor);
        }

        // Runs last because it reads the new fragments count.
        updateSubscribeTab();
    }

    /**
     * Unregisters from EventBus after super.onDestroyView(), matching the register call in initViews.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Stops the progress loop so it no longer posts updates for a destroyed view; stopAudio
        // removes it the same way.
        progressHandler.removeCallbacks(progressUpdater);
    }

    /**
     * All bound clicks land here by view ID. Tapping the voice icon or the play/pause control
     * toggles isAudioPlaying, the icon animation and the button image, and posts a sticky
     * AudioStateEvent: isStop when pausing, isKill when resuming. The close control runs stopAudio
     * and the title opens the current article.
     */
    @OnClick({R.id.voice_layout_controller, R.id.icon_iv_voice, R.id.voice_layout_controller_play_pause, R.id.voice_tv_acticletitle,R.id.btn_check_home_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check_home_location:
                showHomeLocationDialog();
                break;

            case R.id.icon_iv_voice:
                // The icon drawable must be an AnimationDrawable or the cast throws. The sticky
                // event is also delivered to closeCurPageAudioController in this fragment, which
                // sets the same animation state and image again.
                if (isAudioPlaying) {
                    voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
                    voiceAnimation.stop();
                    isAudioPlaying = false;

                    AudioStateEvent audioEvent = new AudioStateEvent();
                    audioEvent.isStop = true;
                    // 发数据(AudioController)
                    EventBus.getDefault().postSticky(audioEvent);

                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                } else {
                    voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
                    voiceAnimation.start();
                    isAudioPlaying = true;

                    AudioStateEvent audioEvent = new AudioStateEvent();
                    audioEvent.isKill = true;
                    // 发数据(AudioController)
                    EventBus.getDefault().postSticky(audioEvent);

                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                }
                break;

            // Hides the bar and, while the audio service runs, posts an isNewDetail event.
            case R.id.voice_layout_controller:
                stopAudio();
                break;

            case R.id.voice_layout_controller_play_pause:
                if (isAudioPlaying) {
                    voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
                    voiceAnimation.stop();
                    isAudioPlaying = false;

                    AudioStateEvent audioEvent = new AudioStateEvent();
                    audioEvent.isStop = true;
                    // 发数据(AudioController)
                    EventBus.getDefault().postSticky(audioEvent);

                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                } else {
                    voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
                    voiceAnimation.start();
                    isAudioPlaying = true;

                    AudioStateEvent audioEvent = new AudioStateEvent();
                    audioEvent.isKill = true;
                    // 发数据(AudioController)
                    EventBus.getDefault().postSticky(audioEvent);

                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                }
                break;

            // Opens whatever showAudioBar or auto-advance stored; openArticle ignores a null or
            // empty map.
            case R.id.voice_tv_acticletitle:
                openArticle(currentArticle);
                break;
        }
    }

    /**
     * Shows a dialog listing home-location columns from HomeActivity in a grid, marking the column
     * at the activity's current index; choosing a different one calls updateHomeLocationData and
     * any choice closes the dialog. Returns at once when ClickUtils.isFastClick() is true.
     */
    private void showHomeLocationDialog() {
        //快速点击时，不响应事件
        if (ClickUtils.isFastClick())
            return;
        View view = getLayoutInflater().inflate(R.layout.view_home_location_layout, null);    //对话框的布局文件
        // Both sizes go to HomeLocationDialog as 0; the grid height is set below instead.
        int width = 0, height = 0;
        final HomeLocationDialog dialog = new HomeLocationDialog(context, width, height, view, R.style.DialogTheme);
        dialog.setCancelable(true);
        dialog.show();

        TypefaceTextView tv_title = view.findViewById(R.id.dialog_title_name);
        GridView locationGridView = view.findViewById(R.id.LocationGridView);

        if (activity instanceof HomeActivity) {
            //传入当前栏目ID，用于标识当前位置
            final ArrayList<ColumnClassifyResponse.ColumnsBean> locationColumns = ((HomeActivity) activity).getHomeLocationColumns();
            // The current column is looked up in ColumnCache at HomeActivity.currentIndex, which
            // must lie within that list.
            final int currentColumnId = ColumnCache.getInstance().columns.get(((HomeActivity) activity).currentIndex).columnID;

            locationGridView.setAdapter(new LocationAdapter(context, locationColumns, currentColumnId));

            ViewGroup.LayoutParams layoutParams = locationGridView.getLayoutParams();
            // Height in dp is 50 per row of three, rounded up: 7 columns give 7 / 3.0 = 2.33, ceil
            // 3, so 150 dp. An empty list counts as one column, giving one row of 50 dp.
            int columnCount = locationColumns.size() == 0 ? 1 : locationColumns.size();
            float rem = (float) (columnCount / 3.0);
            int layoutHeightPx = 50 * (!(rem > 0) ? 1 : (int) Math.ceil(Float.valueOf(rem)));

            // Up to 12 columns, at most 4 rows or 200 dp, the grid takes its row height; beyond
            // that it is fixed at 200 dp.
            if (columnCount <= 12) {
                layoutParams.height = DensityUtils2.dip2px(context, layoutHeightPx);
            } else {
                layoutParams.height = DensityUtils2.dip2px(context, 200);
            }
            locationGridView.setLayoutParams(layoutParams);

            locationGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //快速点击时，不响应事件
                    if (ClickUtils.isFastClick())
                        return;
                    // Tapping the column already shown only closes the dialog.
                    if (locationColumns.get(position).getColumnID() != currentColumnId) {
                        NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(locationColumns.get(position));
                        ((HomeActivity) activity).updateHomeLocationData(newColumn);
                    }
                    dialog.dismiss();
                }
            });

            ImageView cancel = view.findViewById(R.id.btn_close);

            tv_title.setText("点击" + getResources().getString(R.string.HomeLocationButtonName));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Hides the voice bar and removes pending progress updates in every case; the isNewDetail
     * event and the isAudioPlaying reset happen only while AudioService is running.
     */
    private void stopAudio() {
        ViewAnimator.hide(layoutVoice);
        if (AudioService.isServiceRunning(context)) {
            AudioStateEvent audioEvent = new AudioStateEvent();
            audioEvent.isNewDetail = true;
            // 发数据(AudioController)
            EventBus.getDefault().postSticky(audioEvent);
            isAudioPlaying = false;
        }
        progressHandler.removeCallbacks(progressUpdater);
    }

    /**
     * Sticky, so the last AudioMessageEvent is also delivered right when initViews registers. When
     * currentPosition is valid it makes the visible page's column current and writes that column's
     * ID into message.index, so the column check inside handleAudioEvent always passes on this
     * path.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioMessageEvent message) {
        Logger.debug("audioController", "onEventMainThread");
        if (message != null
                && selectedColumns != null
                && selectedColumns.size() > currentPosition
                && selectedColumns.get(currentPosition) != null) {
            currentColumn = selectedColumns.get(currentPosition);
            message.index = selectedColumns.get(currentPosition).columnID;
            handleAudioEvent(message);
        }

        // The current list page's adapters and recommendList become the source for the voice bar
        // title and the next article of the following messages; each message is handled once,
        // above, so a completion moves one article on.
        Fragment fragment = pagerAdapter != null ? pagerAdapter.getItem(currentPosition) : null;
        if (fragment instanceof NewsListFragment) {
            NewsListFragment listFragment = (NewsListFragment) fragment;
            newsAdapter = listFragment.newsAdapter;
            subAdapter = listFragment.subAdapter;
            recommendList = listFragment.recommendList;

        }
    }

    /**
     * Reads the column ID, parent name, icon flag, home index and home-location flag from the
     * arguments, which must be non-null. The home index goes into the static
     * ColumnGridAdapter.selectedPosition, shared with every other instance.
     */
    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        columnId = getArguments().getInt("thisAttID");
        parentColumnName = getArguments().getString("theParentColumnName");
        isShowIcon = getArguments().getString("isShowIcon");
        ColumnGridAdapter.selectedPosition = getArguments().getInt("currentIndex");
        isHomeLocation = getArguments().getBoolean("isHomeLocation");
    }

    /**
     * Registers for EventBus first, so sticky audio, subscribe and account events are delivered
     * during this call, then sets the location button from isHomeLocation and the single-column
     * title flag from config.
     */
    @Override
    protected void initViews() {
        Logger.info(tag, tag + "-initViewsAndEvents-");
        // Registration here is undone in onDestroyView().
        EventBus.getDefault().register(this);

        if (isHomeLocation) {
            btn_check_home_location.setVisibility(View.VISIBLE);
            btn_check_home_location.setText(getResources().getString(R.string.HomeLocationButtonName));
        } else {
            btn_check_home_location.setVisibility(View.GONE);
        }

        showSingleColumnTitle = context.getResources().getString(R.string.logo_toolbar_home_news_one_column_ishow).equals("1");
        // Keeps two pages on each side of the current one alive instead of recreating them on each
        // swipe.
        vpNews.setOffscreenPageLimit(2);


        setSlideEnabled(true);
    }


    /**
     * Turns swiping between pages on the custom pager on or off.
     */
    public void setSlideEnabled(boolean isSlide) {
        vpNews.setSlide(isSlide);
    }

    /**
     * 切换到上一页或下一页
     */
    public void movePage(boolean isBack) {
        Logger.debug("setCurrentPositionFromEpaper1", currentPosition + "");
        // Steps one page and clamps to 0 through fragments.size() - 1, e.g. forward from the last
        // of 4 pages stays at 3; the pager jumps without animation.
        if (isBack) {
            if (currentPosition <= 0) {
                currentPosition = 0;
            } else {
                currentPosition = currentPosition - 1;
            }
        } else {
            if (currentPosition >= fragments.size() - 1) {
                currentPosition = fragments.size() - 1;
            } else {
                currentPosition = currentPosition + 1;
            }
        }

        if (vpNews != null) {
            vpNews.setCurrentItem(currentPosition, false);
        }
        Logger.debug("setCurrentPositionFromEpaper2", currentPosition + "");
    }

    /**
     * Last visibility applied by setLocationButtonVisible; it starts true, so a first call with
     * true changes nothing even if initViews hid the button.
     */
    private boolean setLocationButtonisShow = true;

    /**
     * Acts only when the requested state differs from the last one, the button is bound and
     * isAutoCheckLocationColumn is true.
     */
    public void setLocationButtonVisible(boolean isShow) {
        if (isShow != setLocationButtonisShow && btn_check_home_location != null && getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            if (isShow) {
                setLocationButtonisShow = true;
                btn_check_home_location.setVisibility(View.VISIBLE);
            } else {
                setLocationButtonisShow = false;
                btn_check_home_location.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.info(tag, tag + "-onPageScrollStateChanged-");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.info(tag, tag + "-onPageScrolled-");
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * Shows errorMsg as a toast through the application context rather than this fragment's.
     */
    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), errorMsg);
    }

    /**
     * Creates a new ColumnListPresenter with this fragment as its view on each call and starts the
     * column load; this fragment implements ColumnPairsView, whose showColumnPairs builds the
     * pager.
     */
    @Override
    protected void loadData() {
        Logger.info(tag, tag + "-onFirstUserVisible-");
        presenter = new ColumnListPresenter(context, this, columnId, app);
        presenter.loadData();
    }

    /**
     * With the listener added in setupPager, moving to a different item here passes through
     * onPageSelected while currentPosition still holds the old value, so the change is tracked and
     * a list refresh is scheduled; the field is then set even when vpNews is null.
     */
    public void setCurrentPosition(int position) {
        Logger.info(tag, tag + "-setCurrentPosition-" + position);
        if (vpNews != null) {
            vpNews.setCurrentItem(position, false);
        }
        currentPosition = position;
    }

    /**
     * Ignores positions outside selectedColumns. On a real page change it records the new
     * position, tracks the column on a background thread, and 500 ms later refreshes the page if
     * it is still an added, visible NewsListFragment. Reselecting the current position only
     * updates the location button.
     */
    @Override
    public void onPageSelected(final int position) {
        Logger.info(tag, tag + "-onPageSelected-news-columns-position-" + position);
        if (selectedColumns != null && selectedColumns.size() > position && selectedColumns.get(position) != null) {
            final NewColumn column = selectedColumns.get(position);
            if (isHomeLocation) {
                if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn))
                    setLocationButtonVisible(true);
            }
            if (currentPosition != position) {
                currentPosition = position;
                Logger.info(tag, tag + "-onPageSelected-news-columns-" + column.columnName);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AnalyticsTracker.getInstance().trackColumn(column.fullColumn);
                    }
                }).start();
                // getCurrentFragment runs when the delay ends, so after a second swipe within 500
                // ms the newer page is the one refreshed. The Handler posts to the looper of the
                // calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Fragment fragment = getCurrentFragment();
                        if (fragment instanceof NewsListFragment &&
                                fragment.isAdded() &&
                                fragment.isVisible()) {
                            ((NewsListFragment) fragment).refreshData();
                        }
                    }
                }, 500);
            }
        }

    }

    /**
     * Builds the column editing grids on HomeActivity: the upper grid shows selectedColumns and
     * supports dragging, the lower one lists unselectedColumns for adding. The listeners below
     * edit both lists in place, set needsRefresh and save them to the cache under keys ending in
     * columnId; the pager itself is rebuilt later by refreshColumns.
     */
    public void setupColumnDragGrids() {
        //设定默认选择项
        ColumnGridAdapter.selectedPosition = getCurrentPosition();
        //设置已选的ChannelGridView
        ((HomeActivity) activity).aboveAdapter = new ColumnGridAdapter(context, columnId, NewsViewPagerFragment.this);
        ((HomeActivity) activity).underColumnAdapter = new ChannelAdapter(context);
        ((HomeActivity) activity).aboveAdapter.setColumns(selectedColumns, unselectedColumns);
        ((HomeActivity) activity).customGridviewAbove.setAdapters(((HomeActivity) activity).aboveAdapter, ((HomeActivity) activity).underColumnAdapter, selectedColumns);
        ((HomeActivity) activity).aboveAdapter.setChannelAdapter(((HomeActivity) activity).underColumnAdapter);
        ((HomeActivity) activity).aboveAdapter.setGridView(((HomeActivity) activity).customGridviewUnder);
        ((HomeActivity) activity).customGridviewAbove.setAdapter(((HomeActivity) activity).aboveAdapter);

        ((HomeActivity) activity).tvColumnComplete.setVisibility(ColumnGridAdapter.editMode ? View.VISIBLE : View.INVISIBLE);
        //item的拖动位置
        ((HomeActivity) activity).customGridviewAbove.setOnChangeListener(new DragGridView.DragGridViewListener() {
            // Moves the dragged column from form to to while columns with fixedPosition == 1 keep
            // their slots. A negative form is ignored, but needsRefresh is already set by then.
            @Override
            public void onChange(int form, int to) {
                Logger.debug("test55", "onChange   form:" + form + "---- to:" + to);
                needsRefresh = true;
                if (form < 0) return;
                // The target first steps back toward form past fixed slots, e.g. dragging from 0
                // onto a fixed column at 2 lands at 1.
                NewColumn column = selectedColumns.get(form);
                while (to > form && selectedColumns.get(to).fixedPosition == 1) to--;
                while (to < form && selectedColumns.get(to).fixedPosition == 1) to++;
                // Each step swaps neighbours, or jumps two when the next slot is fixed. Example:
                // [A, B(fixed), C, D] moving 0 to 2: i = 0 sees B fixed, swaps 0 and 2 into [C, B,
                // A, D], and the extra i++ ends the loop, so B stays at index 1.
                if (form < to) {
                    for (int i = form; i < to; i++) {
                        if (selectedColumns.get(i + 1).fixedPosition == 1) {
                            Logger.debug("test55", "固定的栏目： i :" + i + "----- " + selectedColumns.get(i).columnName);
                            Collections.swap(selectedColumns, i, i + 2);
                            i++;
                        } else {
                            Logger.debug("test55", "不是固定的栏目： i :" + i + "----- " + selectedColumns.get(i).columnName);
                            Collections.swap(selectedColumns, i, i + 1);
                        }
                    }
                } else if (form > to) {
                    // The same walk in reverse, jumping over a fixed slot at i - 1.
                    for (int i = form; i > to; i--) {
                        if (selectedColumns.get(i - 1).fixedPosition == 1) {
                            Logger.debug("test55", "固定的栏目： i :" + i + "----- " + selectedColumns.get(i).columnName);
                            Collections.swap(selectedColumns, i, i - 2);
                            i--;
                        } else {
                            Logger.debug("test55", "不是固定的栏目： i :" + i + "----- " + selectedColumns.get(i).columnName);
                            Collections.swap(selectedColumns, i, i - 1);
                        }
                    }
                }
                // Writes the dragged column into its final slot, covering cases where the swaps
                // left another column there.
                selectedColumns.set(to, column);

                ((HomeActivity) activity).aboveAdapter.refresh(to);
                //变化后，每次都重新保存数据一次防止丢失
                ColumnsResponse columnsResponse = new ColumnsResponse();
                columnsResponse.columns = new ArrayList<>();
                columnsResponse.columns.addAll(selectedColumns);
                // Saved after every move, not only when editing ends.
                cache.put("cache_selected_columns_" + columnId, columnsResponse);

            }

            /**
             * 长按时调用
             */
            @Override
            public void onLongClick(boolean isLongClick) {
                // Only a long press with true shows the done control; false leaves it as it is.
                Logger.info(tag, tag + "-column-onLongClick-" + isLongClick);
                if (isLongClick) {
                    ((HomeActivity) activity).tvColumnComplete.setVisibility(isLongClick ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });

        //设置其他的ChannelGridView
        ((HomeActivity) activity).underColumnAdapter.setColumns(unselectedColumns);
        ((HomeActivity) activity).customGridviewUnder.setAdapter(((HomeActivity) activity).underColumnAdapter);
        //为Underview注册监听器
        ((HomeActivity) activity).customGridviewUnder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Adds the tapped unselected column to selectedColumns unless one with the same
                // name is already there, then removes it from the unselected list in either case.
                needsRefresh = true;
                // When the list starts with an entry of ID -1 and has others, the tapped position
                // is shifted by one so it indexes past that entry, e.g. a tap on 0 picks index 1.
                if (unselectedColumns.size() > 1 && unselectedColumns.get(0).columnID == -1) {
                    position = position + 1;
                }
                NewColumn column = unselectedColumns.get(position);
                boolean exist = false;
                // Iterates over a copy so selected columns named 测试 can be removed during the scan
                // without a ConcurrentModificationException.
                for (NewColumn c : new ArrayList<>(selectedColumns)) {
                    if (c.columnName.equals(column.columnName)) {

                        exist = true;
                    }
                    if (c.columnName.equals("测试")) {
                        selectedColumns.remove(c);

                    }
                }
                if (!exist) {
                    selectedColumns.add(column);
                }

                unselectedColumns.remove(position);
                ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();

                //变化后，每次都重新保存数据一次防止丢失
                ColumnsResponse columnsResponse1 = new ColumnsResponse();
                columnsResponse1.columns = new ArrayList<>();
                columnsResponse1.columns.addAll(selectedColumns);
                cache.put("cache_selected_columns_" + columnId, columnsResponse1);

                ColumnsResponse columnsResponse2 = new ColumnsResponse();
                columnsResponse2.columns = new ArrayList<>();
                columnsResponse2.columns.addAll(unselectedColumns);
                // Both lists are saved because both changed.
                cache.put("cache_unselected_columns_" + columnId, columnsResponse2);
            }
        });
        ((HomeActivity) activity).tvColumnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves edit mode and redraws both grids; the pager is rebuilt separately in
                // refreshColumns.
                ColumnGridAdapter.editMode = false;
                ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();

                ((HomeActivity) activity).tvColumnComplete.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 订阅刷新
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventState.Result myevent) {
        // On a successful subscribe change, finds the column whose ID string equals
        // myevent.message inside each recommend entry's recSubs JSON, marks it subscribed unless
        // myevent.data is "0", and writes the list back as JSON. Entries without both recID and
        // recSubs are skipped. Then it redraws newsAdapter, or subAdapter only when newsAdapter is
        // null.
        if (myevent != null) {
            if (myevent.success) {
                if (recommendList != null) {
                    for (int i = 0; i < recommendList.size(); i++) {
                        if (recommendList.get(i).containsKey("recID") && recommendList.get(i).containsKey("recSubs")) {
                            List<RecSubColumn.RecSubsBean> list = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(recommendList.get(i).get("recSubs").toString());
                            for (int j = 0; j < list.size(); j++) {
                                if (myevent.message != null && myevent.message.equals(list.get(j).getColumnID() + "")) {
                                    list.get(j).setIsSubscribed(!myevent.data.equals("0"));
                                }
                            }
                            recommendList.get(i).put("recSubs", new Gson().toJson(list));
                        }
                    }
                }
                if (newsAdapter != null) {
                    newsAdapter.notifyDataSetChanged();
                    return;
                }
                if (subAdapter != null) {
                    subAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 可见性变化时，通知广播电视栏目
     */
    @Override
    public void onVisibilityChanged(boolean isShow) {
        // When a TV or radio page is current, posts this pager's visibility with the HomeActivity
        // index, or -1 for other hosts, and the current page position; the event is not sticky.
        super.onVisibilityChanged(isShow);
        if (isTvCastShown && (getCurrentFragment() instanceof TvCastParentFragment || getCurrentFragment() instanceof TvCastDetailsFragment)) {
            int index = getActivity() instanceof HomeActivity ? ((HomeActivity) getActivity()).currentIndex : -1;
            EventBus.getDefault().post(new EventState.ItemStatus("广播电视", isShow, index, getCurrentPosition()));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTabTitle(EventState.ShareInfo myevent) {
        // Only ShareInfo events tagged top_tab, the click source given to the local list page, are
        // handled; shareTitle, shareText and shareImage are used as the sub-column name, ID and
        // image URL.
        if (myevent != null && myevent.shareUrl.equals("top_tab")) {
            updateLocalColumn(myevent.shareTitle, myevent.shareText, myevent.shareImage);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventState.AccountEvent myevent) {
        // Any account event redraws the list: newsAdapter when present, otherwise subAdapter.
        if (myevent != null) {
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
                return;
            }
        }
        if (myevent != null) {
            if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 根据音频状态更新语音播放条
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void closeCurPageAudioController(AudioStateEvent myevent) {
        // isNewDetail hides the bar and runs stopAudio. Separately, isKill starts the icon
        // animation with the pause image and isStop stops it with the play image; isKill wins when
        // both are set.
        if (myevent != null && myevent.isNewDetail) {
            ViewAnimator.hide(layoutVoice);
            stopAudio();
        }

        if (myevent != null && myevent.isKill) {
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.start();

            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else if (myevent != null && myevent.isStop) {
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.stop();

            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }
    }

    /**
     * 处理语音播放时的事件
     */
    public void handleAudioEvent(AudioMessageEvent message) {
        // Every message first refreshes the bar through showAudioBar. A completion message then
        // advances: when its column matches currentColumn, the next entry of recommendList is
        // found and, if its 音频文件 ends in mp3, its title is shown and a sticky AudioStateEvent is
        // posted to play it; other audio values stop the bar, and no next entry means nothing more
        // happens. message and currentColumn must be non-null.
        showAudioBar(message);
        if (!nextArticleRequested
                && message != null
                && message.isNewDetail
                && message.isPlaying
                && currentColumn.columnID == message.index) {
            showAudioBar(message);
        } else if (message != null && message.isAudioCompletion) {
            // Marks that auto-advance has started; autoPlayNext is set only when the completion
            // carries a detail response.
            nextArticleRequested = true;
            if (message.newsDetailResponse != null) {
                showAudioBar(message);
                autoPlayNext = true;
            }
            Logger.debug("nextArticle", message.index + " : " + ReaderApplication.currentColumnID + " : " + currentColumn.columnID + " : ");
            if (currentColumn.columnID == message.index) {
                // With autoPlayNext set, the start index comes from the adapter's current article;
                // otherwise the previous nextArticleIndex is reused and stepped again.
                if (newsAdapter != null && autoPlayNext) {
                    nextArticleIndex = newsAdapter.getCurrentIndex();
                } else if (subAdapter != null && autoPlayNext) {
                    nextArticleIndex = subAdapter.getCurrentIndex();
                }
                HashMap<String, String> nextArticle = null;
                // Pre-increment: a current index of 3 looks up entry 4, and only when
                // recommendList has more than 4 entries.
                if (recommendList != null && recommendList.size() > ++nextArticleIndex) {
                    nextArticle = recommendList.get(nextArticleIndex);
                    this.currentArticle = nextArticle;
                }
                String audioUrlStr = null;
                if (nextArticle != null && nextArticle.size() > 0) {
                    audioUrlStr = MapUtils.getString(nextArticle, "音频文件");
                    Logger.debug("audioUrlStr", audioUrlStr + " : " + MapUtils.getString(nextArticle, "title"));
                    if (audioUrlStr != null && audioUrlStr.length() > 0) {
                        // Compares the last three characters ignoring case, e.g. x.MP3 passes; a
                        // value of three characters or fewer stops the bar.
                        if (audioUrlStr.length() > 3) {
                            String subfix = audioUrlStr.substring(audioUrlStr.length() - 3, audioUrlStr.length());
                            Logger.debug("subfix", subfix);
                            if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                                if (nextArticle != null && tvTitle != null) {
                                    tvTitle.setText(MapUtils.getString(nextArticle, "title"));
                                }
                                ViewAnimator.show(layoutVoice);
                                // newsId carries the audio URL and newsDetailInfo the article now
                                // held in currentArticle.
                                AudioStateEvent audioEvent2 = new AudioStateEvent();
                                audioEvent2.isPlaying = true;
                                audioEvent2.newsId = audioUrlStr;
                                audioEvent2.newsDetailInfo = currentArticle;
                                // 发数据(AudioController)
                                EventBus.getDefault().postSticky(audioEvent2);
                                // Cleared so the next completion reuses nextArticleIndex unless
                                // another detail response sets it again.
                                autoPlayNext = false;
                            } else {
                                stopAudio();
                            }
                        } else {
                            stopAudio();
                        }
                    } else {
                        stopAudio();
                    }
                }
            }
        }
    }

    /**
     * Opens the article through NewsNavigator according to its articleType string; types other
     * than 0 to 4, 6, 7 and 8 are ignored.
     */
    public void openArticle(HashMap<String, String> news) {
        // A missing or empty article map is ignored.
        if (isDetached() || news == null || news.isEmpty()) {
            return;
        }
        String articleType = MapUtils.getString(news, "articleType");
        // The template ID is the current column's ID, so currentColumn must be set.
        int templateId = currentColumn.columnID;
        // An articleType of 4 with a usable value under timeKey, neither null, "null" nor empty,
        // opens the ask page; without it, type 4 opens as a link.
        String columnType = news.get(timeKey);
        //问吧部分的样式
        if ("4".equalsIgnoreCase(articleType) && (columnType != null && !"null".equalsIgnoreCase(columnType) && columnType.length() > 0)) {
            NewsNavigator.openAskPage(context, news);
        } else if ("0".equalsIgnoreCase(articleType)) {
            NewsNavigator.openNewsDetail(context, news, templateId);
        } else if ("2".equalsIgnoreCase(articleType)) {
            NewsNavigator.openVideoOrNewsDetail(context, news);
        } else if ("1".equalsIgnoreCase(articleType)) {
            NewsNavigator.openImageView(context, news, templateId);
        } else if ("3".equalsIgnoreCase(articleType)) {
            NewsNavigator.openSpecialPage(context, news);

        } else if ("4".equalsIgnoreCase(articleType)) {
            NewsNavigator.openLinkDetail(context, news, articleType);
        } else if ("6".equalsIgnoreCase(articleType)) {
            NewsNavigator.openLivingDetail(context, news);
        } else if ("7".equals(articleType)) {
            NewsNavigator.openNewsDetail(context, news, templateId);
        } else if ("8".equals(articleType)) {
            NewsNavigator.openLinkDetail(context, news, articleType);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Returns null when currentPosition is past the end, e.g. before any pages exist.
     */
    public Fragment getCurrentFragment() {
        return fragments.size() > currentPosition ? fragments.get(currentPosition) : null;
    }

    /**
     * Rebuilds pages, titles and pager from selectedColumns in that order when grid edits set
     * needsRefresh, then always leaves edit mode.
     */
    public void refreshColumns() {
        if (needsRefresh) {
            needsRefresh = false;
            Logger.info(tag, tag + "-onDismiss-click_item-" + selectedColumns);
            Logger.info(tag, tag + "-onDismiss-click_item--0");
            fragments.clear();
            fragments = createFragments(selectedColumns);
            updateColumnTitles(selectedColumns);
            setupPager(fragments);
            Logger.info(tag, tag + "-onDismiss-click_item--1");
        }
        ColumnGridAdapter.editMode = false;
    }

    /**
     * Sets HomeActivity's subscribe entry and tab bar from the page counts; returns early with no
     * pages or no selected columns.
     */
    public void updateSubscribeTab() {
        if (fragments.size() <= 0) return;

        if (selectedColumns.size() <= 0) return;

        // A single page shows the subscribe entry only when unselected columns exist, and the tab
        // bar shows that column's name as showSingleColumnTitle allows.
        if (fragments.size() == 1 && selectedColumns.size() >= 1) {
            //只有一个栏目时显示该栏目名称
            if (unselectedColumns != null && unselectedColumns.size() > 0) {
                ((HomeActivity) activity).setIsShowSubScribe(true);
            } else {
                ((HomeActivity) activity).setIsShowSubScribe(false);
            }
            ((HomeActivity) activity).setIsShowNiceTab(showSingleColumnTitle, false, selectedColumns.get(0).columnName);
        } else {
            // With several pages the subscribe entry shows if there are unselected columns or more
            // than 3 pages: 4 pages and none unselected show it, 3 do not.
            if (unselectedColumns != null && unselectedColumns.size() > 0) {
                ((HomeActivity) activity).setIsShowSubScribe(true);
            } else {
                ((HomeActivity) activity).setIsShowSubScribe(fragments.size() > 3);
            }
            ((HomeActivity) activity).setIsShowNiceTab(true,
                    fragments.size() > 1 ? true : false, null);
        }
    }

    /**
     * Handles the local column's sub-column JSON: picks childColumn, resets the static search bar
     * flag, renames the local columns and rebuilds the pager through updateLocalColumn, then
     * caches the response. Returns early, leaving columnsLoaded false, when detached, not added,
     * without an activity, or given null or empty JSON.
     */
    @Override
    public void getSunColumnsX(String jsonData) {
        if (isDetached() || !isAdded() || activity == null || jsonData == null || jsonData.equals("")) {
            return;
        }
        ColumnClassifyResponse localRsp = ColumnClassifyResponse.objectFromData(jsonData);
        String tempColumnName = "";
        String tempColumnImgUrl = "";
        if (localRsp != null) {
            if (childColumn == null) {
                childColumn = new Column();
            }

            // Sub-columns are used only when the parent reports hasSubColumn > 0 and the list is
            // non-empty; otherwise the else branch takes the parent column itself.
            if ((localRsp.getColumn() != null && localRsp.getColumn().getHasSubColumn() > 0) && localRsp.getColumns().size() > 0) {
                for (int j = 0; j < localRsp.getColumns().size(); j++) {
                    //isHide为0时,操作显示数据
                    if (localRsp.getColumns().get(j).getIsHide() == 0 && localRsp.getColumns().get(j).getColumns() != null && localRsp.getColumns().get(j).getColumns().size() > 0) {
                        for (int k = 0; k < localRsp.getColumns().get(j).getColumns().size(); k++) {
                            // A cached selectTabID wins: the visible child with that ID and a 新闻,
                            // 新闻icon or 生活 style is chosen. Without it, a visible child of those
                            // styles whose name is among PrefsUtils.getSelectedNames() is chosen.
                            // The loops never break, so the last match is kept.
                            if (cache.getAsString("selectTabID") != null) {
                                if (localRsp.getColumns().get(j).getColumns().get(k).getIsHide() == 0 && cache.getAsString("selectTabID").equals(localRsp.getColumns().get(j).getColumns().get(k).getColumnID() + "")
                                        && ("新闻".equalsIgnoreCase(localRsp.getColumns().get(j).getColumns().get(k).getColumnStyle()) || "新闻icon".equalsIgnoreCase(localRsp.getColumns().get(j).getColumns().get(k).getColumnStyle())
                                        || "生活".equalsIgnoreCase(localRsp.getColumns().get(j).getColumns().get(k).getColumnStyle()))) {
                                    hasSelectedSubColumn = true;
                                    hasDefaultSubColumn = true;
                                    childColumn.setColumnStyle(localRsp.getColumns().get(j).getColumns().get(k).getColumnStyle());
                                    childColumn.setColumnId(localRsp.getColumns().get(j).getColumns().get(k).getColumnID());
                                    childColumn.setColumnName(localRsp.getColumns().get(j).getColumns().get(k).getColumnName());
                                    childColumn.setColumnImgUrl(localRsp.getColumns().get(j).getColumns().get(k).getImgUrl());
                                    childColumn.setFullNodeName(localRsp.getColumns().get(j).getColumns().get(k).getFullColumn());
                                    childColumn.hasSubColumn = localRsp.getColumns().get(j).getColumns().get(k).getHasSubColumn();
                                    childColumn.topCount = localRsp.getColumns().get(j).getColumns().get(k).getTopCount();
                                    childColumn.setDescription(localRsp.getColumns().get(j).getColumns().get(k).getDescription());
                                    tempColumnName = localRsp.getColumns().get(j).getColumns().get(k).getColumnName();
                                    tempColumnImgUrl = localRsp.getColumns().get(j).getColumns().get(k).getImgUrl();
                                }
                            } else {
                                if (localRsp.getColumns().get(j).getColumns().get(k).getIsHide() == 0
                                        && PrefsUtils.getSelectedNames().indexOf(localRsp.getColumns().get(j).getColumns().get(k).getColumnName()) != -1
                                        && ("新闻".equalsIgnoreCase(localRsp.getColumns().get(j).getColumns().get(k).getColumnStyle()) || "新闻icon".equalsIgnoreCase(localRsp.getColumns().get(j).getColumns().get(k).getColumnStyle())
                                        || "生活".equalsIgnoreCase(localRsp.getColumns().get(j).getColumns().get(k).getColumnStyle()))) {
                                    hasSelectedSubColumn = true;
                                    hasDefaultSubColumn = true;
                                    childColumn.setColumnStyle(localRsp.getColumns().get(j).getColumns().get(k).getColumnStyle());
                                    childColumn.setColumnId(localRsp.getColumns().get(j).getColumns().get(k).getColumnID());
                                    childColumn.setColumnName(localRsp.getColumns().get(j).getColumns().get(k).getColumnName());
                                    childColumn.setColumnImgUrl(localRsp.getColumns().get(j).getColumns().get(k).getImgUrl());
                                    childColumn.setFullNodeName(localRsp.getColumns().get(j).getColumns().get(k).getFullColumn());
                                    childColumn.hasSubColumn = localRsp.getColumns().get(j).getColumns().get(k).getHasSubColumn();
                                    childColumn.topCount = localRsp.getColumns().get(j).getColumns().get(k).getTopCount();
                                    childColumn.setDescription(localRsp.getColumns().get(j).getColumns().get(k).getDescription());
                                    tempColumnName = localRsp.getColumns().get(j).getColumns().get(k).getColumnName();
                                    tempColumnImgUrl = localRsp.getColumns().get(j).getColumns().get(k).getImgUrl();
                                }
                            }

                        }
                    } else {
                        // A hidden or childless category sets childColumn to the parent column; a
                        // later matching child still overwrites it.
                        if (localRsp.getColumn() != null) {
                            childColumn.columnStyle = localRsp.getColumn().getColumnStyle();
                            childColumn.columnId = localRsp.getColumn().getColumnID();
                            childColumn.columnName = localRsp.getColumn().getColumnName();
                            childColumn.setColumnImgUrl(localRsp.getColumn().getImgUrl());
                            childColumn.setFullNodeName(localRsp.getColumn().getFullColumn());
                            childColumn.hasSubColumn = localRsp.getColumn().getHasSubColumn();
                            childColumn.topCount = localRsp.getColumn().getTopCount();
                            childColumn.setDescription(localRsp.getColumn().getDescription());
                            tempColumnName = localRsp.getColumn().getColumnName();
                            tempColumnImgUrl = localRsp.getColumn().getImgUrl();
                        }
                    }
                }
                // Fallback when nothing matched: scanning backward, every visible child and every
                // hidden or childless category overwrites childColumn, so the first entry in
                // forward order wins. E.g. categories [X with children a, b; Y without children]
                // end on a.
                if (!hasSelectedSubColumn) {
                    //  遍历栏目类别s
                    for (int j = localRsp.getColumns().size() - 1; j >= 0; j--) {
                        //   子栏目s下的栏目s
                        if (localRsp.getColumns().get(j).getIsHide() == 0 && localRsp.getColumns().get(j).getColumns() != null && localRsp.getColumns().get(j).getColumns().size() > 0) {
                            //   遍历子栏目s下的栏目s
                            for (int k = localRsp.getColumns().get(j).getColumns().size() - 1; k >= 0; k--) {
                                if (localRsp.getColumns().get(j).getColumns().get(k).getIsHide() == 0 && hasDefaultSubColumn == false) {
                                    childColumn.columnStyle = localRsp.getColumns().get(j).getColumns().get(k).getColumnStyle();
                                    childColumn.columnId = localRsp.getColumns().get(j).getColumns().get(k).getColumnID();
                                    childColumn.setColumnName(localRsp.getColumns().get(j).getColumns().get(k).getColumnName());
                                    childColumn.setColumnImgUrl(localRsp.getColumns().get(j).getColumns().get(k).getImgUrl());
                                    childColumn.setFullNodeName(localRsp.getColumns().get(j).getColumns().get(k).getFullColumn());
                                    childColumn.hasSubColumn = localRsp.getColumns().get(j).getColumns().get(k).getHasSubColumn();
                                    childColumn.topCount = localRsp.getColumns().get(j).getColumns().get(k).getTopCount();
                                    childColumn.setDescription(localRsp.getColumns().get(j).getColumns().get(k).getDescription());
                                    tempColumnName = localRsp.getColumns().get(j).getColumns().get(k).getColumnName();
                                    tempColumnImgUrl = localRsp.getColumns().get(j).getColumns().get(k).getImgUrl();
                                }
                            }
                        } else {
                            childColumn.columnStyle = localRsp.getColumn().getColumnStyle();
                            childColumn.columnId = localRsp.getColumn().getColumnID();
                            childColumn.columnName = localRsp.getColumn().getColumnName();
                            childColumn.setColumnImgUrl(localRsp.getColumn().getImgUrl());
                            childColumn.setFullNodeName(localRsp.getColumn().getFullColumn());
                            childColumn.hasSubColumn = localRsp.getColumn().getHasSubColumn();
                            childColumn.topCount = localRsp.getColumn().getTopCount();
                            childColumn.setDescription(localRsp.getColumn().getDescription());
                            tempColumnName = localRsp.getColumn().getColumnName();
                            tempColumnImgUrl = localRsp.getColumn().getImgUrl();
                        }
                    }
                }
            } else {
                // No parent column means nothing to show; this returns without marking
                // columnsLoaded.
                if (localRsp.getColumn() == null) {
                    return;
                }
                childColumn.columnStyle = localRsp.getColumn().getColumnStyle();
                childColumn.columnId = localRsp.getColumn().getColumnID();
                childColumn.columnName = localRsp.getColumn().getColumnName();
                childColumn.setColumnImgUrl(localRsp.getColumn().getImgUrl());
                childColumn.setFullNodeName(localRsp.getColumn().getFullColumn());
                childColumn.hasSubColumn = localRsp.getColumn().getHasSubColumn();
                childColumn.topCount = localRsp.getColumn().getTopCount();
                childColumn.setDescription(localRsp.getColumn().getDescription());
                tempColumnName = localRsp.getColumn().getColumnName();
                tempColumnImgUrl = localRsp.getColumn().getImgUrl();

            }
            // Reset so the rebuilt list can grant the search bar to its first list page again.
            searchBarShown = false;

            // Passes "0" as the ID, so the cache lookup in updateLocalColumn matches only a child
            // whose ID is 0; the name and image chosen above are what get applied.
            updateLocalColumn(tempColumnName, "0", tempColumnImgUrl);
            // Cached after the rebuild, so updateLocalColumn above reads the response from an
            // earlier call, if any.
            cache.put("localBean", localRsp);
        }

        //本地栏目的子栏目已加载完成
        columnsLoaded = true;
    }

    /**
     * Receives the selected and unselected column lists and keeps them by reference. Any
     * local-style column starts a sub-column load; when a selected one exists, pager setup is left
     * to getSunColumnsX and this returns. Otherwise it resets the tab bar and builds titles,
     * fragments and pager.
     */
    @Override
    public void showColumnPairs(ArrayList<NewColumn> left, ArrayList<NewColumn> right) {
        selectedColumns = left;
        unselectedColumns = right;

        // Each selected local column creates a new LocationPresenter, replacing
        // localColumnPresenter, and columnsLoaded is cleared before its load starts.
        for (int i = 0; i < selectedColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(selectedColumns.get(i).columnStyle)) {
                hasLocalColumn = true;//判断是否有本地栏目
                columnsLoaded = false;//本地栏目的子栏目需重新加载
                localColumnPresenter = new LocationPresenter(this);
                localColumnPresenter.loadSunColumns(selectedColumns.get(i).columnID + "");//获取本地栏目的子栏目

            }
        }
        // Unselected local columns load their sub-columns too but do not set hasLocalColumn, so
        // they never hold back the pager.
        for (int i = 0; i < unselectedColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(unselectedColumns.get(i).columnStyle)) {
                localColumnPresenter = new LocationPresenter(this);
                localColumnPresenter.loadSunColumns(unselectedColumns.get(i).columnID + "");//获取未选择的本地栏目的子栏目

            }
        }

        //存在本地栏目且其子栏目未加载完成时，待加载完成后再显示
        if (hasLocalColumn && !columnsLoaded) {
            return;
        }

        ((HomeActivity) activity).setIsShowSubScribe(false);
        ((HomeActivity) activity).setIsShowNiceTab(showSingleColumnTitle, false,
                !StringUtils.isEmpty(parentColumnName) ? parentColumnName : "");
        // Titles come first because setupPager hands columnNames and columnImgUrls to the new
        // adapter.
        updateColumnTitles(selectedColumns);
        fragments = createFragments(selectedColumns);
        Logger.info(tag, tag + "-fragments-" + fragments.size());
        setupPager(fragments);

    }

    /**
     * Grid adapter callback; the value takes effect at the next refreshColumns.
     */
    @Override
    public void onColumnsChanged(boolean value) {
        needsRefresh = value;
    }

    /**
     * An isKill duration event only hides the bar; playback state and the progress loop are left
     * alone.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void killAudioPlaying(AudioDurationEvent myevent) {
        if (myevent != null && myevent.isKill) {
            ViewAnimator.hide(layoutVoice);
        }
    }

    //region 添加显示语音播放条
    public void showAudioBar(AudioMessageEvent message) {
        // Shows the voice bar for a message: the title prefers the detail's 音频标题 over its title,
        // currentArticle comes from newsAdapter or else subAdapter, and isAudioPlaying follows the
        // message. When AudioService has a URL and a player, the progress bar's maximum becomes
        // the player's duration and the progress loop starts. message must be non-null.
        Logger.debug("=======showAudioBar=======", message.index + "");
        if (message.newsDetailResponse != null) {
            if (!StringUtils.isEmpty(message.newsDetailResponse.音频标题)) {
                tvTitle.setText(message.newsDetailResponse.音频标题);
            } else {
                tvTitle.setText(message.newsDetailResponse.title);
            }
        }
        if (newsAdapter != null) {
            currentArticle = newsAdapter.getCurrentArticle();
        } else if (subAdapter != null) {
            currentArticle = subAdapter.getCurrentArticle();
        }
        isAudioPlaying = message.isPlaying;
        layoutVoice.setVisibility(View.VISIBLE);

        ViewAnimator.show(layoutVoice);

        if (AudioService.audioUrl != null && AudioService.player != null) {
            audioProgressBar.setMax(AudioService.player.getDuration());
            progressHandler.post(progressUpdater);
        }
    }

    /**
     * Created with the fragment, so its posts run on the looper of the thread that constructed it.
     */
    Handler progressHandler = new Handler();
    /**
     * Sets the progress bar to the player's current position and reposts itself every 100 ms while
     * AudioService has a URL and a player; once either is null, or a call throws, it stops
     * rescheduling.
     */
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (AudioService.audioUrl != null && AudioService.player != null) {
                try {
                    audioProgressBar.setProgress(AudioService.player.getCurrentPosition());
                    progressHandler.postDelayed(progressUpdater, 100);
                } catch (Exception e) {
                    Logger.debug("updateThread", "updateThread_");
                }
            }
        }

    };
    //endregion

    private String timeKey = "提问开始时间";

    /**
     * Applies a sub-column to the local column and rebuilds the pager. If a response is cached
     * under localBean, the child whose ID string equals tempColumnId becomes childColumn. Then
     * every local-style column in both lists takes the given name and image, and the tab bar,
     * titles, fragments and pager are rebuilt in the same order as in showColumnPairs.
     */
    private void updateLocalColumn(final String tempColumnName, final String tempColumnId, final String tempColumnImgUrl) {
        //查询已有栏目的ID匹配本地栏目
        if (cache.getAsObject("localBean") != null) {
            ColumnClassifyResponse localRsp = (ColumnClassifyResponse) cache.getAsObject("localBean");
            for (int j = 0; j < localRsp.getColumns().size(); j++) {
                if (localRsp.getColumns().get(j).getColumns() != null) {
                    for (int k = 0; k < localRsp.getColumns().get(j).getColumns().size(); k++) {
                        if (("" + localRsp.getColumns().get(j).getColumns().get(k).getColumnID()).equals(tempColumnId)) {
                            childColumn.columnStyle = localRsp.getColumns().get(j).getColumns().get(k).getColumnStyle();
                            childColumn.columnId = localRsp.getColumns().get(j).getColumns().get(k).getColumnID();
                            childColumn.setColumnName(localRsp.getColumns().get(j).getColumns().get(k).getColumnName());
                            childColumn.setColumnImgUrl(localRsp.getColumns().get(j).getColumns().get(k).getImgUrl());
                            childColumn.setFullNodeName(localRsp.getColumns().get(j).getColumns().get(k).getFullColumn());
                            childColumn.hasSubColumn = localRsp.getColumns().get(j).getColumns().get(k).getHasSubColumn();
                            childColumn.topCount = localRsp.getColumns().get(j).getColumns().get(k).getTopCount();
                            childColumn.setDescription(localRsp.getColumns().get(j).getColumns().get(k).getDescription());
                        }
                    }
                }
            }
        }

        // Every local entry is renamed, not only the first.
        for (int i = 0; i < selectedColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(selectedColumns.get(i).columnStyle)) {
                selectedColumns.get(i).columnName = tempColumnName;
                selectedColumns.get(i).imgUrl = tempColumnImgUrl;
            }
        }
        for (int i = 0; i < unselectedColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(unselectedColumns.get(i).columnStyle)) {
                unselectedColumns.get(i).columnName = tempColumnName;
                unselectedColumns.get(i).imgUrl = tempColumnImgUrl;
            }
        }
        ((HomeActivity) activity).setIsShowSubScribe(false);
        ((HomeActivity) activity).setIsShowNiceTab(showSingleColumnTitle, false,
                !StringUtils.isEmpty(parentColumnName) ? parentColumnName : "");
        updateColumnTitles(selectedColumns);
        fragments = createFragments(selectedColumns);
        Logger.info(tag, tag + "-fragments-" + fragments.size());
        setupPager(fragments);
    }

    /**
     * Visibility start and stop need no work in this fragment.
     */
    @Override
    protected void onStartVisible() {

    }

    @Override
    protected void onStopVisible() {

    }

    //拦截语音播放条上的触摸事件
    @OnTouch(R.id.voice_layout_item)
    public boolean onTouchEvent(View view) {
        // Returning true marks every touch on the voice bar item as consumed, so the view's own
        // touch handling does not run.
        return true;
    }
}
