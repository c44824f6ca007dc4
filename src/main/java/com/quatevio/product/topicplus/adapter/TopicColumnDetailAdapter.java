/*
 * Backs a list of discussion posts under a topic. getView inflates or reuses a row through
 * ViewHolder, then fills in the author, date, collapsible text, up to three picture slots, and the
 * praise and comment counts from the item at that position. Picture URLs get resize query
 * parameters and are loaded with Glide over placeholders that the constructor picks once, either
 * decoded from the custom placeholder directory or taken from bundled drawables. Tapping a picture
 * opens the image viewer, tapping the row opens the discussion detail screen from the current
 * mainInfo, and tapping praise updates the count and PraiseStore at once, sends a signed request
 * and rolls both back on failure. discussList is a public field read on every bind and click, so
 * changes to it need notifyDataSetChanged.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.provider.PraiseStore;
import com.quatevio.product.topicPlus.bean.TopicDetailDiscussListResponse;
import com.quatevio.product.topicPlus.bean.TopicDetailMainInfoResponse;
import com.quatevio.product.topicPlus.ui.TopicDiscussDetailActivity;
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

public class TopicColumnDetailAdapter extends BaseAdapter{
    private Context context;
    private ThemeData theme;
    private String columnFullName;
    /**
     * Read directly by getCount, getItem, getView and the row click handler; whoever changes it
     * must call notifyDataSetChanged so rows are rebound.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;
    /**
     * Local per-device record of praised posts keyed by discuss id. A value above zero marks a
     * post as already praised when its row is bound.
     */
    private PraiseStore praiseStore;
    /**
     * Receives the raw, non-empty response body of each successful praise request.
     */
    private LoadMoreCallback praiseListener;
    /**
     * Supplies the topic title and id put into the detail screen's extras when a row is clicked;
     * setMainInfo can replace it later.
     */
    private TopicDetailMainInfoResponse mainInfo;
    /**
     * Screen width in pixels minus 42dp, used only to size the three-picture grid.
     */
    private int contentWidth;
    /**
     * Praise tint colour, recomputed each time a praised row is bound and used right away, so no
     * value carries between rows.
     */
    private int greatColor;
    /**
     * Each placeholder below is paired with picture requests of one width-to-height ratio: 54 with
     * 5:4 (400 by 320), 21 with 2:1, 11 with 1:1 and 32 with 3:2.
     */
    private Drawable placeholder54;
    private Drawable placeholder21;
    private Drawable placeholder11;
    private Drawable placeholder32;
    /**
     * applicationContext must really be an Activity: it is cast to Activity to read the display
     * size, and it is kept as the context for inflation, resources and starting activities.
     */
    public TopicColumnDetailAdapter(Activity context, Context applicationContext, LoadMoreCallback priaseListener, TopicDetailMainInfoResponse topicList, ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList,String columnFullName) {
        // The returned instance is not kept.
        CacheManager.getInstance(ReaderApplication.applicationContext);
        // The application object must implement ThemeData or this cast throws ClassCastException;
        // later theme reads assume it is non-null.
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = applicationContext;
        this.praiseListener = priaseListener;
        this.mainInfo = topicList;
        this.columnFullName = columnFullName;
        this.discussList = discussList;
        this.praiseStore = new PraiseStore(applicationContext);
        // contentWidth is the default display width minus 42dp. For example, if dp2px gives 126
        // for 42dp on a 1080 px wide screen, contentWidth becomes 954.
        Display display = ((Activity) applicationContext).getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        contentWidth = outSize.x;
        int all = DensityUtils.dp2px(applicationContext, 42.0F);
        contentWidth = contentWidth - all;
        Logger.debug("displayWithPx", "displayWithPx:" + contentWidth);
        // The four placeholder blocks repeat one rule. A custom image is used only when the theme
        // names a placeholder image and the matching file already exists in the placeholder
        // directory; otherwise the bundled drawable is used. The file is decoded once here, not on
        // each bind.
        if(theme!=null&&!StringUtils.isEmpty(theme.placeholderImg)&&new File(StoragePaths.placeholderDir+"/bitmap_md54.png").exists()){
            //有自定义的占位图，且文件已存在
            placeholder54 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md54.png"));
        } else {
            placeholder54 = applicationContext.getResources()
                    .getDrawable(R.drawable.ic_topic_discuss_image54);
        }
        if(theme!=null&&!StringUtils.isEmpty(theme.placeholderImg)&&new File(StoragePaths.placeholderDir+"/bitmap_md21.png").exists()){
            //有自定义的占位图，且文件已存在
            placeholder21 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md21.png"));
        } else {
            placeholder21 = applicationContext.getResources()
                    .getDrawable(R.drawable.ic_topic_discuss_image21);
        }
        if(theme!=null&&!StringUtils.isEmpty(theme.placeholderImg)&&new File(StoragePaths.placeholderDir+"/bitmap_md11.png").exists()){
            //有自定义的占位图，且文件已存在
            placeholder11 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md11.png"));
        } else {
            placeholder11 = applicationContext.getResources()
                    .getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if(theme!=null&&!StringUtils.isEmpty(theme.placeholderImg)&&new File(StoragePaths.placeholderDir+"/bitmap_md32.png").exists()){
            //有自定义的占位图，且文件已存在
            placeholder32 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir+"/bitmap_md32.png"));
        } else {
            placeholder32 = applicationContext.getResources()
                    .getDrawable(R.drawable.ic_topic_discuss_image32);
        }
    }

    @Override
    public int getCount() {
        // Throws if discussList is null; an empty list gives no rows.
        return discussList.size();
    }

    @Override
    public Object getItem(int position) {
        return discussList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with a post when the list is reordered or
        // changed.
        return position;
    }

    /**
     * Binds one row. Every visual state is set on each call because rows are recycled, and
     * listeners capture the final holder and item for this bind. Note that a null item returns the
     * row without binding, so a recycled row then keeps whatever it showed last.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;
        // A recycled row is reused only if it carries a holder tag; otherwise a fresh row is
        // inflated and its holder stored as the tag.
        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        final TopicDetailDiscussListResponse.ListEntity item = discussList.get(position);
        if (item != null) {
            // A new empty array is passed to the content view on each bind.
            final SparseBooleanArray checkedArray = new SparseBooleanArray();
            holder.tvTopicDiscussContent.setVisibility(View.VISIBLE);
            holder.tvTopicDicussName.setText(item.getNickName());
            // themeGray 1 uses the grey resource; any other value parses themeColor with
            // Color.parseColor, which throws IllegalArgumentException for a string it cannot
            // parse.
            if (theme.themeGray ==1) {
                holder.tvTopicDicussName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                int color_lan = Color.parseColor(theme.themeColor);
                holder.tvTopicDicussName.setTextColor(color_lan);
            }
            // Picture count is 0 when attUrls or its picture list is null or empty, so the checks
            // below never see a null list.
            int pic_count = item.getAttUrls()!=null&&item.getAttUrls().getPics()!=null&&item.getAttUrls().getPics().size()>0?item.getAttUrls().getPics().size():0;

            // More than three pictures switches to the short form: flag 1, two collapsed lines and
            // the extra label shown. Five pictures, for example, gives two lines and the label;
            // three pictures gives flag 0 and four lines.
            holder.tvTopicDiscussContent.setText(item.getContent(), checkedArray, position, pic_count > 3 ? 1 : 0);
            holder.tvTopicDiscussContent.setMaxCollapsedLines(pic_count > 3 ? 2 : 4);
            Logger.debug("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:" + pic_count);
            holder.tvTopicContentMore.setVisibility( pic_count > 3 ? View.VISIBLE : View.GONE);
            if(!StringUtils.isEmpty(item.getFaceUrl())) {
                // The avatar is requested as a 160 by 160 fill crop. Every picture request in this
                // method keeps the source format when the URL ends in .gif or .GIF, and asks for
                // webp otherwise.
                String faceUrl = item.getFaceUrl()!=null&&(item.getFaceUrl().endsWith(".gif")||item.getFaceUrl().endsWith(".GIF")) ? item.getFaceUrl() + "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0"
                        : item.getFaceUrl() + "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp";
                Glide.with(context).load(faceUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.me_icon_head)
                        .into(holder.imgTopicDiscussFace);
                // The grey filter is applied right after the Glide request starts, not from a load
                // callback.
                if (theme.themeGray == 1) {
                    GrayFilter.apply(holder.imgTopicDiscussFace);
                }
            } else {
                holder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
            }
            // An empty creation time clears the date so a recycled row does not show the previous
            // post's date.
            if(!StringUtils.isEmpty(item.getCreateTime())) {
                holder.tvTopicDiscussDate.setText(DateUtils.formatDate(item.getCreateTime()));
            } else {
                holder.tvTopicDiscussDate.setText("");
            }
            // Each branch sets all four picture containers visible or gone, so a recycled row
            // never shows another post's layout.
            if(item.getAttUrls()!=null&&item.getAttUrls().getPics()!=null&&item.getAttUrls().getPics().size()>0) {
                int picCount = item.getAttUrls().getPics().size();
                if (picCount == 1) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                    // A single picture is requested as a 480 by 240 fill crop, matching the 2:1
                    // placeholder.
                    String one_str = item.getAttUrls().getPics().get(0).getUrl() + (item.getAttUrls().getPics().get(0).getUrl()!=null&&(item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif")||item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ?  "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp");
                    Glide.with(context)
                            .load(one_str)
                            .dontAnimate()
                            .placeholder(placeholder21)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(new com.bumptech.glide.request.target.DrawableImageViewTarget(holder.imgTopicDiscussOnePic){

                                // Only adds a log line; super still sets the drawable on the view.
                                @Override
                                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                    super.onResourceReady(resource, transition);
                                    Logger.debug("imgTopicDiscussOnePic","imgTopicDiscussOnePic-Heigh:");
                                }

                            });
                    if (theme.themeGray == 1) {
                        GrayFilter.apply(holder.imgTopicDiscussOnePic);
                    }
                    holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            openImageViewer(item.getAttUrls(), 0);
                        }
                    });
                } else if (picCount == 2) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                    // Two pictures are each requested as 480 by 480 squares over the 1:1
                    // placeholder.
                    String two1_str = item.getAttUrls().getPics().get(0).getUrl() + (item.getAttUrls().getPics().get(0).getUrl()!=null&&(item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif")||item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ?  "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp");
                    Glide.with(context)
                            .load(two1_str).dontAnimate()
                            .placeholder(placeholder11)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.imgTopicDiscussTow1Pic);
                    String two2_str = item.getAttUrls().getPics().get(1).getUrl() + (item.getAttUrls().getPics().get(1).getUrl()!=null&&(item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif")||item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ?  "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp");
                    Glide.with(context)
                            .load(two2_str).dontAnimate()
                            .placeholder(placeholder11)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.imgTopicDiscussTow2Pic);
                    if (theme.themeGray == 1) {
                        GrayFilter.apply(holder.imgTopicDiscussTow2Pic);
                        GrayFilter.apply(holder.imgTopicDiscussTow1Pic);
                    }
                    holder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            openImageViewer(item.getAttUrls(), 0);
                        }
                    });
                    holder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            openImageViewer(item.getAttUrls(), 1);
                        }
                    });
                } else if (picCount >= 3) {
                    // Only the first three pictures get slots here; the image viewer still
                    // receives all of them.
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.VISIBLE);
                    // The grid container is contentWidth wide and half as tall; with contentWidth
                    // 954 that is 954 by 477.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(contentWidth, contentWidth / 2);
                    holder.llTopicDiscussThree.setLayoutParams(params);

                    // Slot sizes use integer eighths of contentWidth minus 16. With 954:
                    // (954-16)/8 = 117, so the large slot is 585 by 484 (117*4+16) and each small
                    // slot is 351 by 234. Changing the order of the division and multiplication
                    // would change the rounding.
                    LinearLayout.LayoutParams one_param = new LinearLayout.LayoutParams((contentWidth-16) / 8 * 5, (contentWidth-16) / 8 * 4+16);
                    holder.imgTopicDiscussThree1Pic.setLayoutParams(one_param);
                    LinearLayout.LayoutParams two_param = new LinearLayout.LayoutParams((contentWidth-16) / 8 * 3, (contentWidth-16) / 8 * 2);
                    holder.imgTopicDiscussThree2Pic.setLayoutParams(two_param);
                    LinearLayout.LayoutParams three_param = new LinearLayout.LayoutParams((contentWidth-16) / 8 * 3, (contentWidth-16) / 8 * 2);
                    holder.imgTopicDiscussThree3Pic.setLayoutParams(three_param);

                    // The large slot asks for 400 by 320 at quality 90, matching the 5:4
                    // placeholder; the two small slots ask for 480 by 320.
                    String three1_str = item.getAttUrls().getPics().get(0).getUrl() + (item.getAttUrls().getPics().get(0).getUrl()!=null&&(item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif")||item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ?  "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90"
                            : "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp");
                    Glide.with(context)
                            .load(three1_str).dontAnimate()
                            .placeholder(placeholder54)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.imgTopicDiscussThree1Pic);
                    String three2_str = item.getAttUrls().getPics().get(1).getUrl() + (item.getAttUrls().getPics().get(1).getUrl()!=null&&(item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif")||item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ?  "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp");
                    Glide.with(context)
                            .load(three2_str).dontAnimate()
                            .placeholder(placeholder32)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.imgTopicDiscussThree2Pic);
                    String three3_str = item.getAttUrls().getPics().get(2).getUrl() + (item.getAttUrls().getPics().get(2).getUrl()!=null&&(item.getAttUrls().getPics().get(2).getUrl().endsWith(".gif")||item.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF")) ?  "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp");
                    Glide.with(context)
                            .load(three3_str).dontAnimate()
                            .placeholder(placeholder32)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.imgTopicDiscussThree3Pic);
                    if (theme.themeGray == 1) {
                        GrayFilter.apply(holder.imgTopicDiscussThree2Pic);
                        GrayFilter.apply(holder.imgTopicDiscussThree1Pic);
                        GrayFilter.apply(holder.imgTopicDiscussThree3Pic);
                    }
                    holder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            openImageViewer(item.getAttUrls(), 0);
                        }
                    });
                    holder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            openImageViewer(item.getAttUrls(), 1);
                        }
                    });
                    holder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            openImageViewer(item.getAttUrls(), 2);
                        }
                    });

                } else {
                    holder.llTopicDiscussImages.setVisibility(View.GONE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                }
            } else {
                // No attachment list, or an empty one, hides the whole picture area.
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
            }

            // 点赞数值获取
            if (praiseStore.getPraise(item.getDiscussID()) > 0) {
                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                // themeGray 1 gives grey, 0 gives the parsed theme colour, and any other value
                // gives the theme_color resource.
                if (theme.themeGray == 1) {
                    greatColor = context.getResources().getColor(R.color.one_key_grey);
                } else if (theme.themeGray == 0) {
                    greatColor = Color.parseColor(theme.themeColor);
                } else {
                    greatColor = context.getResources().getColor(R.color.theme_color);
                }
                holder.tvTopicDiscussGreatCount.setTextColor(greatColor);
                Drawable likeImg = context.getResources().getDrawable(R.drawable.ic_topic_discuss_great_press);
                // The pressed icon is copied into a bitmap and tinted, so the tint follows the
                // theme colour chosen above.
                Bitmap greatBitMap = BitmapUtils.drawableToBitmap(likeImg);
                greatBitMap = BitmapUtils.tintBitmap(greatBitMap, greatColor);
                Drawable great = new BitmapDrawable(greatBitMap);
                holder.imgTopicDiscussCancelImage.setImageDrawable(great);
                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {
                holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // The count always comes from the item, whether or not it is praised here.
            holder.tvTopicDiscussGreatCount.setText(String.valueOf(item.getPraiseCount()));
            // Posts with comments get a tinted pressed comment icon and a coloured count; posts
            // with none get the grey count and the normal icon.
            if (item.getCommentCount() > 0) {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.theme_color));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
                if (theme.themeGray == 1) {
                    holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    Drawable likeImg = context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press);
                    Bitmap greatBitMap = BitmapUtils.drawableToBitmap(likeImg);
                    greatBitMap = BitmapUtils.tintBitmap(greatBitMap, context.getResources().getColor(R.color.one_key_grey));
                    Drawable great = new BitmapDrawable(greatBitMap);
                    holder.imgTopicDiscussCommentImage.setImageDrawable(great);
                } else {
                    holder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(theme.themeColor));
                    Drawable likeImg = context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press);
                    Bitmap greatBitMap = BitmapUtils.drawableToBitmap(likeImg);
                    greatBitMap = BitmapUtils.tintBitmap(greatBitMap, Color.parseColor(theme.themeColor));
                    Drawable great = new BitmapDrawable(greatBitMap);
                    holder.imgTopicDiscussCommentImage.setImageDrawable(great);
                }
            } else {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            holder.tvTopicDiscussCommentCount.setText(String.valueOf(item.getCommentCount()));
            // The floating label used by the praise animation is hidden on each bind, so a
            // recycled row does not show it.
            holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);

            // The praise handler updates the row optimistically, then confirms with the server;
            // the visible pressed icon is what stops a second praise.
            holder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // Clicks that arrive while the view is not in the pressed state are ignored.
                    if(v.isPressed()){
                        // The pressed icon is visible when the store already marked this post at
                        // bind time, or after an earlier tap on this row; either way a second
                        // praise only shows a toast.
                        if(holder.imgTopicDiscussCancelImage.getVisibility()==View.VISIBLE){
                            ToastUtil.show(context, context.getString(R.string.comment_dianzan_des));
                            return;
                        }
                        if(holder.tvTopicDiscussGreatCount!=null){
                            holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                            holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                            // onAnimationStart runs when the animation first draws, which comes
                            // after this handler has returned and the count has been incremented
                            // below. So a count of 7 shows as 8 together with the floating label,
                            // which hides again when the animation ends.
                            Animation dianzan = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                            dianzan.setAnimationListener(new Animation.AnimationListener() {
                                public void onAnimationStart(Animation arg0) {
                                    holder.tvTopicDiscussGreatCount.setText(item.getPraiseCount() + "");
                                    holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                }
                                public void onAnimationRepeat(Animation arg0) {

                                }
                                public void onAnimationEnd(Animation arg0) {
                                    holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                    holder.tvTopicDiscussDianzan1.clearAnimation();
                                }
                            });
                            holder.tvTopicDiscussDianzan1.startAnimation(dianzan);
                        }
                        holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                        // The count text takes grey in gray mode and the parsed theme colour
                        // otherwise.
                        if (theme.themeGray == 1) {
                            holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            holder.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(theme.themeColor));
                        }

                        // The count and the store are updated before the request is sent, so a
                        // rebind during the request already shows the row as praised.
                        item.setPraiseCount(item.getPraiseCount()+1);
                        praiseStore.savePraise(item.getDiscussID() ,item.getPraiseCount());
                        // The request goes to the praise endpoint with sid, discussID and sign.
                        // buildPraiseParams returns null if signing throws, and null is then
                        // passed on as the parameter map.
                        RequestManager.getInstance().getRequestWithParams(getPraiseUrl(), buildPraiseParams(item.getDiscussID()+""), new ResponseCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                Logger.debug("AAA", "prise-onSuccess:" + result);
                                if(!StringUtils.isEmpty(result)) {
                                    // Empty responses are dropped; any other body is handed to the
                                    // listener without being parsed here.
                                    praiseListener.priaseResult(result);
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                Logger.debug("AAA", "prise-onFail-0:" + message);
                                // The count and store updated above are taken back, so the row
                                // shows the old count and can be praised again.
                                item.setPraiseCount(item.getPraiseCount() - 1);
                                praiseStore.savePraise(item.getDiscussID(), 0);
                                // Rebinding reads the store value of 0, so the outline icon and
                                // the grey count come back for this post.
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
            // Clicking anywhere else in the row opens the discussion detail screen for this post.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity is read at click time, from whatever discussList holds at this
                    // position then, not from the item captured at bind.
                    TopicDetailDiscussListResponse.ListEntity entity = discussList.get(position);
                    Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Topic title and id come from mainInfo as it is when clicked, so a
                    // setMainInfo call after binding still applies. The title is sent under both
                    // topicTitle and newsTitle.
                    bundle.putString("topicTitle",mainInfo.getTitle());
                    bundle.putString("topicID",mainInfo.getTopicID()+"");
                    bundle.putInt("discussID",entity.getDiscussID());
                    bundle.putString("newsTitle",mainInfo.getTitle());
                    bundle.putString("columnFullName",columnFullName);
                    bundle.putBoolean("isFromTopicDetail", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }
    /**
     * Holds the views of one row; it is stored as the row's tag so recycled rows skip the lookups.
     * Fields are filled by the generated view binder through ButterKnife.bind.
     */
    public class ViewHolder{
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
         * The three grid slots are PhotoView instances; getView resizes them through
         * LinearLayout.LayoutParams on each bind.
         */
        @Bind(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @Bind(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @Bind(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;
        @Bind(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Affects only later row clicks; rows already on screen are not rebound.
     */
    public void setMainInfo(TopicDetailMainInfoResponse mainInfo)
    {
        this.mainInfo = mainInfo;
    }
    /**
     * Opens the full-screen viewer with every picture of the post, starting at index. urls must be
     * non-null with a non-null picture list; the only callers are the picture branches, which have
     * already checked both.
     */
    private void openImageViewer(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity urls, int index) {
        ArrayList<String> imgUrls = new ArrayList<String>();
        // Raw URLs are passed, without the resize parameters used for the row thumbnails.
        for ( TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pic : urls.getPics()) {
            imgUrls.add(pic.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list",imgUrls);
        bundle.putInt("current_image_positon",index);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }
    /**
     * Drops the api/ segment from the base address and appends the discussion praise path.
     */
    private String getPraiseUrl() {
        String apiUrl = "https://h5.news-platform.example/api/";
        String new_apiUrl = apiUrl.replace("api/", "");
        new_apiUrl = new_apiUrl + "topicApi/discussPraise";
        return new_apiUrl;
    }
    /**
     * Builds the praise request parameters. The sign is computed by SignUtils.sign over the
     * post_sid string followed by the discuss id, so for discuss id 12 the signed text is post_sid
     * with 12 appended. sid and discussID are sent alongside it.
     */
    private HashMap buildPraiseParams(String discussID) {
        try {
            HashMap<String, String> advParams = new HashMap<>();
            String key = "YOUR_SIGN_KEY";
            String keyoriginal = ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + discussID;
            String base64 = SignUtils.sign(key, keyoriginal);
            advParams.put("sid", context.getResources().getString(R.string.post_sid));
            advParams.put("discussID", discussID + "");
            advParams.put("sign", base64);
            return advParams;
        } catch (Exception ex) {
            // Any exception while building or signing makes the whole map null instead of a
            // partial one.
            return null;
        }
    }
}
