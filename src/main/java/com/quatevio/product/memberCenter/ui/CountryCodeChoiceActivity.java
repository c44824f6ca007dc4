/*
 * Lets the user pick a country or area code from a list fetched as JSON, sorted by the pinyin
 * initial of each name and grouped under sticky letter headers with a side index bar. initData
 * starts the request. On success the body is parsed into netCountryList, and on success or failure
 * setupList builds the sorted countryList, creates or refreshes the adapter, and scrolls toward
 * the entry whose code matches the one passed in. Tapping an entry posts its country and code as
 * an EventState.StringPair on the default EventBus and closes the activity.
 */
package com.quatevio.product.memberCenter.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.comparator.CountryCodeComparator;
import com.quatevio.product.common.comparator.PinyinFormatter;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.memberCenter.adapter.CountryCodeAdapter;
import com.quatevio.product.memberCenter.beans.CountryCodeMobel;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.ZSideBar;
import com.quatevio.product.widget.decoration.ItemDividerDecoration;
import com.quatevio.product.widget.decoration.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CountryCodeChoiceActivity extends BaseActivity{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_country_code)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_current_country_code)
    TextView tvCurrentCountryCode;
    @Bind(R.id.zsidebar_country_code)
    ZSideBar mZSideBar;
    private CountryCodeAdapter countryAdapter;
    private PinyinFormatter pinyinFormatter;
    private CountryCodeComparator pinyinComparator;
    /**
     * countryList is the sorted list handed to the adapter; netCountryList holds the parsed
     * response and is read by buildCountryList and by the scroll bound in setupList.
     */
    private List<CountryCodeMobel> countryList = new ArrayList<>();
    private List<CountryCodeMobel> netCountryList = new ArrayList<>();
    private String currentCode = "0";
    private int currentIndex = 0; //选中的国家位置
    private ThemeData themeData;

    public CountryCodeChoiceActivity() {
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }
    @Override
    protected void handleArguments(Bundle bundle){
        // A bundle without the currentCode key sets currentCode to null instead of keeping "0".
        currentCode = bundle == null ? currentCode : bundle.getString("currentCode");
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_country_code_choice;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.choice_country_area);
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // the resolved colour is not applied here
            if(themeData.themeGray==1){
                getResources().getColor(R.color.one_key_grey);
            }else if(themeData.themeGray==0){
                Color.parseColor(themeData.themeColor);
            }else {
                getResources().getColor(R.color.theme_color);
            }
            initStatusBar();
        }

        // buildCountryList uses both of these, so they must be set before setupList first runs.
        pinyinFormatter = PinyinFormatter.getInstance();
        pinyinComparator = new CountryCodeComparator();

    }
    @Override
    protected void initData() {
        getCountryCodeFromNet();
    }

    public void getCountryCodeFromNet(){

        // An empty body leaves netCountryList as it was, and setupList still runs so the screen
        // always gets an adapter.
        RequestManager.getInstance().postRequest("https://oss.cdn.example//global/config/country-code.json", new ResponseCallback<String>(){
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String content) {
                if(!StringUtils.isEmpty(content)){
                    // The parse result replaces the list; if it returns null, buildCountryList
                    // skips building.
                    netCountryList = CountryCodeMobel.arraycountryCodeMobelFromData(content);
                }
                setupList();
            }

            @Override
            public void onFail(String message) {
                // On failure the list is built from whatever netCountryList already holds, which
                // at first is an empty list, so the adapter shows no rows.
                setupList();
            }

        });
    }
    /**
     * Copies each network entry into countryList with its current flag and sort letter, then
     * sorts. Every entry needs a non-null code, because equals is called on it. A null currentCode
     * matches nothing, and if codes repeat, currentIndex ends on the last match. currentIndex is a
     * position in countryList after sorting.
     */
    private void buildCountryList(){

        if(netCountryList!=null && netCountryList.size()>0){
            CountryCodeMobel currentModel = null;

            for(int i=0;i<netCountryList.size();i++){

                CountryCodeMobel model = new CountryCodeMobel();
                model.setCountry(netCountryList.get(i).getCountry());
                model.setCode(netCountryList.get(i).getCode());

                if(netCountryList.get(i).getCode().equals(currentCode)){
                    currentModel = model;
                    model.setCurrentFlag(true);
                }else {
                    model.setCurrentFlag(false);
                }

                String pinyin = pinyinFormatter.toPinyin(netCountryList.get(i).getCountry());
                // The first pinyin character picks the group: a name whose pinyin starts with "z"
                // gets "Z", and one that starts with a digit or symbol falls into "#".
                // substring(0, 1) needs a non-empty pinyin string.
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    model.setSortLetters(sortString.toUpperCase());
                } else {
                    model.setSortLetters("#");
                }

                countryList.add(model);
            }

            // 根据a-z进行排序源数据
            Collections.sort(countryList, pinyinComparator);
            // The current entry is found by reference, because sorting has moved it. If nothing
            // matched, currentModel stays null, no element equals it, and currentIndex keeps its
            // earlier value.
            for (int j = 0; j < countryList.size(); j++) {
                if (countryList.get(j) == currentModel) {
                    currentIndex = j;
                }
            }
        }
    }
    private void setupList(){
        buildCountryList();
        // The adapter, layout manager and decorations are set up only on the first call; later
        // calls notify the existing adapter, which still holds this same countryList instance.
        if (countryAdapter == null) {
            countryAdapter = new CountryCodeAdapter(this, countryList, currentCode);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(countryAdapter);

            //添加分隔线和悬浮header
            final StickyHeaderDecoration stickyHeader = new StickyHeaderDecoration(countryAdapter);
            mRecyclerView.addItemDecoration(stickyHeader);
            mRecyclerView.addItemDecoration(new ItemDividerDecoration(this));

            // The sticky header decoration invalidates its headers on every full data change, such
            // as the notifyDataSetChanged below, so the headers follow the new order.
            countryAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    stickyHeader.invalidateHeaders();
                }
            });
        } else {
            countryAdapter.notifyDataSetChanged();
        }

        // Scrolls to eight rows before the current entry so that the entry shows lower on screen.
        // With currentIndex 20 it scrolls to position 12; with an index below 8 no scroll happens
        // and the list stays at the top.
        if(currentIndex - 8<= netCountryList.size() && (currentIndex - 8 >=0)){
            mRecyclerView.scrollToPosition(currentIndex - 8);
        }
        // position indexes countryList, the list the adapter was given, so the posted pair matches
        // the row that was tapped.
        countryAdapter.setOnItemClickListener(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EventBus.getDefault().post(new EventState.StringPair(countryList.get(position).getCountry(),countryList.get(position).getCode()));
                finish();
            }
        });

        // Grey is used when themeGray is 1; otherwise themeColor is parsed, so it must be a valid
        // colour string.
        if(themeData.themeGray==1){
            mZSideBar.setSelectColor(getResources().getColor(R.color.one_key_grey));
        }else {
            mZSideBar.setSelectColor(Color.parseColor(themeData.themeColor));
        }
        mZSideBar.setupWithRecycler(mRecyclerView);
    }
}
