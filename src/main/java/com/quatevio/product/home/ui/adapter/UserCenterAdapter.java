/*
 * Supplies drawer menu rows from DrawerMenuItem entries, each with an icon, a name and an optional
 * red dot. Row views are bound once through ButterKnife in the holder and then reused through the
 * view tag. The red dot appears only on the entry whose name equals the navigation_left_active
 * string, and only while the interaction info reports a tip-off reply flag of 1.
 */
package com.quatevio.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quatevio.product.R;
import com.quatevio.product.home.ui.DrawerMenuItem;
import com.quatevio.product.memberCenter.beans.AccountBaseInfo;

import java.util.ArrayList;

public class UserCenterAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced by the constructor argument; if that is null, getCount reports an empty list.
     */
    private ArrayList<DrawerMenuItem> items = new ArrayList<>();
    /**
     * Interaction info that decides the red dot; while it is null, no row shows the dot.
     */
    private AccountBaseInfo.InteractionEntity interactionInfo;

    public UserCenterAdapter(Activity activity, Context context, ArrayList<DrawerMenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Reuses a recycled row only if its tag holds a holder; otherwise a fresh row is inflated
        // and bound.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = ((ViewHolder)convertView.getTag());
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_center_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Sets the icon and name on every call, because a recycled row still shows the previous
        // item.
        viewHolder.userCenterLeftIv.setImageDrawable(convertView.getResources().getDrawable(items.get(position).getIconRes()));
        viewHolder.userCenterMiddleTv.setText(items.get(position).getName());
        // Each branch sets the dot's visibility, so a recycled row never keeps a dot from an
        // earlier item.
        if (interactionInfo != null && interactionInfo.getTipoffReply() == 1) {
            // Matches the display name against a string resource, so the dot follows the localized
            // label.
            if (items.get(position).getName().equals(context.getString(R.string.navigation_left_active))) {
                viewHolder.left_drawer_red_dot.setVisibility(View.VISIBLE);
            } else {
                viewHolder.left_drawer_red_dot.setVisibility(View.GONE);
            }
        } else {
            viewHolder.left_drawer_red_dot.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.user_center_item_left_iv)
        ImageView userCenterLeftIv;
        @Bind(R.id.user_center_item_middle_tv)
        TextView userCenterMiddleTv;
        @Bind(R.id.user_center_item_right_iv)
        ImageView userCenterRightIv;
        @Bind(R.id.left_drawer_red_dot)
        ImageView left_drawer_red_dot;

        /**
         * ButterKnife fills the annotated fields from the inflated row, so the layout must contain
         * all four ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
