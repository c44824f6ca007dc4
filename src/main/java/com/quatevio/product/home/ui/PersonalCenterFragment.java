/*
 * Builds a header and a three-row menu from the account held by ReaderApplication, and redraws the
 * header whenever the fragment resumes or an account or message event arrives. When logged in,
 * onResume also asks ScoreManager to fetch user info; ScoreEvents then update the points and pass
 * interaction data to the adapter for the red dots. The EventBus subscription lives between
 * onStart and onStop, so events posted while the fragment is stopped are missed, and the
 * showAccount call in onResume covers that gap.
 */
package com.quatevio.product.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.ScoreManager;
import com.quatevio.product.config.ApiBaseUrl;
import com.quatevio.product.home.ui.adapter.UserCenterAdapter2;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.ui.AboutActivity;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.memberCenter.ui.PersonalInfoActivity;
import com.quatevio.product.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "个人中心" tab: the user's avatar, nickname and points over a menu (profile, my points, about).
 * Logged out, the header and the profile row open the log-in screen. Points and the red dots
 * follow the ScoreEvents that ScoreManager posts.
 */
public class PersonalCenterFragment extends Fragment {

    private ImageView ivFace;
    private TextView tvNickname;
    private TextView tvScore;
    private UserCenterAdapter2 adapter;
    private final ArrayList<UserCenterItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        ivFace = (ImageView) view.findViewById(R.id.iv_center_face);
        tvNickname = (TextView) view.findViewById(R.id.tv_center_nickname);
        tvScore = (TextView) view.findViewById(R.id.tv_center_score);
        // The fragment instance can outlive its view, so the rows are cleared before being added
        // again; without this, each recreated view would append three more rows.
        items.clear();
        items.add(new UserCenterItem(getString(R.string.personal_info_title), R.drawable.user_center_icon));
        items.add(new UserCenterItem(getString(R.string.home_jifen_total_title), R.drawable.user_center_icon));
        items.add(new UserCenterItem(getString(R.string.member_about_us), R.drawable.user_center_icon));
        adapter = new UserCenterAdapter2(items, getActivity());
        ListView list = (ListView) view.findViewById(R.id.lv_center_items);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The row position doubles as the action index used by open.
                open(position);
            }
        });
        view.findViewById(R.id.ll_center_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header acts like the profile row: it opens the log-in screen when logged out
                // and the profile otherwise.
                open(0);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so the pair stays balanced across each
        // visible span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the cached account first, so the header is filled before any fetch completes.
        showAccount();
        Account account = ReaderApplication.getInstace().getAccountInfo();
        if (ReaderApplication.getInstace().isLogins && account != null) {
            ScoreManager.getInstance().fetchUserBaseInfo("" + account.getUid());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void showAccount() {
        Account account = ReaderApplication.getInstace().getAccountInfo();
        // Logged in means both the isLogins flag and an account object; either one alone counts as
        // logged out.
        boolean in = ReaderApplication.getInstace().isLogins && account != null;
        tvNickname.setText(in ? account.getNickName() : getString(R.string.login_title));
        // Points are the stored score followed by the scoreMallUnit string, for example 120 plus
        // the unit; when logged out, the line is blank.
        tvScore.setText(in ? account.getScores() + getString(R.string.scoreMallUnit) : "");
        if (in && !StringUtils.isEmpty(account.getFaceUrl())) {
            Glide.with(this).load(account.getFaceUrl()).into(ivFace);
        } else {
            // Clearing the image keeps a previous user's face from staying after log-out.
            ivFace.setImageDrawable(null);
        }
    }

    /** Rows: 0 profile, 1 my points, 2 about. */
    private void open(int position) {
        Intent intent = new Intent();
        Account account = ReaderApplication.getInstace().getAccountInfo();
        boolean in = ReaderApplication.getInstace().isLogins && account != null;
        // About is checked first, so it opens whether or not the user is logged in; rows 0 and 1
        // need a log-in.
        if (position == 2) {
            intent.setClass(getActivity(), AboutActivity.class);
        } else if (!in) {
            intent.setClass(getActivity(), NewLoginActivity.class);
        } else if (position == 0) {
            intent.setClass(getActivity(), PersonalInfoActivity.class);
        } else {
            String sid = getString(R.string.post_sid);
            // With uid 42 this gives the base URL followed by /myScore?uid=42&sid= and then the
            // post_sid string.
            intent.putExtra("url", ApiBaseUrl.getInstance().getBaseUrl() + "/myScore" + "?uid=" + account.getUid() + "&sid=" + sid);
            intent.putExtra("isInviteCode", "1");
            intent.putExtra("isMall", true);
            intent.putExtra("columnName", getString(R.string.home_jifen_total_title));
            intent.setClass(getActivity(), HomeInviteCodeWebViewActivity.class);
        }
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScore(EventState.ScoreEvent event) {
        // the total arrives with points 0 (see ScoreManager)
        if (event.points == 0 && ReaderApplication.getInstace().isLogins) {
            tvScore.setText(event.score + getString(R.string.scoreMallUnit));
        }
        // The interaction data goes to the adapter on every event, logged in or not, while the
        // score text above changes only for logged-in users.
        adapter.setInteractionEntity(event.interaction);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccount(EventState.AccountEvent event) {
        // Any AccountEvent, and likewise any MessageEvent below, re-reads the account from
        // ReaderApplication and redraws the header.
        showAccount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(EventState.MessageEvent event) {
        showAccount();
    }
}
