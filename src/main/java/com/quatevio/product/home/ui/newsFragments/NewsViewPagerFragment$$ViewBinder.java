/*
 * Wires the fragment's fields and handlers to its inflated layout: bind looks up each required
 * view in the source, casts it to the field's type and stores it on the target, and adds click or
 * touch listeners that forward to the target's onClick or onTouchEvent. unbind then clears the
 * stored view fields.
 */
package com.quatevio.product.home.ui.newsFragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quatevio.product.R;
import com.quatevio.product.widget.TypefaceTextView;
import com.quatevio.product.widget.ViewPagerSlide;

public class NewsViewPagerFragment$$ViewBinder<T extends NewsViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the ID is absent from the source, and the quoted text
   * names the field or method in that error, so every ID here must exist in the layout. The one
   * view variable is reused; the listeners capture the final target instead.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.vp_news, "field 'vpNews'");
    target.vpNews = (ViewPagerSlide) finder.castView(view, R.id.vp_news, "field 'vpNews'");
    view = (View) finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'");
    target.layoutVoice = (LinearLayout) finder.castView(view, R.id.layout_voice, "field 'layoutVoice'");
    view = (View) finder.findRequiredView(source, R.id.icon_iv_voice, "field 'voiceImage' and method 'onClick'");
    target.voiceImage = (ImageView) finder.castView(view, R.id.icon_iv_voice, "field 'voiceImage'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then calls doClick; all five click bindings route to the same target.onClick, which
    // switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
    target.voiceBtnPlayPause = (ImageView) finder.castView(view, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
    view = (View) finder.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = (TypefaceTextView) finder.castView(view, R.id.voice_tv_acticletitle, "field 'tvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.audioProgressBar, "field 'audioProgressBar'");
    target.audioProgressBar = (ProgressBar) finder.castView(view, R.id.audioProgressBar, "field 'audioProgressBar'");
    view = (View) finder.findRequiredView(source, R.id.btn_check_home_location, "field 'btn_check_home_location' and method 'onClick'");
    target.btn_check_home_location = (Button) finder.castView(view, R.id.btn_check_home_location, "field 'btn_check_home_location'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two controller layouts have no field, so they are looked up only to attach the click
    // handler.
    view = (View) finder.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.voice_layout_item, "method 'onTouchEvent'");
    // A plain touch listener with no debouncing; target.onTouchEvent decides whether the event is
    // consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouchEvent(v);
      }
    });
  }

  /**
   * Clears only the field references; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.vpNews = null;
    target.layoutVoice = null;
    target.voiceImage = null;
    target.voiceBtnPlayPause = null;
    target.tvTitle = null;
    target.audioProgressBar = null;
    target.btn_check_home_location = null;
  }
}
