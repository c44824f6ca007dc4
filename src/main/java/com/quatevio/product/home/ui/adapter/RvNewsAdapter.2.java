package com.quatevio.product.home.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.quatevio.product.R;
import com.quatevio.product.bean.Column;
import com.quatevio.product.subscribe.adapter.RecommendAdapter;
import com.quatevio.product.view.RatioFrameLayout;
import com.quatevio.product.widget.ArticleCallback;
import com.quatevio.product.widget.NewHeaderView;
import com.quatevio.product.widget.TypefaceTextView;
import com.founder.newaircloudCommon.util.Logger;
import java.util.ArrayList;
import java.util.HashMap;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecommendAdapter.Callback2 {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        View view = null;
        switch (viewType) {
            case 0:
                 // The header shows at most as many items as dataList2 holds: with headerCount 5
                 // and 3 items it gets 3. The ratio string is parsed with Double.valueOf, so a
                 // non-numeric resource value throws NumberFormatException here.
                 NewHeaderView headerView = new NewHeaderView(context, Math.min(headerCount, dataList2.size()), columnPosition, Double.valueOf(context.getResources().getString(R.string.headrViewRatio)), hasHeader, column, new ArticleCallback() {
                    @Override
                    public void onArticleSelected(HashMap<String, String> map) {
                        // Selections inside the header are forwarded to this adapter's
                        // onDataUpdated.
                        RvNewsAdapter.this.onDataUpdated(map);
                     }
                 });
                 // Kept in a field, and each new header holder replaces the previous one, so only
                 // the most recently created header stays reachable.
                 headerHolder = new HeaderViewHolder(headerView);
             return headerHolder;


            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                // Types 9 to 14 share one layout, and types 7 and 15 also produce ViewHolderBig.
                // The same holder class is therefore bound against three different layouts.
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                holder = new ViewHolderBig(view);
                break;

            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                holder = new ViewHolderImageNomal(view);
                break;

            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                holder = new ViewHolderBig(view);
                break;

            case 15:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                holder = new ViewHolderBig(view);
                break;

            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                // Types 1 and 3 to 6 use the plain item layout but are held as VideoViewHolder.
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                holder = new VideoViewHolder(view);
                break;
            case 8:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                holder = new ViewHolderAd(view);
                break;
            case 16:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSubColumn(view);
                break;
            case 17:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_rec, parent, false);
                holder = new ViewHolderRec(view);
                break;
            case 18:

                // autoPlayEnabled is a boxed Boolean and is unboxed here, so it must never be set
                // to null.
                if (!autoPlayEnabled) {
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    holder = new ViewHolderQuick(view);
                }
                else {
                    // Both branches inflate the same layout and holder. They differ only in the
                    // height set below.
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    holder = new ViewHolderQuick(view);
                    // collapse the quick item to zero height
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                }

                break;
            case 20:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderRecSub(view);
                break;
            // Types 16, 20, 22, 23 and 25 all inflate news_list_subcolumn_item. Only the holder
            // class created tells them apart after this point.
            case 22:
            case 25:
                Logger.log("zzz", "TYPES_22");
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSingleSpecial(view);
                break;
            case 24:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_item_one_subscribe_recommend, parent, false);
                holder = new ViewHolderOneSubRec(view);
                break;
            case 23:
                Logger.log("zzz", "TYPES_23");
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderMoreSpecial(view);
                break;
            case 19:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_special_item, parent, false);
                holder = new ViewHolderSpecial(view);
                break;
            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.rec_comments_item_layout, parent, false);
                holder = new ViewHolderRecComments(view);
                break;

            case 21:
                Logger.log("zzz", "TYPES_21");
                view = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_subscribe, parent, false);
                holder = new ViewHolderSingleSub(view);
                break;

            // Any view type not listed above leaves holder null, and that null is returned.
            default:
                break;
        }

        return holder;
    }

    /**
     * The ButterKnife binding must run after super() has stored itemView. Every holder below
     * follows the same pattern.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.v_neworold)
        View vNeworold;
        @Bind(R.id.news_list_ad_item_v)
        View vNewsItem;

        public ViewHolderAd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderRecComments extends RecyclerView.ViewHolder {
        @Bind(R.id.click_layout)
        LinearLayout click_layout;
        @Bind(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @Bind(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @Bind(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @Bind(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;

        ViewHolderRecComments(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;
        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;

        ViewHolderSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private Drawable drawable;
    public int headerCount;
    Column column;


    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {

        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Starts as false, so quick items (type 18) keep their normal height until auto-play is turned
     * on.
     */
    private Boolean autoPlayEnabled = false;
    private LinearLayoutManager layoutManager;

    private HeaderViewHolder headerHolder;

    /**
     * This is a non-static inner class, unlike the other holders, so each instance belongs to an
     * adapter instance.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The cast means this holder may only be given a NewHeaderView. Any other view throws
            // ClassCastException.
            headerView = (NewHeaderView) itemView;
        }

    }

    private VideoViewHolder currentHolder;

    private boolean hasHeader;

    Context context;
    /**
     * Starts empty rather than null, so the size() call when creating the header is always valid
     * unless the field is reassigned.
     */
    private ArrayList<HashMap<String, String>> dataList2 = new ArrayList<>();
    /**
     * Defaults to 0 and is passed unchanged to the header view.
     */
    public int columnPosition = 0;

}
