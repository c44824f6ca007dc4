/*
 * Runs a scanner screen with two modes, QR code and AR, each shown in its own FrameLayout
 * container with its own fragment. applyTheme reads the bound view fields to work out the theme
 * colors, style the toolbar and the bottom mode switcher, and load a QrCodeFragment as the
 * starting mode. onClick then swaps fragments, visibility and colors when the AR or QR button is
 * tapped, and also opens an image chooser or the help screen. currentMode is the shared state that
 * stops a repeat switch to the mode already shown and tells onBackPressed whether the AR fragment
 * gets the back press. An image picked from the gallery is passed on as a sticky EventBus event.
 */
package com.quatevio.product.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.ar.bean.DuMixARConfig;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.ar.ArFragment;
import com.quatevio.product.ar.ScanHelpActivity;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.common.EventState;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.ImagePickHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class ScanActivity extends BaseActivity {

    @Bind(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;
    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;

    @Bind(R.id.scan_qrcode)
    FrameLayout scanQrCode;
    @Bind(R.id.scan_ar)
    FrameLayout scanAr;
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(R.id.img_right_galley)
    TextView imgRightGalley;
    @Bind(R.id.ar_button)
    RelativeLayout arButton;
    @Bind(R.id.qrcode_button)
    RelativeLayout qrCodeButton;
    @Bind(R.id.ar_icon)
    ImageView arIcon;
    @Bind(R.id.ar_txt)
    TextView arTxt;
    @Bind(R.id.qrcode_icon)
    ImageView qrCodeIcon;
    @Bind(R.id.qrcode_txt)
    TextView qrCodeTxt;
    @Bind(R.id.scan_bottom)
    LinearLayout scanBottom;
    /**
     * Tint for the selected mode's icon and label; it is only assigned in applyTheme's Lollipop
     * branch, so on older versions it keeps its default of 0.
     */
    int activeColor;
    /**
     * Tint for the help icon and the gallery text, chosen in applyTheme.
     */
    private int iconColor;
    private ImagePickHelper imagePicker;
    /**
     * Sent with the chooser intent; onActivityResult does not compare it here but leaves the
     * decision to imagePicker.handleResult.
     */
    private int galleryRequestCode = 9973;
    private QrCodeFragment qrCodeFragment;
    private ArFragment arFragment;

    /**
     * The Application context cast to ThemeData; its themeGray and themeColor fields choose
     * activeColor and iconColor.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    /**
     * Starts at 1 to match the QrCodeFragment that applyTheme loads.
     */
    private int currentMode = 1; // 1 qr 2 ar

    /**
     * Hides or shows the toolbar and the mode switcher together, so the two always share one
     * visibility state.
     */
    public void arFullScreen(boolean fullScreen){
        if(fullScreen){
            mToolbar.setVisibility(View.GONE);
            scanBottom.setVisibility(View.GONE);
        }else{
            mToolbar.setVisibility(View.VISIBLE);
            scanBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void applyTheme() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //清除透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //更改状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // themeGray 1 selects the grey color and 0 parses themeColor as a color string
            // (Color.parseColor throws IllegalArgumentException for an unknown string); any other
            // value falls back to theme_color.
            if (themeData.themeGray == 1) {
                this.activeColor = this.getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                this.activeColor = Color.parseColor(themeData.themeColor);
            } else {
                this.activeColor = getResources().getColor(R.color.theme_color);
            }
        }
        // Called after FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added, because setStatusBarColor only
        // takes effect when that flag is set.
        this.setupStatusBar();
        //check theme color is exist theme icon color

        if (this.getResources().getColor(R.color.toolbar_icon_bg) == this.getResources().getColor(R.color.theme_color)) {
            // When the toolbar_icon_bg resource has the same value as theme_color, icons follow
            // the active color; otherwise they keep toolbar_icon_bg.
            this.iconColor = this.activeColor;
        } else {
            this.iconColor = this.getResources().getColor(R.color.toolbar_icon_bg);
        }
        
        // The grey theme overrides both cases above and makes the icons white.
        if(themeData.themeGray == 1){
            iconColor = getResources().getColor(R.color.white);
        }

        // The toolbar, its bottom line, the back button and both right-hand controls share
        // scan_color, the same color setupStatusBar gives the status bar.
        mToolbar.setBackgroundColor(this.getResources().getColor(R.color.scan_color));
        viewToolbarBottomLine.setBackgroundColor(this.getResources().getColor(R.color.scan_color));
        imgRightSubmit.setBackgroundColor(this.getResources().getColor(R.color.scan_color));
        imgRightGalley.setBackgroundColor(this.getResources().getColor(R.color.scan_color));
        imgLeftNavagationBack.setBackgroundColor(this.getResources().getColor(R.color.scan_color));

        // Opens in QR mode. The mode switcher only appears when the use_ar boolean resource is
        // true, so without it the AR mode cannot be reached.
        scanQrCode.setVisibility(View.VISIBLE);
        scanAr.setVisibility(View.GONE);
        if (this.getResources().getBoolean(R.bool.use_ar)) {
            scanBottom.setVisibility(View.VISIBLE);
        } else {
            scanBottom.setVisibility(View.GONE);
        }


        // onActivityResult dereferences this picker, so a result can only be handled after
        // applyTheme has created it.
        this.imagePicker = new ImagePickHelper(this);
        // Starting highlight: the QR icon and label take activeColor and the AR ones stay white,
        // the same state the qrcode_button branch restores.
        arIcon.setImageDrawable(BitmapUtils.tintDrawable(
                getResources().getDrawable(R.drawable.ar_icon_normal),
                ColorStateList.valueOf(this.getResources().getColor(R.color.white))));
        qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(
                getResources().getDrawable(R.drawable.qrcode_icon_normal),
                ColorStateList.valueOf(this.activeColor)));
        arTxt.setTextColor(getResources().getColor(R.color.white));
        qrCodeTxt.setTextColor(this.activeColor);

        // In QR mode the help icon is INVISIBLE, so it keeps its space in the toolbar, and the
        // gallery control is shown; AR mode reverses both.
        imgRightSubmit.setVisibility(View.INVISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(
                getResources().getDrawable(R.drawable.scan_help_icon),
                ColorStateList.valueOf(this.iconColor)));

        imgRightGalley.setVisibility(View.VISIBLE);
        imgRightGalley.setTextColor(this.iconColor);

        // The fragment receives the activity's intent extras as its arguments, and replace puts it
        // into the scan_qrcode container.
        if (scanQrCode != null) {
            currentMode = 1;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            qrCodeFragment = new QrCodeFragment();
            qrCodeFragment.setArguments(this.getIntent().getExtras());
            transaction.replace(R.id.scan_qrcode, qrCodeFragment);
            transaction.commit();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onPrepareArguments(Bundle arguments) {

    }

    @Override
    protected String getTitleText() {
        return this.getResources().getString(R.string.arcode_title);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void setupStatusBar() {
        // LAYOUT_STABLE is applied from Jelly Bean on and the status bar color from Lollipop on,
        // so older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.scan_color));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // handleResult decides whether this result belongs to the picker. When it does, the
        // absolute path of the first picked file is posted as a sticky TextResult, so a subscriber
        // that registers later still receives it.
        if (this.imagePicker.handleResult(requestCode, resultCode, data)) {
            File[] photos = this.imagePicker.getPickedFiles();
            EventBus.getDefault().postSticky(new EventState.TextResult(true, photos[0].getAbsolutePath()));
        }
    }


    @Override
    public void onBackPressed() {
        // Only in AR mode with an existing arFragment does the fragment's interceptBack flag
        // decide between handleBack and the default back action; every other case takes the
        // default.
        if (arFragment != null && currentMode == 2) {
            if (!arFragment.interceptBack) {
                super.onBackPressed();
            } else {
                arFragment.handleBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false; //not support swipe back
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @OnClick({R.id.ar_button, R.id.qrcode_button, R.id.img_right_galley, R.id.img_right_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ar_button:
                // The DuMixARConfig app id, API key and secret key are set from string resources
                // before the ArFragment is created, and again on every switch into AR mode.
                if (currentMode != 2) {
                    currentMode = 2;
                    DuMixARConfig.setAppId(this.getResources().getString(R.string.dumixar_app_id));
                    DuMixARConfig.setAPIKey(this.getResources().getString(R.string.dumixar_api_key));
                    DuMixARConfig.setSecretKey(this.getResources().getString(R.string.dumixar_secret_key));
                    // Mirrors the QR branch: the AR container and its icon and label are
                    // highlighted, the help icon becomes visible and the gallery control is
                    // removed from the layout.
                    scanAr.setVisibility(View.VISIBLE);
                    scanQrCode.setVisibility(View.GONE);
                    arIcon.setImageDrawable(BitmapUtils.tintDrawable(
                            getResources().getDrawable(R.drawable.ar_icon_normal),
                            ColorStateList.valueOf(this.activeColor)));
                    qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(
                            getResources().getDrawable(R.drawable.qrcode_icon_normal),
                            ColorStateList.valueOf(this.getResources().getColor(R.color.white))));
                    arTxt.setTextColor(this.activeColor);
                    qrCodeTxt.setTextColor(getResources().getColor(R.color.white));

                    imgRightSubmit.setVisibility(View.VISIBLE);
                    imgRightGalley.setVisibility(View.GONE);

                    // A single transaction removes the QR fragment and replaces the scan_ar
                    // content with a new ArFragment built from the intent extras, so each switch
                    // starts a fresh fragment. commit throws IllegalStateException if the state
                    // has already been saved.
                    if (scanAr != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.remove(this.qrCodeFragment);
                        arFragment = new ArFragment();
                        arFragment.setArguments(this.getIntent().getExtras());


                        transaction.replace(R.id.scan_ar, arFragment);
                        transaction.commit();
                    }

                }
                break;
            case R.id.qrcode_button:
                //change to qr scanner mode
                if (currentMode != 1) {
                    currentMode = 1;
                    scanAr.setVisibility(View.GONE);
                    scanQrCode.setVisibility(View.VISIBLE);
                    arIcon.setImageDrawable(BitmapUtils.tintDrawable(
                            getResources().getDrawable(R.drawable.ar_icon_normal),
                            ColorStateList.valueOf(this.getResources().getColor(R.color.white))));
                    qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(
                            getResources().getDrawable(R.drawable.qrcode_icon_normal),
                            ColorStateList.valueOf(this.activeColor)));
                    arTxt.setTextColor(getResources().getColor(R.color.white));

                    qrCodeTxt.setTextColor(this.activeColor);

                    imgRightSubmit.setVisibility(View.INVISIBLE);

                    imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(
                            getResources().getDrawable(R.drawable.scan_help_icon),
                            ColorStateList.valueOf(this.iconColor)));

                    imgRightGalley.setVisibility(View.VISIBLE);

                    if (scanQrCode != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();


                        // arFragment still refers to the removed fragment afterwards, but because
                        // currentMode is now 1, onBackPressed no longer consults it.
                        transaction.remove(this.arFragment);

                        qrCodeFragment = new QrCodeFragment();
                        qrCodeFragment.setArguments(this.getIntent().getExtras());
                        transaction.replace(R.id.scan_qrcode, qrCodeFragment);
                        // commitAllowingStateLoss does not throw after onSaveInstanceState; the
                        // trade-off is that the switch can be lost when the activity is restored.
                        transaction.commitAllowingStateLoss();
                    }
                }
                break;
            case R.id.img_right_galley:
                // The chooser is built on ACTION_GET_CONTENT for any image type and offers
                // ACTION_PICK on the external media store as an extra starting choice; the chosen
                // image comes back through onActivityResult.
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.setType("image/*");
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setType("image/*");
                Intent chooserIntent = Intent.createChooser(getAlbum, "Select Image");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});
                startActivityForResult(chooserIntent, galleryRequestCode);
                break;
            case R.id.img_right_submit:
                // The help icon is only visible in AR mode, so this branch is only reached from
                // there.
                startActivity(new Intent(this, ScanHelpActivity.class));
                break;
        }
    }


}
