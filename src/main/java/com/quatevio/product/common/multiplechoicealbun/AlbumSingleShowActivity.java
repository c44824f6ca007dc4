/*
 * Shows one media file from local storage under a themed title bar. onCreate picks a default color
 * from the app theme, colors the status bar and the title bar with it, then decodes the file named
 * by the mediaPath extra into the image view. setStatusBar reads defaultColor, so it must run
 * after that color is chosen.
 */
package com.quatevio.product.common.multiplechoicealbun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.StringUtils;

import java.io.File;

public class AlbumSingleShowActivity extends AppCompatActivity {

    @Bind(R.id.group_photo_go_back)
    TextView groupPhotoGoBack;
    @Bind(R.id.image_show)
    ImageView imageShow;
    @Bind(R.id.image_show_video_flag)
    ImageView imageShowVideoFlag;
    private RelativeLayout titleView;
    private String mediaPath;
    private int defaultColor;
    /**
     * The application object is cast to ThemeData, so the application class must implement it.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private void setStatusBar() {
        int statusBarColor = getResources().getColor(R.color.toolbar_status_color);
        int themeColor = getResources().getColor(R.color.theme_color);
        // A status bar resource equal to the theme color stands for the runtime theme color, so
        // defaultColor replaces it.
        if (statusBarColor == themeColor) {
            statusBarColor = defaultColor;
        }
        if (statusBarColor == getResources().getColor(R.color.white)) {//白色时要设置字体颜色

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // setSystemUiVisibility replaces all flags, so in the grey theme this drops the light
        // status bar flag set just above and forces defaultColor.
        if (themeData.themeGray == 1) {
            statusBarColor = defaultColor;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(statusBarColor);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_right_in, 0);
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, and setContentView must come
        // before ButterKnife.bind looks up the views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_album_image_show);
        ButterKnife.bind(this);
        // A themeGray of 1 uses the grey resource, 0 parses the themeColor string, and any other
        // value falls back to the theme_color resource.
        if (themeData.themeGray == 1) {
            defaultColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            defaultColor = Color.parseColor(themeData.themeColor);
        } else {
            defaultColor = getResources().getColor(R.color.theme_color);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Drawing system bar backgrounds is what lets setStatusBarColor take effect; the
            // translucent flag is added and then cleared, so it ends up off.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            setStatusBar();
        }
        titleView = findViewById(R.id.title_view);
        // As with the status bar, a toolbar color equal to theme_color means the theme color is
        // used, and the grey theme overrides any other toolbar color.
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            titleView.setBackgroundColor(defaultColor);
        } else {
            titleView.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            if (themeData.themeGray == 1)
                titleView.setBackgroundColor(defaultColor);
        }
        try {
            Intent intent = getIntent();
            mediaPath = intent.getStringExtra("mediaPath");
            intent.getStringExtra("mediaType");
            // If the extra is missing, new File(null) throws a NullPointerException, which the
            // catch below logs, and the image stays empty.
            File file = new File(mediaPath);
            if (!StringUtils.isEmpty(mediaPath) && file.exists()) {
                Bitmap bitmap = BitmapUtils.decodeFile(mediaPath);
                imageShow.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({ R.id.group_photo_go_back, R.id.image_show, R.id.image_show_video_flag })
    public void onClick(View view) {
        // Only the back button acts, closing the screen; taps on the image and on the video flag
        // are received but ignored.
        switch (view.getId()) {
        case R.id.group_photo_go_back:
            finish();
            break;
        case R.id.image_show:
            break;
        case R.id.image_show_video_flag:
            break;
        }
    }

}
