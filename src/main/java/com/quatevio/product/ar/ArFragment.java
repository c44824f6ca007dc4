package com.quatevio.product.ar;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quatevio.product.R;

/**
 * The AR mode of the scan screen. The Baidu DuMix AR engine it would show is not part of this
 * build, so the page says so; back is never held by it.
 */
public class ArFragment extends Fragment {

    /** Whether back goes to this page (an AR scene open) rather than closing the screen. */
    public boolean interceptBack = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.ar_unavailable);
        return text;
    }

    /** Leaves the AR scene: back is no longer held, and the screen handles it. */
    public void handleBack() {
        interceptBack = false;
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
