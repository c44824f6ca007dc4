/*
 * Keeps the logged-in Account for fragments. The JSON stored under the cache key "login" is parsed
 * into the public account field in onCreate and again in getAccountInfo(), and saveLogin() writes
 * that key. The class also turns onHiddenChanged into the onVisibilityChanged hook and exposes the
 * host activity as mContext.
 */
package com.quatevio.product.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quatevio.product.ReaderApplication;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.base.mvp.view.BaseView;
import com.founder.newaircloudCommon.util.Logger;

public abstract  class AccountBaseFragment extends BaseFragment implements BaseView {
    public Account account;
    public CacheManager cache;
    public ReaderApplication app=null;
    /** The host activity, as the Kotlin subclasses read it. */
    public Context mContext;
    public AccountBaseFragment() {
        // The cache is built from the application-wide context, so
        // ReaderApplication.applicationContext must be set before any subclass is constructed.
        cache=  CacheManager.getInstance(ReaderApplication.applicationContext);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseFragment.onAttach sets activity, and the framework calls it before onCreate, so from
        // here on mContext and app are non-null.
        mContext = activity;
        if(app==null){
            app=(ReaderApplication)activity.getApplication();
        }
        String account_str=cache.getString("login");
        Logger.log(BaseFragment.tag,BaseFragment.tag + "-BaseFragment-account_str-"+account_str);
        // A null or whitespace-only value leaves account untouched, so it stays null until a login
        // has been saved.
        if(account_str!=null &&!account_str.trim().equals("")){
            account = Account.objectFromData(account_str);
        }
    }
    /**
     * This only writes the cache. The account field keeps its old value until onCreate or
     * getAccountInfo reads the cache again.
     */
    public void saveLogin(String json) {
        cache.put("login", json);
    }

    public Account getAccount() {
        return account;
    }

    public Account getAccountInfo() {
        String account_str=cache.getString("login");
        Logger.log(BaseFragment.tag,BaseFragment.tag + "-getAccountInfo-"+account_str);
        if(account_str!=null &&!account_str.trim().equals("")){
            account = Account.objectFromData(account_str);
        }else {
            // Returns null without clearing the field, so getAccount() can still return an account
            // parsed earlier.
            return null;
        }
        return account;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Inverts the flag, so hidden=true reaches the hook as visible=false.
        onVisibilityChanged(!hidden);
    }

    /**
     * Called when the fragment is shown or hidden.
     */
    public void onVisibilityChanged(boolean visible) {
    }
}
