/*
 * Shows the news list of one column. The column is read as a Serializable under the key "column",
 * and its name is exposed to the base activity. initData places a NewsListFragment carrying the
 * same column into the layout_newslist_content container. The status bar is set up from the shared
 * ThemeData, swipe-back is turned off, and a right move closes the screen.
 */
package com.quatevio.product.home.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.bean.Column;
import com.quatevio.product.home.ui.newsFragments.NewsListFragment;
import com.quatevio.product.util.StringUtils;

/**
 * 栏目首页
 */
public class NewsListActivity extends BaseActivity {

	@Bind(R.id.layout_newslist_content)
    FrameLayout layout_newslist_content;

	private Column column;
	/**
	 * Starts empty and is replaced only when a column is read from the bundle.
	 */
	private String columnName = "";

    /**
     * ThemeData is the application context cast, so changes made here, such as the themeGray
     * fallback in applyTheme, are seen by other code reading the same object.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

	@Override
	protected boolean isTranslucentStatusBar() {
		return true;
	}

	@Override
	protected void readColumnFromBundle(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			this.column = (Column) savedInstanceState.getSerializable("column");
			if (column != null) columnName = column.getColumnName();
		}
	}

    @Override
    protected String getColumnName() {
        return this.columnName;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
	protected void applyTheme() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// A themeGray of 0 with no themeColor would send an empty string to Color.parseColor,
			// which rejects unknown colors, so themeGray falls back to 2 and the theme_color
			// branch is used.
			if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor))
				theme.themeGray = 2;
			int themeColorInt = 0;
			// Example: themeGray 1 picks one_key_grey, 0 parses themeColor such as "#FF0000", and
			// any other value uses theme_color.
			if (theme.themeGray == 1) {
				themeColorInt = getResources().getColor(R.color.one_key_grey);
			} else if (theme.themeGray == 0) {
				themeColorInt = Color.parseColor(theme.themeColor);
			} else {
				themeColorInt = getResources().getColor(R.color.theme_color);
			}
		}
        initStatusBar();
	}

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newslist;
    }

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment=new NewsListFragment();
        Bundle bundle=new Bundle();
        // column is null if the bundle had none, and the fragment then receives a null "column"
        // argument.
        bundle.putSerializable("column", column);
        fragment.setArguments(bundle);
        transaction.add(R.id.layout_newslist_content, fragment);
        transaction.commit();

    }

}
