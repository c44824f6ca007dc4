/*
 * Builds a horizontal row of share targets from a list of ShareRouteBean, loading each icon with
 * Glide and naming it by its title. A click first reports the share through ShareHelper, then
 * picks an action by the bean's title. Platform titles call ShareHelper.share with the matching
 * ShareSDK platform and post an EventState on the default EventBus, while "复制链接" puts the share
 * text and the bean's URL on the clipboard. Every item shares the route id, tag and index given at
 * construction. Clicks do nothing while the id or tag is empty, and for the platform cases the
 * index must parse as an integer.
 */
package com.quatevio.product.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.ShareRouteBean;
import com.quatevio.product.common.EventState;
import com.quatevio.product.config.ShareHelper;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.CircleImageView;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 分享选择条目控件
 */

public class ShareRouteHorizotalList extends LinearLayout {
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication
            .applicationContext);
    /**
     * Beans in display order; each listener looks its bean up by position when the click happens.
     */
    private List<ShareRouteBean> shareRoutes;//数据填充
    private Context context;
    private LinearLayout shareContainer; // 分享按钮容器布局

    /**
     * Identify the content being shared; routeIndex goes to reportShare as text and through
     * Integer.valueOf to buildShareParam.
     */
    private String routeId, routeTag, routeIndex;
    /**
     * Any value other than 1 makes initView add a 4dp bottom padding to the home layout.
     */
    private int layoutStyle = 1;
    /**
     * Message text shared by every route, built once in the constructor.
     */
    private String shareText;
    private LinearLayout itemHomeLayout;
    private ShareHelper shareHelper;

    /**
     * Only this constructor builds the item row; the attribute-set constructors leave it empty.
     */
    public ShareRouteHorizotalList(Activity activity, Context context, List<ShareRouteBean> shareFunctions, String id, String tag, String index) {
        super(context);
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.shareRoutes = shareFunctions;
        this.routeId = id;
        this.routeTag = tag;
        this.routeIndex = index;
        // Concatenated in this order: left text, app name, right text, with no separators added.
        shareText = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
        initView();
    }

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

        // Assigned before any listener is attached, since every click goes through this helper.
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        itemHomeLayout = (LinearLayout) linearLayoutmain
                .findViewById(R.id.video_share_item_home_lay);

        shareContainer = (LinearLayout) linearLayoutmain
                .findViewById(R.id.video_share_context_lay);

        // dip2px converts the 4dp padding into pixels for the current screen density.
        if (layoutStyle != 1) {
            itemHomeLayout.setPadding(0, 0, 0, DensityUtils.dip2px(context, 4f));
        }

        this.addView(linearLayoutmain);

        shareContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (shareRoutes != null && shareRoutes.size() > 0) {
            // One column per bean, added in list order.
            for (int i = 0; i < shareRoutes.size(); i++) {//传递过来的集合个数    i  便利 集合中的bean
                final View go2PreviewDes = View.inflate(context, R.layout.video_list_share_col_item,
                        null);
                shareContainer.addView(go2PreviewDes);
                CircleImageView iconView = (CircleImageView) go2PreviewDes.findViewById(R.id.share_col_item_iv);
                TextView nameText = (TextView) go2PreviewDes.findViewById(R.id.share_col_item_name_iv);
                LinearLayout itemLay = (LinearLayout) go2PreviewDes.findViewById(R.id.share_col_item_lay);

                LinearLayout homeItemLay = (LinearLayout) go2PreviewDes.findViewById(R.id.shape_col_item_home_lay);

                // A blank title is displayed as empty text.
                String name = "";
                if (!StringUtils.isBlank(shareRoutes.get(i).getShareRouteTitle())) {
                    name = shareRoutes.get(i).getShareRouteTitle();
                }
                nameText.setText(name);

                // 获得分享list的默认图标
                Glide.with(context).load(shareRoutes.get(i).getShareRouteImg()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iconView); //传递过来的集合中的单个bean  正常显示图标
                // Final copy of the loop index so each listener refers to its own bean.
                final int index = i;
                itemLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareRouteBean item = shareRoutes.get(index);
                        Logger.debug("itemLay", "点击了谁：" + item.getShareRouteTitle());
                        // Without both an id and a tag nothing is reported or shared, and the
                        // copy-link action is skipped too.
                        if (routeId == null || routeId.equals("") || routeTag == null || routeTag.equals(""))
                            return;

                        // The report runs before the title switch, so it happens for every title,
                        // including "复制链接" and titles that match no case.
                        shareHelper.reportShare(routeId, "" + routeIndex,
                                "0", "3");

                        // A null title becomes the empty string because switching on a null String
                        // throws a NullPointerException; the empty string then matches no case.
                        switch (item.getShareRouteTitle() == null ? "" : item.getShareRouteTitle()) {
                            case "微信好友":
                                // Integer.valueOf(routeIndex) throws NumberFormatException for a
                                // non-integer such as "2a", while "2" passes 2 to buildShareParam;
                                // ShareSDK.getPlatform looks the platform up by that platform's
                                // NAME constant.
                                shareHelper.share(shareText, routeId, "", item.getPic1(), shareHelper.buildShareParam(Integer.valueOf(routeIndex), context), cn.sharesdk.framework.ShareSDK.getPlatform(cn.sharesdk.wechat.friends.Wechat.NAME));
                                // Each platform case posts the same EventState after starting its
                                // share; the copy-link case posts none.
                                EventBus.getDefault().post(new EventState(640, "分享"));
                                break;
                            case "微信朋友圈":
                                shareHelper.share(shareText, routeId, "", item.getPic1(), shareHelper.buildShareParam(Integer.valueOf(routeIndex), context), cn.sharesdk.framework.ShareSDK.getPlatform(cn.sharesdk.wechat.moments.WechatMoments.NAME));
                                EventBus.getDefault().post(new EventState(640, "分享"));
                                break;
                            case "QQ":
                                shareHelper.share(shareText, routeId, "", item.getPic1(), shareHelper.buildShareParam(Integer.valueOf(routeIndex), context), cn.sharesdk.framework.ShareSDK.getPlatform(cn.sharesdk.tencent.qq.QQ.NAME));
                                EventBus.getDefault().post(new EventState(640, "分享"));
                                break;
                            case "QQ空间":
                                shareHelper.share(shareText, routeId, "", item.getPic1(), shareHelper.buildShareParam(Integer.valueOf(routeIndex), context), cn.sharesdk.framework.ShareSDK.getPlatform(cn.sharesdk.tencent.qzone.QZone.NAME));
                                EventBus.getDefault().post(new EventState(640, "分享"));
                                break;
                            case "新浪微博":
                                shareHelper.share(shareText, routeId, "", item.getPic1(), shareHelper.buildShareParam(Integer.valueOf(routeIndex), context), cn.sharesdk.framework.ShareSDK.getPlatform(cn.sharesdk.sina.weibo.SinaWeibo.NAME));
                                EventBus.getDefault().post(new EventState(640, "分享"));
                                break;
                            case "信息":
                                shareHelper.share(shareText, routeId, "", item.getPic1(), shareHelper.buildShareParam(Integer.valueOf(routeIndex), context), cn.sharesdk.framework.ShareSDK.getPlatform(cn.sharesdk.system.text.ShortMessage.NAME));
                                EventBus.getDefault().post(new EventState(640, "分享"));
                                break;
                            case "邮件":
                                shareHelper.share(shareText, routeId, "", item.getPic1(), shareHelper.buildShareParam(Integer.valueOf(routeIndex), context), cn.sharesdk.framework.ShareSDK.getPlatform(cn.sharesdk.system.email.Email.NAME));
                                EventBus.getDefault().post(new EventState(640, "分享"));
                                break;
                            case "复制链接":
                                // The copied text is the share message and the bean's URL on
                                // separate lines, and the clip is labelled with the app name.
                                String url = shareText + "\n" + item.getUrl();
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), url));
                                // Confirms the copy with a toast shown through the application
                                // context.
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                        ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));//提示已复制
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * These constructors only call super and cast the application to ThemeData; no items are
     * inflated, so the row stays empty.
     */
    public ShareRouteHorizotalList(Context context, AttributeSet set) {
        // This just needs to forward directly through to super for now
        super(context, set);
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    public ShareRouteHorizotalList(Context context, AttributeSet set, int defStyle) {
        // This just needs to forward directly through to super for now
        super(context, set, defStyle);

        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    }
}
