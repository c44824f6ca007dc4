/*
 * Builds a horizontal row of share-panel items from a list of ShareFunctionBean, inflating one
 * column view per bean with its title and icon. An item titled "收藏" toggles a favorite record
 * through CollectDao. Its map and icon view are stored in fields so that setCollected and
 * applyIcon can later update that same icon. An item titled "评论" opens the detail screen for its
 * own map. Both click paths dismiss the dialog held by the first bean, so that bean must carry the
 * dialog; the icon tint is chosen once from ThemeData before any item is built.
 */
package com.quatevio.product.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.ShareFunctionBean;
import com.quatevio.product.common.AnalyticsTracker;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.newsdetail.model.CollectDao;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.CircleImageView;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 分享选择条目控件
 */

public class ShareFunctionHorizotalList extends LinearLayout {
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication
            .applicationContext);
    /**
     * Beans in display order; each click listener looks its bean up by position when the click
     * happens, not when it is built.
     */
    private List<ShareFunctionBean> shareFunctions;//数据填充
    /**
     * Icon of the "收藏" item, assigned in initView; if several beans carry that title, the last one
     * wins.
     */
    private CircleImageView iconView;
    private Context context;
    private LinearLayout shareItemContainer; // 分享按钮容器布局
    /**
     * Color applied to the favorite icon while it is collected, chosen in initView from
     * ThemeData.themeGray.
     */
    int tintColor;

    private ThemeData themeData = (ThemeData) ReaderApplication
            .applicationContext;

    /**
     * Item map of the "收藏" bean; setCollected reads its "title", "pic1" and "fileID" keys.
     */
    private HashMap<String, String> itemMap;
    /**
     * Current favorite state: first read from CollectDao in initView, then kept in step by
     * setCollected; the click handler negates it to choose between add and remove.
     */
    private boolean collected;

    /**
     * Only this constructor builds the item row; the attribute-set constructors leave the layout
     * empty and these fields unset.
     */
    public ShareFunctionHorizotalList(Activity activity, Context context, List<ShareFunctionBean> shareFunctions) {
        super(context);
        this.context = context;
        this.shareFunctions = shareFunctions;
        initView();
    }

    /**
     * Returns the account parsed from the cached "login" string, or null when that entry is
     * missing or contains only whitespace.
     */
    public Account getAccountInfo() {
        Account account = null;
        String acc = cacheManager.getAsString("login");
        if (acc != null && !acc.trim().equals(""))
            account = Account.objectFromData(acc);
        return account;
    }

    /**
     * 初始化
     */
    private void initView() {
        LayoutInflater mlayoutInflater = LayoutInflater.from(context);
        final View linearLayoutmain = mlayoutInflater
                .inflate(R.layout.video_list_sihare_item, null);

        LinearLayout homeLay = (LinearLayout) linearLayoutmain
                .findViewById(R.id.video_share_item_home_lay);

        shareItemContainer = (LinearLayout) linearLayoutmain
                .findViewById(R.id.video_share_context_lay);

        // themeGray 1 picks the grey color resource, 0 parses the theme's own color string (for
        // example "#FF0000" gives opaque red), and any other value falls back to the theme_color
        // resource.
        if (themeData.themeGray==1) {
            tintColor = getResources().getColor(R.color.one_key_grey);
        }else if (themeData.themeGray==0){
            tintColor = Color.parseColor(themeData.themeColor);
        }else{
            tintColor = getResources().getColor(R.color.theme_color);
        }

        this.addView(linearLayoutmain);

        shareItemContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (shareFunctions != null && shareFunctions.size() > 0) {
            // Each bean gets its own inflated column, added in list order, so the row shows the
            // items left to right as listed.
            for (int i = 0; i < shareFunctions.size(); i++) {//传递过来的集合个数    i  便利 集合中的bean
                final View go2PreviewDes = View.inflate(context, R.layout.video_list_share_col_item,
                        null);
                shareItemContainer.addView(go2PreviewDes);
                CircleImageView iconView = (CircleImageView) go2PreviewDes.findViewById(R.id.share_col_item_iv);
                TextView nameText = (TextView) go2PreviewDes.findViewById(R.id.share_col_item_name_iv);
                LinearLayout itemLay = (LinearLayout) go2PreviewDes.findViewById(R.id.share_col_item_lay);

                LinearLayout homeItemLay = (LinearLayout) go2PreviewDes.findViewById(R.id.shape_col_item_home_lay);

                // A blank title is shown as empty text instead of the raw value.
                String name = "";
                if (!StringUtils.isBlank(shareFunctions.get(i).shareFunctioTitle)) {
                    name = shareFunctions.get(i).shareFunctioTitle;
                }
                nameText.setText(name);

                // 获得分享list的默认图标
                iconView.setImageResource(shareFunctions.get(i).shareFunctioImg);      //传递过来的集合中的单个bean  正常显示图标
                // The favorite item gets the icon drawn by applyIcon, whose tint reflects the
                // stored state for its fileID.
                if (shareFunctions.get(i).shareFunctioTitle.equals("收藏")) {
                    itemMap = shareFunctions.get(i).getItemMap();
                    this.iconView = iconView;
                    String fileId = itemMap.get("fileID");
                    collected = CollectDao.getInstance().isCollected(fileId);
                    applyIcon(collected, iconView);
                } else {
                    iconView.setImageResource(shareFunctions.get(i).shareFunctioImg);
                }
                // Copied into a final local so the listener can refer to its own bean's position.
                final int index = i;

                itemLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (shareFunctions.get(index).shareFunctioTitle) {
                            case "收藏":
                                // Toggles the state: a collected item is removed, otherwise it is
                                // added.
                                setCollected(!collected);
                                shareFunctions.get(0).getDialog().dismiss();
                                break;
                            case "评论"://点击评论布局 进入下一页
                                // Closes the dialog before navigating; the detail screen is opened
                                // with the clicked bean's own map.
                                shareFunctions.get(0).getDialog().dismiss();
                                HashMap<String, String> itemMap = shareFunctions.get(index).getItemMap();
                                NewsNavigator.openVideoOrNewsDetail(context, itemMap);
                                break;
                        }
                    }
                });
            }
        }
    }

    public ShareFunctionHorizotalList(Context context, AttributeSet set) {
        // This just needs to forward directly through to super for now
        super(context, set);
    }

    public ShareFunctionHorizotalList(Context context, AttributeSet set, int defStyle) {
        // This just needs to forward directly through to super for now
        super(context,set,defStyle);
    }

    /**
     * Sets the drawable first, then tints it with tintColor when collected or clears any filter
     * otherwise, so one icon shows both states.
     */
    public void applyIcon(boolean collected, CircleImageView iconView) {
        iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.share_wechat_cicle_icon));
        if(collected){
            iconView.setColorFilter(tintColor);
        } else {
            iconView.clearColorFilter();
        }
    }

    public void setCollected(boolean collect){
        if(collect){
            // The result of addCollect decides the icon tint, the toast text and the stored state,
            // so a failed add leaves the item shown as not collected; the analytics event is sent
            // either way.
            boolean collected = CollectDao.getInstance().addCollect(itemMap.get("title"), itemMap.get("pic1"), itemMap.get("fileID")+"", 63+"");
            applyIcon(collected, iconView);
            Context context = ReaderApplication.getInstace().getApplicationContext();
            ToastUtil.show(context, collected?getResources().getString(R.string.collect_success):getResources().getString(R.string.collect_fail));
            AnalyticsTracker.getInstance().trackCollect("新闻", itemMap.get("fileID")+"");
            this.collected = collected;
        }else{
            // applyIcon receives !removed, so the icon stays tinted if the removal fails, while
            // the stored state becomes false and the cancel toast is shown in both cases.
            boolean removed = CollectDao.getInstance().removeCollect(itemMap.get("fileID")+"");
            applyIcon(!removed, iconView);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
            this.collected = false;
        }
    }
}
