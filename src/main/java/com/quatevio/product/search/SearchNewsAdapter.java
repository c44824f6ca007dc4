/*
 * Shows search results as list rows, each a map of strings. In the title, every match of the
 * current keyword is wrapped in red font markup. The row also shows a formatted publish time and a
 * text label for the article type, on a badge tinted grey or in the theme color. The activity
 * replaces the list and keyword through updateData, which refreshes the list. getView reuses row
 * views through a holder kept in the view's tag.
 */
package com.quatevio.product.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.util.ColorFormatter;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索列表结果的adapter
 */

public class SearchNewsAdapter extends BaseAdapter {

    private Context context;

    /**
     * The adapter keeps the caller's list, not a copy. The activity passes its own mData, so rows
     * it clears or appends show after the next notify.
     */
    public ArrayList<HashMap<String, String>> data = new ArrayList<>();
    /**
     * This is the shared application object: getView reads themeGray and may write a filled-in
     * themeColor back to it.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private String keyword;

    public SearchNewsAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
        this.keyword = "";//拼接keyword，使其高亮
    }

    public void updateData(ArrayList<HashMap<String, String>> data, String keyword) {
        this.data = data;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view without a holder in its tag is inflated anew rather than cast, so the
        // getTag cast below only runs on views built here.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_listview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HashMap<String, String> item = data.get(position);

        String newsItemTitle = MapUtils.getString(item, "title");
        String publishTime = MapUtils.getString(item, "publishTime");
        publishTime = DateUtils.formatTime(publishTime);

        String keyword = this.keyword;//拼接keyword，使其高亮

        // Pattern.quote makes the keyword match literally, and quoteReplacement keeps any $ or \
        // in it literal in the replacement. Matching is case-sensitive. Example: title "天气预报" with
        // keyword "天气" becomes "<font color='#FF0000'>天气</font>预报", which Html.fromHtml then
        // renders in red.
        if (keyword != null) {
            newsItemTitle = newsItemTitle.replaceAll(Pattern.quote(keyword),
                    Matcher.quoteReplacement("<font color='#FF0000'>" + keyword + "</font>"));
        }
        // Html.fromHtml also interprets any markup already present in the title text, not only the
        // inserted font tag.
        holder.newsItemTitle.setText(Html.fromHtml(newsItemTitle));//设置新闻栏目的标题
        holder.time.setText(publishTime);

        // Codes 5, 7, 8 and any other value clear the label text, so a recycled row does not keep
        // the previous row's label.
        int articleType = MapUtils.getInt(item, "articleType");
        if (articleType==0) {
            holder.tvArticleType.setText("图文");
        } else if (articleType==1) {
            holder.tvArticleType.setText("图集");
        } else if (articleType==2) {
            holder.tvArticleType.setText("视频");
        } else if (articleType==3) {
            holder.tvArticleType.setText("专题");
        } else if (articleType==4) {
            holder.tvArticleType.setText("链接");
        } else if (articleType==6) {
            holder.tvArticleType.setText("直播");
        } else if (articleType==99) {
            holder.tvArticleType.setText("数字报");
        } else {
            holder.tvArticleType.setText("");
        }

        // Grey mode fills and strokes the badge in one_key_grey. The cast needs the label's
        // background to be a shape drawable; any other background type throws here.
        if (theme.themeGray == 1) {
            GradientDrawable drawable = (GradientDrawable) holder.tvArticleType.getBackground();
            drawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));// 第一个参数为描边宽度，第二个参数为描边颜色
            drawable.setColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            GradientDrawable drawable =(GradientDrawable) holder.tvArticleType.getBackground();
            // A blank theme color is filled from the theme_color resource as a hex string and
            // stored in the shared theme. Color.parseColor below then gets a parsable value, and
            // later rows reuse it.
            if (theme != null && StringUtils.isBlank(theme.themeColor)) {
                theme.themeColor = ColorFormatter.toHexString(context.getResources().getColor(R.color.theme_color));
            }
            drawable.setStroke(1, Color.parseColor(theme.themeColor));// 第一个参数为描边宽度，第二个参数为描边颜色
            drawable.setColor(Color.parseColor(theme.themeColor));
        }
        return convertView;
    }


    /**
     * Holds a row's three labels, filled by ButterKnife.bind from the ids in the annotations, so
     * getView avoids repeated lookups.
     */
    static class ViewHolder {
        @Bind(R.id.news_item_title)
        TextView newsItemTitle;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.tv_article_type)
        TextView tvArticleType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
