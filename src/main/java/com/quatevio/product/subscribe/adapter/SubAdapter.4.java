package com.quatevio.product.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import butterknife.Bind;
import butterknife.ButterKnife;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.bean.Column;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.reminder.ReminderBean;
import com.quatevio.product.common.reminder.ReminderHelper;
import com.quatevio.product.common.reminder.ReminderManager;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.memberCenter.ui.NewRegisterActivity2;
import com.quatevio.product.subscribe.ui.NewSubDetailActivityK;
import com.quatevio.product.subscribe.ui.SubDetailActivityK;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.RoundAngleFrameLayout;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.CircleImageView;
import com.quatevio.product.view.RatioFrameLayout;
import com.quatevio.product.widget.MarqueeView;
import com.quatevio.product.widget.NewHeaderView;
import com.quatevio.product.widget.RippleView;
import com.quatevio.product.widget.TypefaceTextView;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 订阅adapter
 */
public class SubAdapter extends BaseAdapter implements RecommendAdapter.Callback2 {
    Column column;
    Context context;
    int columnPosition;

    /**
     * The application object is cast to ThemeData, so the application class must be one.
     */
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    boolean hasSelection = false;

    private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    private ArrayList<HashMap<String, String>> headerItems;
    private String liveStartLabel="直播开始时间";

    /**
     * -1 means no row is selected.
     */
    private int selectedIndex = -1;
    private ViewHolderRec recHolder;
    private String lifeBackground;


    private ViewHolderQuick quickHolder = null;
    private Activity activity;
    private RecommendAdapter cacheListener;


    String label;

    @Override
    public int getViewTypeCount() {
        // The adapter declares 27 row layouts. Android requires every view type it reports to be
        // in the range 0 to 26.
        return 27;
    }

    @Override
    public void onToggleSubscribe(int position) {
        if (theme.isLogins) {

            // Users with a positive uType and no mobile number must bind a phone before
            // subscribing, but only when the isMustBingPhone resource is "1". Otherwise the toggle
            // goes ahead.
            if(theme.getAccountInfo()!=null&&theme.getAccountInfo().getuType()>0 && StringUtils.isEmpty(theme.getAccountInfo().getMobile()) &&
                    context.getResources().getString(R.string.isMustBingPhone).equals("1")){
                Intent it=new Intent();
                Bundle bundle=new Bundle();
                bundle.putBoolean("isBingPhone",true);
                bundle.putBoolean("isChangePhone",false);
                it.putExtras(bundle);
                it.setClass(context, NewRegisterActivity2.class);
                context.startActivity(it);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));

            }else {
                if (headerItems.get(position).get("state").equals("true")) {
                    headerItems.get(position).put("state", "false");

                    lifeBackground = "";
                } else {
                    headerItems.get(position).put("state", "true");
                }

                // 重新拼接所有已选中项的id
                lifeBackground = "";
                // Rebuilds the selection from scratch on every toggle, so it always matches the
                // current states. Every header item must carry "state" and "id" keys. State is
                // stored as the strings "true"/"false", not booleans.
                for (int i = 0; i < headerItems.size(); i++) {
                    if (headerItems.get(i).get("state").equals("true")) {
                        lifeBackground = lifeBackground + "," + headerItems.get(i).get("id");
                    }
                }

                //文字动态效果判断
                if (lifeBackground != null && !lifeBackground.equals("")) {//全部为false没有选择时，才需要修改有补充更多显示

                    // The loop puts a comma before every id, so the leading one is cut off. For
                    // example, ids 3 and 7 selected give ",3,7", which becomes "3,7".
                    if (lifeBackground.substring(0, 1).equals(",")) {
                        lifeBackground = (lifeBackground.substring(1, lifeBackground.length()));
                    }
                    // recHolder must already be bound by the recommend row before any toggle
                    // arrives, or this line fails.
                    recHolder.subRecommendTv.setText(context.getResources().getString(R.string.sub_explore_finish));
                    hasSelection = true;
                } else {
                    hasSelection = false;
                    recHolder.subRecommendTv.setText(context.getResources().getString(R.string.sub_explore_more));
                }
                // Refreshes the recommend list so its items show the new state. cacheListener must
                // be set before toggles arrive.
                this.cacheListener.notifyDataSetChanged();
            }
        }else {
            Intent itLogin=new Intent(context,NewLoginActivity.class);
            context.startActivity(itLogin);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }



    /**
     * The recommend comments layout
     */
    static class ViewHolderRecComments {
        @Bind(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @Bind(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @Bind(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @Bind(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @Bind(R.id.click_layout)
        LinearLayout click_layout;


        ViewHolderRecComments(View view) {

            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holder for the special-topic header row: title, "more" link and count.
     */
    static class ViewHolderSpecial {
        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;
        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 订阅单个专题
     */
    static class ViewHolderSingleSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 订阅多个专题
     */
    static class ViewHolderMoreSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 订阅栏目
     */
    static class ViewHolderSubColumn {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 单个订阅
     */
    static class ViewHolderSingleSub {
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 大家都在订
     */
    static class ViewHolderRecSub {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 速读
     */
    static class ViewHolderQuick {
        @Bind(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @Bind(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @Bind(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @Bind(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @Bind(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @Bind(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @Bind(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @Bind(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @Bind(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @Bind(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @Bind(R.id.news_quick_top_v)
        View vQuickTop;
        @Bind(R.id.news_quick_title_v)
        View vQuickTitle;
        @Bind(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @Bind(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @Bind(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @Bind(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        @Bind(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @Bind(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;


        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }


    }


    private void styleTextButton(TextView button) {
        // Without a context the button keeps its current look and visibility.
        if (context == null) {
            return;
        }
        final GradientDrawable drawable = new GradientDrawable();
        final int borderWidth = DensityUtils.dpToPx(context, 0.5f);
        // Grey mode (themeGray == 1) overrides the theme colour. Otherwise themeColor must be a
        // string Color.parseColor accepts, or it throws. The border is 0.5dp and the corners are
        // 3dp.
        final int mcolor = theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor);
        drawable.setStroke(borderWidth, mcolor);
        drawable.setCornerRadius(DensityUtils.dpToPx(context, 3f));
        button.setBackgroundDrawable(drawable);

        button.setTextColor(theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor));
        button.setVisibility(View.VISIBLE);
    }



    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the item list changes.
        return position;
    }

    /**
     * Opens the subscription detail screen with a shared-element transition from the row image.
     */
    public class SubDetailClickListener implements View.OnClickListener {

        HashMap<String, String> item;
        Bundle extras;
        ImageView imageView;
        int position;

        public SubDetailClickListener(ImageView imageView, HashMap<String, String> item, int position, Bundle extras) {
            this.item = item;
            this.extras = extras;
            this.imageView = imageView;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The extra map and selection are recorded before the fast-click check, so they update
            // even when the launch is suppressed.
            setExtraMap(item);
            setSelectedPosition(position);
            String cid = MapUtils.getString(item, "columnID");
            // The transition name is the item's columnID. The detail screen must use the same name
            // for the animation to match.
            ActivityOptionsCompat sa = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(imageView, MapUtils.getString(item, "columnID")));
            if (!ClickUtils.isFastClick()) {
                Intent it=new Intent();
                int Subscribe_style=context.getResources().getInteger(R.integer.Subscribe_style);

                // Subscribe_style 0 picks SubDetailActivityK. Any other value picks
                // NewSubDetailActivityK.
                if(Subscribe_style==0) {
                    Logger.log("zzz","SubDetailActivityK得到订阅的样式值："+Subscribe_style);
                    it.setClass(context, SubDetailActivityK.class);
                }else{
                    Logger.log("zzz","NewSubDetailActivityK得到订阅的样式值："+Subscribe_style);
                    it.setClass(context, NewSubDetailActivityK.class);
                }
                it.putExtra("cid", cid);
                // Added after "cid", so a "cid" key inside extras would replace it.
                it.putExtras(extras);
                // startActivity with an options bundle exists only from API 16. Older devices
                // start without the transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(it, sa.toBundle());
                } else {
                    context.startActivity(it);
                }
            }
        }
    }
    public class ColumnClickListener implements View.OnClickListener {

        HashMap<String, String> item;
        int itemPosition;
        TextView titleView;

        public ColumnClickListener(TextView titleView, HashMap<String, String> item, int position) {
            this.titleView = titleView;
            this.item = item;
            this.itemPosition = position;
        }

        @Override
        public void onClick(View view) {
            setExtraMap(item);
            setSelectedPosition(itemPosition);
            // The static flag is set before delegating, so the handler already sees it.
            NewsViewPagerFragment.autoPlayNext = true;
            handleItemClick(titleView, item);

        }

    }

    /**
     * Toggles a live-start reminder for one item. The item's fileID is the key for the existing
     * alarm.
     */
    public class AlertClickListener implements View.OnClickListener {

        TextView timeView;
        HashMap<String, String> item;
        Date alarmTime;

        public AlertClickListener(TextView timeView, HashMap<String, String> item) {
            this.timeView = timeView;
            this.item = item;
            // The start time is parsed once, when the listener is built, in "yyyy-MM-dd HH:mm"
            // format. Later changes to the item's start label are not seen.
            alarmTime = DateUtils.parseDate(item.get(liveStartLabel), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean article = new ReminderBean();
            // fileID and linkID must be integer strings, or Integer.valueOf throws
            // NumberFormatException.
            article.setFileId(Integer.valueOf(item.get("fileID")));
            article.setLinkID(Integer.valueOf(item.get("linkID")));
            article.setTitle(item.get("title"));
            article.setAlarm(alarmTime.getTime());

            boolean isAlarm = ReminderHelper.hasAlarm(context, Integer.valueOf(item.get("fileID")));
            if(!isAlarm){
                // 开始前两分钟提醒
                ReminderHelper.setAlarm(context, article, alarmTime.getTime() - 1000 * 120);
                ReminderManager.getInstance().addReminder(article);
                timeView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            }else{

                // The reminder is removed from both the manager and the system alarm, so the two
                // stay in step.
                ReminderManager.getInstance().removeReminder(article);
                ReminderHelper.cancelAlarm(context, article);
                timeView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));

            }


        }
    }

    /**
     * 推荐的文章。
     */
    static class ViewHolderOneSubRec {
        @Bind(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract_show)
        TypefaceTextView tvNewsItemAbstractShow;

        @Bind(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @Bind(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @Bind(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @Bind(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @Bind(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @Bind(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @Bind(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @Bind(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        ViewHolderOneSubRec(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holds the header view for the header row type.
     */
    private static class HeaderHolder {
        NewHeaderView headerView;
    }

}
