/*
 * Connects each of the holder's nineteen view fields to the view with the matching id under the
 * source root: five ImageViews, ten TextViews, two LinearLayouts, one plain View and one
 * RatioFrameLayout. bind walks the ids in a fixed order, with findRequiredView asserting that each
 * view is present and castView asserting its type. unbind then sets every one of those fields to
 * null. Both methods write the fields directly, so each target field must be non-private, and a
 * field added to one method needs the matching line in the other.
 */
package com.quatevio.product.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.quatevio.product.R;
import com.quatevio.product.view.RatioFrameLayout;

public class RvNewsAdapter$ViewHolderBig$$ViewBinder<T extends RvNewsAdapter.ViewHolderBig> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder decides how source is searched; source is only passed through, and every result
     * lands in a field of target.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'");
        target.imgNewsItemBigImageRou = (ImageView) finder.castView(view, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'");
        view = finder.findRequiredView(source, R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'");
        target.layNewsItemBigLay = (LinearLayout) finder.castView(view, R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'");
        // If an id is missing, findRequiredView throws and bind stops at that line, so fields
        // bound by earlier lines stay set while later ones stay unset.
        view = finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'");
        target.tvNewsItemType = (TextView) finder.castView(view, R.id.tv_news_item_type, "field 'tvNewsItemType'");
        view = finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        target.tvNewsItemLivingTime = (TextView) finder.castView(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        // tv_news_item_title is also bound by other holders; the lookup searches only this source
        // root, so the same id in different item layouts does not clash.
        view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = (TextView) finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemPublishTime = (TextView) finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        view = finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tvNewsItemCopyright = (TextView) finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        view = finder.findRequiredView(source, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'");
        target.layNewsBigTitle = (LinearLayout) finder.castView(view, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'");
        view = finder.findRequiredView(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
        target.imgCommentCountIco = (ImageView) finder.castView(view, R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = (TextView) finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.img_read_count_ico, "field 'imgReadCountIco'");
        target.imgReadCountIco = (ImageView) finder.castView(view, R.id.img_read_count_ico, "field 'imgReadCountIco'");
        view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
        target.tvReadCount = (TextView) finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
        view = finder.findRequiredView(source, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
        // A cast to plain View always succeeds; the lookup still fails if the id is absent.
        target.newsItemBigTopView = (View) finder.castView(view, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
        view = finder.findRequiredView(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
        // The layout must declare RatioFrameLayout, or a subclass, here, or castView throws with
        // the field name in its message.
        target.rflNewsItemBigImage = (RatioFrameLayout) finder.castView(view, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
        view = finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        target.tvNewsItemAbstract = (TextView) finder.castView(view, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        view = finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        // tvNewsLivingReminder and tvNewsItemLivingTime are both required, so a layout without
        // either id cannot be used with this holder.
        target.tvNewsLivingReminder = (TextView) finder.castView(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        view = finder.findRequiredView(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
        target.imgNewsItemTimeIcon = (ImageView) finder.castView(view, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
        view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemTag = (TextView) finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        view = finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        // imgNewsItemTag and tvNewsItemTag come from separate ids, img_news_item_tag and
        // tv_news_item_tag, and are bound independently.
        target.imgNewsItemTag = (ImageView) finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    }

    @Override
    public void unbind(T target) {
        // The order mirrors bind so the two lists are easy to compare; the order itself has no
        // effect, since each line nulls one field.
        target.imgNewsItemBigImageRou = null;
        target.layNewsItemBigLay = null;
        target.tvNewsItemType = null;
        target.tvNewsItemLivingTime = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemCopyright = null;
        target.layNewsBigTitle = null;
        target.imgCommentCountIco = null;
        target.tvCommentCount = null;
        target.imgReadCountIco = null;
        target.tvReadCount = null;
        target.newsItemBigTopView = null;
        target.rflNewsItemBigImage = null;
        target.tvNewsItemAbstract = null;
        target.tvNewsLivingReminder = null;
        target.imgNewsItemTimeIcon = null;
        target.tvNewsItemTag = null;
        // After unbind, the holder keeps no reference to any view bound above.
        target.imgNewsItemTag = null;
    }
}
