package com.quatevio.product.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * The 外链 tab of a Youzan shop column (keyword {"isYouZan":1}): the shop page ("url") in a
 * YouzanBrowser. HomeActivity asks it to step back in the shop's history on back.
 */
public class YouzanFragment extends Fragment {

    public YouzanBrowser youzanBrowser;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        youzanBrowser = new YouzanBrowser(getContext());
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (url != null && url.length() > 0) {
            youzanBrowser.loadUrl(url);
        }
        return youzanBrowser;
    }
}
