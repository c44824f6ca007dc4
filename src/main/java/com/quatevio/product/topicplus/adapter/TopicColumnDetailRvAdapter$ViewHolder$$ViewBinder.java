/*
 * Fills a discussion row's ViewHolder with its views and empties it again, as ButterKnife's
 * ViewBinder contract requires. bind looks up each view in source by resource id through the
 * Finder, casts it to the type of the target field and stores it, and unbind sets the same 22
 * fields back to null. Every lookup is required, so a layout that lacks one of these ids, or holds
 * a view of another type under it, makes bind fail instead of leaving a null field. Any view added
 * to the ViewHolder needs a matching line in both methods.
 */
package com.quatevio.product.topicPlus.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quatevio.product.R;
import com.quatevio.product.widget.TypefaceTextViewInCircle;

/**
 * T is bounded by the ViewHolder rather than fixed to it, so one binder serves the holder and any
 * subclass of it. Every field written here must exist on that holder with a compatible type.
 */
public class TopicColumnDetailRvAdapter$ViewHolder$$ViewBinder<T extends TopicColumnDetailRvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Called from ButterKnife.bind in the ViewHolder constructor, with source being the inflated
     * item view. The lookups do not depend on each other, so their order has no meaning.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The quoted field description is what the failure message names when the id is missing or
        // the view found cannot be cast, so it should stay in step with the field name.
        target.imgTopicDiscussFace = (com.quatevio.product.view.CircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_topic_discuss_face,
                "field 'imgTopicDiscussFace'"),
                R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'");
        target.tvTopicDicussName=(android.widget.TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_name,
                "field 'tvTopicDicussName'"),
                R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'");
        target.tvTopicDiscussDate = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_date,
                        "field 'tvTopicDiscussDate'"),
                R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'");
        target.tvTopicDiscussContent =(com.quatevio.product.widget.MoreTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_content,
                        "field 'tvTopicDiscussContent'"),
                R.id.tv_topic_discuss_content, "field 'tvTopicDiscussContent'");

        // Only the plain View type is needed here, so the result of findRequiredView is stored
        // without the castView step the other fields go through.
        target.viewAskbarPlusLine = finder.findRequiredView(source, R.id.view_topic_discuss_bottom_line,
                "field 'viewAskbarPlusLine'");

        target.llTopicDiscussGreat =  (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.ll_topic_discuss_great,
                        "field 'llTopicDiscussGreat'"),
                R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'");
        target.tvTopicDiscussGreatCount =  (android.widget.TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_great_count,
                        "field 'tvTopicDiscussGreatCount'"),
                R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'");
        target.tvTopicDiscussDianzan1 =  (android.widget.TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_dianzan_1,
                        "field 'tvTopicDiscussDianzan1'"),
                R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'");
        target.imgTopicDiscussGreatImage =  (android.widget.ImageView)finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_great_image,
                        "field 'imgTopicDiscussGreatImage'"),
                R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'");
        target.imgTopicDiscussCancelImage =  (android.widget.ImageView)finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_cancel_image,
                        "field 'imgTopicDiscussCancelImage'"),
                R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'");

        target.tvTopicDiscussCommentCount =  (android.widget.TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_comment_count,
                        "field 'tvTopicDiscussCommentCount'"),
                R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'");
        target.imgTopicDiscussCommentImage =  (android.widget.ImageView)finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_comment_image,
                        "field 'imgTopicDiscussCommentImage'"),
                R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'");

        //Pic
        target.llTopicDiscussImages =  (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.ll_topic_discuss_images,
                        "field 'llTopicDiscussImages'"),
                R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'");
        // The single, two and three picture views are all bound on every row, and onBindViewHolder
        // later picks which container is visible, so none of them may be left out of the layout.
        target.imgTopicDiscussOnePic =  (android.widget.ImageView)finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_one_pic,
                        "field 'imgTopicDiscussOnePic'"),
                R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'");
        target.llTopicDiscussTwo =  (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.ll_topic_discuss_two,
                        "field 'llTopicDiscussTwo'"),
                R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'");
        target.imgTopicDiscussTow1Pic =  (android.widget.ImageView)finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_tow_1_pic,
                        "field 'imgTopicDiscussTow1Pic'"),
                R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'");
        target.imgTopicDiscussTow2Pic =  (android.widget.ImageView)finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_tow_2_pic,
                        "field 'imgTopicDiscussTow2Pic'"),
                R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'");

        target.llTopicDiscussThree =  (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.ll_topic_discuss_three,
                        "field 'llTopicDiscussThree'"),
                R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'");
        // These three casts to PhotoView must match the PhotoView type declared for the
        // three-picture fields in the holder. A plain ImageView under these ids would make
        // castView fail.
        target.imgTopicDiscussThree1Pic =  (com.quatevio.product.common.watchImages.PhotoView)finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_three_1_pic,
                        "field 'imgTopicDiscussThree1Pic'"),
                R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'");
        target.imgTopicDiscussThree2Pic =  (com.quatevio.product.common.watchImages.PhotoView)finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_three_2_pic,
                        "field 'imgTopicDiscussThree2Pic'"),
                R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'");
        target.imgTopicDiscussThree3Pic =  (com.quatevio.product.common.watchImages.PhotoView)finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_three_3_pic,
                        "field 'imgTopicDiscussThree3Pic'"),
                R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'");

        // Bound like the rest, although the adapter only toggles its visibility, showing it when a
        // discussion has more than three pictures.
        target.tvTopicContentMore =  (TypefaceTextViewInCircle)finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_content_more,
                        "field 'tvTopicContentMore'"),
                R.id.tv_topic_content_more, "field 'tvTopicContentMore'");

    }

    /**
     * Clears every field that bind set, one for one, so the holder stops referring to the row's
     * views. After this the holder's view fields are null and must not be read until bind runs
     * again.
     */
    @Override
    public void unbind(T target) {
        target.imgTopicDiscussFace = null;
        target.tvTopicDicussName = null;
        target.tvTopicDiscussDate = null;
        target.tvTopicDiscussContent = null;

        target.viewAskbarPlusLine = null;

        target.llTopicDiscussGreat = null;
        target.tvTopicDiscussGreatCount = null;
        target.tvTopicDiscussDianzan1 = null;
        target.imgTopicDiscussGreatImage = null;
        target.imgTopicDiscussCancelImage = null;

        target.tvTopicDiscussCommentCount = null;
        target.imgTopicDiscussCommentImage = null;

        target.llTopicDiscussImages = null;
        target.imgTopicDiscussOnePic = null;
        target.llTopicDiscussTwo = null;
        target.imgTopicDiscussTow1Pic = null;
        target.imgTopicDiscussTow2Pic = null;
        target.llTopicDiscussThree = null;
        target.imgTopicDiscussThree1Pic = null;
        target.imgTopicDiscussThree2Pic = null;
        target.imgTopicDiscussThree3Pic = null;

        target.tvTopicContentMore=null;
    }
}
