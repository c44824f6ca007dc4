/*
 * Shows the user's followed ask bars and asked questions on one ListView, switching between them
 * with two tabs. initViews starts both loads at page 0 with the current uid. Each reply clears and
 * refills its own list, then show rebuilds the adapter for whichever tab is selected.
 * showingFollows decides both what show draws and which list open reads, so a row's position
 * indexes the list the tab shows.
 */
package com.quatevio.product.askbarPlus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.askbarPlus.bean.MyAskBarFollowsBean;
import com.quatevio.product.askbarPlus.bean.MyAskBarQuestionBean;
import com.quatevio.product.askbarplus.presenter.MyAskBarPresenter;
import com.quatevio.product.askbarplus.view.MyAskBarFollowsView;
import com.quatevio.product.askbarplus.view.MyAskBarQuestionView;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * My ask bar (问答+): the ask bars I follow and the questions I asked (MyAskBarPresenter), one
 * list each behind two tabs. A followed ask bar opens its page; an answered question its page.
 */
public class MyAskBarPlusActivity extends BaseActivity implements MyAskBarFollowsView, MyAskBarQuestionView {

    /**
     * Kept between tab switches, so switching tabs redraws from memory without a new request.
     */
    private final ArrayList<MyAskBarFollowsBean.ListEntity> follows = new ArrayList<>();
    private final ArrayList<MyAskBarQuestionBean.ListEntity> questions = new ArrayList<>();
    private MyAskBarPresenter presenter;
    private ListView listView;
    private TextView emptyView;
    private boolean showingFollows = true;
    /**
     * Stays empty unless the extras carry columnName; initViews then shows the askbar_my_title
     * string instead.
     */
    private String title = "";

    @Override
    protected void readIntentData(Bundle bundle) {
        if (bundle != null && bundle.getString("columnName") != null) {
            title = bundle.getString("columnName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_askbar_plus;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.my_askbar_title_tv)).setText(StringUtils.isEmpty(title) ? getString(R.string.askbar_my_title) : title);
        findViewById(R.id.my_askbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.my_askbar_lv);
        emptyView = (TextView) findViewById(R.id.my_askbar_empty_tv);
        findViewById(R.id.my_askbar_tab_follows).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showingFollows = true;
                show();
            }
        });
        findViewById(R.id.my_askbar_tab_questions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showingFollows = false;
                show();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(position);
            }
        });
        Account account = readApp.getAccountInfo();
        // An empty uid is still sent when no account is stored.
        String uid = account != null ? "" + account.getUid() : "";
        presenter = new MyAskBarPresenter(this, this, this);
        // Both lists are fetched only here; nothing in this screen refreshes them or loads a later
        // page.
        presenter.loadFollows("0", uid);
        presenter.loadQuestions("0", uid);
    }

    private void open(int position) {
        Intent intent = new Intent();
        if (showingFollows) {
            MyAskBarFollowsBean.ListEntity bar = follows.get(position);
            intent.setClass(this, AskBarPlusDetailActivity.class);
            // aid goes as an int here, while the question branch sends its ids as strings.
            intent.putExtra("news_id", bar.getAid());
            intent.putExtra("news_title", bar.getTitle());
            intent.putExtra("imageTopPathUrl", bar.getImgUrl());
            intent.putExtra("imageAuthorPathUrl", bar.getAuthorFaceUrl());
        } else {
            MyAskBarQuestionBean.ListEntity question = questions.get(position);
            // An unanswered question has nothing to show, so the tap does nothing.
            if (StringUtils.isEmpty(question.getAnswerContent())) {
                return;
            }
            intent.setClass(this, AskBarPlusQuestionDetailActivity.class);
            intent.putExtra("askbar_aid", "" + question.getAid());
            intent.putExtra("askbar_question_qid", "" + question.getQid());
            intent.putExtra("askbar_title", question.getContent());
        }
        startActivity(intent);
    }

    /** Fills the list with the tab shown. */
    private void show() {
        // Rebuilt from scratch on each call. A reply for the hidden tab also lands here and simply
        // redraws the tab that is shown.
        List<String> rows = new ArrayList<>();
        if (showingFollows) {
            for (MyAskBarFollowsBean.ListEntity bar : follows) {
                rows.add(bar.getTitle());
            }
        } else {
            for (MyAskBarQuestionBean.ListEntity question : questions) {
                rows.add(question.getContent());
            }
        }
        // Both tabs are set so that only the active one looks selected.
        findViewById(R.id.my_askbar_tab_follows).setSelected(showingFollows);
        findViewById(R.id.my_askbar_tab_questions).setSelected(!showingFollows);
        // A fresh adapter on each call, with each row showing the title or question text in the
        // platform's one-line layout.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when one is given and always rewrites its text.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position));
                return row;
            }
        });
        // The empty view reflects only the tab shown: with no follows but some questions, it
        // appears on the follows tab only.
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> followsBeanList) {
        // Clears before adding, so a null list leaves the tab empty instead of keeping old rows.
        follows.clear();
        if (followsBeanList != null) {
            follows.addAll(followsBeanList);
        }
        show();
    }

    @Override
    public void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> questionList) {
        // The same replace-then-draw as the follows list.
        questions.clear();
        if (questionList != null) {
            questions.addAll(questionList);
        }
        show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
