/*
 * Connects the recommendation row holder of SubAdapter to its layout. bind resolves 18 ids into a
 * header label, a GridView, a title strip, two LinearLayout groups and four numbered slots, each
 * made of a LinearLayout, an ImageView and a TextView. unbind nulls the same 18 fields. bind must
 * finish before any field is read, and the row layout has to carry every id, since all lookups are
 * required.
 */
package com.quatevio.product.subscribe.adapter;

import android.view.View;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quatevio.product.R;

/** Hand-written ButterKnife binder for SubAdapter.ViewHolderRec (annotation processing is off in this build). */
public class SubAdapter$ViewHolderRec$$ViewBinder<T extends SubAdapter.ViewHolderRec> implements ButterKnife.ViewBinder<T> {
    /**
     * Steps run top to bottom and stop at the first missing id or wrong class, leaving the later
     * fields unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field for the failure message only, so rename it along
        // with the field.
        view = (View) finder.findRequiredView(source, R.id.sub_recommend_tv, "field 'subRecommendTv'");
        target.subRecommendTv = (TextView) finder.castView(view, R.id.sub_recommend_tv, "field 'subRecommendTv'");
        // subRecommendGv must be a GridView or a subclass of it in the layout, and the cast fails
        // on any other view class.
        view = (View) finder.findRequiredView(source, R.id.sub_recommend_gv, "field 'subRecommendGv'");
        target.subRecommendGv = (GridView) finder.castView(view, R.id.sub_recommend_gv, "field 'subRecommendGv'");
        // layRecTitle and tvRecTitle come from item_sub_home_rec_lay and item_sub_home_rec_tv,
        // which are separate from the header ids sub_recommend_tv and sub_recommend_gv above.
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_rec_lay, "field 'layRecTitle'");
        target.layRecTitle = (LinearLayout) finder.castView(view, R.id.item_sub_home_rec_lay, "field 'layRecTitle'");
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'");
        target.tvRecTitle = (TextView) finder.castView(view, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'");
        // The logins and logouts groups are both cast to LinearLayout; this binder only stores
        // them and sets no visibility.
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'");
        target.itemSubHomeRecLogins = (LinearLayout) finder.castView(view, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'");
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'");
        target.itemSubHomeRecLogouts = (LinearLayout) finder.castView(view, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'");
        // Slots 1 to 4 repeat the same pattern of lay, iv and tv ids, so a fifth slot would need
        // three lookups here and three nulls in unbind.
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'");
        target.layRecItem1 = (LinearLayout) finder.castView(view, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'");
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'");
        target.ivRecItem1 = (ImageView) finder.castView(view, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'");
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'");
        target.tvRecItem1 = (TextView) finder.castView(view, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'");
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'");
        target.layRecItem2 = (LinearLayout) finder.castView(view, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'");
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'");
        target.ivRecItem2 = (ImageView) finder.castView(view, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'");
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'");
        target.tvRecItem2 = (TextView) finder.castView(view, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'");
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'");
        target.layRecItem3 = (LinearLayout) finder.castView(view, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'");
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'");
        target.ivRecItem3 = (ImageView) finder.castView(view, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'");
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'");
        target.tvRecItem3 = (TextView) finder.castView(view, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'");
        // Slot 4's ids must exist in the layout even when fewer than four entries are shown,
        // because these lookups are required.
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'");
        target.layRecItem4 = (LinearLayout) finder.castView(view, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'");
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'");
        target.ivRecItem4 = (ImageView) finder.castView(view, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'");
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'");
        target.tvRecItem4 = (TextView) finder.castView(view, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'");
    }

    /**
     * Nulls exactly the 18 fields that bind set, so the holder stops keeping the row's views
     * reachable, and reads after this return null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.subRecommendTv = null;
        target.subRecommendGv = null;
        target.layRecTitle = null;
        target.tvRecTitle = null;
        target.itemSubHomeRecLogins = null;
        target.itemSubHomeRecLogouts = null;
        target.layRecItem1 = null;
        target.ivRecItem1 = null;
        target.tvRecItem1 = null;
        target.layRecItem2 = null;
        target.ivRecItem2 = null;
        target.tvRecItem2 = null;
        target.layRecItem3 = null;
        target.ivRecItem3 = null;
        target.tvRecItem3 = null;
        target.layRecItem4 = null;
        target.ivRecItem4 = null;
        // This is the last slot field cleared; keep this list matched to bind.
        target.tvRecItem4 = null;
    }
}
