/*
 * Builds a header plus a horizontal row of subscription cards, one per column in `columns`, each
 * with an avatar, name, description and follow button. The data constructor sets the fields, then
 * `initViews` builds the cards, then `bindEvents` wires the header; the two XML constructors do
 * none of this. Tapping a card opens a detail screen with a shared-element image transition.
 * Tapping its follow button routes to login or phone binding, or sends a follow/unfollow request
 * through `SubFollowPresenter`; the callback restyles the button, flips the bean's subscribed flag
 * and posts EventBus events. `onSubscribeUpdated` restyles the card at `selectedPosition` from an
 * external selection.
 */
package com.quatevio.product.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.RecSubColumn;
import com.quatevio.product.common.EventState;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.memberCenter.ui.NewRegisterActivity2;
import com.quatevio.product.subscribe.bean.FolSubscribeBean;
import com.quatevio.product.subscribe.ui.NewSubDetailActivityK;
import com.quatevio.product.subscribe.ui.SubDetailActivityK;
import com.quatevio.product.subscribe.ui.SubMoreActivity;
import com.quatevio.product.subscribe.presenter.SubFollowPresenter;
import com.quatevio.product.subscribe.view.SubscribeBaseView;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.CircleImageView;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页订阅列表的组件（水平排列）
 */
public class SubHorizotalList extends LinearLayout implements SubscribeBaseView {
    /**
     * Holds the cached account JSON under the key "login", which `getAccountInfo` reads on every
     * call.
     */
    private CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);
    private Activity activity;
    private Context context;
    private String title = "";
    private List<RecSubColumn.RecSubsBean> columns = new ArrayList<>();
    private LinearLayout columnContainer; // 订阅栏目容器
    private SubFollowPresenter subscribePresenter = null;
    /**
     * Set per request in `subscribeColumn`: "1" asks to follow a column that is not subscribed,
     * "0" asks to unfollow one that is.
     */
    private String subscribeState = "0";
    /**
     * The application context cast to `ThemeData`; its `themeGray` picks the colour mode in
     * `initViews`, and the image callback also reads it.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Resolved once in `initViews` and reused for the label badge, the vertical bar, unsubscribed
     * buttons and the ripple colour.
     */
    private int themeColor;
    /**
     * Index of the card that `onSubscribeUpdated` restyles. The build loop sets it to each index
     * in turn, so afterwards it holds the last index. A follow tap then sets it to that card's
     * index.
     */
    private int selectedPosition;
    private String label;
    private TextView titleView;
    private LinearLayout subColumnContainer;
    private RelativeLayout titleLayout;
    /**
     * Sent as the "cid" extra when the header opens `SubMoreActivity`.
     */
    private String columnId = "";

    /**
     * The fields must be assigned before `initViews`, which reads `context`, `label` and
     * `columns`. `bindEvents` must run after it, because it uses `titleView` and `titleLayout`,
     * which `initViews` sets.
     */
    public SubHorizotalList(Activity activity, Context context, String title, String columnId, List<RecSubColumn.RecSubsBean> columns, int contentMargin, String label, int interval) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.title = title;
        this.columnId = columnId;
        this.columns = columns;
        this.label = label;
        initViews();
        bindEvents();
    }

    /**
     * Only calls super, so no views are built and `columnContainer` stays null;
     * `onSubscribeUpdated` then returns at once.
     */
    public SubHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Binds a presenter to this view; `subscribeColumn` replaces it with a fresh one on each
     * request.
     */
    public void initPresenter()
    {
        subscribePresenter = new SubFollowPresenter(this);
    }

    /**
     * Returns null when the cached string is missing or only whitespace. Otherwise it parses the
     * string anew on every call.
     */
    public Account getAccountInfo() {
        String acountJson = cacheManager.getAsString("login");
        if (acountJson == null || acountJson.trim().equals(""))
            return null;
        return Account.objectFromData(acountJson);
    }

    private void bindEvents() {
        // A null or empty title is shown as an empty string.
        titleView.setText(!StringUtils.isEmpty(title) ? title : "");
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 订阅更多点击事件
                if (!ClickUtils.isFastClick()) {
                    Intent subNews = new Intent();
                    subNews.setClass(context, SubMoreActivity.class);
                    subNews.putExtra("cid", columnId);
                    context.startActivity(subNews);
                }
            }
        });
    }

    /**
     * Inflates the wrapper layout without a parent and resolves the theme colour. It shows either
     * the label badge or the vertical bar, adds the wrapper to this view, then appends one card
     * per column in list order.
     */
    private void initViews() {
        View viewWrapper = LayoutInflater.from(context)
                .inflate(R.layout.news_list_sub_item, null);
        LinearLayout news_sub_item_home_lay = (LinearLayout) viewWrapper
                .findViewById(R.id.news_sub_item_home_lay);
        titleLayout = (RelativeLayout) viewWrapper
                .findViewById(R.id.news_sub_item_title_lay);
        subColumnContainer = (LinearLayout) viewWrapper
                .findViewById(R.id.news_sub_context_lay);
        titleView = (TextView) viewWrapper
                .findViewById(R.id.news_sub_item_title_tv);
        TextView typeString = (TextView) viewWrapper.findViewById(R.id.news_list_item_sub_type);//订阅标签
        View listSubView = viewWrapper.findViewById(R.id.news_list_item_sub_view);//订阅垂线
        View typeLastView = viewWrapper.findViewById(R.id.v_listSub);//订阅标签上线
        // `themeGray` 1 gives the grey resource and 0 parses the application's colour string
        // (`Color.parseColor` throws on a malformed value); any other value falls back to the
        // `theme_color` resource.
        if (theme.themeGray == 1) {//黑白
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(((ThemeData) ReaderApplication.applicationContext).themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // A non-empty label shows white text on a rounded badge filled with the theme colour (5 px
        // corners) and hides the bar. A null or empty label shows the bar in the theme colour and
        // hides the badge.
        if (label != null && !label.equals("")) {
            typeString.setVisibility(View.VISIBLE);
            listSubView.setVisibility(View.GONE);
            typeString.setText(label);
            typeString.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable gradientDrawable_label = new GradientDrawable();
            gradientDrawable_label.setCornerRadius(5);
            gradientDrawable_label.setColor(themeColor);
            typeString.setBackgroundDrawable(gradientDrawable_label);
        } else {
            listSubView.setVisibility(View.VISIBLE);
            typeString.setVisibility(View.GONE);
            listSubView.setBackgroundColor(themeColor);
        }
        addView(viewWrapper);

        // Cards are added in list order, so child i of this container is the card for
        // `columns.get(i)`. `onSubscribeUpdated` depends on that index match.
        columnContainer = subColumnContainer;
        columnContainer.setOrientation(LinearLayout.HORIZONTAL);

        // A null or empty list leaves the row with no cards.
        if (columns != null && columns.size() > 0) {
            for (int i = 0; i < columns.size(); i++) {
                // A final copy of the index, so the click listeners below capture their own card's
                // position.
                final int position = i;
                final View subItemView = View.inflate(context,
                        R.layout.news_list_sub_col_item, null);
                columnContainer.addView(subItemView);
                final CircleImageView imageView = (CircleImageView) subItemView.findViewById(R.id.sub_col_item_iv);
                final TextView topString = (TextView) subItemView.findViewById(R.id.sub_col_item_name_iv);
                TextView bottomString = (TextView) subItemView.findViewById(R.id.sub_col_item_des_iv);
                LinearLayout horLinearLayout = (LinearLayout) subItemView.findViewById(R.id.sub_col_item_lay);
                // With exactly two columns, each card takes half of the screen width minus 31dp.
                // For example, on a 1080 px screen where 31dp converts to 93 px, each card is
                // (1080 - 93) * 0.5 = 493.5, cast to 493 px. Other counts keep the layout's width.
                if (columns.size() == 2) {
                    int condition = getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(context, 31);
                    ViewGroup.LayoutParams lParams = horLinearLayout.getLayoutParams();
                    lParams.width = (int) (condition*1.0 * 0.5);
                    horLinearLayout.setLayoutParams(lParams);
                }

                LinearLayout home_end_layout = (LinearLayout) subItemView.findViewById(R.id.sub_col_item_home_lay);
                final TextView subscribe = (TextView) subItemView.findViewById(R.id.sub_col_item_dy_iv);
                RippleView subscribeLay = (RippleView) subItemView.findViewById(R.id.sub_col_item_dy_rv);
                topString.setText(!StringUtils.isEmpty(columns.get(position).getColumnName()) ? columns.get(position).getColumnName() : "");
                bottomString.setText(!StringUtils.isEmpty(columns.get(position).getDescription()) ? columns.get(position).getDescription() : "");

                // The button background must be a `GradientDrawable`, or this cast throws; its
                // stroke is changed in place rather than by building a new drawable.
                GradientDrawable gradientDrawable_subscribe = (GradientDrawable) subscribe.getBackground();
                // Subscribed buttons get grey text with a 1 px light-grey stroke; unsubscribed
                // ones get theme-coloured text and stroke. `onSubscribeUpdated` and the request
                // callback repeat this styling.
                if (columns.get(position).isIsSubscribed()) {//已订阅
                    subscribe.setText(getResources().getString(R.string.sub_ydy));
                    subscribe.setTextColor(getResources().getColor(R.color.text_color_999));
                    gradientDrawable_subscribe.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                    subscribe.setBackgroundDrawable(gradientDrawable_subscribe);
                } else {//未订阅
                    subscribe.setText(getResources().getString(R.string.sub_dy));
                    subscribe.setTextColor(themeColor);
                    gradientDrawable_subscribe.setStroke(1, themeColor);
                    subscribe.setBackgroundDrawable(gradientDrawable_subscribe);
                }
                subscribeLay.setProgressColor(themeColor,0);
                // The callback sets the loaded image and applies a grayscale filter when
                // `themeGray` is 1.
                ImageLoader imageLoader = new ImageLoader();
                imageLoader.load(columns.get(position).getImgUrl(),
                        new GrayscaleImageCallback(imageView, theme.themeGray));
                Logger.debug("initData", columns.get(position).getColumnID() + columns.get(position).getColumnName());
                //设置了连续属性的
                ViewCompat.setTransitionName(imageView, "" + columns.get(position).getColumnID());

                // Read once per card. 0 opens `SubDetailActivityK`; any other value opens
                // `NewSubDetailActivityK`.
                int subStyle = getResources().getInteger(R.integer.Subscribe_style);
                horLinearLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {
                            Intent sub = new Intent();
                            // Passes the column ID as "cid" and the column name twice, as
                            // "news_title" and "columnFullName".
                            sub.putExtra("cid", "" + columns.get(position).getColumnID());
                            sub.putExtra("news_title", "" + columns.get(position).getColumnName());
                            sub.putExtra("columnFullName", "" + columns.get(position).getColumnName());
                            // Appends an OSS resize to a 480x480 fill. URLs ending in .gif or .GIF
                            // keep their format; all others are also converted to webp. A column
                            // without an image URL passes an empty logourl.
                            sub.putExtra("logourl", columns.get(position).getImgUrl() == null ? "" : columns.get(position).getImgUrl().toString()
                                    + (columns.get(position).getImgUrl() != null && (columns.get(position).getImgUrl().toString().endsWith(".gif") || columns.get(position).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                            if (subStyle == 0) {//老版本订阅详情页，可切换新版的
                                sub.setClass(context, SubDetailActivityK.class);
                            }else{
                                sub.setClass(context, NewSubDetailActivityK.class); //新闻订阅
                            }
                            // The transition options are built from `activity`, not `context`, so
                            // the data constructor needs a non-null Activity for card taps to
                            // work.
                            ActivityOptionsCompat shareOption = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    activity, Pair.create(imageView, "" + columns.get(position).getColumnID())
                            );
                            // `startActivity(Intent, Bundle)` exists from API 16, so older devices
                            // start the screen without the transition.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                context.startActivity(sub, shareOption.toBundle());
                            } else {
                                context.startActivity(sub);
                            }

                        }

                    }
                });
                selectedPosition = i;
                subscribe.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent subScribe = new Intent();
                        // A user who is not logged in is sent to `NewLoginActivity` with a toast,
                        // and no request is made.
                        if(ReaderApplication.getInstace().isLogins) {
                            // A logged-in account with `uType` above 0, no mobile number and the
                            // `isMustBingPhone` resource set to "1" opens `NewRegisterActivity2`
                            // in bind-phone mode instead of subscribing.
                            if (getAccountInfo() != null && getAccountInfo().getuType()>0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                subScribe.putExtras(bundle);
                                subScribe.setClass(context, NewRegisterActivity2.class);
                                context.startActivity(subScribe);
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
                            } else {
                                initPresenter();
                                // Records the tapped card before sending the request, so
                                // `onSubscribeUpdated` restyles this card.
                                selectedPosition = position;
                                subscribeColumn(columns.get(position), subscribe, position);
                            }
                        }else{
                            subScribe.setClass(context, NewLoginActivity.class);
                            context.startActivity(subScribe);
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                        }
                    }
                });
                // Only the last card gets 30 px of right padding; with three columns that is i =
                // 2. All earlier cards get zero padding.
                if (columns.size() == i + 1) {
                    home_end_layout.setPadding(0, 0, 30, 0);
                } else {
                    home_end_layout.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Casts the button to `TypefaceTextView`, so the card layout must use that type. It writes
     * `selection.selected` into the bean as well as the button styling, so the next tap on that
     * card sends the opposite request.
     */
    public void onSubscribeUpdated(EventState.SelectionInfo selection) {
        if (columnContainer == null) return;
        final View subItemView = columnContainer.getChildAt(selectedPosition);
        final TypefaceTextView subscribe = (TypefaceTextView) subItemView.findViewById(R.id.sub_col_item_dy_iv);
        columns.get(selectedPosition).setIsSubscribed(selection.selected);
        GradientDrawable gradientDrawable_subscribe = (GradientDrawable) subscribe.getBackground();
        if (selection.selected) {//已订阅
            subscribe.setText(getResources().getString(R.string.sub_ydy));
            subscribe.setTextColor(getResources().getColor(R.color.text_color_999));
            gradientDrawable_subscribe.setStroke(1, getResources().getColor(R.color.text_color_ddd));
            subscribe.setBackgroundDrawable(gradientDrawable_subscribe);
        } else {//未订阅
            subscribe.setText(getResources().getString(R.string.sub_dy));
            subscribe.setTextColor(themeColor);
            gradientDrawable_subscribe.setStroke(1, themeColor);
            subscribe.setBackgroundDrawable(gradientDrawable_subscribe);
        }
    }

    /**
     * Decides whether to follow or unfollow from the bean's current flag, then sends the request
     * with the user ID, column ID and push client ID. The button's final state comes from the
     * server's response, not from the state that was sent.
     */
    public void subscribeColumn(final RecSubColumn.RecSubsBean colum, final TextView subscribe, final int position) {
        subscribePresenter = new SubFollowPresenter(this);
        String userId = "";
        // With no cached account, the request goes out with an empty user ID.
        if (getAccountInfo() != null ) {
            userId = "" + getAccountInfo().getUid();
        }

        // Toggles the state: a subscribed column sends "0" (unfollow) and an unsubscribed one
        // sends "1" (follow).
        subscribeState = colum.isIsSubscribed() ? "0" : "1";
        subscribePresenter.followSubColumn(userId, "" + colum.getColumnID(), subscribeState, PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String t) {
                // An empty response, or one that parses to no bean or no cids, changes nothing and
                // shows no message.
                if (!StringUtils.isEmpty(t)) {
                    Logger.error("=========SubHorizotalList-==", t);
                    FolSubscribeBean od = FolSubscribeBean.objectFromData(t);
                    if (od != null && od.getCids() != null) {
                        // Each entry in the response is handled on its own, so a response with two
                        // entries shows two toasts and posts its events twice.
                        for (int i = 0; i < od.getCids().size(); i++) {
                            if (od.getCids().get(i).isSuccess()) {//请求是否成功
                                if (od.getType().equals("0")) {//请求成功了 要设置订阅还是还是取消订阅，0取消，1订阅
                                    subscribe.setText(getResources().getString(R.string.sub_dy));
                                    subscribe.setTextColor(themeColor);
                                    GradientDrawable gradientDrawable_subscribe = (GradientDrawable) subscribe.getBackground();
                                    gradientDrawable_subscribe.setStroke(1, themeColor);
                                    subscribe.setBackgroundDrawable(gradientDrawable_subscribe);
                                    // Updating the bean makes the next tap on this button send the
                                    // opposite state.
                                    colum.setIsSubscribed(false);
                                } else {
                                    subscribe.setText(getResources().getString(R.string.sub_ydy));
                                    subscribe.setTextColor(getResources().getColor(R.color.text_color_999));
                                    GradientDrawable gradientDrawable_subscribe = (GradientDrawable) subscribe.getBackground();
                                    gradientDrawable_subscribe.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                                    subscribe.setBackgroundDrawable(gradientDrawable_subscribe);
                                    colum.setIsSubscribed(true);
                                }
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), "" + od.getCids().get(i).getMsg());
                                // Posts a `CheckState` event, then a `Result` event carrying the
                                // entry's cid and the response type.
                                EventBus.getDefault().post(new EventState.CheckState(true));
                                //通知订阅页重新加载
                                EventBus.getDefault().post(new EventState.Result(true, od.getCids().get(i).getCid(), od.getType()));
                            } else {//请求失败，
                                //订阅状态保持不变，仅提示失败
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.sub_dy_fail));
                            }
                        }
                    }

                }
            }


            @Override
            public void onFail(String message) {
                // A failed request only shows a toast; the button and the bean stay unchanged.
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.sub_dy_fail));
            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * A static nested class, so it keeps a reference to the image view but not to the enclosing
     * list.
     */
    private static class GrayscaleImageCallback implements ImageLoader.ImageLoadListener {
        int grayscaleMode;
        ImageView imageView;

        public GrayscaleImageCallback(CircleImageView imageView,
                                      int grayscaleMode) {
            this.imageView = imageView;
            this.grayscaleMode = grayscaleMode;
        }

        @Override
        public void onLoadComplete(Drawable drawable, String imageUrl) {
            // A null drawable leaves the image view untouched.
            if (drawable != null) {
                // Mode 1 applies a zero-saturation filter before the drawable is set; any other
                // mode shows the image in full colour.
                if (grayscaleMode == 1) {
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
                            colorMatrix);
                    imageView.setColorFilter(colorFilter);
                }
                imageView.setImageDrawable(drawable);
            }
        }

    }
}
