/*
 * Shows one image full screen, taken from the "topic_discuss_image_url" argument, and closes the
 * host activity on a tap. For http or https URLs it appends an image-processing query to build
 * loadUrl and asks OssImageInfoLoader for the image size. The loader answers through
 * getOssImageInfo, which marks images more than twice as tall as they are wide as long and then
 * calls showImage. Local paths are decoded once and passed straight to showImage. showImage uses
 * SubsamplingScaleImageView with a downloaded file for long images and PhotoView with a Glide
 * drawable otherwise, and hides the loading indicator when the resource arrives.
 */
package com.quatevio.product.topicPlus.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.AccountBaseFragment;
import com.quatevio.product.common.OssImageInfoCommon.OssImageInfoBean;
import com.quatevio.product.common.OssImageInfoCommon.OssImageInfoCallback;
import com.quatevio.product.common.OssImageInfoCommon.OssImageInfoLoader;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.StringUtils;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class TopicDiscussImageShowFragment extends AccountBaseFragment implements OssImageInfoCallback {

    @Bind(R.id.fl_topic_discuss_image_show)
    FrameLayout flTopicDiscussImageShow;
    @Bind(R.id.img_topic_discuss_image_show)
    PhotoView imgTopicDiscussImageShow;
    @Bind(R.id.img_topic_discuss_image_show_big)
    SubsamplingScaleImageView imgTopicDiscussImageShowBig;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    /*=====================以下为将要显示的图片==========================*/
    private String imageUrl;
    /**
     * The URL or path actually handed to Glide. For network images it carries the query, while
     * imageUrl stays plain for the size lookup.
     */
    private String loadUrl;

    /**
     * The application context is cast to ThemeData. When themeGray is 1, both the indicator and
     * the image are shown in grey.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void handleArguments(Bundle arguments) {
        // A missing key leaves imageUrl null, which fails both URL checks in initViews and sends
        // it down the local-file branch.
        imageUrl = arguments.getString("topic_discuss_image_url");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topicdiscuss_imageshow;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // In grey mode the indicator uses a fixed grey resource. Otherwise themeColor is parsed as
        // a colour string, and Color.parseColor throws on a malformed value.
        if (theme.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            avloadingprogressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
        }
        avloadingprogressbar.setVisibility(View.VISIBLE);
        Logger.log(tag, tag + "topicDisucssImageUrl:" + imageUrl);
        //如果是网络链接，就进行质量压缩拼接
        loadUrl = imageUrl;
        // GIFs get the same resize parameters without the trailing webp format step. For example,
        // ".../a.jpg" is requested with "/format,webp" appended, while ".../a.gif" is not.
        if (URLUtil.isHttpsUrl(loadUrl) || URLUtil.isHttpUrl(loadUrl)) {
            //拼接图片
            loadUrl = imageUrl + (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp");
        } else {
            loadUrl = imageUrl;
        }
        // The size lookup uses the plain imageUrl, not loadUrl. Its result arrives later in
        // getOssImageInfo, and the indicator stays visible until an image is shown.
        if (URLUtil.isHttpsUrl(imageUrl) || URLUtil.isHttpUrl(imageUrl)) {
            //获取网络图片信息
            imageLoader = new OssImageInfoLoader(this);
            imageLoader.loadImageInfo(imageUrl);
        } else {
            //本地图片 获取图片宽高
            Bitmap bitmap = BitmapUtils.decodeBitmap(loadUrl);
            int topicDiscussImageWidth = 0;
            int topicDiscussImageHeight = 0;
            if (bitmap != null) {
                topicDiscussImageWidth = bitmap.getWidth();
                topicDiscussImageHeight = bitmap.getHeight();
                bitmap.recycle();
            }
            showImage(topicDiscussImageWidth, topicDiscussImageHeight);
        }
        //点击整个放大区域退出
        flTopicDiscussImageShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts when the view reports the pressed state at click time.
                if (v.isPressed()) {
                    getActivity().finish();
                }
            }
        });
        // Unlike the frame, the large-image view finishes the activity on any click, with no
        // pressed-state check.
        imgTopicDiscussImageShowBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        //点击图片退出
        imgTopicDiscussImageShow.setOnViewTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                getActivity().finish();
            }
        });
    }

    /**
     * Set to true only in getOssImageInfo. Local images therefore always go to PhotoView, and it
     * is never reset within one fragment instance.
     */
    private boolean isLongImage = false;

    /**
     * 根据是否长图选择显示方式
     */
    private void showImage(int topicDiscussImageWidth, int topicDiscussImageHeight) {
        // Long images are downloaded to a file so SubsamplingScaleImageView can decode them from a
        // URI instead of receiving one full bitmap. The state given with the image sets scale 1,
        // centre (0,0) and orientation 0.
        if (isLongImage) {
            imgTopicDiscussImageShowBig.setVisibility(View.VISIBLE);
            imgTopicDiscussImageShow.setVisibility(View.GONE);
            imgTopicDiscussImageShowBig.setMinimumScaleType(2);
            //设置最小缩放
            imgTopicDiscussImageShowBig.setMinScale(0.5f);
            //设置最大放大倍数
            imgTopicDiscussImageShowBig.setMaxScale(10);
            // download() gives the cached file for loadUrl rather than a decoded drawable.
            Glide.with(this)

                    .download(loadUrl)
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> glideAnimation) {
                            avloadingprogressbar.setVisibility(View.GONE);
                            imgTopicDiscussImageShowBig.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(1, new PointF(0, 0), 0));
                        }
                    });
        } else {
            // The grey colour filter is set before loading, so the drawable is already grey when
            // it is set.
            imgTopicDiscussImageShowBig.setVisibility(View.GONE);
            imgTopicDiscussImageShow.setVisibility(View.VISIBLE);
            //图片增加灰白色
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                imgTopicDiscussImageShow.setColorFilter(f);
            }

            // DiskCacheStrategy.RESOURCE stores the decoded, transformed result on disk, so
            // reopening the same loadUrl can skip the download and decode.
            Glide.with(this)
                    .load(loadUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                            // Neither target overrides the failure callback, so if a load fails
                            // the indicator stays visible and no image is set.
                            avloadingprogressbar.setVisibility(View.GONE);
                            imgTopicDiscussImageShow.setImageDrawable(resource);
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 取消图片信息加载
     */
    @Override
    public void onDestroyView() {
        // Cancelling here keeps a pending size lookup from reaching showImage after the view has
        // been destroyed.
        super.onDestroyView();
        if (imageLoader != null) {
            imageLoader.cancel();
        }
    }

    /**
     * 释放图片信息加载器
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // cancel may run twice, once in onDestroyView and again here. Clearing the field drops the
        // fragment's reference to the loader.
        if (imageLoader != null) {
            imageLoader.cancel();
            imageLoader = null;
        }
    }

    @Override
    protected void onStartVisible() {

    }

    @Override
    protected void onStopVisible() {

    }

    /**
     * Created in initViews only for http or https images, so it stays null for local paths and
     * both cancel calls are skipped.
     */
    private OssImageInfoLoader imageLoader;

    @Override
    public void getOssImageInfo(OssImageInfoBean imageInfoBean, int sizeTimeHttpOrLocal) {
        if (imageInfoBean != null) {
            String topicDisucssImageWidthStr = imageInfoBean.getImageWidth().getValue();
            String topicDisucssImageHeightStr = imageInfoBean.getImageHeight().getValue();
            int topicDiscussImageWidth = 0;
            int topicDiscussImageHeight = 0;
            // Both strings must be non-empty, or both sizes stay 0. Integer.valueOf throws
            // NumberFormatException on non-numeric text, and nothing here catches it.
            if (!StringUtils.isEmpty(topicDisucssImageWidthStr) && !StringUtils.isEmpty(topicDisucssImageHeightStr)) {
                topicDiscussImageWidth = Integer.valueOf(topicDisucssImageWidthStr);
                topicDiscussImageHeight = Integer.valueOf(topicDisucssImageHeightStr);
            }
            //如果长图片
            if (topicDiscussImageHeight > (topicDiscussImageWidth * 2)) {
                isLongImage = true;
            } else if (topicDiscussImageWidth > topicDiscussImageHeight * 2) {

            }
            showImage(topicDiscussImageWidth, topicDiscussImageHeight);
        } else {
            //图片增加灰白色
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                imgTopicDiscussImageShow.setColorFilter(f);
            }
            // Without size info the image goes straight to PhotoView. Like showImage, this path
            // hides the loading indicator when the drawable arrives.
            Glide.with(this)
                    .load(loadUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                            avloadingprogressbar.setVisibility(View.GONE);
                            imgTopicDiscussImageShow.setImageDrawable(resource);
                            // In grey mode this path greys the image twice: with the colour filter
                            // set above, and with GrayFilter.setGray once the drawable is in
                            // place.
                            if (theme.themeGray == 1) {
                                //图片增加灰白色
                                GrayFilter.setGray(imgTopicDiscussImageShow);
                            }
                        }
                    });
        }
    }
}
