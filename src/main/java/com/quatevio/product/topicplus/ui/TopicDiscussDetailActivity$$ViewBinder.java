/*
 * Connects the activity's layout views to its fields. bind finds each of twelve view IDs in the
 * given source, casts the view to the type of the matching field and stores it on the target.
 * unbind sets the same twelve fields back to null. bind must run after the layout is inflated and
 * before any of these fields are used.
 */
package com.quatevio.product.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quatevio.product.R;

/**
 * The generic bound lets one binder serve the activity and any subclass of it, since it only
 * touches fields declared on TopicDiscussDetailActivity.
 */
public class TopicDiscussDetailActivity$$ViewBinder<T extends TopicDiscussDetailActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView throws if an ID is missing from the source and uses the quoted field
	 * description in the message. A layout lacking any of these views therefore fails at bind time
	 * rather than leaving a null field to fail later.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.topicToolbar = finder.castView((View) finder.findRequiredView(source, R.id.topic_toolbar, "field 'topicToolbar'"), R.id.topic_toolbar, "field 'topicToolbar'");
		target.appbarLayoutTopic = finder.castView((View) finder.findRequiredView(source, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'"), R.id.appbar_layout_topic, "field 'appbarLayoutTopic'");
		target.imgTopicDiscussDetailTopImg = finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_detail_top_img, "field 'imgTopicDiscussDetailTopImg'"), R.id.img_topic_discuss_detail_top_img, "field 'imgTopicDiscussDetailTopImg'");
		target.imgTopicDiscussDetailTopImgBg = finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_detail_top_img_bg, "field 'imgTopicDiscussDetailTopImgBg'"), R.id.img_topic_discuss_detail_top_img_bg, "field 'imgTopicDiscussDetailTopImgBg'");
		target.tvTopicDicussDetailTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_dicuss_detail_title, "field 'tvTopicDicussDetailTitle'"), R.id.tv_topic_dicuss_detail_title, "field 'tvTopicDicussDetailTitle'");

		target.lvTopicDiscussContent = finder.castView((View) finder.findRequiredView(source, R.id.lv_topic_discuss_content, "field 'lvTopicDiscussContent'"), R.id.lv_topic_discuss_content, "field 'lvTopicDiscussContent'");
		target.avloadingprogressbar = finder.castView((View) finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'"), R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
		target.llTopicDetailBack = finder.castView((View) finder.findRequiredView(source, R.id.ll_topic_detail_back, "field 'llTopicDetailBack'"), R.id.ll_topic_detail_back, "field 'llTopicDetailBack'");

		target.edtTopicInputTopic = finder.castView((View) finder.findRequiredView(source, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'"), R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'");
		target.edtTopicDiscussInputComment = finder.castView((View) finder.findRequiredView(source, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'"), R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'");
		target.llBtnDetailShare = finder.castView((View) finder.findRequiredView(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'"), R.id.ll_btn_detail_share, "field 'llBtnDetailShare'");
		// There is no castView here because the field is declared as a plain View, so the found
		// view is stored as it is.
		target.imgBtnDetailShare = (View) finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
	}

	/**
	 * Clearing the fields drops the activity's references to the views, so they can be collected
	 * once the layout is gone.
	 */
	@Override public void unbind(T target) {
		target.topicToolbar = null;
		target.appbarLayoutTopic = null;
		target.imgTopicDiscussDetailTopImg = null;
		target.imgTopicDiscussDetailTopImgBg = null;
		target.tvTopicDicussDetailTitle = null;

		target.lvTopicDiscussContent = null;
		target.avloadingprogressbar = null;
		target.llTopicDetailBack = null;

		target.edtTopicInputTopic = null;
		target.edtTopicDiscussInputComment = null;
		target.llBtnDetailShare = null;
		target.imgBtnDetailShare = null;
	}
}
