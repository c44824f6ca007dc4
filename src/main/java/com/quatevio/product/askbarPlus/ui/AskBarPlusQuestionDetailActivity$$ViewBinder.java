/*
 * Binds the twelve views of AskBarPlusQuestionDetailActivity that carry @Bind to their layout ids,
 * and clears them again. bind looks up each id through ButterKnife's Finder and casts the view to
 * the type of the field before storing it. findRequiredView fails when an id is absent, so every
 * id here must exist in the layout the activity sets. unbind sets the same twelve fields to null,
 * so the activity must not use them after it runs.
 */
package com.quatevio.product.askbarPlus.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quatevio.product.R;
import com.quatevio.product.widget.ListViewOfNews;
import com.quatevio.product.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The type bound lets one binder serve the activity or any subclass, because it reaches the fields
 * only by their names on the target.
 */
public class AskBarPlusQuestionDetailActivity$$ViewBinder<T extends AskBarPlusQuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for each lookup, and each lookup is followed at once by a cast
        // into its field. The quoted field name is what the error message shows if the lookup or
        // the cast fails.
        View view;
        view = (View) finder.findRequiredView(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
        target.imgAskbarPlusDetailTopImg = (ImageView) finder.castView(view, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
        view = (View) finder.findRequiredView(source, R.id.tv_askbar_plus_title, "field 'tvAskbarPlusTitle'");
        target.tvAskbarPlusTitle = (TextView) finder.castView(view, R.id.tv_askbar_plus_title, "field 'tvAskbarPlusTitle'");

        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
        target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
        view = (View) finder.findRequiredView(source, R.id.lldetail_back, "field 'lldetailBack'");
        target.lldetailBack = (LinearLayout) finder.castView(view, R.id.lldetail_back, "field 'lldetailBack'");
        view = (View) finder.findRequiredView(source, R.id.edt_askbar_plus_input_comment, "field 'edtAskbarPlusInputComment'");
        // The comment input is bound as a plain TextView. The activity only sets its visibility
        // and a click listener that opens a separate sheet, so no editable type is needed here.
        target.edtAskbarPlusInputComment = (TextView) finder.castView(view, R.id.edt_askbar_plus_input_comment, "field 'edtAskbarPlusInputComment'");
        view = (View) finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
        target.imgBtnDetailShare = (ImageButton) finder.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
        view = (View) finder.findRequiredView(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'");
        target.llBtnDetailShare = (LinearLayout) finder.castView(view, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'");

        view = (View) finder.findRequiredView(source, R.id.av_loading_indicator_view, "field 'avLoadingIndicatorView'");
        target.avLoadingIndicatorView = (AVLoadingIndicatorView) finder.castView(view, R.id.av_loading_indicator_view, "field 'avLoadingIndicatorView'");

        view = (View) finder.findRequiredView(source, R.id.lv_askbar_question_comment, "field 'lvAskbarQuestionComment'");
        target.lvAskbarQuestionComment = (ListViewOfNews) finder.castView(view, R.id.lv_askbar_question_comment, "field 'lvAskbarQuestionComment'");
        view = (View) finder.findRequiredView(source, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");
        // The ask input is a TypefaceTextViewInCircle, not an EditText. The activity hides it in
        // initViews.
        target.edtAskbarPlusInputAsk = (TypefaceTextViewInCircle) finder.castView(view, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");

        view = (View) finder.findRequiredView(source, R.id.ll_askbar_plus_detail_bottom, "field 'llAskbarPlusDetailBottom'");
        target.llAskbarPlusDetailBottom = (LinearLayout) finder.castView(view, R.id.ll_askbar_plus_detail_bottom, "field 'llAskbarPlusDetailBottom'");
        view = (View) finder.findRequiredView(source, R.id.content_botom, "field 'contentBotom'");
        target.contentBotom = (LinearLayout) finder.castView(view, R.id.content_botom, "field 'contentBotom'");
    }

    @Override
    public void unbind(T target) {

        // Fields are cleared in the same order that bind sets them. Any later use of one of these
        // fields meets null.
        target.imgAskbarPlusDetailTopImg = null;
        target.tvAskbarPlusTitle = null;
        target.imgBack = null;
        target.lldetailBack = null;
        target.edtAskbarPlusInputComment = null;
        target.imgBtnDetailShare = null;
        target.llBtnDetailShare = null;
        target.avLoadingIndicatorView = null;
        target.lvAskbarQuestionComment = null;
        target.edtAskbarPlusInputAsk = null;
        target.llAskbarPlusDetailBottom = null;
        target.contentBotom = null;
    }
}
