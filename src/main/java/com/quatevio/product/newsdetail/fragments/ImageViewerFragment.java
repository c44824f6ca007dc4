/*
 * Shows one image full size. handleArguments() stores the image entity from the arguments, and
 * onResume() then reads its URL. By the URL's suffix, onResume() loads the image either into a
 * plain ImageView for GIFs or into the zoomable PhotoView, and greys it when the app's gray theme
 * is on. initViews() registers a progress listener with the global GlideProgressHelper; it writes
 * the download percentage into the text view, and the spinner and text are hidden once Glide
 * reports success or failure. The listener is removed in onDestroy(), and taps on either image
 * view cast the host to ImageViewActivity to hide its button bar.
 */
package com.quatevio.product.newsdetail.fragments;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.AccountBaseFragment;
import com.quatevio.product.base.BaseFragment;
import com.quatevio.product.core.glide.GlideProgressHelper;
import com.quatevio.product.core.glide.GlideProgressListener;
import com.quatevio.product.newsdetail.ImageViewActivity;
import com.quatevio.product.newsdetail.bean.ImageViewDetailResponse;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.Logger;

import java.text.NumberFormat;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;

/**
 * 大图查看器
 *
 */
public class ImageViewerFragment extends AccountBaseFragment {

    @Bind(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;
    @Bind(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_detail_progress)
    TextView tvDetailProgress;
    private ImageViewDetailResponse.ImagesEntity imageEntity;
    /**
     * The application object is cast to ThemeData, so the app's application class must be one; its
     * themeGray flag set to 1 selects the greyscale filter.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    /**
     * 图片下载进度回调，切回主线程刷新进度文字
     */
    GlideProgressListener progressListener = new GlideProgressListener() {
        @Override
        public void onProgress(long bytesRead, long contentLength, boolean done) {
            // For example, 512 of 2048 bytes gives 0.25, shown as "25%". A contentLength of 0
            // gives NaN or Infinity from the double division rather than an exception.
            final double currentProgress = (double) bytesRead / (double) contentLength;
            NumberFormat percentFormat = NumberFormat.getPercentInstance();
            // The percent instance rounds to whole percents, so 0.257 shows as "26%".
            percentFormat.setMinimumFractionDigits(0);
            String percentText = "" + percentFormat.format(currentProgress);
            if (tvDetailProgress != null) {
                // The field is checked again inside the runnable because unbind() may null it
                // between post() and the runnable running.
                tvDetailProgress.post(() -> {
                    if (tvDetailProgress != null) {
                        tvDetailProgress.setText(percentText);
                    }
                });
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.image_view_fragment;
    }

    @Override
    protected void initViews() {
        // This registration is undone only by removeListener in onDestroy().
        GlideProgressHelper.addListener(progressListener);
        // A host activity that is not an ImageViewActivity makes this cast throw a
        // ClassCastException on tap.
        imgDetailImageview.setOnViewTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImageViewActivity) activity).setButtonBarInvisible();
            }
        });


    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            // imageEntity stays null without this argument, and onResume() reads it with no null check.
            imageEntity = (ImageViewDetailResponse.ImagesEntity) arguments.getSerializable("imgEntity");
        }

    }

    /**
     * These three base-class hooks are empty because loading is done in onResume() instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onStopVisible() {

    }

    @Override
    protected void onStartVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the fragment starts the load again and
        // reapplies the filter.
        String url = imageEntity.getImageUrl();
        Logger.log(BaseFragment.tag, BaseFragment.tag + "-0-url-" + url);

        if (!StringUtils.isEmpty(url)) {
            // A URL ending in ".gif" or "GIF" goes to the plain ImageView; any other URL, such as
            // "a.jpg?x=1", goes to the PhotoView.
            if ((url.endsWith(".gif") || (url.endsWith("GIF")))) {
                Logger.log(BaseFragment.tag, BaseFragment.tag + "-1-url-" + url);

                imgDetailImageviewGif.setVisibility(View.VISIBLE);
                imgDetailImageview.setVisibility(View.GONE);
                // A saturation of 0 turns the colour matrix into a greyscale transform. The filter
                // is set before the load, so the first frame drawn is already grey.
                if(themeData.themeGray==1){ //灰色主题
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    imgDetailImageviewGif.setColorFilter(filter);
                }
                com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(url);
                requestBuilder.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Both callbacks return false, so Glide still puts the result or error
                        // drawable on the target itself. This listener only hides the progress
                        // views.
                        contentInitProgressbar.setVisibility(View.GONE);
                        tvDetailProgress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        contentInitProgressbar.setVisibility(View.GONE);
                        tvDetailProgress.setVisibility(View.GONE);
                        return false;
                    }
                });
                ((com.bumptech.glide.RequestBuilder) requestBuilder.diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imgDetailImageviewGif);
                // A new click listener is set on each resume and replaces the one set before.
                imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //隐藏底部bar
                        ((ImageViewActivity) activity).setButtonBarInvisible();
                    }
                });
            } else {
                imgDetailImageviewGif.setVisibility(View.GONE);
                imgDetailImageview.setVisibility(View.VISIBLE);
                //自有图床的图片追加缩放处理参数
                if ((url != null) && url.contains("imgcdn.example")) {
                    // Only URLs on the image host get an image-processing query. It resizes to a
                    // width of 720, and for a URL not ending in ".gif" or ".GIF" it adds a webp
                    // format step.
                    url += (url != null && (url.endsWith(".gif") || url.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp";
                }
                Logger.log(BaseFragment.tag, BaseFragment.tag + "-1-url-" + url);
                if(themeData.themeGray==1){ //灰色主题
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    imgDetailImageview.setColorFilter(filter);
                }
                // No RequestListener is attached in this branch; the SimpleTarget's own callbacks
                // hide the progress views.
                Glide.with(this)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                // The drawable is set by hand here. The spinner and percent text
                                // are hidden once a drawable arrives or the load fails.
                                imgDetailImageview.setImageDrawable(resource);
                                contentInitProgressbar.setVisibility(View.GONE);
                                tvDetailProgress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                contentInitProgressbar.setVisibility(View.GONE);
                                tvDetailProgress.setVisibility(View.GONE);
                            }
                        });
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is global: a listener left in it would keep this fragment after it is gone.
        GlideProgressHelper.removeListener(progressListener);
    }
}
