/*
 * Shows a grid of service columns fetched by ColumnFetchPresenter and opens a different screen for
 * each tapped column, chosen mostly by its columnStyle. handleArguments sets columnId, initViews
 * creates the presenter with this fragment as its ColumnsView and fetches, and showLoading,
 * hideLoading, showError and showColumns receive the fetch's progress and result. showColumns
 * sizes the grid from the parent column's keyword JSON, keeps the visible children in columnList,
 * and installs MyRecylerViewAdapter. The adapter reads the fragment's showCols, columnList and
 * themeData when it creates and binds items, and hands clicks back to a listener defined in
 * showColumns.
 */
package com.quatevio.product.home.ui.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.activity.BaoLiaoActivity;
import com.quatevio.product.base.AccountBaseFragment;
import com.quatevio.product.base.BaseFragment;
import com.quatevio.product.bean.Column;
import com.quatevio.product.bean.ExchangeColumnBean;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.column.presenter.ColumnFetchPresenter;
import com.quatevio.product.callback.ColumnsView;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.common.reminder.ProgressNotifier;
import com.quatevio.product.digital.epaper.ui.EpapaerActivity;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.home.ui.HomeActivity;
import com.quatevio.product.home.ui.newsFragments.NewsColumnListActivity;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.home.ui.political.HomePoliticalActivity;
import com.quatevio.product.subscribe.ui.NewSubDetailActivityK;
import com.quatevio.product.subscribe.ui.SubDetailActivityK;
import com.quatevio.product.subscribe.ui.SubHomeMoreActivityK;
import com.quatevio.product.subscribe.ui.SubListActivityK;
import com.quatevio.product.subscribe.ui.SubMoreActivity;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.videoPlayer.ui.VideoListFragmentActivity;
import com.quatevio.product.welcome.beans.ColumnClassifyResponse;
import com.quatevio.product.welcome.beans.ColumnsResponse;
import com.quatevio.product.widget.DividerDecoration;
import com.quatevio.product.config.InviteShareHelper;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class HomeServiceFragment extends AccountBaseFragment implements ColumnsView {


    @Bind(R.id.ww_home_service)
    RecyclerView wwHomeService;


    /**
     * Callback from a tapped grid item; position is the adapter position that the view holder
     * reports.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    @Bind(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;

    @Bind(R.id.error_iv)
    ImageView errorIv;

    /**
     * Replaced with a new adapter each time showColumns receives a non-empty child list.
     */
    private MyRecylerViewAdapter adapter;
    /**
     * Created in initViews and cancelled in onDestroy.
     */
    private ColumnFetchPresenter presenter;
    /**
     * Trimmed copy of the theParentColumnName argument, or an empty string when that argument is
     * absent.
     */
    private String parentColumnName;
    /**
     * Visible child columns; the grid shows them and click positions index into them, so both must
     * stay in step.
     */
    private ArrayList<NewColumn> columnList = new ArrayList<>();
    /**
     * Parent column whose children are fetched; 0 when the thisAttID argument is missing.
     */
    private int columnId = 0;
    /**
     * Application context cast to ThemeData; the code reads themeGray, themeColor and
     * placeholderImg from it.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Overwritten on every bind with the placeholder for the current item layout.
     */
    private Drawable placeholderDrawable;
    /**
     * Column count parsed from the keyword JSON. A value of 2 switches items to the two-column
     * layout. Any other value uses the standard item layout, including 0, which holds until a
     * keyword is parsed.
     */
    private int showCols=0;

    /**
     * Acts only when the resource flag is on, getParentFragment() is a NewsViewPagerFragment and that pager has
     * isHomeLocation set. Each call adds one more scroll listener.
     */
    private void bindLocationScroll() {
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)){
            return;
        }
        if (getParentFragment()==null || !(getParentFragment() instanceof NewsViewPagerFragment)){
            return;
        }
        final NewsViewPagerFragment pager = (NewsViewPagerFragment) getParentFragment();
        if (!pager.isHomeLocation){
            return;
        }

        // A positive dy hides the pager's location button, and a zero or negative dy shows it
        // again.
        wwHomeService.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //向下滚动
                if (dy > 0) {
                    pager.setLocationButtonVisible(false);
                } else {
                    pager.setLocationButtonVisible(true);
                }
            }
        });
    }

    /**
     * Stops the presenter's outstanding work once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_fragment;
    }

    /**
     * Fetching starts from initViews instead, so this hook is left empty.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    /**
     * Fetches the children of whatever columnId handleArguments left, or 0 by default.
     */
    @Override
    protected void initViews() {
        presenter = new ColumnFetchPresenter(this);
        presenter.fetchColumns(columnId);

    }


    /**
     * Only the error layout is wired to this method, and a tap that ClickUtils.isFastClick flags
     * as too fast is ignored.
     */
    @OnClick(R.id.layout_error)
    public void onClick(View view) {
        if (ClickUtils.isFastClick())
            return;
        // setErrorVisible(false) brings the spinner back, then the columns are fetched again.
        if(view.getId() == R.id.layout_error){
            setErrorVisible(false);
            presenter.fetchColumns(columnId);
        }
    }

    /**
     * The message itself is not shown. The error layout replaces the grid, and tapping it retries
     * the fetch.
     */
    @Override
    public void showError(String message) {
        setErrorVisible(true);
    }

    @Override
    public void showLoading() {
        //加个判空，防止空指针
        if (contentInitProgressbar != null) {
            // The gray theme uses the fixed grey colour. Otherwise themeColor must be a colour
            // string that Color.parseColor accepts, such as "#FF0000".
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * true hides the spinner and the grid and shows the error layout. false shows the spinner and
     * the grid and hides the error layout.
     */
    public void setErrorVisible(boolean isShow) {

        if (isShow) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                // Saturation 0 makes the error image grayscale under the gray theme. The false
                // branch does not clear this filter, so it stays once set.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorFilter);
            }
            wwHomeService.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);

            wwHomeService.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleArguments(Bundle args) {
        // A missing key gives 0 and an empty name. A key present with a null string skips the trim
        // below.
        columnId = args.containsKey("thisAttID") ? args.getInt("thisAttID") : 0;
        parentColumnName = args.containsKey("theParentColumnName") ? args.getString("theParentColumnName") : "";
        if (parentColumnName != null)
            parentColumnName = parentColumnName.trim();
    }

    /**
     * The layout manager and divider are set before the child list is checked, so even an empty
     * result changes the grid layout.
     */
    @Override
    public void showColumns(ColumnsResponse columnsResponse) {
        NewColumn column = columnsResponse.column;
        //显示列数
        if(column!=null){
            String keyword = column.keyword;
            if(StringUtils.isEmpty(keyword)){
                //默认显示 4 列
                wwHomeService.addItemDecoration(new DividerDecoration(context));
                wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
            } else {
                // For example, keyword {"showCols":2} gives a two-column grid without dividers,
                // and {"showCols":3} gives three columns with dividers. Text that is not JSON, or
                // JSON without showCols, falls into the catch and gets four columns with dividers.
                try {
                    JSONObject obj = new JSONObject(keyword);
                    int showCols = obj.getInt("showCols");
                    // Stored in the field so the adapter created below inflates the two-column
                    // item layout when the value is 2. An empty keyword or a null column leaves
                    // the earlier value in place.
                    this.showCols = showCols;
                    if (showCols > 2) {
                        wwHomeService.addItemDecoration(new DividerDecoration(context));
                    }
                    wwHomeService.setLayoutManager(new GridLayoutManager(context, showCols));
                } catch (Exception e) {
                    //显示 4 列
                    wwHomeService.addItemDecoration(new DividerDecoration(context));
                    wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
                }
            }
        } else{
            //默认显示 4 列
            wwHomeService.addItemDecoration(new DividerDecoration(context));
            wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
        }


        // When the child list is null or empty, no adapter is installed and any earlier adapter
        // stays.
        if (columnsResponse.columns != null && columnsResponse.columns.size() > 0) {
            ArrayList<NewColumn> columnsNomalList = new ArrayList<NewColumn>();
            columnList.clear();
            // Only children with isHide 0 are kept, in their original order. For example, five
            // children with isHide 0,1,0,0,1 give three tiles.
            for (int i=0;i<columnsResponse.columns.size();i++){
                NewColumn column2 = columnsResponse.columns.get(i);
                if (column2.isHide==0){
                    columnsNomalList.add(column2);
                }
            }

            columnList.addAll(columnsNomalList);
            // The adapter receives columnList itself, so click positions index the same list that
            // the grid shows.
            adapter = new MyRecylerViewAdapter(columnList);
            wwHomeService.setAdapter(adapter);
            wwHomeService.setItemAnimator(new DefaultItemAnimator());

            //滑动监控
            bindLocationScroll();

            // Routing order: a mini-program keyword comes first, then the fast-click check, then
            // the style branches. A column whose style matches no branch, and whose hasSubColumn
            // is 1 or less, does nothing.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    final NewColumn column = columnList.get(position);

                    String keyword = column.keyword;
                    if (!StringUtils.isEmpty(keyword)) {
                        // A keyword JSON with both wxUserName and wxPath opens that mini program
                        // under the column's name and skips all style handling. Malformed JSON is
                        // only logged, and routing carries on.
                        try {
                            JSONObject obj = new JSONObject(keyword);
                            if (obj.has("wxUserName") && obj.has("wxPath")) {
                                String title = column.columnName;
                                String wxUserName = obj.getString("wxUserName");
                                String wxPath = obj.getString("wxPath");
                                InviteShareHelper.openMiniProgram(context, title, wxUserName, wxPath);
                                return;
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    Intent mIntent = new Intent();
                    Bundle mBundle  = new Bundle();
                    //快速点击
                    if (ClickUtils.isFastClick()) {
                        return;
                    }

                    // For '跳转App', linkAppType 1 opens a mini program from linkmpUserName and
                    // linkmpPath. Any other value opens the Android package named in
                    // linkappAndroidpkg.
                    if ("跳转App".equals(column.columnStyle)) {
                        if(column.linkAppType == 1){
                            InviteShareHelper.openMiniProgram(context,column.columnName,column.linkmpUserName,column.linkmpPath);
                        } else{
                            InviteShareHelper.openAppPackage(context,column.linkappAndroidpkg,column.columnName);
                        }
                    } else if ("电视".equals(column.columnStyle) || "广播".equals(column.columnStyle)) {
                        // '电视' and '广播' columns are converted to a
                        // ColumnClassifyResponse.ColumnBean before NewsNavigator opens them.
                        ColumnClassifyResponse.ColumnBean classifyColumnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                        NewsNavigator.openTvCastDetail(context, classifyColumnBean);
                    } else if ("外链".equals(column.columnStyle)) {
                        // '外链' passes linkUrl and columnName to HomeServiceWebViewActivity.
                        mBundle.putString("url", column.linkUrl);
                        mBundle.putString("columnName", column.columnName);
                        mIntent.putExtras(mBundle);
                        mIntent.setClass(context, HomeServiceWebViewActivity.class);
                        activity.startActivity(mIntent);
                    } else if ("生活".equals(column.columnStyle)) {
                        // '生活' is converted to a Column through ExchangeColumnBean for
                        // NewsColumnListActivity.
                        Column exchanged = ExchangeColumnBean.exchangeNewColumn(column);
                        mBundle.putSerializable("column", exchanged);
                        mIntent.putExtras(mBundle);
                        mIntent.setClass(context, NewsColumnListActivity.class);
                        activity.startActivity(mIntent);
                    } else{
                        // Any remaining style with hasSubColumn above 1 opens the tabbed list,
                        // with thisAttID sent as a String. For example, a '新闻' column with
                        // hasSubColumn 2 goes here and not to HomeServiceNewsListActivity.
                        if (column.hasSubColumn > 1) {
                            mBundle.putString("thisAttID", "" + column.columnID);
                            mBundle.putString("columnName", "" + column.columnName);
                            mBundle.putSerializable("column", column);
                            mIntent.putExtras(mBundle);
                            mIntent.setClass(activity.getBaseContext(), HomeServiceViewPagerNewsListActivity.class);
                            activity.startActivity(mIntent);
                        } else {
                            if ("新闻".equals(column.columnStyle)) {
                                mBundle.putString("thisAttID", "" + column.columnID);
                                mBundle.putString("columnName", "" + column.columnName);
                                mBundle.putSerializable("column", column);
                                mIntent.putExtras(mBundle);
                                mIntent.setClass(activity.getBaseContext(), HomeServiceNewsListActivity.class);
                                activity.startActivity(mIntent);
                            } else if ("视频".equals(column.columnStyle)) {
                                mBundle.putString("columnName", "" + column.columnName);
                                // The video branch copies the fields into a Column by hand,
                                // including showColRead, which the '直播' branch below does not
                                // copy.
                                Column exchanged = new Column();
                                exchanged.setColumnStyle(column.columnStyle);
                                exchanged.setColumnType(column.channelType);
                                exchanged.setColumnId(column.columnID);
                                exchanged.setColumnName(column.columnName);
                                exchanged.setDescription(column.description);
                                exchanged.setLinkUrl(column.linkUrl);
                                exchanged.setColumnImgUrl(column.imgUrl);
                                exchanged.setTopCount(column.topCount);
                                exchanged.hasSubColumn = column.hasSubColumn;
                                exchanged.setKeyword(column.keyword);
                                exchanged.setFullNodeName(column.fullColumn);
                                exchanged.showColRead = column.showColRead;
                                mIntent.setClass(context, ServiceComonActivityK.class);
                                mBundle.putSerializable("column", exchanged);
                                mBundle.putString("style", column.columnStyle);
                                mBundle.putString("thisAttID", "" + column.columnID);
                                mBundle.putString("columnName", column.columnName);
                                mIntent.putExtras(mBundle);
                                mIntent.setClass(activity.getBaseContext(), VideoListFragmentActivity.class);
                                activity.startActivity(mIntent);
                            } else if ("报料".equals(column.columnStyle)) {
                                // '报料' opens only when ProgressNotifier reports no upload in
                                // progress. Otherwise the baoliao_uploading_waiting toast is
                                // shown.
                                if (!ProgressNotifier.getInstance().isUploading()) {
                                    mIntent.setClass(context, BaoLiaoActivity.class);
                                    mIntent.putExtra("isHomeLeft", true);
                                    startActivity(mIntent);
                                } else {
                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                                }
                            } else if ("积分商城".equals(column.columnStyle)) {
                                ((HomeActivity)getActivity()).getMalllUrlInfo();
                            } else if ("读报".equals(column.columnStyle)) {
                                // '读报' opens EpapaerActivity with leftOrTab "1" and both
                                // isHomeLeft and isBackVisible set to true.
                                mIntent.setClass(context, EpapaerActivity.class);
                                mBundle.putString("leftOrTab", "1");
                                mBundle.putBoolean("isHomeLeft", true);
                                mBundle.putBoolean("isBackVisible", true);
                                mIntent.putExtras(mBundle);
                                startActivity(mIntent);
                            } else if ("直播".equals(column.columnStyle)) {
                                Column exchanged = new Column();
                                exchanged.setColumnStyle(column.columnStyle);
                                exchanged.setColumnType(column.channelType);
                                exchanged.setColumnId(column.columnID);
                                exchanged.setColumnName(column.columnName);
                                exchanged.setDescription(column.description);
                                exchanged.setLinkUrl(column.linkUrl);
                                exchanged.setColumnImgUrl(column.imgUrl);
                                exchanged.setTopCount(column.topCount);
                                exchanged.hasSubColumn = column.hasSubColumn;
                                exchanged.setKeyword(column.keyword);
                                exchanged.setFullNodeName(column.fullColumn);

                                mIntent.setClass(context, ServiceComonActivityK.class);
                                mBundle.putSerializable("column", exchanged);
                                mBundle.putString("style", column.columnStyle);
                                mBundle.putString("thisAttID", "" + column.columnID);
                                mBundle.putString("columnName", column.columnName);
                                mIntent.putExtras(mBundle);
                                startActivity(mIntent);
                            } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle) || "问答+".equals(column.columnStyle) || "话题+".equals(column.columnStyle)) {
                                // These four styles pass only id, name, style, image and type in
                                // the Column, plus the style string as its own extra.
                                Column exchanged = new Column();
                                exchanged.setColumnId(column.columnID);
                                exchanged.setColumnName(column.columnName);
                                exchanged.setColumnStyle(column.columnStyle);
                                exchanged.setColumnImgUrl(column.imgUrl);
                                exchanged.setColumnType(column.channelType);

                                mIntent.setClass(context, ServiceComonActivityK.class);
                                mBundle.putSerializable("column", exchanged);
                                mBundle.putString("style", column.columnStyle);
                                mBundle.putString("thisAttID", "" + column.columnID);
                                mBundle.putString("columnName", column.columnName);
                                mIntent.putExtras(mBundle);
                                startActivity(mIntent);
                            }else if ("政情".equals(column.columnStyle)) {
                                // '政情' sends its id as an int under thisAttID and its name as
                                // theParentColumnName, the same keys and types that
                                // handleArguments reads.
                                mIntent.setClass(context, HomePoliticalActivity.class);
                                mBundle.putInt("thisAttID", column.columnID);
                                mBundle.putString("theParentColumnName", column.columnName);
                                mIntent.putExtras(mBundle);
                                startActivity(mIntent);

                            }  else if ("关联订阅".equals(column.columnStyle)) {
                                // colSubType 1 to 4 each pick a target screen. colSubRelID becomes
                                // the column id for type 1 and the cid extra for types 2 to 4.
                                if (column.colSubType == 1) {
                                    mIntent.setClass(getActivity(), SubListActivityK.class);
                                    Column exchanged = ExchangeColumnBean.exchangeNewColumn(column);
                                    exchanged.columnId = Integer.valueOf(column.getColSubRelID());
                                    mBundle.putSerializable("column", exchanged);
                                    mIntent.putExtras(mBundle);
                                }

                                if (column.colSubType == 2) {
                                    mIntent.setClass(getActivity(), SubHomeMoreActivityK.class);
                                    mIntent.putExtra("click_from", "service_h5");
                                    mIntent.putExtra("cid", column.colSubRelID + "");
                                }

                                if (column.colSubType == 3) {
                                    mIntent.setClass(getActivity(), SubMoreActivity.class);
                                    mIntent.putExtra("click_from", "service_h5");
                                    mIntent.putExtra("cid", column.getColSubRelID() + "");
                                }

                                if (column.colSubType == 4) {
                                    // A Subscribe_style of 0 picks SubDetailActivityK, and any
                                    // other value picks NewSubDetailActivityK.
                                    if(context.getResources().getInteger(R.integer.Subscribe_style) == 0){
                                        mIntent.setClass(getActivity(), SubDetailActivityK.class);
                                    }else{
                                        mIntent.setClass(getActivity(), NewSubDetailActivityK.class);
                                    }
                                    mIntent.putExtra("click_from", "service_h5");
                                    mIntent.putExtra("cid", column.getColSubRelID() + "");
                                    // The ternary wraps the whole concatenation, so a null imgUrl
                                    // gives "". For example, "a.gif" gets the resize suffix ending
                                    // in auto-orient,0, while "a.png" gets the same suffix with
                                    // /format,webp added.
                                    mIntent.putExtra("logourl", column.imgUrl == null ? "" : (column.imgUrl.toString()) +
                                            (column.imgUrl != null && (column.imgUrl.toString().endsWith(".gif") ||column.imgUrl.toString().endsWith(".GIF"))?
                                                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                }
                                getActivity().startActivity(mIntent);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Adapter over the fragment's columnList that inflates one of two item layouts according to
     * showCols and reports taps through OnItemClickListener.
     */
    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {
        private OnItemClickListener itemClickListener = null;

        public MyRecylerViewAdapter(ArrayList<NewColumn> column) {
            // Assigns the given list to the fragment's columnList. showColumns passes that same
            // list, so the field keeps its value there.
            columnList = column;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            // showCols is read when each holder is created, so it must be set before the adapter
            // is attached, as showColumns does.
            if (showCols == 2) {
                v = LayoutInflater.from(context).inflate(R.layout.home_service_grid_item_tow, parent, false);
                Logger.debug(BaseFragment.tag, BaseFragment.tag+"-onCreateViewHolder-0");
            } else {
                v = LayoutInflater.from(context).inflate(R.layout.home_service_grid_item, parent, false);
                Logger.debug(BaseFragment.tag, BaseFragment.tag+"-onCreateViewHolder-1");
            }

            MyViewHolder holder = new MyViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            NewColumn column = columnList.get(position);
            // A null entry returns early, leaving the recycled holder showing whatever it last
            // displayed.
            if (column == null)
                return;
            String pic = column.imgUrl;

            // The placeholder is chosen on every bind. When the theme names a placeholder image
            // and the cached file exists, that file is decoded: bitmap_md169.png for two columns,
            // bitmap_md11.png otherwise. If not, a bundled drawable is used.
            if (showCols == 2) {
                if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                        && new File(StoragePaths.cacheDir + "/bitmap_md169.png").exists()) {
                    Bitmap bmp = BitmapUtils.decodeFile(StoragePaths.cacheDir + "/bitmap_md169.png");
                    placeholderDrawable = new BitmapDrawable(bmp);
                } else {
                    placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
                }
            } else {
                if(themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                        && new File(StoragePaths.cacheDir + "/bitmap_md11.png").exists()) {
                    Bitmap bmp = BitmapUtils.decodeFile(StoragePaths.cacheDir + "/bitmap_md11.png");
                    placeholderDrawable = new BitmapDrawable(bmp);
                } else {
                    placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
                }
            }

            // With a URL, Glide shows the placeholder while loading and center-crops the result,
            // and only this path applies GrayFilter. Without a URL, the placeholder itself becomes
            // the image.
            if(!StringUtils.isEmpty(pic)) {
                Glide.with(context).load(pic)
                        .centerCrop()
                        .placeholder(placeholderDrawable)
                        .into(holder.homeServiceGriditemImage);

                if(themeData.themeGray == 1) {
                    GrayFilter.apply(holder.homeServiceGriditemImage);
                }
            } else {
                holder.homeServiceGriditemImage.setImageDrawable(placeholderDrawable);
            }
            holder.homeServiceGriditemTitle.setText(column.columnName);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return columnList == null ? 0 : columnList.size();
        }

        /**
         * Holder that registers itself as its item view's click listener and forwards each tap
         * with its current adapter position.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @Bind(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;

            @Bind(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Views are bound before the holder is returned, because onBindViewHolder writes
                // to them immediately.
                ButterKnife.bind(MyViewHolder.this, itemView);
                itemView.setOnClickListener(MyViewHolder.this);
            }

            @Override
            public void onClick(View view) {
                // Taps before setOnItemClickListener runs are dropped. showColumns sets the
                // listener right after attaching the adapter.
                if (itemClickListener != null) {

                    itemClickListener.onItemClick(view, getAdapterPosition());
                }
            }
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {

            this.itemClickListener = itemClickListener;
        }


    }


    /**
     * Neither visibility hook needs any action in this fragment.
     */
    @Override
    protected void onStartVisible() {

    }

    @Override
    protected void onStopVisible() {

    }
}
