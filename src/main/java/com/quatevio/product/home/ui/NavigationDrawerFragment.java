/*
 * Builds the home screen's side drawer: a header with avatar, nickname and score, an invite-share
 * button, and a menu list read from string and icon arrays. onCreate loads and sorts the menu
 * lists and registers for EventBus events. onCreateView binds the views, applies theme or grey
 * styling, and attaches the adapter and the item-click dispatch. setUp, which the host must call,
 * attaches the DrawerLayout and toolbar, and each drawer open calls refreshLoginInfo. The host can
 * also push account data through showAccount and reply counts through updateInteractionBadges,
 * while header and list clicks open screens chosen by login state and by the clicked label.
 */
package com.quatevio.product.home.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.activity.BaoLiaoActivity;
import com.quatevio.product.config.ApiBaseUrl;
import com.quatevio.product.base.PermissionActivity;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.ScoreManager;
import com.quatevio.product.common.reminder.ProgressNotifier;
import com.quatevio.product.digital.epaper.ui.EpapaerActivity;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.beans.AccountBaseInfo;
import com.quatevio.product.memberCenter.ui.MyMemberCenterActivity;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.memberCenter.ui.NewRegisterActivity2;
import com.quatevio.product.memberCenter.ui.PersonalInfoActivity;
import com.quatevio.product.memberCenter.ui.AboutActivity;
import com.quatevio.product.memberCenter.ui.SettingActivity;
import com.quatevio.product.search.ui.SearchNewsActivity;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.CircleImageView;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationDrawerFragment extends Fragment {
    /**
     * Remember the position of the selected item.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * Shared preference key tracking whether the user has opened the drawer.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    @Bind(R.id.login_head_left)
    CircleImageView loginHeadLeft;
    @Bind(R.id.login_head_left_bg)
    CircleImageView loginHeadLeftBg;
    @Bind(R.id.title_nickname_left)
    TextView titleNicknameLeft;
    /**
     * Set by refreshLoginInfo after it fills the header from an account. While it is true, later
     * refreshLoginInfo calls skip the header even if the account has changed, and nothing in this
     * class sets it back to false.
     */
    public boolean isUserInfoLoaded = false;
    @Bind(R.id.tv_user_score)
    TextView tvUserScore;
    @Bind(R.id.left_tv_shareto_friend)
    TextView tvShareToFriend;
    @Bind(R.id.left_my_comment_icon)
    ImageView ivShareToFriend;
    @Bind(R.id.list_left_drawer)
    ListView listLeftDrawer;
    @Bind(R.id.tv_shareto_friend)
    LinearLayout tv_shareto_friend;
    /**
     * The hosting activity.
     */
    private HomeActivity homeActivity;

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;

    private DrawerLayout drawerLayout;
    private View drawerContainer;

    /**
     * Written to the saved state in onSaveInstanceState(Bundle) and read back from it in onCreate(Bundle) under
     * STATE_SELECTED_POSITION.
     */
    private int selectedPosition = 0;
    /**
     * Read from PREF_USER_LEARNED_DRAWER in onCreate, and set to true together with that
     * preference on the first drawer open.
     */
    private boolean hasLearnedDrawer;

    /**
     * allMenuItems holds every name entry that matched an icon, sorted by sort index.
     * visibleMenuItems is the subset marked visible, in the same order. The adapter and the
     * item-click positions index into visibleMenuItems.
     */
    private ArrayList<DrawerMenuItem> allMenuItems = new ArrayList<>();//会员中心全部菜单项
    private ArrayList<DrawerMenuItem> visibleMenuItems = new ArrayList<>();//会员中心显示的菜单项
    /**
     * The last counts given to updateInteractionBadges, passed on to MyInteractionActivity. A
     * BoolHolder event with a true flag clears it.
     */
    private AccountBaseInfo.InteractionEntity interactionEntity;

    private LeftMenuAdapter adapter;
    private Context context;

    /**
     * The application context cast to ThemeData. Its themeGray and themeColor values choose
     * between grey and themed styling in onCreateView, getView and the header methods.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Recomputed from themeGray in onCreateView(...) and in getView. 1 gives the grey resource, 0 parses
     * themeData.themeColor, and any other value gives R.color.theme_color.
     */
    int themeColor = 0;

    /**
     * Pairs each entry of home_left_name with an icon from home_left_icons, sorts the results, and
     * copies the visible ones into visibleMenuItems. Both lists are appended to, so they are
     * expected to be empty when this runs from onCreate.
     */
    private void loadMenuItems() {
        // Orders items by ascending sort index, so index 2 comes before index 5. Equal indices
        // compare as 0, and Collections.sort is stable, so ties keep their order from the name
        // array.
        Comparator cp = new Comparator<DrawerMenuItem>() {
            @Override
            public int compare(DrawerMenuItem o1, DrawerMenuItem o2) {
                if (o1.getSortIndex() != o2.getSortIndex()) {
                    return o1.getSortIndex() - o2.getSortIndex();
                }
                return 0;
            }
        };

        Resources resources = getResources();
        TypedArray theIcons = getResources().obtainTypedArray(R.array.home_left_icons);

        String[] theNames = resources.getStringArray(R.array.home_left_name);
        for (int i = 0; i < theNames.length; i++) {
            for (int j = 0; j < theIcons.length(); j++) {
                // Each name entry is comma separated: field 0 is the label, field 1 is a key
                // searched for in icon resource names, field 2 is "1" when the item is visible,
                // and field 3 is the integer sort index. An entry with fewer than four fields
                // throws ArrayIndexOutOfBoundsException, and a non-numeric field 3 throws
                // NumberFormatException.
                String[] params = (theNames[i]).split(",");//使用逗号切割字符串
                // The first icon whose full resource name contains the key is used, and the inner
                // loop then stops. An entry whose key matches no icon is never added to either
                // list.
                if (theIcons.getResources().getResourceName(theIcons.getResourceId(j, 0)).contains(params[1])) {
                    DrawerMenuItem temp = new DrawerMenuItem(params[0], theIcons.getResourceId(j, 0), theIcons.getResources().getResourceName(theIcons.getResourceId(j, 0)), params[2].equals("1"), Integer.valueOf(params[3]), false);
                    allMenuItems.add(temp);
                    break;
                } else {
                    Logger.log("NavigationDrawerFragment", "NavigationDrawerFragment123:" + theIcons.getResources().getResourceName(theIcons.getResourceId(i, 0)));
                }
            }
            Logger.log("NavigationDrawerFragment", "NavigationDrawerFragment,name:" + i + ",");
        }

        //按规则排序
        Collections.sort(allMenuItems, cp);
        //recycle the TypedArray
        theIcons.recycle();

        // Filtering after the sort keeps visibleMenuItems in sort order, and list positions follow
        // that order.
        for (int i = 0; i < allMenuItems.size(); i++) {
            if (allMenuItems.get(i).isVisible()) {
                visibleMenuItems.add(allMenuItems.get(i));
            }
        }
    }

    public NavigationDrawerFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the header methods that set text or images need a new view from
        // onCreateView before they can be used again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so events keep arriving for the fragment's
        // whole lifetime, including while its view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    /**
     * Because the event is sticky, a BoolHolder posted before registration is still delivered on
     * the main thread. A true flag clears every badge and the stored interaction counts. The
     * adapter may still be null here, because registration in onCreate comes before onCreateView
     * creates it. Removing the sticky event at the end stops it from being delivered again on a
     * later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventState.BoolHolder data) {
        if (data.flag) {
            for (DrawerMenuItem temp : visibleMenuItems) {
                temp.setShowNewData(false);
            }
            interactionEntity = null;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(data);
    }
    /**
     * Before setUp, isDrawerOpen returns false, so this method returns without touching
     * drawerLayout.
     */
    public void closeDrawer() {
        if (!isDrawerOpen()) {
            return;
        }
        drawerLayout.closeDrawer(drawerContainer);
    }

    /**
     * Runs on each drawer open. With an account and no earlier load, it fills the nickname, score
     * and avatar and asks ScoreManager to fetch base info for the uid. With no account and not
     * logged in, it shows the logged-out header. In every other case, including an account that is
     * already loaded, nothing changes.
     */
    public void refreshLoginInfo() {
        Account accountInfo = homeActivity.getAccountInfo();

        if (accountInfo != null && isUserInfoLoaded == false) {
            isUserInfoLoaded = true;
            int score = accountInfo.getScores();
            tvUserScore.setText(score + homeActivity.getResources().getString(R.string.scoreMallUnit));
            if (StringUtils.isEmpty(accountInfo.getNickName())) {
                // The fallback name is the app name plus the last six characters of the mobile
                // number. An 11-character number gives substring(5, 11). A number shorter than six
                // characters is used whole, because the start index is clamped to 0.
                titleNicknameLeft.setText(getString(R.string.app_name) + accountInfo.getMobile().substring(Math.max(0, accountInfo
                        .getMobile().length() - 6), accountInfo.getMobile().length()));
            } else {
                titleNicknameLeft.setText(accountInfo.getNickName());
            }
            Glide.with(homeActivity).load(accountInfo.getFaceUrl())
                    .placeholder(R.drawable.me_icon_head)
                    .into(loginHeadLeft);
            // In grey theme mode both avatar views get the filter after the Glide load has been
            // queued.
            if (themeData.themeGray == 1) {
                GrayFilter.applyGray(loginHeadLeft);
                GrayFilter.applyGray(loginHeadLeftBg);
            }

            ScoreManager.getInstance().fetchUserBaseInfo(accountInfo.getUid() + "");
        } else if (accountInfo == null && !homeActivity.readApp.isLogins) {
            showLoggedOutState();
        }
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerContainer);
    }

    /**
     * Reads its strings through homeActivity, so setUp must have run before this is called, as it
     * must before refreshLoginInfo and onClick.
     */
    public void showLoggedOutState() {
        titleNicknameLeft.setText(homeActivity.getResources().getString(R.string.login_left_login_name));
        loginHeadLeft.setImageResource(R.drawable.me_icon_head);
        tvUserScore.setText(homeActivity.getResources()
                .getString(R.string.login_left_info) + homeActivity.getResources().getString(R.string.scoreMallUnit));
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(final HomeActivity activity, Toolbar toolbar, int fragmentId, DrawerLayout drawerLayout, String lockModeString) {
        // The header methods, the adapter and the click handlers read homeActivity and context, so
        // this assignment has to come before any of them run.
        homeActivity = activity;
        context = getContext();

        // The fragment's own container, looked up by id in the activity. Every open, close and
        // isDrawerOpen call targets this view.
        drawerContainer = activity.findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        // Only the exact string "1" locks the drawer closed; null or any other value leaves it
        // free to swipe. A drawer locked closed can still be opened in code, which openDrawer and
        // the toolbar button both do.
        if (lockModeString == null || !lockModeString.equals("1")) {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);


        // Both overrides return early when isAdded() is false. The first one also records the learned
        // flag, invalidates the options menu and refreshes the login header.
        drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(getActivity(), this.drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!NavigationDrawerFragment.this.isAdded()) {
                    return;
                }

                // The preference is written only on the first open, not on every open.
                if (!hasLearnedDrawer) {
                    hasLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager
                            .getDefaultSharedPreferences(NavigationDrawerFragment.this.getContext());
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }

                activity.invalidateOptionsMenu();

                refreshLoginInfo();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!NavigationDrawerFragment.this.isAdded()) {
                    return;
                }
            }
        };

        // With the indicator off, the listener set next takes over the toolbar's navigation
        // button, so that button only ever opens the drawer and never toggles it closed.
        drawerToggle.setDrawerIndicatorEnabled(false);

        // The toolbar navigation button makes the same drawerLayout.openDrawer(drawerContainer) call that
        // openDrawer makes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationDrawerFragment.this.drawerLayout.openDrawer(drawerContainer);
            }
        });

        // Defer code dependent on restoration of previous instance state.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

        // Registering the toggle as the drawer listener is what makes its onDrawerOpened override
        // run, and with it refreshLoginInfo.
        this.drawerLayout.setDrawerListener(drawerToggle);


    }

    public void openDrawer() {
        if (!isDrawerOpen()) {
            drawerLayout.openDrawer(drawerContainer);
        }

    }

    /**
     * The view binder attaches this handler to four header views through debouncing listeners, and
     * each case also checks ClickUtils.isFastClick. The destination depends on login state, read
     * from homeActivity.readApp and getAccountInfo.
     */
    @OnClick({R.id.login_head_left, R.id.title_nickname_left, R.id.tv_shareto_friend, R.id.tv_user_score})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_nickname_left:
            case R.id.login_head_left:
                if (ClickUtils.isFastClick()) return;
                // When not logged in, this opens login. When logged in with uType above 0, no
                // mobile number, and isMustBingPhone set to "1", it opens the phone-binding screen
                // and shows a toast. Any other logged-in state opens personal info.
                if (!homeActivity.readApp.isLogins) {
                    intent.setClass(context, NewLoginActivity.class);
                } else {
                    if (homeActivity.getAccountInfo() != null && homeActivity.getAccountInfo().getuType() > 0 && StringUtils.isEmpty(homeActivity.getAccountInfo().getMobile())
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {//需要绑定手机号
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);//绑定
                        bundle.putBoolean("isChangePhone", false);//更新绑定手机号
                        intent.putExtras(bundle);
                        intent.setClass(context, NewRegisterActivity2.class);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        intent.setClass(context, PersonalInfoActivity.class);
                    }

                }
                homeActivity.startActivity(intent);
                break;
            case R.id.tv_shareto_friend:
                if (ClickUtils.isFastClick()) return;
                intent = new Intent();
                Bundle bundle = new Bundle();
                // Without an account, uid and invite count stay 0 and the code stays empty, and
                // the link is still built and opened.
                int myUid = 0;
                String inviteCode = "";
                int inviteNum = 0;
                if (homeActivity.getAccountInfo() != null) {
                    myUid = homeActivity.getAccountInfo().getUid();
                    inviteCode = homeActivity.getAccountInfo().inviteCode;
                    inviteNum = homeActivity.getAccountInfo().getInviteNum();
                }
                String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);


                // Removing "api/" from the base leaves the host root, and the invitecode path and
                // query are appended to it. For example, uid 12, code AB and count 3 give
                // invitecode?sid=<sid>&uid=12&code=AB&inviteNum=3.
                String shareUrl = "https://h5.newsapp.example/api/".replace("api/", "");

                shareUrl = shareUrl + "invitecode?sid=" + sid + "&uid=" + myUid + "&code=" + inviteCode + "&inviteNum=" + inviteNum + "" ;

                // The push client id, or an empty string when PushManager has none, is appended
                // with its signature only when neither parameter is already in the URL. Any
                // exception in this block leaves the URL without them, and the page still opens.
                try {
                    String clientID = "";
                    if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()))) {
                        clientID = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
                    }
                    String mD5KeyDeviceid = "YOUR_SIGN_KEY";
                    String xkySign = com.quatevio.product.column.presenter.SignUtils.sign(mD5KeyDeviceid,clientID);
                    Logger.log("NavigationDrawerFragment", "NavigationDrawerFragment-" + "xky_deviceid-" + clientID);
                    if(!shareUrl.contains("xky_deviceid") && !shareUrl.contains("xky_sign")){
                        shareUrl = shareUrl + "&xky_deviceid=" + clientID + "&xky_sign=" + xkySign;
                    }

                }catch (Exception e){

                }

                bundle.putString("url", shareUrl);
                bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
                bundle.putString("isInviteCode", "1");

                intent.putExtras(bundle);
                intent.setClass(context, HomeInviteCodeWebViewActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_user_score:
                if (ClickUtils.isFastClick()) return;
                // Without login or an account object, this opens login with isdetail set to true.
                // Otherwise it opens the score page at the API base URL plus /myScore, with uid
                // and sid in the query, flagged as a mall page.
                if (!homeActivity.readApp.isLogins || homeActivity.getAccountInfo() == null) {
                    intent.setClass(context, NewLoginActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isdetail", true);
                    intent.putExtras(bundle1);
                    homeActivity.startActivity(intent);
                } else {
                    intent = new Intent();
                    bundle = new Bundle();
                    int myUid2 = homeActivity.getAccountInfo().getUid();

                    String sid2 = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);

                    String score_moll = "/myScore" + "?uid=" + myUid2 + "&sid=" + sid2;
                    String url = ApiBaseUrl.getInstance().getBaseUrl() + score_moll;

                    bundle.putString("url", url);
                    bundle.putString("isInviteCode", "1");
                    bundle.putBoolean("isMall", true);
                    bundle.putString("columnName", "我的" + homeActivity.getResources().getString(R.string.scoreMallUnit));

                    intent.putExtras(bundle);
                    intent.setClass(context, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvUserScore.setText(getResources().getString(R.string.login_make) + homeActivity.getResources().getString(R.string.scoreMallUnit));
    }

    /**
     * Reads the learned flag, restores the position, and loads the menu lists. The lists are
     * filled here so they exist before onCreateView(...) builds the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(getContext());
        hasLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);

        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
        }
        // For a sticky BoolHolder that is already posted, registration delivers it during this
        // call, before onCreateView has created the adapter.
        EventBus.getDefault().register(this);
        loadMenuItems();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.drawer_home, container, false);
        // Binding here fills every @Bind field, so the styling below can use them.
        ButterKnife.bind(this, v);

        // Color.parseColor throws IllegalArgumentException when themeData.themeColor is not a
        // valid color string, so themeGray 0 relies on a parsable value.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        /**
         * 这一段是为了更换控件的边框颜色和ICON的颜色
         */
        GradientDrawable solid = new GradientDrawable();
        // The score badge gets a rounded outline with a 30px radius and a 1px stroke in the theme
        // color, and its text uses the same color.
        solid.setCornerRadius(30);
        solid.setStroke(1, themeColor);//描边
        tvUserScore.setBackgroundDrawable(solid);
        tvUserScore.setTextColor(themeColor);

        /**
         * 这一段是为了更换控件的边框颜色和ICON的颜色
         */
        GradientDrawable stroke = new GradientDrawable();
        // The share button gets a tighter 10px radius with the same 1px theme outline. Its label
        // and share icon are tinted to match.
        stroke.setCornerRadius(10);
        stroke.setStroke(1, themeColor);//描边
        tv_shareto_friend.setBackgroundDrawable(stroke);
        tvShareToFriend.setTextColor(themeColor);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_share_blue);
        Drawable drawable1 = BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(themeColor));
        ivShareToFriend.setImageDrawable(drawable1);
        // In grey mode Glide reloads the share icon untinted, replacing the tint applied above,
        // and both avatar views get the grey filter.
        if (themeData.themeGray == 1) {
            Glide.with(this).load(R.drawable.icon_share_blue).into(ivShareToFriend);
            GrayFilter.applyGray(loginHeadLeft);
            GrayFilter.applyGray(loginHeadLeftBg);
        }

        // The adapter reads visibleMenuItems directly, and onCreate has already filled that list.
        adapter = new LeftMenuAdapter();
        listLeftDrawer.setAdapter(adapter);

        // A click maps its position to visibleMenuItems and picks the action by comparing the
        // label with each navigation_left_* string, so a label that matches none of them does
        // nothing. Most branches ignore fast repeat clicks, and after starting their screen they
        // log the click under left_function.
        listLeftDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                DrawerMenuItem menuItem = visibleMenuItems.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String title = menuItem.getName();
                // homeActivity requests and opens the score mall; this branch does not build an
                // intent itself.
                if (title.equals(getString(R.string.navigation_left_jifen))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    homeActivity.getMalllUrlInfo();

                    homeActivity.AnalysisColumnClickCount("left_function",
                            "home_left_select_click",
                            getString(R.string.navigation_left_jifen));

                } else if (title.equals(getString(R.string.navigation_left_youzan))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    intent.setClass(context, YouZanBasicActivity.class);
                    homeActivity.startActivity(intent);

                    homeActivity.AnalysisColumnClickCount("left_function",
                            "home_left_select_click",
                            getString(R.string.navigation_left_youzan));

                } else if (title.equals(getString(R.string.navigation_left_active))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }


                    intent.setClass(context, MyInteractionActivity.class);
                    // The interaction counts are attached only after updateInteractionBadges has
                    // stored a non-null value.
                    if (interactionEntity != null)
                        intent.putExtra("interaction", interactionEntity);
                    homeActivity.startActivity(intent);

                    homeActivity.AnalysisColumnClickCount("left_function",
                            "home_left_select_click",
                            getString(R.string.navigation_left_active));
                } else if (title.equals(getString(R.string.navigation_left_comment))) {
                    // This branch skips the fast-click check but requires login, showing a toast
                    // and opening login otherwise. The collect branch below uses the same screen
                    // with mctype 4 and does no login check.
                    if (!homeActivity.readApp.isLogins || homeActivity.getAccountInfo() == null) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                        intent.setClass(context, NewLoginActivity.class);
                        homeActivity.startActivity(intent);
                        return;
                    }
                    intent.setClass(context, MyMemberCenterActivity.class);
                    bundle.putInt("mctype", 1);
                    intent.putExtras(bundle);
                    homeActivity.startActivity(intent);

                    homeActivity.AnalysisColumnClickCount("left_function",
                            "home_left_select_click",
                            getString(R.string.navigation_left_comment));
                } else if (title.equals(getString(R.string.navigation_left_collect))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    intent.setClass(context, MyMemberCenterActivity.class);
                    bundle.putInt("mctype", 4);
                    intent.putExtras(bundle);
                    homeActivity.startActivity(intent);

                    homeActivity.AnalysisColumnClickCount("left_function",
                            "home_left_select_click",
                            getString(R.string.navigation_left_collect));
                } else if (title.equals(getString(R.string.navigation_left_search))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // columnId "0" is passed as an extra, and the still-empty bundle adds nothing.
                    intent.putExtra("columnId", "0");
                    intent.setClass(context, SearchNewsActivity.class);
                    intent.putExtras(bundle);
                    homeActivity.startActivity(intent);

                    homeActivity.AnalysisColumnClickCount("left_function",
                            "home_left_select_click",
                            getString(R.string.navigation_left_search));
                } else if (title.equals(getString(R.string.navigation_left_pager))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    intent.setClass(context, EpapaerActivity.class);
                    bundle.putString("leftOrTab", "0");
                    bundle.putBoolean("isHomeLeft", true);
                    bundle.putBoolean("isBackVisible", true);
                    intent.putExtras(bundle);
                    homeActivity.startActivity(intent);

                    homeActivity.AnalysisColumnClickCount("left_function",
                            "home_left_select_click",
                            getString(R.string.navigation_left_pager));
                } else if (title.equals(getString(R.string.navigation_left_baoliao))) {
                    // While ProgressNotifier reports an upload in progress, only a waiting toast
                    // is shown and the fast-click check is never reached.
                    if (ProgressNotifier.getInstance().isUploading()) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                    } else {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        intent.setClass(context, BaoLiaoActivity.class);
                        intent.putExtra("isHomeLeft", true);
                        intent.putExtras(bundle);
                        homeActivity.startActivity(intent);

                        homeActivity.AnalysisColumnClickCount("left_function",
                                "home_left_select_click",
                                getString(R.string.navigation_left_baoliao));
                    }
                } else if (title.equals(getString(R.string.navigation_left_setting))) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    intent.setClass(context, SettingActivity.class);
                    intent.putExtras(bundle);
                    homeActivity.startActivity(intent);

                    homeActivity.AnalysisColumnClickCount("left_function",
                            "home_left_select_click",
                            getString(R.string.navigation_left_setting));
                } else if (title.equals(getString(R.string.navigation_left_qrc_scan))) {
                    // The host must extend PermissionActivity, or the cast below throws
                    // ClassCastException.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }

                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                                                              // Runs only after CAMERA is granted; intent and
                                                              // bundle are captured from the enclosing click and
                                                              // filled at that point. When use_ar is true, AR
                                                              // extras with type 7 and an empty key and path are
                                                              // added.
                                                              @Override
                                                              public void onGranted() {
                                                                  intent.setClass(context, ScanActivity.class);
                                                                  if(getResources().getBoolean(R.bool.use_ar)){
                                                                      bundle.putString("ar_key", "");
                                                                      bundle.putInt("ar_type", 7);
                                                                      bundle.putString("ar_path", "");
                                                                  }
                                                                  intent.putExtras(bundle);
                                                                  homeActivity.startActivity(intent);

                                                                  homeActivity.AnalysisColumnClickCount("left_function",
                                                                          "home_left_select_click",
                                                                          getString(R.string.navigation_left_qrc_scan));
                                                              }

                                                              // On denial, the host shows its go-to-settings
                                                              // prompt with the camera_can message.
                                                              @Override
                                                              public void onDenied() {

                                                                  ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.camera_can));
                                                              }

                                                          }, getString(R.string.camera_can),
                            new String[]{Manifest.permission.CAMERA});

                } else if (title.equals(getResources().getString(R.string.navigation_left_about))) {
                    // Matched through getResources().getString rather than getString(...), and logged under the
                    // setting_use event with the member_about_us label.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // This branch starts the screen through the fragment's own startActivity,
                    // unlike the homeActivity calls in the other branches.
                    intent.setClass(context, AboutActivity.class);

                    startActivity(intent);

                    homeActivity.AnalysisColumnClickCount("setting_use",
                            "setting_use_click", getString(R.string.member_about_us));
                }

            }
        });


        return v;
    }

    /**
     * If all five reply counts are zero, every badge is cleared. If any count is nonzero, the
     * badge is set on the navigation_left_active item and the other items are left as they were.
     * Null clears every badge. For example, commentReply 2 with the rest at 0 marks only that
     * item. The adapter must already exist, so call this after onCreateView.
     */
    public void updateInteractionBadges(AccountBaseInfo.InteractionEntity data) {
        interactionEntity = data;
        if (data != null) {
            if (data.getCommentReply() == 0 && data.getCouponReply() == 0 && data.getActivityReply() == 0 && data.getTipoffReply() == 0 && data.getAskPlusReply() == 0) {
                for (DrawerMenuItem temp : visibleMenuItems) {
                    temp.setShowNewData(false);
                }
            } else {
                for (DrawerMenuItem temp : visibleMenuItems) {
                    if (temp.getName().equals(getString(R.string.navigation_left_active))) {
                        temp.setShowNewData(true);
                    }
                }

            }
        } else {
            for (DrawerMenuItem temp : visibleMenuItems) {
                temp.setShowNewData(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


        // The host activity must implement the callbacks interface.
        try {
            // Attachment fails with ClassCastException unless the host implements
            // NavigationDrawerCallbacks.
            NavigationDrawerCallbacks drawerListener = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    /**
     * Unlike refreshLoginInfo, this has no once-only guard and requests no score fetch. The avatar
     * loads at IMMEDIATE priority into a target that sets the image, and in grey mode only the
     * avatar, not its background, gets the filter. A null account restores the login prompt and
     * the default avatar but leaves the score text unchanged.
     */
    public void showAccount(Account accountInfo) {
        if (accountInfo != null) {
            if (StringUtils.isEmpty(accountInfo.getNickName())) {
                titleNicknameLeft.setText(getString(R.string.app_name) + accountInfo.getMobile().substring(Math.max(0, accountInfo
                        .getMobile().length() - 6), accountInfo.getMobile().length()));
            } else {
                titleNicknameLeft.setText(accountInfo.getNickName());
            }
            tvUserScore.setText(accountInfo.getScores() + getResources().getString(R.string.scoreMallUnit));
            Glide.with(homeActivity).load(accountInfo.getFaceUrl())
                    .placeholder(R.drawable.me_icon_head)
                    .priority(Priority.IMMEDIATE)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                            loginHeadLeft.setImageDrawable(resource);

                        }
                    });

            if (themeData.themeGray == 1) {
                GrayFilter.applyGray(loginHeadLeft);
            }
        } else {
            titleNicknameLeft.setText(homeActivity.getResources().getString(R.string.login_left_login_name));
            loginHeadLeft.setImageResource(R.drawable.me_icon_head);

        }
    }


    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public interface NavigationDrawerCallbacks {

    }

    /**
     * Holds one row's views. They are bound once per inflated row and kept in the row's tag for
     * reuse.
     */
    static class ViewHolder {
        @Bind(R.id.left_item)
        TextView leftItem;
        @Bind(R.id.left_my_comment_icon)
        ImageView leftMyCommentIcon;
        @Bind(R.id.left_show_data)
        View leftShowData;
        @Bind(R.id.left_item_v)
        View leftItemV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Backed by visibleMenuItems with the position as the item id, so notifyDataSetChanged after a
     * change to badge flags redraws the rows.
     */
    private class LeftMenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return visibleMenuItems.size();
        }

        @Override
        public Object getItem(int i) {
            return visibleMenuItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View itemView, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled row reuses the holder from its tag, so every view state below is set on
            // each call to overwrite values left from the previous item.
            if (itemView == null) {
                itemView = LayoutInflater.from(homeActivity).inflate(R.layout.drawer_left_list_item, viewGroup, false);
                holder = new ViewHolder(itemView);
                itemView.setTag(holder);
            } else {
                holder = (ViewHolder) itemView.getTag();
            }

            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }

            // setBackgroundTintList needs API 21. Below that, leftItemV keeps its layout
            // background untinted, and above it the same color applies in every state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//高于5.0版本
                holder.leftItemV.setBackgroundTintList(BitmapUtils.createColorStateList(themeColor, themeColor, themeColor, themeColor));
            }

            holder.leftItem.setText(visibleMenuItems.get(i).getName());

            Drawable drawable = getResources().getDrawable(visibleMenuItems.get(i).getIconRes());
            // Menu icons are tinted with leftUITextColor, not the theme color.
            Drawable drawable1 = BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(getResources().getColor(R.color.leftUITextColor)));
            holder.leftMyCommentIcon.setImageDrawable(drawable1);

            // INVISIBLE rather than GONE keeps the badge's space, so labels line up the same
            // whether or not a row shows the badge.
            holder.leftShowData.setVisibility(visibleMenuItems.get(i).isShowNewData() ? View.VISIBLE : View.INVISIBLE);

            return itemView;
        }
    }
}
