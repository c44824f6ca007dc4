/*
 * Binds the four views of the image viewer fragment's layout to its fields, and clears them again.
 * bind looks up each id in the source through the ButterKnife finder, requiring the view to exist,
 * and casts it to the field's type. unbind nulls the same four fields so the fragment keeps no
 * views once its view is gone.
 */
package com.quatevio.product.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.quatevio.product.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.wang.avi.AVLoadingIndicatorView;

import uk.co.senab.photoview.PhotoView;

public class TopicDiscussImageShowFragment$$ViewBinder<T extends TopicDiscussImageShowFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field description is what ButterKnife puts in its error message if the lookup
        // or the cast fails, so it should match the field name.
        view = (View) finder.findRequiredView(source, R.id.fl_topic_discuss_image_show, "field 'flTopicDiscussImageShow'");
        //noinspection unchecked
        target.flTopicDiscussImageShow = (FrameLayout) finder.castView(view, R.id.fl_topic_discuss_image_show, "field 'flTopicDiscussImageShow'");

        view = (View) finder.findRequiredView(source, R.id.img_topic_discuss_image_show, "field 'imgTopicDiscussImageShow'");
        //noinspection unchecked
        target.imgTopicDiscussImageShow = (PhotoView) finder.castView(view, R.id.img_topic_discuss_image_show, "field 'imgTopicDiscussImageShow'");

        //大图
        view = (View) finder.findRequiredView(source, R.id.img_topic_discuss_image_show_big, "field 'imgTopicDiscussImageShowBig'");
        //noinspection unchecked
        target.imgTopicDiscussImageShowBig = (SubsamplingScaleImageView) finder.castView(view, R.id.img_topic_discuss_image_show_big, "field 'imgTopicDiscussImageShowBig'");

        // Each lookup is independent, so the order of the four bindings does not matter.
        view = (View) finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
        //noinspection unchecked
        target.avloadingprogressbar = (AVLoadingIndicatorView) finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    }

    @Override
    public void unbind(T target) {
        // unbind mirrors bind field by field, so any field added to bind must also be nulled here.
        target.flTopicDiscussImageShow = null;
        target.imgTopicDiscussImageShow = null;
        target.imgTopicDiscussImageShowBig = null;
        target.avloadingprogressbar = null;
    }
}
