// Stand-in for the Aliyun player UI kit (com.aliplayer.model, vendored, not on Maven Central): the title and control bars over a player.
package com.aliplayer.model.view.control;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliplayer.model.interfaces.ViewAction;

/**
 * Lays a title line and an empty top-right view in a vertical column; clicking the title calls the
 * back listener, and show or hide flips visibility and tells the hide/show listener.
 */
public class ControlView extends LinearLayout implements ViewAction {

    public interface OnControlHideShowListener { void onControlHideShow(boolean isHide); }

    public interface OnBackClickListener { void onBackClick(); }

    private final TextView titleView;
    private final View topRight;
    private OnControlHideShowListener hideShowListener;
    private OnBackClickListener backClickListener;

    public ControlView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) backClickListener.onBackClick();
            }
        });
        topRight = new View(context);
        addView(titleView);
        addView(topRight);
    }

    public void setTitleTxt(String title) { titleView.setText(title); }

    public void setTitleBarVisible(boolean visible) { titleView.setVisibility(visible ? VISIBLE : GONE); }

    public void setTopRightHidden(boolean hidden) { topRight.setVisibility(hidden ? GONE : VISIBLE); }

    public void setOnControlHideShowListener(OnControlHideShowListener listener) { hideShowListener = listener; }

    public void setOnBackClickListener(OnBackClickListener listener) { backClickListener = listener; }

    public void show() {
        setVisibility(VISIBLE);
        if (hideShowListener != null) hideShowListener.onControlHideShow(false);
    }

    @Override
    public void hide(HideType hideType) {
        setVisibility(GONE);
        if (hideShowListener != null) hideShowListener.onControlHideShow(true);
    }

    /**
     * The more-button flag and screen mode are only stored, and nothing is drawn from them.
     */
    private boolean moreButtonVisible = true;
    private com.aliplayer.model.widget.AliyunScreenMode screenModeStatus = com.aliplayer.model.widget.AliyunScreenMode.Small;

    public void setMoreButtonVisible(boolean visible) { moreButtonVisible = visible; }

    /** The screen mode the bar is drawn for (its full-screen button state). */
    public void setScreenModeStatus(com.aliplayer.model.widget.AliyunScreenMode mode) { screenModeStatus = mode; }
}
