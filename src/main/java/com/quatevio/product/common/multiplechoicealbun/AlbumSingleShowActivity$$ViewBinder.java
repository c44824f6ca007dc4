/*
 * Connects the activity's three views to its fields and sends their clicks to onClick. bind looks
 * up each view by id on the source, casts it to the field's type and attaches a debouncing
 * listener. unbind clears the fields so that the views are no longer held afterwards.
 */
package com.quatevio.product.common.multiplechoicealbun;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quatevio.product.R;

public class AlbumSingleShowActivity$$ViewBinder<T extends AlbumSingleShowActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every one of
    // these ids must exist in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.group_photo_go_back,
        "field 'groupPhotoGoBack' and method 'onClick'");
    target.groupPhotoGoBack = (TextView) finder.castView(view, R.id.group_photo_go_back,
        "field 'groupPhotoGoBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener drops a click that follows another too quickly, then passes the
        // view to onClick, which switches on its id.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.image_show, "field 'imageShow' and method 'onClick'");
    target.imageShow = (ImageView) finder.castView(view, R.id.image_show, "field 'imageShow'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.image_show_video_flag, "field 'imageShowVideoFlag' and method 'onClick'");
    target.imageShowVideoFlag = (ImageView) finder.castView(view, R.id.image_show_video_flag, "field 'imageShowVideoFlag'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.groupPhotoGoBack = null;
    target.imageShow = null;
    target.imageShowVideoFlag = null;
  }
}
