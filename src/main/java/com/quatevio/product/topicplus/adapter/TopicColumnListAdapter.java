/*
 * Shows a topic column's topics in a ListView, reading the list and the config from a map the
 * caller owns on every call, so it holds no rows of its own. getView fills each row from its
 * topic, takes the follow word from the config or a default string, and colors the follow button
 * by the theme. It then wires two taps: the follow button asks the OnFollowListener to flip the
 * follow state after a login check, and the row opens the topic's detail screen through openTopic.
 * The Activity starts screens, while the Context inflates rows and reads resources.
 */
package com.quatevio.product.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.topicPlus.bean.TopicListBean;
import com.quatevio.product.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The topics of a topic column: picture, title, description, follower count and a follow button.
 * The list and the config are read from the map the fragment fills ("topiclist", "topicconfig"),
 * so the fragment's later changes show on notifyDataSetChanged.
 */
public class TopicColumnListAdapter extends BaseAdapter {

    /**
     * type 1 asks to follow the topic, 0 to stop following it.
     */
    public interface OnFollowListener {
        void followTopic(int topicId, int type);
    }

    private final Activity activity;
    private final Context context;
    private final OnFollowListener followListener;
    private final HashMap<String, Object> extraData;
    private final String columnId;
    private final String columnName;
    private final ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    public TopicColumnListAdapter(Activity activity, Context context, OnFollowListener followListener,
                                  HashMap<String, Object> extraData, String columnId, String columnName) {
        this.activity = activity;
        this.context = context;
        this.followListener = followListener;
        this.extraData = extraData;
        this.columnId = columnId;
        this.columnName = columnName;
    }

    /**
     * Looked up on every call, so a list the caller puts in the map later is picked up; with no
     * "topiclist" entry it returns a new empty list and the count is 0.
     */
    @SuppressWarnings("unchecked")
    private ArrayList<TopicListBean.ListBean> topics() {
        Object list = extraData.get("topiclist");
        return list == null ? new ArrayList<TopicListBean.ListBean>() : (ArrayList<TopicListBean.ListBean>) list;
    }

    private String attentionWord() {
        // The server's follow word from "topicconfig", or the app's default when the config or its
        // word is missing or empty.
        TopicListBean.ConfigBean config = (TopicListBean.ConfigBean) extraData.get("topicconfig");
        return config != null && !StringUtils.isEmpty(config.getAttention()) ? config.getAttention()
                : context.getString(R.string.topic_attention);
    }

    @Override
    public int getCount() {
        return topics().size();
    }

    @Override
    public Object getItem(int position) {
        return topics().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are topic ids, so they follow the topic and not its place in the list.
        return topics().get(position).getTopicID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.topic_column_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TopicListBean.ListBean item = topics().get(position);
        String attention = attentionWord();
        // Accent for the follow button: grey under the gray theme, otherwise the theme color
        // string parsed by Color.parseColor.
        int color = theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor);

        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        holder.description.setVisibility(StringUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
        // The count line is formatted from the follower count and the follow word, so the server's
        // word appears in it too.
        holder.count.setText(context.getString(R.string.topic_interest_count, item.getInterestCount(), attention));
        boolean followed = item.getIsFollow() == 1;
        // A followed topic shows the followed string built around the word, in grey 999; an
        // unfollowed one shows the bare word in the accent color.
        holder.follow.setText(followed ? context.getString(R.string.topic_followed, attention) : attention);
        holder.follow.setTextColor(followed ? context.getResources().getColor(R.color.text_color_999) : color);
        if (!StringUtils.isEmpty(item.getImgUrl())) {
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.image);
            if (theme.themeGray == 1) {
                GrayFilter.apply(holder.image);
            }
        } else {
            // A topic with no picture hides the image instead of keeping the one a reused row
            // showed.
            holder.image.setVisibility(View.GONE);
        }
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user gets a prompt and the login screen, and no follow request goes
                // out.
                if (!ReaderApplication.getInstace().isLogins) {
                    ToastUtil.show(context, context.getString(R.string.please_login));
                    activity.startActivity(new Intent(activity, NewLoginActivity.class));
                    return;
                }
                // The type flips the current state: an isFollow of 1 sends 0 to stop following,
                // and any other value sends 1 to follow.
                followListener.followTopic(item.getTopicID(), item.getIsFollow() == 1 ? 0 : 1);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic(item);
            }
        });
        return convertView;
    }

    /**
     * Opens the topic's detail screen; it reads the topic id from the column keyword.
     */
    private void openTopic(TopicListBean.ListBean item) {
        NewColumn column = new NewColumn();
        // An empty column id becomes 0; any other value has to be a decimal integer for
        // Integer.parseInt.
        column.columnID = StringUtils.isEmpty(columnId) ? 0 : Integer.parseInt(columnId);
        column.columnName = item.getTitle();
        column.fullColumn = columnName;
        // Built by hand as JSON: topic 42 gives {"topicDetailID":42}.
        column.keyword = "{\"topicDetailID\":" + item.getTopicID() + "}";
        Intent intent = new Intent(activity, TopicPlusColumnDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", column);
        // The id also goes as a string extra beside the serialized column.
        bundle.putString("topicID", String.valueOf(item.getTopicID()));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    static class ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView description;
        final TextView count;
        final TextView follow;

        ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.img_topic_list_item);
            title = (TextView) view.findViewById(R.id.tv_topic_list_item_title);
            description = (TextView) view.findViewById(R.id.tv_topic_list_item_desc);
            count = (TextView) view.findViewById(R.id.tv_topic_list_item_count);
            follow = (TextView) view.findViewById(R.id.tv_topic_list_item_follow);
        }
    }
}
