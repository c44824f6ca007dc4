package com.quatevio.product.home.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.h.g;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.callback.SunColumnsView;
import com.quatevio.product.callback.WxActivityView;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.home.model.HomeWxResponse;
import com.quatevio.product.home.ui.service.HomeServiceFragment;
import com.quatevio.product.jifenMall.MallUrlView;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.DragGridView;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;

import java.io.File;
import java.util.HashMap;

public class HomeActivity extends BaseActivity implements View.OnClickListener,
        MallUrlView, NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.DragListener, WxActivityView,SunColumnsView {

    @Bind(R.id.home_top_tb)
    Toolbar homeToolbar;

    @Bind(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;

    /**
     * This cast requires the application context to be a ThemeData instance.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private HashMap<String, View> viewCache = new HashMap<>();
    private HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();

    /**
     * 0 is the first tab, and the toolbar background and WeChat message depend on it.
     */
    public int currentIndex = 0;            //当前点击栏目下标

    private NewColumn currentColumn;       //选中栏目
    /**
     * Compared with "1" when deciding whether the personal centre label is shown.
     */
    private String defaultColumnId = "0";

    private boolean isLoginPending = false;


    private String locationCity = null;
    private String locationProvince = null;

    private HomeWxResponse.WxListEntity wxActivityEntry;
    private boolean isWxMsgShown = false;
    int themeColor;
    int statusBarHeight = 0;
    boolean hasThemeTopBg = false;

    /**
     * 配置每个channel的view
     */
    private void updateColumnView(final NewColumn column, final ImageView iconView, final TextView textView, final boolean isChecked) {

        final int mHomeIcon = R.drawable.bottom_new_normal;
        // Style 1 uses separate selected and unselected image URLs for every column except the
        // personal centre. An empty URL falls back to bottom_new_normal.
        if (getResources().getInteger(R.integer.news_tab_style) == 1
                && !"个人中心".equalsIgnoreCase(column.columnStyle)) {
            //加载选中的icon和没有选中的icon

            String imgUrl = isChecked ? column.imgUrl : "";

            String imgNoCheckUrl;
            if (isChecked) {
                imgNoCheckUrl = "";
            } else {
                imgNoCheckUrl = getResources().getInteger(R.integer.news_tab_style) == 1 ? column.imgUrlUncheck : column.imgUrl;
            }

            if (isChecked) {
                //绑定icon
                Glide.e(context)
                        .a(StringUtils.isEmpty(imgUrl) ? mHomeIcon : imgUrl)
                        .a(com.bumptech.glide.load.engine.h.d)
                        .b(new g<Drawable>() {
                            @Override
                            public void a(Drawable resource, com.bumptech.glide.request.i.d<? super Drawable> transition) {
                                iconView.setImageDrawable(resource);
                                // The gray filter is applied after the drawable is set, so each
                                // newly loaded icon is grayed again while themeGray is 1.
                                if (themeData.themeGray == 1) {
                                    GrayFilter.apply(iconView);
                                }
                            }
                        });
            } else {
                //绑定icon
                Glide.e(context)
                        .a(StringUtils.isEmpty(imgNoCheckUrl) ? mHomeIcon : imgNoCheckUrl)
                        .a(com.bumptech.glide.load.engine.h.d)
                        .b(new g<Drawable>() {
                            @Override
                            public void a(Drawable resource, com.bumptech.glide.request.i.d<? super Drawable> transition) {
                                iconView.setImageDrawable(resource);
                                if (themeData.themeGray == 1) {
                                    GrayFilter.apply(iconView);
                                }
                            }
                        });
            }


        } else {
            String imgUrl = column.imgUrl;
            String imgNoCheckUrl = column.imgUrl;
            // For the personal centre, the selected image source comes from locationCity and the
            // unselected one from locationProvince. Each becomes "" when unset so that the bundled
            // fallback is used.
            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                //加载选中的icon和没有选中的icon
                imgUrl = StringUtils.isEmpty(locationCity) ? "" : locationCity;
                imgNoCheckUrl = StringUtils.isEmpty(locationProvince) ? "" : locationProvince;

            }

            if (isChecked) {
                //绑定icon
                Glide.e(context)
                        .a(StringUtils.isEmpty(imgUrl) ? "个人中心".equalsIgnoreCase(column.columnStyle) ?
                                getResources().getInteger(R.integer.news_head_icon_style) == 1 ?
                                        R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected : mHomeIcon : imgUrl)
                        .a(com.bumptech.glide.load.engine.h.d)
                        .b(new g<Drawable>() {
                            @Override
                            public void a(Drawable resource, com.bumptech.glide.request.i.d<? super Drawable> transition) {
                                iconView.setImageDrawable(resource);
                                if (themeData.themeGray == 1) {
                                    GrayFilter.apply(iconView);
                                }
                            }
                        });
            } else {
                //绑定icon
                Glide.e(context)
                        .a(StringUtils.isEmpty(imgNoCheckUrl) ? "个人中心".equalsIgnoreCase(column.columnStyle)
                                && getResources().getInteger(R.integer.news_head_icon_style) != 1 ?
                                        R.drawable.icon_tab_user_nomal : R.drawable.icon_tab_user_nomal_new : imgNoCheckUrl)
                        .a(com.bumptech.glide.load.engine.h.d)
                        .b(new g<Drawable>() {
                            @Override
                            public void a(Drawable resource, com.bumptech.glide.request.i.d<? super Drawable> transition) {
                                iconView.setImageDrawable(resource);
                                if (themeData.themeGray == 1) {
                                    GrayFilter.apply(iconView);
                                }
                            }
                        });
            }

        }

        if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
            // The personal centre label is hidden only when defaultColumnId is "1" and a login is
            // pending.
            textView.setVisibility(("1".equals(defaultColumnId) && isLoginPending) ? View.GONE : View.VISIBLE);
        } else {
            // Other columns hide their label when colNaviType is "2".
            textView.setVisibility(column == null || column.colNaviType == null || !"2".equals(column.colNaviType) ? View.VISIBLE : View.GONE);
        }

        textView.setText(column.columnName);
        // Only the selected tab label takes the theme colour. All others are gray.
        textView.setTextColor(isChecked ? themeColor : getResources().getColor(R.color.gray));

    }

    /**
     * 设置栏目监听
     */
    private void setColumnClickListener(RelativeLayout relativeLayout,
                                        final int index, final NewColumn column) {
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index and column are stored before the tabs are redrawn and the column is
                // switched, so later reads of currentIndex and currentColumn match the tapped tab.
                currentIndex = index;
                updateBottomTabs(currentIndex);
                currentColumn = column;
                switchColumn(column, currentIndex);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    private void showWxMsg(HomeWxResponse.WxListEntity wxListEntity) {
        // The entry is kept even when it is ignored below.
        wxActivityEntry = wxListEntity;

        //初始化微信消息
        if (wxActivityEntry.getWxMsgID() <= 0) {
            return;
        }

        // The message appears only on the first tab. On any other tab the method returns without
        // touching visibility or isWxMsgShown.
        if (currentIndex == 0) {//首页显示微信消息
            imgWxHomeMsg.setVisibility(View.VISIBLE);
        } else {
            return;
        }

        // The view is already visible at this point. An empty image leaves it visible with
        // isWxMsgShown false.
        if (!StringUtils.isEmpty(wxActivityEntry.getWxMsgImg())) {
            isWxMsgShown = true;
        } else {
            isWxMsgShown = false;
            return;
        }

        Glide.e(context).a(wxActivityEntry.getWxMsgImg())
                .a(com.bumptech.glide.load.engine.h.d)
                .a(imgWxHomeMsg);
        // Graying follows the image request so the filter sits on the view whatever the image
        // turns out to be.
        if (themeData.themeGray == 1) {
            GrayFilter.apply(imgWxHomeMsg);
        }
    }

    @Override
    protected boolean shouldShowBackButton() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isDrawerEnabled() {
        return true;
    }

    @Override
    protected boolean isToolbarTranslucent() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }


    public void showException(String msg) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    public void onNavigationDrawerItemSelected(int position) {

    }

    /**
     * @param onlineUrl 图片地址
     * @param filename  存储的文件名
     */
    private void downloadThemeBitmap(String onlineUrl, String filename) {
        // An empty URL returns without starting a request, so no callback ever runs.
        if (!StringUtils.isEmpty(onlineUrl)) {
            RequestManager.getInstance().downloadFileIfOnline(onlineUrl, filename, new ResponseCallback<Object>() {
                @Override
                public void onSuccess(final Object response) {

                    Logger.info(TAG, TAG + "-downLoadBitmap-onSuccess:" + response);
                    // View and toolbar changes have to run on the UI thread, so the success
                    // handling is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the toolbar image triggers view work. Every other file name is
                            // just logged. The response must be non-null because it is treated as
                            // proof that the file at rootPath exists.
                            if (filename.equals("toolbar_image.jpg") && response != null) {
                                Logger.info(TAG, TAG + "-downLoadBitmap-onSuccess-toolbar_img.png-:" + response);

                                Bitmap bitmap = BitmapUtils.decodeFile(StoragePaths.rootPath + "/toolbar_image.jpg");

                                if (themeData.themeGray == 1) {
                                    //栏头背景灰色
                                    bitmap = BitmapUtils.tint(bitmap, getResources().getColor(R.color.one_key_grey));
                                }

                                // The downloaded background is applied only while the first tab is
                                // showing.
                                if(currentIndex==0) {
                                    setToolbarBackground(bitmap);
                                }
                                // hasThemeTopBg becomes true only when the cached "theme_top_bg"
                                // already equals the current themTopBg. A new or changed value is
                                // stored in the cache and the flag is set to false.
                                if (mCache != null && !StringUtils.isEmpty(themeData.themTopBg)) {
                                    if (StringUtils.isEmpty(mCache.get("theme_top_bg")) || !mCache.get("theme_top_bg").equals(themeData.themTopBg)) {
                                        hasThemeTopBg = false;
                                        mCache.put("theme_top_bg", themeData.themTopBg);
                                    } else {
                                        hasThemeTopBg = true;
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFail(final Object msg) {
                    Logger.info(TAG, TAG + "-downLoadBitmap-onFail:" + msg);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 下载主题图片
     *
     * @param homeBitmapUrl 图片地址
     */
    private void downloadHomeBitmaps(final String homeBitmapUrl) {

        Logger.debug("=====111====", homeBitmapUrl);
        Logger.debug("=====222====", themeData.placeholderImg);
        // When the URL equals themeData.placeholderImg, each sized file is deleted before its
        // download so no older variant stays on disk. Any other non-empty URL overwrites the same
        // nine file names without deleting first, and an empty URL downloads nothing.
        if (homeBitmapUrl.equals(themeData.placeholderImg)) {
            //下载4:3温和填充图片
            if (new File(StoragePaths.rootPath + "/bitmap_md43.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_md43.png").delete();
            }
            // The w and h values give the ratio named in the comment above each call. For example,
            // 480 by 360 is 4:3, 480 by 160 is 3:1, and 480 by 270 is 16:9. The file name must
            // stay in step with that size.
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_360,limit_0/auto-orient,0/format,webp", "bitmap_md43.png");
            //下载3:1温和填充图片
            if (new File(StoragePaths.rootPath + "/bitmap_md31.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_md31.png").delete();
            }
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp", "bitmap_md31.png");
            //下载16:9温和填充图片
            if (new File(StoragePaths.rootPath + "/bitmap_md169.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_md169.png").delete();
            }
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp", "bitmap_md169.png");
            //下载1:1温和填充图片
            if (new File(StoragePaths.rootPath + "/bitmap_md11.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_md11.png").delete();
            }
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp", "bitmap_md11.png");
            //下载4:3小尺寸填充图片
            if (new File(StoragePaths.rootPath + "/bitmap_sm43.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_sm43.png").delete();
            }
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp", "bitmap_sm43.png");
            //下载5:4温和填充图
            if (new File(StoragePaths.rootPath + "/bitmap_md54.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_md54.png").delete();
            }
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp", "bitmap_md54.png");
            //下载2:1温和填充图
            if (new File(StoragePaths.rootPath + "/bitmap_md21.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_md21.png").delete();
            }
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp", "bitmap_md21.png");

            //下载3:2温和填充图
            if (new File(StoragePaths.rootPath + "/bitmap_md32.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_md32.png").delete();
            }
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp", "bitmap_md32.png");
            //下载3:4温和填充图
            if (new File(StoragePaths.rootPath + "/bitmap_md34.png").exists()) {
                new File(StoragePaths.rootPath + "/bitmap_md34.png").delete();
            }
            downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_150,h_200,limit_0/auto-orient,1/quality,q_100/format,webp", "bitmap_md34.png");
        } else {
            //下载4:3温和填充图
            if (!StringUtils.isEmpty(homeBitmapUrl)) {
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_360,limit_0/auto-orient,0/format,webp", "bitmap_md43.png");
                //下载3:1温和填充图片
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp", "bitmap_md31.png");
                //下载16:9温和填充图
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp", "bitmap_md169.png");
                //下载1:1温和填充图
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp", "bitmap_md11.png");
                //下载4:3小尺寸填充图
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp", "bitmap_sm43.png");
                //下载5:4温和填充图
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp", "bitmap_md54.png");
                //下载2:1温和填充图
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp", "bitmap_md21.png");
                //下载3:2温和填充图
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp", "bitmap_md32.png");
                //下载3:4温和填充图
                downloadThemeBitmap(homeBitmapUrl + "?x-oss-process=image/resize,m_fill,w_150,h_200,limit_0/auto-orient,1/quality,q_100/format,webp", "bitmap_md34.png");
            }
        }
    }


    /**
     * The theme colour is drawn as a solid layer under the bitmap, so transparent or uncovered
     * parts of the image show themeColor. The height is 46dp plus the status bar height. For
     * example, at density 3 with a 72px status bar this is 138 + 72 = 210px.
     */
    private void setToolbarBackground(Bitmap mBitmap) {
        int color = themeColor;
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setColor(color);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(mBitmap);
        Drawable fdFree[] = {shapeDrawable, bitmapDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(fdFree);
        homeToolbar.setBackgroundDrawable(layerDrawable);
        DensityUtils.setHeight(homeToolbar, DensityUtils.dpToPx(this, 46.0F) + statusBarHeight);
    }
}
