/*
 * Binds payment records to list rows, each showing a title, a formatted amount, a time and an
 * avatar loaded with Glide. The list is held by reference, so the caller adds rows and then calls
 * notifyDataSetChanged. getCount treats a null list as empty. Subclasses change only the title,
 * through titleOf.
 */
package com.quatevio.product.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatevio.product.R;
import com.quatevio.product.pay.PayCommentBean;

import java.util.ArrayList;

/** Rows of the user's own payments: the article paid for, the amount and the time. The list is the caller's, read live. */
public class MyPayListAdapter extends BaseAdapter {

    private final ArrayList<PayCommentBean.ListBean> items;
    private final Context context;

    public MyPayListAdapter(ArrayList<PayCommentBean.ListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, which keeps getView from being asked for one.
        return items == null ? 0 : items.size();
    }

    @Override
    public PayCommentBean.ListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled row reuses the Holder stored in its tag and skips the findViewById calls;
        // every field is set again below, so no values from the earlier row remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_list, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        PayCommentBean.ListBean item = items.get(position);
        holder.title.setText(titleOf(item));
        holder.amount.setText(context.getString(R.string.pay_amount, item.getAmount()));
        holder.time.setText(item.getCreateTime());
        // The placeholder shows while the avatar loads.
        Glide.with(context).load(item.getFaceUrl()).placeholder(R.drawable.new_home_political_head).into(holder.face);
        return convertView;
    }

    /** The row's title: here the article paid for. */
    protected String titleOf(PayCommentBean.ListBean item) {
        return item.getArticleTitle();
    }

    private static class Holder {
        final ImageView face;
        final TextView title;
        final TextView amount;
        final TextView time;

        Holder(View view) {
            face = (ImageView) view.findViewById(R.id.pay_item_face);
            title = (TextView) view.findViewById(R.id.pay_item_title);
            amount = (TextView) view.findViewById(R.id.pay_item_amount);
            time = (TextView) view.findViewById(R.id.pay_item_time);
        }
    }
}
