/*
 * Shows the child political columns of one parent id: a banner image on top, an optional area
 * button, and one row per visible column with its name, description, head or large image, and
 * optionally its recent article titles. initData builds the header and the adapter, then
 * loadTopBanner fetches the banner. Whether the banner succeeds or fails, its callback starts
 * loadAreaColumn and loadColumnList, so the list request waits for the banner. A pull-to-refresh
 * repeats the same chain. The activity and its adapter share columnList, which loadColumnList
 * refills in place, and tapping a row opens either a nested instance of this screen or a detail
 * screen, depending on the column's keyword JSON.
 */
package com.quatevio.product.home.ui.political;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.NewsListBaseActivity;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.common.ApiUrls;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.home.model.ListResponse;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.JsonUtil;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.RatioFrameLayout;
import com.quatevio.product.widget.ListViewOfNews;
import com.quatevio.product.widget.TypefaceTextView;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to setListView as the list callback and so receives the list's refresh and bottom
 * events; of these, only onMyRefresh does any work here.
 */
public class HomePoliticalListActivity extends NewsListBaseActivity implements NewsListBaseActivity.ListScrollCallback {

    @Bind(R.id.lv_home_political_newlist)
    ListViewOfNews lvHomePoliticalNewlist;
    @Bind(R.id.tv_area_political)
    TextView tvAreaPolitical;
    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    private View topHeaderView;
    private RatioFrameLayout topImageLayout;
    private ImageView topImage;
    /**
     * Id of the parent column whose children are listed. It is read from the "thisAttID" extra, is
     * 0 when that extra is absent, and is used in all three requests.
     */
    private int attId;
    /**
     * Parent column handed in by the caller; its name becomes the screen title.
     */
    private NewColumn column;
    /**
     * Visible rows. The adapter holds this same list object, so clearing and refilling it here
     * changes what the adapter shows.
     */
    private ArrayList<ListResponse.ColumnList> columnList = new ArrayList<>();
    private HomePoliticalAdapter adapter;
    /**
     * Placeholder drawables kept as fields and reassigned on each banner load or row bind. Each
     * prefers a theme file from the storage directory over the bundled drawable when the theme
     * names a placeholder and that file exists.
     */
    private Drawable topPlaceholder;
    private Drawable itemImagePlaceholder;
    private Drawable headPlaceholder;
    private String topPicUrl;
    /**
     * Area column id parsed from the parent column's keyword JSON. loadAreaColumn makes the area
     * button visible only after it has set this value.
     */
    private int areaColumnId;
    /**
     * The application instance cast to ThemeData. Throughout this screen, themeGray 1 selects the
     * grey palette, 0 selects the custom themeColor, and any other value selects the default theme
     * color.
     */
    private ThemeData theme2 = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutId() {
        return R.layout.home_political_list_activity;
    }

    @Override
    protected String getTitleOverride() {
        return null;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return false;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Missing keys give 0 and null. A nested instance of this screen receives both from the
        // row click below, carrying the child column's id and object.
        attId = extras.getInt("thisAttID");
        column = (NewColumn) extras.getSerializable("political_column_list");
    }

    @Override
    protected void initViews() {
        // The window flags and the color choice apply only on Lollipop and later; setupTheme runs
        // on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // On this path, a custom theme with no color string is downgraded to the default
            // palette, so later themeGray 0 branches parse only a non-empty color;
            // Color.parseColor throws on an empty string. Because theme2 is the application
            // object, the change is visible outside this screen.
            if (theme2.themeGray == 0 && StringUtils.isEmpty(theme2.themeColor)) {
                theme2.themeGray = 2;
            }
            int color;
            if (theme2.themeGray == 1) {
                color = getResources().getColor(R.color.one_key_grey);
            } else if (theme2.themeGray == 0) {
                color = Color.parseColor(theme2.themeColor);
            } else {
                color = getResources().getColor(R.color.theme_color);
            }
        }
        setupTheme();
        // An empty column name leaves the title unchanged.
        if (!StringUtils.isEmpty(column.columnName)) {
            setTitle(column.columnName);
        }

    }

    @Override
    protected void initData() {
        super.initData();

        // The banner header is inflated without a parent and added to the list, so it scrolls with
        // the rows and sits above every adapter item.
        topHeaderView = LayoutInflater.from(context).inflate(R.layout.home_political_list_top, null);
        topImageLayout = (RatioFrameLayout) ButterKnife.findById(topHeaderView, R.id.rfl_home_political_top);
        topImage = (ImageView) ButterKnife.findById(topHeaderView, R.id.img_home_political_top);

        lvHomePoliticalNewlist.addHeaderView(topHeaderView);

        // The list's loading color follows the same three-way theme choice used throughout.
        if (theme2.themeGray == 1) {
            lvHomePoliticalNewlist.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else if (theme2.themeGray == 0) {
            lvHomePoliticalNewlist.setLoadingColor(Color.parseColor(theme2.themeColor));
        } else {
            lvHomePoliticalNewlist.setLoadingColor(getResources().getColor(R.color.theme_color));
        }
        tvAreaPolitical.setAlpha((float) 0.8);
        adapter = new HomePoliticalAdapter(columnList);
        lvHomePoliticalNewlist.setAdapter(adapter);
        // The list stays hidden until loadColumnList receives at least one column, hidden or not.
        lvHomePoliticalNewlist.setVisibility(View.GONE);
        setListView(lvHomePoliticalNewlist, this);
        // The area button opens the local list for areaColumnId. If it is tapped before
        // loadAreaColumn has succeeded, that id is still 0.
        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent localPoliticalIntent = new Intent(context, LocalPoliticalActivity.class);
                Bundle localPoliticalListBundle = new Bundle();
                localPoliticalListBundle.putInt("localPoliticalID", areaColumnId);
                localPoliticalListBundle.putInt("localPoliticalName", areaColumnId);
                localPoliticalIntent.putExtras(localPoliticalListBundle);
                startActivity(localPoliticalIntent);
            }
        });
        // Starts the request chain: the banner first, then the area and list requests from its
        // callback.
        loadTopBanner();
    }

    @Override
    public void onMyRefresh() {
        // A refresh reruns the whole chain, so the banner, the area button and the rows are all
        // reloaded.
        loadTopBanner();
    }

    @Override
    public void onMyGetBootom() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * Fetches the parent column and reads areaColumnID from its keyword JSON. A null keyword
     * becomes an empty string, which JSONObject rejects, and a keyword without that key fails
     * getInt. Both throw JSONException and go to this callback's onError, which hides the area
     * button. A null parse result leaves the button as it was.
     */
    private void loadAreaColumn() {
        final HashMap<String, String> headers = ApiUrls.buildHeaders();
        RequestManager.getInstance().getUrlRequest(ApiUrls.getColumnUrl(headers.get("sid"), attId, headers.get("uid")), attId + "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                JSONObject jsonKeyword;
                try {
                    NewColumn res = NewColumn.objectFromData(data);
                    if (res != null) {
                        String keyword = res.keyword;
                        jsonKeyword = new JSONObject(keyword == null ? "" : keyword);
                        areaColumnId = jsonKeyword.getInt("areaColumnID");
                        tvAreaPolitical.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    Logger.error("JSON", "JSON:" + e.getMessage());
                    onError("");
                }

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                tvAreaPolitical.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the banner for attId. On success or failure, its callback then starts the area and
     * list requests, so both of those run after it.
     */
    private void loadTopBanner() {
        RequestManager.getInstance().signedRequestWithIds(String.valueOf(attId), 0, 0, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // An empty response leaves the banner layout untouched. A response whose text
                    // does not contain "list" hides the banner.
                    if (!StringUtils.isEmpty(data)) {
                        if (!StringUtils.isEmpty(data) && data.contains("list")) {
                            // Only the first element's pic1 is used. An empty array or a missing
                            // key throws, and the catch below hides the banner.
                            JSONObject jsonTopPic = (JSONObject) new JSONObject(data).getJSONArray("list").get(0);
                            topPicUrl = jsonTopPic.getString("pic1");
                            if (!StringUtils.isEmpty(topPicUrl)) {
                                topImageLayout.setVisibility(View.VISIBLE);
                                if (theme2 != null && !StringUtils.isEmpty(theme2.placeholderImg) && new File(StoragePaths.storageDir + "/bitmap_md43.png").exists()) {
                                    topPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.storageDir + "/bitmap_md43.png"));
                                } else {
                                    topPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_political_top);
                                }
                                ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(topPicUrl + ((topPicUrl != null && (topPicUrl.endsWith(".gif") || topPicUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,0/format,webp")).placeholder(topPlaceholder)).centerCrop()).into(topImage);
                                // The load above appends an image-processing query that asks for a
                                // 480 by 192 fill crop; GIF URLs skip the webp format step. In the
                                // grey theme, the view is then filtered grey.
                                if (theme2.themeGray == 1) {
                                    GrayFilter.applyGrayFilter(topImage);
                                }
                            } else {
                                topImageLayout.setVisibility(View.GONE);
                            }

                        } else {
                            topImageLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure hides the banner, the progress indicator and the error
                    // layout, and the chain still continues below.
                    topImageLayout.setVisibility(View.GONE);
                    contentInitProgressbar.setVisibility(View.GONE);
                    layoutError.setVisibility(View.GONE);
                }
                // The area and list requests run after the banner whether or not it parsed, so
                // rows can appear without a banner.
                loadAreaColumn();
                loadColumnList();
            }

            @Override
            public void onStart() {
                // When isRefresh is set, the full-screen indicator is not shown; the list's own
                // refresh state is ended in loadColumnList instead.
                if (!isRefresh) {
                    if (theme2.themeGray == 1) {
                        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                    } else if (theme2.themeGray == 0) {
                        contentInitProgressbar.setIndicatorColor(Color.parseColor(theme2.themeColor));
                    } else {
                        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
                    }
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
                // A failed banner request shows the error layout but still runs the area and list
                // requests.
                topImageLayout.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                loadAreaColumn();
                loadColumnList();
            }
        });
    }

    /**
     * Fetches the child columns and keeps only those with isHide 0, in server order; for example,
     * 5 returned columns with 2 marked isHide 1 leave 3 rows. An empty response or an empty list
     * leaves the previous rows and the list's visibility unchanged. Both callbacks end the refresh
     * state and hide the progress indicator.
     */
    private void loadColumnList() {
        HashMap<String, String> headers = ApiUrls.buildHeaders();
        RequestManager.getInstance().getUrlRequest(ApiUrls.getPoliticalListUrl(headers.get("sid"), attId, headers.get("uid"), "0"), attId + "0",
                new ResponseCallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        if (data != null && data.length() > 0) {
                            ListResponse response = JsonUtil.fromJson(data, ListResponse.class);
                            if (response.list != null && response.list.size() > 0) {
                                ArrayList<ListResponse.ColumnList> columnList1 = response.list;
                                // Cleared in place rather than replaced, because the adapter holds
                                // this same list object.
                                columnList.clear();
                                if (columnList1.size() > 0) {
                                    for (int i = 0; i < columnList1.size(); i++) {
                                        ListResponse.ColumnList columnOBJ = columnList1.get(i);
                                        // Columns with any nonzero isHide are dropped.
                                        if (columnOBJ.column.isHide == 0) {
                                            columnList.add(columnOBJ);
                                        }
                                    }
                                    // The list becomes visible as soon as the server returns any
                                    // column, even if all of them are hidden.
                                    lvHomePoliticalNewlist.setVisibility(View.VISIBLE);
                                    if (columnList.size() > 0) {
                                        // setColumns supplies the notifyDataSetChanged call. When
                                        // every row is hidden, the adapter is notified directly.
                                        adapter.setColumns(columnList);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                        if (isRefresh) {
                            lvHomePoliticalNewlist.onRefreshComplete();
                        }
                        contentInitProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String error) {
                        contentInitProgressbar.setVisibility(View.GONE);
                        if (isRefresh) {
                            lvHomePoliticalNewlist.onRefreshComplete();
                        }

                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * Adapts the shared column list to rows. getView sets text, images and the article container
     * on every bind, because convertView may be a recycled row.
     */
    public class HomePoliticalAdapter extends BaseAdapter {

        ArrayList<ListResponse.ColumnList> columns;

        public HomePoliticalAdapter(ArrayList<ListResponse.ColumnList> columns) {
            super();
            this.columns = columns;
        }

        /**
         * loadColumnList passes the list the adapter already holds, so the reference stays the
         * same and only the redraw takes effect.
         */
        public void setColumns(ArrayList<ListResponse.ColumnList> columnList) {
            this.columns = columnList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id names a position, not a column.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A new row is inflated and its holder stored as the view's tag. A recycled row reuses
            // that holder, so its parts are set again below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.home_political_list_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final ListResponse.ColumnList item = columns.get(position);
            String columnName = item.column.columnName;
            String description = item.column.description;
            viewHolder.tvHomePoliName.setText(columnName == null ? "" : columnName);
            viewHolder.tvHomePoliJob.setText(description == null ? "" : description);

            // Set before the keyword branches, because loadHead reads headPlaceholder from the
            // field rather than taking it as a parameter.
            if (theme2 != null && !StringUtils.isEmpty(theme2.placeholderImg) && new File(StoragePaths.storageDir + "/bitmap_md31.png").exists()) {
                itemImagePlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.storageDir + "/bitmap_md31.png"));
            } else {
                itemImagePlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
            }
            if (theme2 != null && !StringUtils.isEmpty(theme2.placeholderImg) && new File(StoragePaths.storageDir + "/bitmap_md34.png").exists()) {
                headPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.storageDir + "/bitmap_md34.png"));
            } else {
                headPlaceholder = context.getResources().getDrawable(R.drawable.new_home_political_head);
            }

            JSONObject jsonKeyword;
            String keyword = item.column.keyword;
            // The keyword JSON picks the row style. showSubPolicy 1 shows the large image; any
            // other value shows the head with the show-more tag; a parse error or missing key
            // falls back to that head style. An empty keyword hides the large image and shows the
            // head only when there is an image URL.
            if (!StringUtils.isEmpty(keyword)) {
                try {
                    jsonKeyword = new JSONObject(keyword);
                    if (jsonKeyword.getInt("showSubPolicy") == 1) {
                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                        viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                        viewHolder.imgPoliticalImage.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(item.column.imgUrl)) {
                            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(item.column.imgUrl).placeholder(itemImagePlaceholder)).centerCrop()).into(viewHolder.imgPoliticalImage);
                            if (theme2.themeGray == 1) {
                                GrayFilter.applyGrayFilter(viewHolder.imgPoliticalImage);
                            }
                        } else {
                            // showSubPolicy is 1 but there is no image URL, so the head view is
                            // shown instead, with the head placeholder.
                            viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                            viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                            viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(item.column.imgUrl).placeholder(headPlaceholder)).centerCrop()).into(viewHolder.imgHomePoliticalItemHead);
                        }
                    } else {
                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                        viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                        viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                        loadHead(viewHolder, item.column.imgUrl);
                    }
                } catch (Exception e) {
                    Logger.error(activityName, activityName + "-showSubPolicy-" + e);
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                    viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                    loadHead(viewHolder, item.column.imgUrl);
                }
            } else {
                viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(item.column.imgUrl)) {
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    loadHead(viewHolder, item.column.imgUrl);
                } else {
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                }
            }

            // When the resource flag is on, each article adds a 1dp divider with 8dp side margins
            // and then a title of at most two lines, so 3 articles give 6 child views. The
            // container is emptied first because a recycled row still holds the previous column's
            // views.
            if (context.getResources().getBoolean(R.bool.isShowPoliticalListArticle)) {
                ArrayList<ListResponse.ListArticles> listArticlesList = item.list;
                viewHolder.listPoliticalArticlesContainer.removeAllViews();
                // These layout params objects are shared by every title and divider added in the
                // loop.
                LinearLayout.LayoutParams articleLeftParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 1));
                lineParams.rightMargin = DensityUtils.dpToPx(context, 8);
                lineParams.leftMargin = DensityUtils.dpToPx(context, 8);
                for (int i = 0; i < listArticlesList.size(); i++) {
                    final HashMap<String, String> article = MapUtils.toStringMap(listArticlesList.get(i));
                    View line = new View(context);
                    line.setBackgroundColor(context.getResources().getColor(
                            R.color.drawer_bg));
                    line.setLayoutParams(lineParams);
                    viewHolder.listPoliticalArticlesContainer.addView(line);
                    final TextView articleLeft = new TextView(context);
                    articleLeft.setPadding(DensityUtils.dpToPx(context, 10), DensityUtils.dpToPx(context, 8),
                            DensityUtils.dpToPx(context, 10), DensityUtils.dpToPx(context, 8));
                    articleLeft.setTextSize(16);
                    articleLeft.setLayoutParams(articleLeftParams);
                    articleLeft.setTextColor(Color.parseColor("#333333"));
                    articleLeft.setText((CharSequence) article.get("title"));
                    articleLeft.setMaxLines(2);
                    // Captured so the click handler passes this row's column id to the navigator.
                    final int columnId = item.column.columnID;
                    articleLeft
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dispatches on articleType. "0" and "7" open news detail with
                                    // the column id, "1" the image view, "2" video or news, "3"
                                    // the special page, "4" and "8" a link with the type, and "6"
                                    // live detail; any other value does nothing. For these digit
                                    // strings, equals and equalsIgnoreCase give the same result.
                                    String articleType = MapUtils.getString(article, "articleType");
                                    if (articleType.equalsIgnoreCase("0")) {
                                        NewsNavigator.openNewsDetail(context, article, columnId);
                                    } else if (articleType.equalsIgnoreCase("2")) {
                                        NewsNavigator.openVideoOrNewsDetail(context, article);
                                    } else if (articleType.equalsIgnoreCase("1")) {
                                        NewsNavigator.openImageView(context, article, columnId);
                                    } else if (articleType.equalsIgnoreCase("3")) {
                                        NewsNavigator.openSpecialPage(context, article);
                                    } else if (articleType.equalsIgnoreCase("4")) {
                                        NewsNavigator.openLinkDetail(context, article, articleType);
                                    } else if (articleType.equalsIgnoreCase("6")) {
                                        NewsNavigator.openLivingDetail(context, article);
                                    } else if (articleType.equals("7")) {
                                        NewsNavigator.openNewsDetail(context, article, columnId);
                                    } else if (articleType.equals("8")) {
                                        NewsNavigator.openLinkDetail(context, article, articleType);
                                    }
                                }
                            });
                    viewHolder.listPoliticalArticlesContainer.addView(articleLeft);
                }
            }
            // A fresh listener is set on every bind so that it captures this position's item
            // rather than the recycled row's earlier one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String itemKeyword = item.column.keyword;
                    if (!StringUtils.isEmpty(itemKeyword)) {
                        try {
                            JSONObject jsonItemKeyword = new JSONObject(itemKeyword);
                            // showSubPolicy 1 opens another instance of this screen for the child
                            // column, using the extras handleExtras reads, so levels can nest.
                            // Otherwise, and also on a parse error or with no keyword, the detail
                            // screen receives the column.
                            if (jsonItemKeyword.getInt("showSubPolicy") == 1) {
                                Intent PoliticalIntent = new Intent(context, HomePoliticalListActivity.class);
                                Bundle PoliticalBundle = new Bundle();
                                PoliticalBundle.putInt("thisAttID", item.column.columnID);
                                PoliticalBundle.putSerializable("political_column_list", item.column);
                                PoliticalIntent.putExtras(PoliticalBundle);
                                startActivity(PoliticalIntent);
                            } else {
                                Intent PoliticalIntent = new Intent(context, HomePoliticalDetailActivity.class);
                                Bundle PoliticalBundle = new Bundle();
                                PoliticalBundle.putSerializable("political_column", item.column);
                                PoliticalIntent.putExtras(PoliticalBundle);
                                startActivity(PoliticalIntent);
                            }
                        } catch (Exception e) {
                            Logger.error(activityName, activityName + "-showSubPolicy-" + e);
                            Intent PoliticalIntent = new Intent(context, HomePoliticalDetailActivity.class);
                            Bundle PoliticalBundle = new Bundle();
                            PoliticalBundle.putSerializable("political_column", item.column);
                            PoliticalIntent.putExtras(PoliticalBundle);
                            startActivity(PoliticalIntent);
                        }
                    } else {
                        Intent PoliticalIntent = new Intent(context, HomePoliticalDetailActivity.class);
                        Bundle PoliticalBundle = new Bundle();
                        PoliticalBundle.putSerializable("political_column", item.column);
                        PoliticalIntent.putExtras(PoliticalBundle);
                        startActivity(PoliticalIntent);
                    }

                }
            });
            return convertView;
        }

        /** Loads the column's head image with the head placeholder, greyed in the grey theme. */
        private void loadHead(ViewHolder viewHolder, String imgUrl) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(imgUrl).placeholder(headPlaceholder)).centerCrop()).into(viewHolder.imgHomePoliticalItemHead);
            if (theme2.themeGray == 1) {
                GrayFilter.applyGrayFilter(viewHolder.imgHomePoliticalItemHead);
            }
        }

        /**
         * Holder for one row's views; its constructor fills the fields through the generated
         * binder.
         */
        class ViewHolder {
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
            @Bind(R.id.list_political_articles_container)
            LinearLayout listPoliticalArticlesContainer;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
