package com.quatevio.product.ar;

import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;

/** How to scan: the help page opened from the scan screen's AR mode. */
public class ScanHelpActivity extends BaseActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.scan_help_title);
    }

    @Override
    protected void initData() {
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.scan_help_text);
        setContentView(text);
        setTitle(R.string.scan_help_title);
    }
}
