/*
 * Binds eighteen holder fields to views found by id under the source root. These are a
 * MarqueeView, an ImageView, a RelativeLayout at txt_more_quick, two plain Views, a title
 * TextView, and three numbered slots, each made of a tag TextView, a content TextView and a
 * LinearLayout. After those come the news_quick_more_lay LinearLayout and the two containers
 * news_list_quick_normal_item and news_list_quick_marquee_item. Every id is required, so one item
 * layout must contain both containers together. unbind nulls every field that bind sets.
 */
package com.quatevio.product.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.quatevio.product.R;
import com.quatevio.product.widget.MarqueeView;

public class RvNewsAdapter$ViewHolderQuick$$ViewBinder<T extends RvNewsAdapter.ViewHolderQuick> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // quickMarqueeView and imgQuick are camelCase ids, unlike the rest; the R.id name must
        // match the layout id exactly.
        view = finder.findRequiredView(source, R.id.quickMarqueeView, "field 'quickMarquee'");
        // castView requires a MarqueeView, or a subclass, at quickMarqueeView.
        target.quickMarquee = (MarqueeView) finder.castView(view, R.id.quickMarqueeView, "field 'quickMarquee'");
        view = finder.findRequiredView(source, R.id.imgQuick, "field 'imgQuickMarquee'");
        target.imgQuickMarquee = (ImageView) finder.castView(view, R.id.imgQuick, "field 'imgQuickMarquee'");
        view = finder.findRequiredView(source, R.id.txt_more_quick, "field 'txtMoreQuick'");
        // txtMoreQuick holds a RelativeLayout, not a text view, so code using it must treat it as
        // a container.
        target.txtMoreQuick = (RelativeLayout) finder.castView(view, R.id.txt_more_quick, "field 'txtMoreQuick'");
        view = finder.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
        // vQuickTop and vQuickTitle are plain Views, so their casts cannot fail and only the
        // presence check applies.
        target.vQuickTop = (View) finder.castView(view, R.id.news_quick_top_v, "field 'vQuickTop'");
        view = finder.findRequiredView(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'");
        target.tvQuickTitle = (TextView) finder.castView(view, R.id.news_quick_title_tv, "field 'tvQuickTitle'");
        view = finder.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
        target.vQuickTitle = (View) finder.castView(view, R.id.news_quick_title_v, "field 'vQuickTitle'");
        // Slots 1 to 3 repeat the pattern tag TextView, content TextView, LinearLayout, with ids
        // ending in the slot number; a fourth slot would need three more lookups here and three
        // more nulls in unbind.
        view = finder.findRequiredView(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'");
        target.tvQuickTag1 = (TextView) finder.castView(view, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'");
        view = finder.findRequiredView(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'");
        target.tvQuickItem1 = (TextView) finder.castView(view, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'");
        view = finder.findRequiredView(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'");
        target.layQuickItem1 = (LinearLayout) finder.castView(view, R.id.news_quick_item_lay1, "field 'layQuickItem1'");
        view = finder.findRequiredView(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'");
        target.tvQuickTag2 = (TextView) finder.castView(view, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'");
        view = finder.findRequiredView(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'");
        target.tvQuickItem2 = (TextView) finder.castView(view, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'");
        view = finder.findRequiredView(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'");
        target.layQuickItem2 = (LinearLayout) finder.castView(view, R.id.news_quick_item_lay2, "field 'layQuickItem2'");
        view = finder.findRequiredView(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'");
        // A layout without slot 3 still fails here, because findRequiredView throws for any
        // missing id.
        target.tvQuickTag3 = (TextView) finder.castView(view, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'");
        view = finder.findRequiredView(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'");
        target.tvQuickItem3 = (TextView) finder.castView(view, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'");
        view = finder.findRequiredView(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'");
        target.layQuickItem3 = (LinearLayout) finder.castView(view, R.id.news_quick_item_lay3, "field 'layQuickItem3'");
        view = finder.findRequiredView(source, R.id.news_quick_more_lay, "field 'layQuickMore'");
        // layQuickMore is a LinearLayout and is separate from the txtMoreQuick RelativeLayout
        // bound earlier.
        target.layQuickMore = (LinearLayout) finder.castView(view, R.id.news_quick_more_lay, "field 'layQuickMore'");
        view = finder.findRequiredView(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'");
        // The two containers have different types, LinearLayout and RelativeLayout, and each cast
        // must match the class declared in the layout.
        target.newsListQuickNormalItem = (LinearLayout) finder.castView(view, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'");
        view = finder.findRequiredView(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'");
        target.newsListQuickMarqueeItem = (RelativeLayout) finder.castView(view, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'");
    }

    @Override
    public void unbind(T target) {
        // The field order mirrors bind; nulling a field that bind never reached does no harm.
        target.quickMarquee = null;
        target.imgQuickMarquee = null;
        target.txtMoreQuick = null;
        target.vQuickTop = null;
        target.tvQuickTitle = null;
        target.vQuickTitle = null;
        target.tvQuickTag1 = null;
        target.tvQuickItem1 = null;
        target.layQuickItem1 = null;
        target.tvQuickTag2 = null;
        target.tvQuickItem2 = null;
        target.layQuickItem2 = null;
        target.tvQuickTag3 = null;
        target.tvQuickItem3 = null;
        target.layQuickItem3 = null;
        target.layQuickMore = null;
        target.newsListQuickNormalItem = null;
        // After this, the holder keeps no view from its item layout.
        target.newsListQuickMarqueeItem = null;
    }
}
