/*
 * Feeds a RecyclerView of topic discussion entries: each row shows the author's avatar, name,
 * date, collapsible text, up to three pictures in one of three layouts, and praise and comment
 * counts. The caller supplies the entry list and a LoadMoreCallback. onBindViewHolder reads the
 * entry at a position, loads images through Glide with a resize query appended to each URL, and
 * sets click handlers. A picture click goes to openImagePreview, which opens
 * TopicDiscussImageShowActivity with every picture URL of the entry. A praise click updates the
 * entry and a PraiseStore, then sends a request built by buildPraiseUrl and buildPraiseParams; a
 * reply goes to the callback, and a failure rolls the change back and rebinds.
 */
package com.quatevio.product.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.common.LoadMoreCallback;
import com.quatevio.product.common.watchImages.PhotoView;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.provider.PraiseStore;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.topicPlus.bean.TopicDetailDiscussListResponse;
import com.quatevio.product.topicPlus.ui.TopicDiscussImageShowActivity;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.DensityUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.view.CircleImageView;
import com.quatevio.product.widget.MoreTextView;
import com.quatevio.product.widget.TypefaceTextViewInCircle;
import com.founder.newaircloudCommon.util.GrayFilter;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The context passed to the constructor also serves Glide, resource lookups, toasts and
 * startActivity. It is cast to Activity, so it must be one.
 */
public class DetailTopicRVListAdapter extends RecyclerView.Adapter<DetailTopicRVListAdapter.ViewHolder> {
    private Context context;
    /**
     * Receives the raw response string of a successful praise request through priaseResult; empty
     * responses are not forwarded.
     */
    private LoadMoreCallback resultCallback;
    /**
     * The constructor stores the caller's list reference as it is, and getItemCount and
     * onBindViewHolder read it directly, so the owner's changes appear only after a notify call. A
     * null list gives zero rows.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = null;

    /**
     * Set through setOnItemClickListener; while it is null, taps on a whole row do nothing.
     */
    public OnItemClickListener onItemClickListener = null;

    /**
     * Recomputed from themeData at the start of each bind. It colors that row's name, the more
     * label and the tinted praise and comment icons.
     */
    private int themeTextColor;
    /**
     * The application context is cast to ThemeData; its themeGray and themeColor choose the row
     * colors and whether images pass through GrayFilter.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Holds a praise value per discussion ID; a value above 0 makes a row bind in the praised
     * state.
     */
    private PraiseStore praiseStore;

    /**
     * placeholder21 serves the single picture, placeholder11 both pictures of the two-picture row,
     * placeholder54 the first tile and placeholder32 the other two tiles of the three-picture
     * layout.
     */
    private Drawable placeholder21;
    private Drawable placeholder11;
    private Drawable placeholder32;
    private Drawable placeholder54;

    /**
     * Screen width in pixels minus 42dp; the three-picture layout sizes its tiles from it.
     * Example: on a 1080 px wide screen where dp2px turns 42dp into 126 px, contentWidth is 1080 -
     * 126 = 954.
     */
    private int contentWidth;

    /**
     * The context argument is cast to Activity to reach the window manager, so any other kind of
     * context throws ClassCastException here.
     */
    public DetailTopicRVListAdapter(
            Activity activity, Context context, LoadMoreCallback callback
            , ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList) {
        super();
        this.context = context;
        this.resultCallback = callback;
        this.discussList = discussList;

        praiseStore = new PraiseStore(context);

        // The display size is read only once, here, so contentWidth does not follow later
        // rotations or window size changes.
        Display currentDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        currentDisplay.getSize(outSize);

        contentWidth = outSize.x;
        contentWidth -= DensityUtils.dp2px(context, 42.0f);

        Logger.log("displayWithPx", "displayWithPx:" + contentWidth);

        // Theme placeholder images, falling back to the bundled drawables
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.appDir + "/bitmap_md54.png").exists()) {
            // A file-based placeholder is used only when all three checks pass: themeData exists,
            // placeholderImg is not empty, and this placeholder's own file exists under
            // StoragePaths.appDir. Each of the four is checked on its own, so some can come from
            // files and others from bundled resources.
            placeholder54 =
                    new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.appDir + "/bitmap_md54.png"));
        } else {
            placeholder54 =
                    context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.appDir + "/bitmap_md21.png").exists()) {
            placeholder21 =
                    new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.appDir + "/bitmap_md21.png"));
        } else {
            placeholder21 =
                    context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.appDir + "/bitmap_md11.png").exists()) {
            placeholder11 =
                    new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.appDir + "/bitmap_md11.png"));
        } else {
            placeholder11 =
                    context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.appDir + "/bitmap_md32.png").exists()) {
            placeholder32 =
                    new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.appDir + "/bitmap_md32.png"));
        } else {
            placeholder32 =
                    context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        }
    }

    /**
     * Every row inflates the same layout, whatever the view type i is; the ViewHolder constructor
     * then binds its views.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_topic_detail_discuss_item, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Resets every part of the row from the entry, because a recycled holder still carries the
     * visibility, images, listeners and colors of the entry it showed before. A null entry returns
     * at once and leaves the holder unchanged.
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final TopicDetailDiscussListResponse.ListEntity item = discussList.get(position);
        if (item == null) {
            return;
        }

        final SparseBooleanArray collapsedStatus = new SparseBooleanArray();
        viewHolder.tvTopicDiscussContent.setVisibility(View.VISIBLE);

        viewHolder.tvTopicDicussName.setText(item.getNickName());

        // themeGray 1 gives grey, 0 parses the theme's color string, and any other value falls
        // back to the theme_color resource. With themeGray 0, Color.parseColor throws
        // IllegalArgumentException if themeColor is not a valid color string.
        if (themeData.themeGray == 1) {
            themeTextColor = this.context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeTextColor = android.graphics.Color.parseColor(themeData.themeColor);
        } else {
            themeTextColor = this.context.getResources().getColor(R.color.theme_color);
        }

        viewHolder.tvTopicDicussName.setTextColor(themeTextColor);
        viewHolder.tvTopicContentMore.setTextColor(themeTextColor);

        // picCount stays 0 when the attachments or the picture list are null or empty; it decides
        // how the text below is laid out.
        int picCount = 0;
        if (item.getAttUrls() != null && item.getAttUrls().getPics() != null && item.getAttUrls().getPics().size() > 0) {
            picCount = item.getAttUrls().getPics().size();
        }

        // With more than three pictures, the text collapses to 2 lines, passes 1 instead of 0 as
        // the last setText argument and shows the more label; otherwise it allows 4 lines and
        // hides the label. Example: 4 pictures give 2 lines and a visible label, 3 pictures give 4
        // lines and a hidden label.
        viewHolder.tvTopicDiscussContent.setText(item.getContent(), collapsedStatus, position, picCount > 3 ? 1 : 0);
        viewHolder.tvTopicDiscussContent.setMaxCollapsedLines(picCount > 3 ? 2 : 4);
        Logger.log("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:" + picCount);

        viewHolder.tvTopicContentMore.setVisibility(picCount > 3 ? View.VISIBLE : View.GONE);
        // GIF avatar URLs, ending in .gif or .GIF, get the resize query without the webp
        // conversion, while all others also ask for webp. DiskCacheStrategy.RESOURCE caches the
        // decoded result. With no face URL, the default head image is set directly, which also
        // replaces an avatar left behind by a recycled row.
        if (!StringUtils.isEmpty(item.getFaceUrl())) {
            Glide.with(context)
                    .load(item.getFaceUrl() +
                            (item.getFaceUrl() != null && (item.getFaceUrl().endsWith(".gif") || item.getFaceUrl().endsWith(".GIF")) ?
                                    "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.me_icon_head)
                    .into(viewHolder.imgTopicDiscussFace);
            if (themeData.themeGray == 1) {
                GrayFilter.setGray(viewHolder.imgTopicDiscussFace);
            }
        } else {
            viewHolder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
        }

        // Without a create time the date view is cleared.
        if (!StringUtils.isEmpty(item.getCreateTime())) {
            viewHolder.tvTopicDiscussDate.setText(DateUtils.formatDate(item.getCreateTime()));
        } else {
            viewHolder.tvTopicDiscussDate.setText("");
        }

        // The picture count picks one container and hides the other two: 1 uses the single wide
        // view, 2 the two-picture row, and 3 or more the three-tile row, which shows only the
        // first three pictures. Missing or empty picture lists hide the whole image area.
        if (item.getAttUrls() != null && item.getAttUrls().getPics() != null && item.getAttUrls().getPics().size() > 0) {
            int imagesCount = item.getAttUrls().getPics().size();
            if (imagesCount == 1) {
                viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                viewHolder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                // Loads into a DrawableImageViewTarget subclass whose onResourceReady calls super
                // first, so the image is still set, and then only logs.
                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(0).getUrl() +
                                (item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") ||
                                        item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ?
                                        "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp"))
                        .dontAnimate()
                        .placeholder(placeholder21)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new com.bumptech.glide.request.target.DrawableImageViewTarget(viewHolder.imgTopicDiscussOnePic) {
                            @Override
                            public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> glideAnimation) {
                                super.onResourceReady(resource, glideAnimation);
                                Logger.log("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-Heigh:");
                            }
                        });
                if (themeData.themeGray == 1) {
                    GrayFilter.setGray(viewHolder.imgTopicDiscussOnePic);
                }
                // Listeners are set again on each bind so that each closure holds this row's item
                // and holder rather than those of an earlier bind. Each passes the index of the
                // picture its view shows.
                viewHolder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePreview(item.getAttUrls(), 0, viewHolder.imgTopicDiscussOnePic);
                    }
                });
            } else if (imagesCount == 2) {
                viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                viewHolder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(0).getUrl() +
                                (item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") ||
                                        item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ?
                                        "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                        .dontAnimate()
                        .placeholder(placeholder11)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(viewHolder.imgTopicDiscussTow1Pic);
                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(1).getUrl() +
                                (item.getAttUrls().getPics().get(1).getUrl() != null && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") ||
                                        item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ?
                                        "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                        .dontAnimate()
                        .placeholder(placeholder11)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(viewHolder.imgTopicDiscussTow2Pic);
                if (themeData.themeGray == 1) {
                    GrayFilter.setGray(viewHolder.imgTopicDiscussTow1Pic);
                    GrayFilter.setGray(viewHolder.imgTopicDiscussTow2Pic);
                }
                viewHolder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePreview(item.getAttUrls(), 0, viewHolder.imgTopicDiscussTow1Pic);
                    }
                });
                viewHolder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePreview(item.getAttUrls(), 1, viewHolder.imgTopicDiscussTow2Pic);
                    }
                });
            } else if (imagesCount >= 3) {
                viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                viewHolder.llTopicDiscussThree.setVisibility(View.VISIBLE);

                // 拼图布局，故此处需要做适配处理
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(contentWidth, contentWidth / 2);
                // Fixes the three-tile row to contentWidth wide and half as tall. Example: with
                // contentWidth 954, the row is 954 x 477.
                viewHolder.llTopicDiscussThree.setLayoutParams(layoutParams);

                // Tile sizes use eighths of contentWidth minus 16, with integer division. With
                // 954: (954 - 16) / 8 = 117, so the large tile is 585 x 484 (117 * 4 + 16) and
                // each small tile is 351 x 234. The two small heights add up to 468, and the
                // widths add up to 936.
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 5, (contentWidth - 16) / 8 * 4 + 16);
                viewHolder.imgTopicDiscussThree1Pic.setLayoutParams(layoutParams1);

                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 3, (contentWidth - 16) / 8 * 2);
                viewHolder.imgTopicDiscussThree2Pic.setLayoutParams(layoutParams2);

                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 3, (contentWidth - 16) / 8 * 2);
                viewHolder.imgTopicDiscussThree3Pic.setLayoutParams(layoutParams3);


                // The large tile's query also asks for quality 90 and a different size from the
                // two small tiles below.
                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(0).getUrl() +
                                (item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") ||
                                        item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ?
                                        "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90" : "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp"))
                        .dontAnimate()
                        .placeholder(placeholder54)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(viewHolder.imgTopicDiscussThree1Pic);
                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(1).getUrl() +
                                (item.getAttUrls().getPics().get(1).getUrl() != null && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") ||
                                        item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ?
                                        "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                        .dontAnimate()
                        .placeholder(placeholder32)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(viewHolder.imgTopicDiscussThree2Pic);
                Glide.with(context)
                        .load(item.getAttUrls().getPics().get(2).getUrl() +
                                (item.getAttUrls().getPics().get(2).getUrl() != null && (item.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") ||
                                        item.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF")) ?
                                        "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                        .dontAnimate()
                        .placeholder(placeholder32)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(viewHolder.imgTopicDiscussThree3Pic);
                if (themeData.themeGray == 1) {
                    GrayFilter.setGray(viewHolder.imgTopicDiscussThree3Pic);
                    GrayFilter.setGray(viewHolder.imgTopicDiscussThree2Pic);
                    GrayFilter.setGray(viewHolder.imgTopicDiscussThree1Pic);
                }
                viewHolder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePreview(item.getAttUrls(), 0, viewHolder.imgTopicDiscussThree1Pic);
                    }
                });
                viewHolder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePreview(item.getAttUrls(), 1, viewHolder.imgTopicDiscussThree2Pic);
                    }
                });
                viewHolder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePreview(item.getAttUrls(), 2, viewHolder.imgTopicDiscussThree3Pic);
                    }
                });


            } else {
                viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
            }
        } else {
            viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
            viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
            viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
            viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
        }


        // The praised state comes from PraiseStore, not from the entry. A stored value above 0
        // hides the normal icon and shows the pressed icon, tinted with themeTextColor. The click
        // handler later checks the visibility of imgTopicDiscussCancelImage set here to refuse a
        // second praise.
        if (praiseStore.getPraise(item.getDiscussID()) > 0) {
            viewHolder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
            viewHolder.tvTopicDiscussGreatCount.setTextColor(themeTextColor);
            Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_great_press));
            bitmap = BitmapUtils.tintBitmap(bitmap, themeTextColor);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            viewHolder.imgTopicDiscussCancelImage.setImageDrawable(drawable);
            viewHolder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
            viewHolder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
            viewHolder.tvTopicDiscussGreatCount.setTextColor(this.context.getResources().getColor(R.color.text_color_999));
        }

        viewHolder.tvTopicDiscussGreatCount.setText(String.valueOf(item.getPraiseCount()));

        // The comment icon is tinted with themeTextColor only when there is at least one comment.
        // With zero comments, the plain resource and the text_color_999 color are used.
        if (item.getCommentCount() > 0) {
            viewHolder.tvTopicDiscussCommentCount.setTextColor(themeTextColor);
            Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            bitmap = BitmapUtils.tintBitmap(bitmap, themeTextColor);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            viewHolder.imgTopicDiscussCommentImage.setImageDrawable(drawable);
        } else {
            viewHolder.tvTopicDiscussCommentCount.setTextColor(this.context.getResources().getColor(R.color.text_color_999));
            viewHolder.imgTopicDiscussCommentImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
        }

        viewHolder.tvTopicDiscussCommentCount.setText(String.valueOf(item.getCommentCount()));
        // The floating praise label stays hidden except while the praise animation runs. Its color
        // is grey for themeGray 1; for every other value, including ones that are neither 0 nor 1,
        // themeColor is parsed.
        viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
        if (themeData.themeGray == 1) {
            viewHolder.tvTopicDiscussDianzan1.setTextColor(this.context.getResources().getColor(R.color.one_key_grey));
        } else {
            viewHolder.tvTopicDiscussDianzan1.setTextColor(Color.parseColor(themeData.themeColor));
        }
        // The praise tap handler runs on the whole praise area, not only on the icon.
        viewHolder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click that arrives while the view is not in the pressed state, such as a
                // performClick call from code, does nothing.
                if (view.isPressed()) {
                    // A visible pressed icon means this row is already praised, so a second tap
                    // only shows a toast and sends no request.
                    if (viewHolder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                        ToastUtil.show(context, context.getString(R.string.comment_dianzan_des));
                        return;
                    }
                    if (viewHolder.tvTopicDiscussGreatCount != null) {
                        viewHolder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                        viewHolder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                        // The animation runs on the floating label; its start callback sets the
                        // count text and shows the label, and its end callback hides it. The
                        // increment below runs in this same click, before the animation starts on
                        // a later frame, so the start callback already shows the new count, for
                        // example 6 instead of 5.
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                viewHolder.tvTopicDiscussGreatCount.setText(item.getPraiseCount() + "");
                                viewHolder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                viewHolder.tvTopicDiscussDianzan1.clearAnimation();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        viewHolder.tvTopicDiscussDianzan1.startAnimation(animation);
                    }
                    // The count color matches the bind logic for themeGray 0 and 1, but any other
                    // value uses jhd_theme_blue here instead of theme_color.
                    if (themeData.themeGray == 1) {
                        viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    } else if (themeData.themeGray == 0) {
                        viewHolder.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(themeData.themeColor));
                    } else {
                        viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                    }
                    // The count and the PraiseStore entry are both written before the request is
                    // sent. onFail takes them back and rebinds, so the praise can be tried again.
                    int count = item.getPraiseCount();
                    item.setPraiseCount(++count);
                    praiseStore.savePraise(item.getDiscussID(), item.getPraiseCount());
                    // The reply arrives through ResponseCallback. onSuccess does not touch the
                    // row; it only forwards a non-empty body to resultCallback.
                    RequestManager.getInstance().getRequestWithParams(buildPraiseUrl(),
                            buildPraiseParams(item.getDiscussID() + ""), new ResponseCallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    Logger.log("AAA", "prise-onSuccess:" + s);
                                    if (!StringUtils.isEmpty(s)){
                                        resultCallback.priaseResult(s);
                                    }
                                }

                                @Override
                                public void onFail(String s) {
                                    Logger.log("AAA", "prise-onFail-0:" + s);
                                    // notifyDataSetChanged rebinds every row shown, not just this
                                    // one. If getPraise reads back the stored 0, the normal icon
                                    // shows again and the check on the cancel image no longer
                                    // blocks a retry.
                                    item.setPraiseCount(item.getPraiseCount() - 1);
                                    praiseStore.savePraise(item.getDiscussID(), 0);
                                    notifyDataSetChanged();
                                    ToastUtil.show(context, context.getString(R.string.base_operator_fail));
                                }

                                @Override
                                public void onStart() {

                                }
                            });
                }
            }
        });
    }

    /**
     * Builds the list from every picture URL of the entry as stored, without the resize queries
     * used for the thumbnails, so the preview gets more than three URLs when the entry has more;
     * position selects the picture shown first. first.getPics() must not be null, which holds for
     * the callers because they are only set up when the list has at least one picture.
     */
    private void openImagePreview(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity first, int position,
                                  View... views) {
        ArrayList<String> list = new ArrayList<String>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity data : first.getPics()) {
            list.add(data.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        // Keep these key strings, including the current_image_positon spelling, matched with the
        // code that reads these extras.
        bundle.putStringArrayList("topic_discuss_images_list", list);
        bundle.putInt("current_image_positon", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * String.replace removes every occurrence of api/ from the base address before
     * topicApi/discussPraise is appended, so the request goes to the host root rather than to the
     * api path.
     */
    private String buildPraiseUrl() {
        return "https://h5.platform.example/api/".replace("api/", "") + "topicApi/discussPraise";
    }

    /**
     * The map holds sid from the post_sid resource, the discuss ID, and sign, which SignUtils.sign
     * computes over the sid string followed by the ID: for sid S and ID 42, the signed text is
     * S42. Any exception returns null instead of a map.
     */
    private HashMap buildPraiseParams(String discussID) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            String sign = SignUtils.sign("YOUR_SIGN_KEY", ReaderApplication.getInstace().getResources()
                    .getString(R.string.post_sid) + discussID);
            hashMap.put("sid", context.getResources().getString(R.string.post_sid));
            hashMap.put("discussID", discussID);
            hashMap.put("sign", sign);
            return hashMap;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return discussList != null ? discussList.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The fields are package-private so the generated ViewBinder can assign them directly. The
     * whole row also acts as a click target through onClick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.img_topic_discuss_face)
        CircleImageView imgTopicDiscussFace;
        @Bind(R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;
        @Bind(R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;
        @Bind(R.id.tv_topic_discuss_content)
        MoreTextView tvTopicDiscussContent;
        @Bind(R.id.view_topic_discuss_bottom_line)
        View viewAskbarPlusLine;
        @Bind(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;
        @Bind(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;
        @Bind(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;
        @Bind(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;
        @Bind(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;
        @Bind(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;
        @Bind(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;
        @Bind(R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;
        @Bind(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;
        @Bind(R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;
        @Bind(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @Bind(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;
        @Bind(R.id.ll_topic_discuss_three)
        LinearLayout llTopicDiscussThree;
        /**
         * The three tiles are PhotoView, unlike the other pictures; the adapter sets their layout
         * params on each bind that uses the three-picture layout.
         */
        @Bind(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @Bind(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @Bind(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;
        @Bind(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * getAdapterPosition can return RecyclerView.NO_POSITION while an update is pending or
         * after the row is removed; that value is passed on unchanged.
         */
        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
