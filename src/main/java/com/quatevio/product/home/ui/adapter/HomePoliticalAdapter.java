/*
 * Supplies views for a list of column entries. Each entry of items is a string map: an entry whose
 * "type" is "title" becomes a carousel header built from headerItems, and every other entry
 * becomes a column row. getView recycles views by the type stored under R.id.WHAT_TYPE_TAG and
 * fills a row from the JSON in its "column" value. When a resource flag allows, it also lists the
 * articles in the row's "list" value as tappable titles. Tapping a row turns the same column JSON
 * into a NewColumn through parseColumn and opens a detail screen or a sub-list, chosen by the
 * column's keyword JSON. The header holder bound most recently is kept in a field so that
 * startAutoScroll and stopAutoScroll can drive its carousel.
 */
package com.quatevio.product.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.Column;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.common.ArticleListBuilder;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.home.ui.political.HomePoliticalDetailActivity;
import com.quatevio.product.home.ui.political.HomePoliticalListActivity;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.NetworkUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.ArticleCallback;
import com.quatevio.product.widget.NewHeaderView;
import com.quatevio.product.widget.TypefaceTextView;
import com.founder.newaircloudCommon.util.GrayFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePoliticalAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read resources, run Glide requests and start activities; every
     * constructor sets it, and refresh and getView both depend on it.
     */
    private Context context;

    /**
     * placeholderDrawable backs the large row image and headPlaceholderDrawable the head image.
     * Both are chosen once, in the constructor, and are not changed by refresh.
     */
    private Drawable placeholderDrawable, headPlaceholderDrawable;
    /**
     * Rows the list shows: getCount, getItem and getItemViewType all index this list, and refresh
     * replaces the reference with the caller's list.
     */
    ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    /**
     * Entries for the header carousel; getView pushes them to the carousel only when the list is
     * non-empty.
     */
    ArrayList<HashMap<String, String>> headerItems = new ArrayList<HashMap<String, String>>();
    private String configJson;
    /**
     * Passed unchanged to NewHeaderView when a header view is first created; refresh updates it,
     * but an existing header keeps the style it was built with.
     */
    private int headerStyle = 0;//头部轮播样式
    /**
     * Becomes true only when the config JSON has hideReadCount equal to 1. Nothing sets it back to
     * false, so once true it stays true across later refresh calls.
     */
    private boolean hideReadCount = false;
    /**
     * Application-wide theme settings, taken by casting the application context. getView reads
     * isWiFi and themeGray from it, and the constructors read placeholderImg from it.
     */
    private ThemeData themeColor = (ThemeData) ReaderApplication.applicationContext;
    /**
     * List-level column handed to the header view when it is created; the five-argument
     * constructor leaves it null.
     */
    private Column column;
    /**
     * Holder of the header row bound most recently. Each header bind overwrites it, and the
     * auto-scroll methods act only on this holder.
     */
    private HeaderHolder headerHolder;

    /**
     * Replaces the data, reparses the config and redraws the list. For example,
     * {"hideReadCount":1} sets the flag, {"hideReadCount":0} leaves it as it was, and a config
     * without that key throws inside the try and is ignored.
     */
    public void refresh(ArrayList<HashMap<String, String>> items,
                        ArrayList<HashMap<String, String>> headerItems,
                        String configJson, int headerStyle, Column column) {
        this.items = items;
        this.headerItems = headerItems;
        this.configJson = configJson;
        this.headerStyle = headerStyle;
        this.column = column;
        if (!StringUtils.isEmpty(this.configJson)) {
            try {
                JSONObject obj = new JSONObject(this.configJson);
                if (1 == obj.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }

        try {
            String isShowDiscuss = ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo);
            Integer.parseInt(isShowDiscuss);
        } catch (Exception e) {
        }
        // 文章默认图开关
        String isShowDefaultImg = context.getResources().getString(R.string.isShowArticleDefaultImage);
        String isShowReadCountString = context.getString(R.string.isShowReadCount);
        if (themeColor != null && !themeColor.isHideAllReadCount) {
            if (themeColor == null || themeColor.isHideAllReadCount) {
                if (!StringUtils.isEmpty(isShowReadCountString) && isShowReadCountString.equals("0")) {
                }
            } else if ((column.showColRead != null && column.showColRead.equals("1"))) {
            } else if (!StringUtils.isEmpty(isShowReadCountString) && isShowReadCountString.equals("0")) {
            }
        } else if (themeColor == null) {
            if (!StringUtils.isEmpty(isShowReadCountString) && isShowReadCountString.equals("0")) {
            }
        }
        // Runs after every field has been replaced, so the list re-queries getCount and getView
        // against the new lists and header data.
        notifyDataSetChanged();
    }

    /**
     * Whether rows fetch remote images. It is recomputed at the start of each getView call, so a
     * change in network state applies from the next bind.
     */
    private boolean loadImages = true;

    /**
     * Restarts carousel playback by setting its play delay to the headrViewIsAutoScrollTime string
     * resource, parsed as an int; a non-numeric value throws NumberFormatException. It does
     * nothing until getView has created a header row.
     */
    public void startAutoScroll() {
        if (headerHolder != null) {//开启滚动
            if (headerHolder.headerView != null) {
                headerHolder.headerView.rollPagerView.setPlayDelay(Integer.parseInt(context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
            }
        }
    }

    /**
     * Pauses the carousel of the header bound last; it does nothing before any header row exists.
     */
    public void stopAutoScroll() {
        if (headerHolder != null) {
            if (headerHolder.headerView != null) {
                headerHolder.headerView.rollPagerView.pause();
            }
        }
    }

    /**
     * Builds an adapter with no list-level column. Besides storing the data, it parses the
     * hideReadCount flag from the config the same way refresh does and picks both placeholders.
     */
    public HomePoliticalAdapter(Context context, ArrayList<HashMap<String, String>> items, ArrayList<HashMap<String, String>> headerItems, String configJson, int headerStyle) {
        this.context = context;
        this.items = items;
        this.headerItems = headerItems;
        this.configJson = configJson;
        this.headerStyle = headerStyle;

        if (!StringUtils.isEmpty(this.configJson)) {
            try {
                JSONObject obj = new JSONObject(this.configJson);
                if (1 == obj.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }

        try {
            String isShowDiscuss = ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo);
            Integer.parseInt(isShowDiscuss);
        } catch (Exception e) {
        }
        // 文章默认图开关
        String isShowDefaultImg = context.getResources().getString(R.string.isShowArticleDefaultImage);
        String isShowReadCountString = context.getString(R.string.isShowReadCount);
        if (themeColor == null || !themeColor.isHideAllReadCount) {
            if ((themeColor == null || themeColor.isHideAllReadCount) && !StringUtils.isEmpty(isShowReadCountString) && isShowReadCountString.equals("0")) {
            }
        }
        // The themed placeholder is used only when the theme names a placeholder image and its
        // cached PNG exists in StoragePaths.imageDir; otherwise the bundled drawable is used. The
        // head placeholder below follows the same rule with a second file.
        if (themeColor != null && !StringUtils.isEmpty(themeColor.placeholderImg) && new File(StoragePaths.imageDir + "/" + "bitmap_md31" + ".png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/" + "bitmap_md31" + ".png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        if (themeColor != null && !StringUtils.isEmpty(themeColor.placeholderImg) && new File(StoragePaths.imageDir + "/" + "bitmap_md34" + ".png").exists()) {
            headPlaceholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/" + "bitmap_md34" + ".png"));
        } else {
            headPlaceholderDrawable = context.getResources().getDrawable(R.drawable.new_home_political_head);
        }
    }

    /**
     * Same as the five-argument constructor, but it also keeps the list-level column, which a
     * header created later receives.
     */
    public HomePoliticalAdapter(Context context, ArrayList<HashMap<String, String>> items, ArrayList<HashMap<String, String>> headerItems, String configJson, int headerStyle, Column column) {
        this.context = context;
        this.items = items;
        this.headerItems = headerItems;
        this.configJson = configJson;
        this.headerStyle = headerStyle;
        this.column = column;

        if (!StringUtils.isEmpty(this.configJson)) {
            try {
                JSONObject obj = new JSONObject(this.configJson);
                if (1 == obj.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }

        try {
            String isShowDiscuss = ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo);
            Integer.parseInt(isShowDiscuss);
        } catch (Exception e) {
        }
        // 文章默认图开关
        String isShowDefaultImg = context.getResources().getString(R.string.isShowArticleDefaultImage);
        String isShowReadCountString = context.getString(R.string.isShowReadCount);
        if (themeColor != null && !themeColor.isHideAllReadCount) {
            if (themeColor == null || themeColor.isHideAllReadCount) {
                if (!StringUtils.isEmpty(isShowReadCountString) && isShowReadCountString.equals("0")) {
                }
            } else if ((column.showColRead != null && column.showColRead.equals("1"))) {
            } else if (!StringUtils.isEmpty(isShowReadCountString) && isShowReadCountString.equals("0")) {
            }
        } else if (themeColor == null) {
            if (!StringUtils.isEmpty(isShowReadCountString) && isShowReadCountString.equals("0")) {
            }
        }
        if (themeColor != null && !StringUtils.isEmpty(themeColor.placeholderImg) && new File(StoragePaths.imageDir + "/" + "bitmap_md31" + ".png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/" + "bitmap_md31" + ".png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        if (themeColor != null && !StringUtils.isEmpty(themeColor.placeholderImg) && new File(StoragePaths.imageDir + "/" + "bitmap_md34" + ".png").exists()) {
            headPlaceholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/" + "bitmap_md34" + ".png"));
        } else {
            headPlaceholderDrawable = context.getResources().getDrawable(R.drawable.new_home_political_head);
        }
    }

    /**
     * Header entries are counted too, since a header is an entry of items whose type is "title".
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position serves as the id, so an entry's id changes whenever entries before it are added
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two view types: 0 for the header carousel and 1 for a column row. The list hands getView
     * only convertViews made for a position of the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * For example, the map {"type":"title"} gives 0, and a map without "type" or with any other
     * value gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).containsKey("type") && items.get(position).get("type").equals("title")) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Reuses or creates the view for the position's type, binds it, then attaches the row click
     * listener. Binding a header pushes headerItems into the carousel. Binding a row sets the
     * name, description and image from the column JSON and, optionally, lists the row's articles.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderItem holder = null;
        View view = convertView;
        // 无或无网 不显示图片
        if (themeColor != null && themeColor.isWiFi) {
            loadImages = NetworkUtils.isWifiConnected(context);
        } else {
            loadImages = true;
        }
        int type;
        // A recycled view keeps its holder in the default tag and its type under WHAT_TYPE_TAG,
        // both set when it was created below. Reading the type from the view rather than from the
        // position keeps the cast matched to the holder actually stored.
        if (view != null && view.getTag() != null) {
            type = (int) view.getTag(R.id.WHAT_TYPE_TAG);
            if (type == 0) {
                headerHolder = (HeaderHolder) view.getTag();
            } else if (type == 1) {
                holder = (ViewHolderItem) view.getTag();
            }
        } else {
            type = getItemViewType(position);
            if (type == 0) {
                // The carousel is sized from headerItems at creation, and its aspect ratio comes
                // from the headrViewRatio string resource parsed as a double. The ArticleCallback
                // given here has an empty body.
                final NewHeaderView headerView = new NewHeaderView(context, headerItems.size(), headerStyle, Double.valueOf(Double.parseDouble(context.getResources().getString(R.string.headrViewRatio))), hideReadCount, column, new ArticleCallback() {
                    @Override
                    public void onArticleClick(HashMap<String, String> item) {

                    }
                });
                view = headerView;
                headerHolder = new HeaderHolder();
                headerHolder.headerView = headerView;
                // Both tags must be set here, because the recycle path above reads the type tag
                // first and then casts the default tag by that type.
                view.setTag(headerHolder);
                view.setTag(R.id.WHAT_TYPE_TAG, type);
            } else if (type == 1) {
                view = LayoutInflater.from(context).inflate(R.layout.home_political_list_item, parent, false);
                holder = new ViewHolderItem(view);
                view.setTag(holder);
                view.setTag(R.id.WHAT_TYPE_TAG, type);
            }
        }

        if (type == 0) {

            // A null or empty headerItems skips this update, so the carousel keeps what it last
            // showed.
            if (headerItems != null && headerItems.size() > 0) {
                headerHolder.headerView.setItems(headerItems);
                headerHolder.headerView.setCount(headerItems.size());
            }
        } else if (type == 1) {

            HashMap<String, String> map = items.get(position);

            // newsItem is a flat string copy of the column JSON: every value, nested ones
            // included, is stored through toString, so {"columnID":5} becomes "5". It stays empty
            // when the map has no column value, and the recycled row then keeps its earlier texts
            // and images.
            HashMap<String, String> newsItem = new HashMap<>();
            if (map != null && map.containsKey("column")) {
                String column = map.get("column");
                if (!StringUtils.isEmpty(column)) {
                    try {
                        JSONObject obj = new JSONObject(column);
                        Iterator<String> iterator = obj.keys();
                        while (iterator.hasNext()) {
                            String key = String.valueOf(iterator.next());
                            newsItem.put(key, obj.get(key).toString());
                        }
                        // Each lookup calls toString on the key's value, so the column JSON needs
                        // columnName, description, keyword and imgUrl. An empty value writes "" so
                        // a recycled row does not keep the previous item's text.
                        if (!StringUtils.isEmpty((newsItem.get("columnName")).toString())) {
                            holder.tvHomePoliName.setText((newsItem.get("columnName")).toString());
                        } else {
                            holder.tvHomePoliName.setText("");
                        }

                        if (!StringUtils.isEmpty((newsItem.get("description")).toString())) {
                            holder.tvHomePoliJob.setText((newsItem.get("description")).toString());
                        } else {
                            holder.tvHomePoliJob.setText("");
                        }

                        // keyword picks the layout. An empty keyword shows only the head image.
                        // Keyword JSON with showSubPolicy 1 shows the large image. Any other
                        // showSubPolicy, or a keyword that is not such JSON, shows the head image
                        // plus the show-more tag.
                        String key_word = (newsItem.get("keyword")).toString();
                        if (StringUtils.isEmpty(key_word)) {
                            holder.imgPoliticalImage.setVisibility(View.GONE);
                            if (!StringUtils.isEmpty((newsItem.get("imgUrl")).toString())) {
                                holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                // With images off, the bundled head drawable is loaded instead of
                                // the URL, so the slot still shows a picture.
                                if (!loadImages) {
                                    //无图
                                    com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> eg = Glide
                                            .with(context)
                                            .load(R.drawable.new_home_political_head)
                                            .placeholder(headPlaceholderDrawable)
                                            .centerCrop();
                                    eg.into(holder.imgHomePoliticalItemHead);
                                } else {
                                    com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> eg = Glide
                                            .with(context)
                                            .load((newsItem.get("imgUrl")).toString())
                                            .placeholder(headPlaceholderDrawable)
                                            .centerCrop();
                                    eg.into(holder.imgHomePoliticalItemHead);
                                    // The gray filter is applied right after the request starts,
                                    // and only when the theme's themeGray is 1.
                                    if (themeColor.themeGray == 1) {
                                        GrayFilter.apply(holder.imgHomePoliticalItemHead);
                                    }
                                }
                            } else {
                                holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                            }
                        } else {
                            try {
                                JSONObject keywordObj = new JSONObject(key_word);
                                // getInt throws when showSubPolicy is missing or not a number,
                                // which sends control to the catch below. For example,
                                // {"showSubPolicy":1} takes the large-image branch and
                                // {"showSubPolicy":0} the head-image branch.
                                int showSubPolicy = keywordObj.getInt("showSubPolicy");
                                if (showSubPolicy == 1) {
                                    holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                    holder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                                    holder.imgPoliticalImage.setVisibility(View.VISIBLE);
                                    if (!StringUtils.isEmpty((newsItem.get("imgUrl")).toString())) {
                                        if (!loadImages) {
                                            //无图
                                            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> eg = Glide
                                                    .with(context)
                                                    .load(R.drawable.new_list_nomal_item_image_ad)
                                                    .placeholder(placeholderDrawable)
                                                    .centerCrop();
                                            eg.into(holder.imgPoliticalImage);
                                        } else {
                                            // Only this large-image request sets a disk cache
                                            // strategy: RESOURCE, which caches the decoded and
                                            // transformed image rather than the source data.
                                            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> eg = Glide
                                                    .with(context)
                                                    .load((newsItem.get("imgUrl")).toString())
                                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                                    .placeholder(placeholderDrawable)
                                                    .centerCrop();
                                            eg.into(holder.imgPoliticalImage);
                                            if (themeColor.themeGray == 1) {
                                                GrayFilter.apply(holder.imgPoliticalImage);
                                            }
                                        }
                                    } else {
                                        // With no image URL in this layout, all three views are
                                        // hidden and only the texts remain.
                                        holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                        holder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                                        holder.imgPoliticalImage.setVisibility(View.GONE);
                                    }
                                } else {
                                    holder.imgPoliticalImage.setVisibility(View.GONE);
                                    if (!StringUtils.isEmpty((newsItem.get("imgUrl")).toString())) {
                                        holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                        if (!loadImages) {
                                            //无图
                                            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> eg = Glide
                                                    .with(context)
                                                    .load(R.drawable.new_home_political_head)
                                                    .placeholder(headPlaceholderDrawable)
                                                    .centerCrop();
                                            eg.into(holder.imgHomePoliticalItemHead);
                                        } else {
                                            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> eg = Glide
                                                    .with(context)
                                                    .load((newsItem.get("imgUrl")).toString())
                                                    .placeholder(headPlaceholderDrawable)
                                                    .centerCrop();
                                            eg.into(holder.imgHomePoliticalItemHead);
                                            if (themeColor.themeGray == 1) {
                                                GrayFilter.apply(holder.imgHomePoliticalItemHead);
                                            }
                                        }

                                    } else {
                                        holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                    }
                                    // Set after the image branch, so this layout always ends with
                                    // the tag visible and the large image hidden, whatever a
                                    // recycled row showed before.
                                    holder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                                    holder.imgPoliticalImage.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                holder.imgPoliticalImage.setVisibility(View.GONE);
                                if (!StringUtils.isEmpty((newsItem.get("imgUrl")).toString())) {
                                    holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                    if (!loadImages) {
                                        //无图
                                        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> eg = Glide
                                                .with(context)
                                                .load(R.drawable.new_home_political_head)
                                                .placeholder(headPlaceholderDrawable)
                                                .centerCrop();
                                        eg.into(holder.imgHomePoliticalItemHead);
                                    } else {
                                        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> eg = Glide
                                                .with(context)
                                                .load((newsItem.get("imgUrl")).toString())
                                                .placeholder(headPlaceholderDrawable)
                                                .centerCrop();
                                        eg.into(holder.imgHomePoliticalItemHead);
                                        if (themeColor.themeGray == 1) {
                                            GrayFilter.apply(holder.imgHomePoliticalItemHead);
                                        }
                                    }

                                } else {
                                    holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                }
                                holder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                                holder.imgPoliticalImage.setVisibility(View.GONE);
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The isShowPoliticalListArticle resource switches the embedded article list on. The
            // container is cleared first because a recycled row still holds the previous item's
            // title views, even when this item has no list.
            if (context.getResources().getBoolean(R.bool.isShowPoliticalListArticle)) {//装配栏目文章
                holder.listPoliticalArticlesContainer.removeAllViews();
                if (map != null && map.containsKey("list")) {
                    String list = map.get("list");
                    if (!StringUtils.isEmpty(list)) {
                        try {
                            // The article string is wrapped in the map shape that
                            // ArticleListBuilder.parseArticles is given here: version "0", hasMore
                            // true, and the raw list under "articles".
                            HashMap<String, Object> result = new HashMap<>();
                            if (!StringUtils.isEmpty(list)) {
                                result.put("version", "0");
                                result.put("hasMore", true);
                                result.put("articles", list);
                            }
                            ArrayList<HashMap<String, String>> temp = ArticleListBuilder.parseArticles(result, 0);

                            holder.listPoliticalArticlesContainer.removeAllViews();
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    DensityUtils.dp2px(context, 1));
                            dividerParams.rightMargin = DensityUtils.dp2px(context, 8);
                            dividerParams.leftMargin = DensityUtils.dp2px(context, 8);

                            for (int c = 0; c < temp.size(); c++) {
                                final HashMap<String, String> article = temp.get(c);

                                View divider = new View(context);
                                divider.setBackgroundColor(context.getResources().getColor(R.color.drawer_bg));
                                divider.setLayoutParams(dividerParams);
                                holder.listPoliticalArticlesContainer.addView(divider);

                                // Each title is 16 sp, colored #333333, at most two lines, and
                                // padded 10 dp on the sides and 8 dp top and bottom.
                                TextView textView_title = new TextView(context);
                                textView_title.setPadding(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 8),
                                        DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 8));
                                textView_title.setTextSize(16);
                                textView_title.setLayoutParams(params);
                                textView_title.setTextColor(Color.parseColor("#333333"));
                                textView_title.setText(article.get("title"));
                                textView_title.setMaxLines(2);

                                // The column id comes from the row's column JSON, not from the
                                // article. It is parsed as an int only when a title of type 0, 1
                                // or 7 is tapped.
                                final String columnId = newsItem.get("columnID");
                                final String finalColumnId = columnId;
                                textView_title.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // articleType selects the screen to open. Types 0 and 7
                                        // both open news detail, 4 and 8 open the link detail,
                                        // and any other value does nothing.
                                        String articleType = MapUtils.getString(article, "articleType");
                                        if (articleType.equalsIgnoreCase("0")) {//0 新闻类型
                                            NewsNavigator.openNewsDetail(context, article, Integer.parseInt(finalColumnId));
                                        } else if (articleType.equalsIgnoreCase("2")) {//2 图集类型
                                            NewsNavigator.openVideoOrNewsDetail(context, article);

                                        } else if (articleType.equalsIgnoreCase("1")) {
                                            NewsNavigator.openImageView(context, article, Integer.parseInt(finalColumnId));

                                        } else if (articleType.equalsIgnoreCase("3")) {
                                            //专题
                                            NewsNavigator.openSpecialPage(context, article);

                                        } else if (articleType.equalsIgnoreCase("4")) {
                                            //活动
                                            NewsNavigator.openLinkDetail(context, article, articleType);

                                        } else if (articleType.equalsIgnoreCase("6")) {
                                            //链接
                                            NewsNavigator.openLivingDetail(context, article);
                                        } else if (articleType.equals("7")) {
                                            NewsNavigator.openNewsDetail(context,
                                                    article, Integer.parseInt(finalColumnId));

                                        } else if (articleType.equals("8")) {//视频 话题
                                            NewsNavigator.openLinkDetail(context,
                                                    article, articleType);
                                        }
                                    }
                                });
                                holder.listPoliticalArticlesContainer.addView(textView_title);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // A new listener is attached on every bind and replaces the one left by the view's
        // previous position. It captures the position and reads items at tap time, so it sees the
        // list as it is when tapped.
        if (view != null) {
            if (items.size() > position) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is ignored while ClickUtils.isFastClick() returns true.
                        if (!ClickUtils.isFastClick()) {
                            HashMap<String, String> map = items.get(position);

                            if (map != null && map.containsKey("column")) {
                                String column = map.get("column");
                                if (!StringUtils.isEmpty(column)) {
                                    try {
                                        // The column JSON is flattened the same way as during
                                        // binding, then turned into a NewColumn, which travels to
                                        // the next screen as a Serializable extra.
                                        HashMap<String, String> newsItem = new HashMap<>();
                                        JSONObject obj = new JSONObject(column);
                                        Iterator<String> iterator = obj.keys();
                                        while (iterator.hasNext()) {
                                            String key = String.valueOf(iterator.next());
                                            newsItem.put(key, obj.get(key).toString());
                                        }
                                        NewColumn column_new = parseColumn(newsItem);
                                        String key_word = column_new.keyword;
                                        // An empty keyword opens HomePoliticalDetailActivity with
                                        // the column under "political_column". showSubPolicy 1
                                        // opens HomePoliticalListActivity with columnID under
                                        // "thisAttID" and the column under
                                        // "political_column_list". Any other value opens the
                                        // detail screen.
                                        if (StringUtils.isEmpty(key_word)) {
                                            Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("political_column", column_new);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                            // 进入政务详情
                                        } else {// 进入政务信息二级列表或详情
                                            try {
                                                JSONObject keywordObj = new JSONObject(key_word);
                                                int showSubPolicy = keywordObj.getInt("showSubPolicy");
                                                if (showSubPolicy == 1) {
                                                    // 二级列表
                                                    Intent intent = new Intent(context, HomePoliticalListActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("thisAttID", column_new.columnID);
                                                    bundle.putSerializable("political_column_list", column_new);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("political_column", column_new);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                }
                                            } catch (Exception e) {
                                                try {
                                                    Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("political_column", column_new);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }
                    }
                });
            }
        }
        return view;
    }


    /**
     * Holds one column row's views; its constructor asks ButterKnife to fill these fields from the
     * inflated row by resource id.
     */
    class ViewHolderItem {
        @Bind(R.id.list_political_articles_container)
        LinearLayout listPoliticalArticlesContainer;
        @Bind(R.id.img_home_political_item_head)
        ImageView imgHomePoliticalItemHead;
        @Bind(R.id.tv_home_poli_name)
        TypefaceTextView tvHomePoliName;
        @Bind(R.id.tv_home_poli_job)
        TypefaceTextView tvHomePoliJob;
        @Bind(R.id.img_political_image)
        ImageView imgPoliticalImage;
        @Bind(R.id.tv_political_show_more_tag)
        TypefaceTextView tvPoliticalShowMoreTag;

        ViewHolderItem(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Wraps the carousel view so a recycled header row can be rebound and the scroll methods can
     * reach the carousel.
     */
    class HeaderHolder {
        NewHeaderView headerView;
    }

    /**
     * Copies the flattened column map into a NewColumn field by field. Every key is read with
     * toString, so all fifteen must be present. Values StringUtils.isEmpty reports as empty become
     * "" for text fields, 0 for numeric fields, and "0" for showColRead and showColPubTime.
     */
    public NewColumn parseColumn(HashMap<String, String> item) {
        NewColumn column = new NewColumn();
        if (!StringUtils.isEmpty((item.get("columnName")).toString())) {
            column.columnName = (item.get("columnName")).toString();
        } else {
            column.columnName = "";
        }
        if (!StringUtils.isEmpty((item.get("description")).toString())) {
            column.description = (item.get("description")).toString();
        } else {
            column.description = "";
        }
        if (!StringUtils.isEmpty((item.get("columnStyle")).toString())) {
            column.columnStyle = (item.get("columnStyle")).toString();
        } else {
            column.columnStyle = "";
        }
        if (!StringUtils.isEmpty((item.get("linkUrl")).toString())) {
            column.linkUrl = (item.get("linkUrl")).toString();
        } else {
            column.linkUrl = "";
        }
        if (!StringUtils.isEmpty((item.get("channelType")).toString())) {
            column.channelType = (item.get("channelType")).toString();
        } else {
            column.channelType = "";
        }
        if (!StringUtils.isEmpty((item.get("imgUrl")).toString())) {
            column.imgUrl = (item.get("imgUrl")).toString();
        } else {
            column.imgUrl = "";
        }
        if (!StringUtils.isEmpty((item.get("keyword")).toString())) {
            column.keyword = (item.get("keyword")).toString();
        } else {
            column.keyword = "";
        }
        if (!StringUtils.isEmpty((item.get("fullColumn")).toString())) {
            column.fullColumn = (item.get("fullColumn")).toString();
        } else {
            column.fullColumn = "";
        }
        if (!StringUtils.isEmpty((item.get("version")).toString())) {
            column.version = (item.get("version")).toString();
        } else {
            column.version = "";
        }
        // Numeric fields go through Integer.parseInt: columnID "37" gives 37, an empty value gives
        // 0, and a non-numeric value throws. The click handler catches that and opens nothing.
        if (!StringUtils.isEmpty((item.get("columnID")).toString())) {
            column.columnID = Integer.parseInt(item.get("columnID"));
        } else {
            column.columnID = 0;
        }
        if (!StringUtils.isEmpty((item.get("topCount")).toString())) {
            column.topCount = Integer.parseInt(item.get("topCount"));
        } else {
            column.topCount = 0;
        }
        if (!StringUtils.isEmpty((item.get("isHide")).toString())) {
            column.isHide = Integer.parseInt(item.get("isHide"));
        } else {
            column.isHide = 0;
        }

        if (!StringUtils.isEmpty((item.get("hasSubColumn")).toString())) {
            column.hasSubColumn = Integer.parseInt(item.get("hasSubColumn"));
        } else {
            column.hasSubColumn = 0;
        }
        // The read-count and publish-time switches stay strings and default to "0" rather than "".
        if (!StringUtils.isEmpty((item.get("showColRead")).toString())) {
            column.showColRead = item.get("showColRead");
        } else {
            column.showColRead = "0";
        }
        if (!StringUtils.isEmpty((item.get("showColPubTime")).toString())) {
            column.showColPubTime = item.get("showColPubTime");
        } else {
            column.showColPubTime = "0";
        }
        return column;
    }
}
