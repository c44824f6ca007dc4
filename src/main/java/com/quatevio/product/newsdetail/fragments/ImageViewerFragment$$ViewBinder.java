/*
 * Connects the four views of ImageViewerFragment's layout to its fields and clears them again.
 * bind() looks up each view id in the source view and casts the view to the type of its field.
 * unbind() sets the same four fields back to null.
 */
package com.quatevio.product.newsdetail.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quatevio.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;

public class ImageViewerFragment$$ViewBinder<T extends ImageViewerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is missing, and
    // castView fails when the view has another type, so a layout error shows up at bind time
    // rather than at first use.
    target.imgDetailImageview = (PhotoView) finder.castView((View) finder.findRequiredView(source, R.id.img_detail_imageview, "field 'imgDetailImageview'"), R.id.img_detail_imageview, "field 'imgDetailImageview'");
    target.imgDetailImageviewGif = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_detail_imageview_gif, "field 'imgDetailImageviewGif'"), R.id.img_detail_imageview_gif, "field 'imgDetailImageviewGif'");
    target.contentInitProgressbar = (MaterialProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.tvDetailProgress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_progress, "field 'tvDetailProgress'"), R.id.tv_detail_progress, "field 'tvDetailProgress'");
  }

  @Override
  public void unbind(T target) {
    // With the fields nulled, the progress listener's null checks in ImageViewerFragment skip
    // updating a text view that no longer exists.
    target.imgDetailImageview = null;
    target.imgDetailImageviewGif = null;
    target.contentInitProgressbar = null;
    target.tvDetailProgress = null;
  }
}
