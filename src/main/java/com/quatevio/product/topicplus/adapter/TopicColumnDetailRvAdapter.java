/*
 * Drives a RecyclerView list of discussion entries under a topic, one row per element of
 * discussList, which the adapter holds by reference from its caller. onBindViewHolder fills each
 * recycled row: author name and avatar, formatted date, collapsible content, a one, two or three
 * picture layout, and praise and comment counters coloured by the theme's gray mode. Tapping the
 * praise area raises the count and records it in PraiseStore at once, then sends a signed request,
 * and a failure reverts both and rebinds every row. Picture taps open an image viewer over all of
 * a discussion's picture URLs, and a tap elsewhere on the row opens the discussion's detail screen
 * using mainInfo and columnName.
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
import com.quatevio.product.common.LoadMoreCallback;
import com.quatevio.product.common.StoragePaths;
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

public class TopicColumnDetailRvAdapter extends RecyclerView.Adapter<TopicColumnDetailRvAdapter.ViewHolder> {

    private Context context;
    private LoadMoreCallback listener;

    /**
     * Shared with the caller by reference and read by index in both binding and click handling.
     * getItemCount follows its size directly, so whoever adds or removes entries has to notify the
     * adapter afterwards.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;

    /**
     * Read only when a row is tapped, for the topic title and id sent to the detail screen, so it
     * must be non-null by the time any row is tapped. setMainInfo swaps it without rebinding.
     */
    private TopicDetailMainInfoResponse mainInfo;
    private String columnName;

    private ThemeData theme;
    /**
     * Written on each bind of an already praised row from the current gray mode. It is then used
     * for both the count text and the tint of that row's pressed icon.
     */
    private int greatCountColor;
    /**
     * Local record of praises keyed by discussion id. A stored value above zero marks the
     * discussion as praised, which decides the icon and colour shown at bind time.
     */
    private PraiseStore praiseStore;
    /**
     * Chosen once in the constructor. placeholder21 is for the single picture, placeholder11 for
     * both pictures of the pair, placeholder54 for the large left picture and placeholder32 for
     * the two right pictures of the three-picture layout.
     */
    private Drawable placeholder54,placeholder21,placeholder11,placeholder32;
    /**
     * Display width in pixels less 42dp, the width the three-picture block is laid out to.
     */
    private int screenWidth;


    /**
     * context must be an Activity, because it is cast to one to read the display size, and any
     * other Context throws ClassCastException here. The theme is taken from the application
     * object, which therefore has to be a ThemeData.
     */
    public TopicColumnDetailRvAdapter(Activity activity,
                               Context context, LoadMoreCallback listener, TopicDetailMainInfoResponse mainInfo, ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList,String columnName) {
        CacheManager.init(ReaderApplication.applicationContext);
        theme= (ThemeData) ReaderApplication.applicationContext;

        this.context = context;
        this.listener = listener;
        this.mainInfo = mainInfo;
        this.columnName = columnName;

        this.discussList = discussList;
        praiseStore=new PraiseStore(context);

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);

        screenWidth=outSize.x;
        // For example, a 1080 px wide display where dp2px(42) comes to 126 leaves screenWidth at
        // 954.
        screenWidth=screenWidth- DensityUtils.dp2px(context,42.0F);
        Logger.log("displayWithPx", "displayWithPx:" + screenWidth);

        // Each of the four placeholders uses a downloaded bitmap from the storage base directory
        // only when the theme names a placeholder image and that file exists. Otherwise it falls
        // back to the bundled drawable, so a missing file does not stop construction.
        if(theme!=null&&!StringUtils.isEmpty(theme.placeholderImg)&&new File(StoragePaths.baseDir+"/bitmap_md54.png").exists())
        {
            placeholder54 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.baseDir + "/bitmap_md54.png"));
        }else{
            placeholder54= context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        }
        if(theme!=null&&!StringUtils.isEmpty(theme.placeholderImg)&&new File(StoragePaths.baseDir+"/bitmap_md21.png").exists())
        {
            placeholder21 = new BitmapDrawable(BitmapUtils
                    .decodeFile(StoragePaths.baseDir + "/bitmap_md21.png"));
        }else{
            placeholder21= context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }

        if(theme!=null&&!StringUtils.isEmpty(theme.placeholderImg)&&new File(StoragePaths.baseDir+"/bitmap_md11.png").exists())
        {
            placeholder11 = new BitmapDrawable(BitmapUtils
                    .decodeFile(StoragePaths.baseDir + "/bitmap_md11.png"));
        }else{
            placeholder11= context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

        if(theme!=null&&!StringUtils.isEmpty(theme.placeholderImg)&&new File(StoragePaths.baseDir+"/bitmap_md32.png").exists())
        {
            placeholder32 = new BitmapDrawable(BitmapUtils
                    .decodeFile(StoragePaths.baseDir + "/bitmap_md32.png"));
        }else{
            placeholder32= context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        }
    }

    /**
     * Every occurrence of api/ is removed from the base before the praise path is appended, so the
     * path hangs off the base without its api/ segment.
     */
    private String discussPraiseUrl() {
        String baseUrl = "https://h5.newsportal.example/api/".replace("api/","");
        return baseUrl + "topicApi/discussPraise";
    }

    /**
     * The item layout is inflated against the parent with attachToRoot false, so it gets the
     * parent's layout params while RecyclerView stays in charge of adding it.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, viewGroup, false));
    }

    /**
     * Replaces the reference only, and no rebind is triggered, because rows never display mainInfo
     * and the next row tap reads the new value.
     */
    public void setMainInfo(TopicDetailMainInfoResponse _mainInfo)
    {
        mainInfo=_mainInfo;
    }

    @Override
    public int getItemCount() {
        return discussList.size();
    }

    /**
     * Ids are the positions themselves, so a row's id changes whenever entries above it are
     * inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The branches below set visibility, text and colours explicitly because holders are recycled
     * and would otherwise keep what an earlier row left. A null entry skips all of that, so such a
     * row keeps whatever was bound there before.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final TopicDetailDiscussListResponse.ListEntity item = discussList.get(position);

        if (item!=null) {
            // A new, empty array on each bind, so no collapse state from earlier bindings reaches
            // MoreTextView.
            SparseBooleanArray collapsedStatus = new SparseBooleanArray();
            holder.tvTopicDiscussContent.setVisibility(View.VISIBLE);

            holder.tvTopicDicussName.setText(item.getNickName());
            // themeGray 1 is the gray mode used throughout this method, where texts take
            // one_key_grey and images get GrayFilter. Any other value uses the theme colour
            // string, which Color.parseColor has to be able to read.
            if (theme.themeGray == 1) {

                holder.tvTopicDicussName.setTextColor(context.getResources().getColor(R.color.one_key_grey));

            } else {
                holder.tvTopicDicussName.setTextColor(Color.parseColor(theme.themeColor));
            }

            // Stays 0 when attUrls or its pics list is null or empty, which the content, collapse
            // and more-label steps below all treat as no pictures.
            int picsCount = 0;
            //图片URL
            if (item.getAttUrls() != null && item.getAttUrls().getPics() != null && item.getAttUrls().getPics().size() > 0) {
                picsCount = item.getAttUrls().getPics().size();
            }

            // The last argument is 1 only for more than three pictures. For example, 4 pictures
            // give 1, a 2-line collapse and a visible more label, while 3 pictures give 0, 4 lines
            // and no label.
            holder.tvTopicDiscussContent.setText(item.getContent(),collapsedStatus,position,picsCount>3?1:0);

            if(picsCount>3)
            {
                holder.tvTopicDiscussContent.setMaxCollapsedLines(2);
            }else{
                holder.tvTopicDiscussContent.setMaxCollapsedLines(4);
            }

            Logger.log("DetailTopicRVListAdapter","DetailTopicRVListAdapter:picCount:"+picsCount);

            // The more label follows the same more-than-three rule as the collapse, while the
            // picture block below draws only the first three.
            holder.tvTopicContentMore.setVisibility(picsCount>3?View.VISIBLE:View.GONE);

            //头像
            if (!StringUtils.isEmpty(item.getFaceUrl())) {
                // Appends a resize query for a 160 by 160 filled avatar, and URLs ending in .gif
                // or .GIF leave out the trailing webp format step that all others get. For
                // example, a.jpg gets the query ending in /format,webp, while a.gif gets it
                // without that step.
                String imgUrl = item.getFaceUrl() + (item.getFaceUrl() != null && (item.getFaceUrl().endsWith(".gif") || item.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp");
                // RESOURCE disk caching stores the downloaded, transformed result, and the default
                // head shows until it arrives.
                Glide.with(context).load(imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.me_icon_head)  //占位
                        .into(holder.imgTopicDiscussFace);
                //黑白过滤
                if (theme.themeGray == 1) {
                    GrayFilter.applyGray(holder.imgTopicDiscussFace);
                }
            }else{
                // With no avatar URL, the bundled default head is set directly, without Glide.
                holder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
            }

            //评论日期
            if (!StringUtils.isEmpty(item.getCreateTime())) {
                // An empty time gets an empty string rather than being left alone, so a recycled
                // row never shows another entry's date.
                holder.tvTopicDiscussDate.setText(DateUtils.format(item.getCreateTime()));
            } else {
                holder.tvTopicDiscussDate.setText("");
            }

            // Picks one of three layouts by picture count: exactly 1, exactly 2, or 3 and more,
            // where only the first three pictures are drawn. The other containers are hidden each
            // time, so a recycled row shows just one layout.
            if(item.getAttUrls()!=null&&item.getAttUrls().getPics()!=null&&item.getAttUrls().getPics().size()>0)
            {
                int tmpCount=item.getAttUrls().getPics().size();
                if(tmpCount==1)
                {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);

                    // Same gif rule as the avatar, with a 480 by 240 fill for the single wide
                    // picture.
                    String imgUrl=item.getAttUrls().getPics().get(0).getUrl()+ (item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp");

                    // The custom target passes the image on to super, which sets it on the view,
                    // and only adds a log line.
                    Glide.with(context).load(imgUrl)
                            .dontAnimate()
                            .placeholder(placeholder21)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(new com.bumptech.glide.request.target.DrawableImageViewTarget(holder.imgTopicDiscussOnePic) {
                                @Override
                                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> anim) {
                                    super.onResourceReady(resource, anim);
                                    Logger.log("imgTopicDiscussOnePic","imgTopicDiscussOnePic-Heigh:");
                                }
                            });

                    if (theme.themeGray == 1) {
                        GrayFilter.applyGray(holder.imgTopicDiscussOnePic);
                    }

                    // The viewer gets all of the discussion's picture URLs and opens at the tapped
                    // index, here 0.
                    holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(item.getAttUrls(),0);
                        }
                    });

                }
                else if(tmpCount==2)
                {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);

                    // Both pictures of the pair use a 480 by 480 square fill and the square
                    // placeholder.
                    String imgUrl1=item.getAttUrls().getPics().get(0).getUrl()+ (item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp");
                    Glide.with(context).load(imgUrl1)
                            .dontAnimate()
                            .placeholder(placeholder11)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.imgTopicDiscussTow1Pic);

                    String imgUrl2=item.getAttUrls().getPics().get(1).getUrl()+ (item.getAttUrls().getPics().get(1).getUrl() != null && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp");
                    Glide.with(context).load(imgUrl2)
                            .dontAnimate()
                            .placeholder(placeholder11)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.imgTopicDiscussTow2Pic);

                    if (theme.themeGray == 1) {
                        GrayFilter.applyGray(holder.imgTopicDiscussTow2Pic);
                        GrayFilter.applyGray(holder.imgTopicDiscussTow1Pic);
                    }

                    holder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(item.getAttUrls(),0);
                        }
                    });

                    holder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(item.getAttUrls(),1);
                        }
                    });

                }
                else if(tmpCount>=3)
                {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.VISIBLE);
                    //显示三张，则高是宽度的一半
                    int widthPx = screenWidth;
                    // With screenWidth 954, the block is 954 by 477, half as high as it is wide.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPx, widthPx/2);
                    holder.llTopicDiscussThree.setLayoutParams(params);
                    //左
                    params = new LinearLayout.LayoutParams((screenWidth-16)/8*5, (screenWidth-16)/8*4+16);
                    holder.imgTopicDiscussThree1Pic.setLayoutParams(params);
                    //右上
                    params = new LinearLayout.LayoutParams((screenWidth-16)/8*3, (screenWidth-16)/8*2);
                    holder.imgTopicDiscussThree2Pic.setLayoutParams(params);
                    //右下
                    params = new LinearLayout.LayoutParams((screenWidth-16)/8*3, (screenWidth-16)/8*2);
                    holder.imgTopicDiscussThree3Pic.setLayoutParams(params);

                    // The large left picture asks for 400 by 320 at quality 90, and the two right
                    // ones below ask for 480 by 320, with the same gif rule as above.
                    String imgUrl1=item.getAttUrls().getPics().get(0).getUrl()+ (item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90" : "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp");
                    Glide.with(context).load(imgUrl1)
                            .dontAnimate()
                            .placeholder(placeholder54)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.imgTopicDiscussThree1Pic);

                    String imgUrl2=item.getAttUrls().getPics().get(1).getUrl()+ (item.getAttUrls().getPics().get(1).getUrl() != null && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp");
                    Glide.with(context).load(imgUrl2)
                            .dontAnimate()
                            .placeholder(placeholder32)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.imgTopicDiscussThree2Pic);

                    String imgUrl3=item.getAttUrls().getPics().get(2).getUrl()+ (item.getAttUrls().getPics().get(2).getUrl() != null && (item.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp");
                    Glide.with(context).load(imgUrl3)
                            .dontAnimate()
                            .placeholder(placeholder32)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.imgTopicDiscussThree3Pic);

                    if (theme.themeGray == 1) {
                        GrayFilter.applyGray(holder.imgTopicDiscussThree3Pic);
                        GrayFilter.applyGray(holder.imgTopicDiscussThree2Pic);
                        GrayFilter.applyGray(holder.imgTopicDiscussThree1Pic);
                    }

                    // Indices 0, 1 and 2 match the order the pictures were loaded in, so a tap
                    // opens the viewer on the picture shown. With more than three pictures, the
                    // viewer still receives all of them.
                    holder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(item.getAttUrls(),0);
                        }
                    });

                    holder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(item.getAttUrls(),1);
                        }
                    });
                    holder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(item.getAttUrls(),2);
                        }
                    });

                }
                else{
                    holder.llTopicDiscussImages.setVisibility(View.GONE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                }
            }
            else{
                // With no pictures, every picture container is hidden so a recycled row does not
                // keep the previous entry's images.
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
            }

            //判断点赞
            if(praiseStore.getPraise(item.getDiscussID())>0)
            {
                // A stored praise above zero means this discussion was praised before. The outline
                // icon is hidden and a tinted copy of the pressed icon is shown instead.
                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));

                // Gray mode 1 gives one_key_grey, 0 gives the theme colour, and any other value
                // falls back to theme_color. The chosen colour is used for both the count and the
                // icon.
                if (theme.themeGray == 1) {
                    greatCountColor = context.getResources().getColor(R.color.one_key_grey);
                } else if (theme.themeGray == 0) {
                    greatCountColor =Color.parseColor(theme.themeColor);
                } else {
                    greatCountColor = context.getResources().getColor(R.color.theme_color);
                }

                holder.tvTopicDiscussGreatCount.setTextColor(greatCountColor );
                //点后：graycolor = themeColor,  ImageMode=Tint, Src=ic_topic_discuss_great_press;

                Bitmap bitmap_menu = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_great_press));
                // The pressed icon is turned into a bitmap and tinted with that same colour, so
                // the icon and the count match.
                Bitmap bitmap = BitmapUtils.tint(bitmap_menu, greatCountColor);
                Drawable drawable = new BitmapDrawable(bitmap);
                holder.imgTopicDiscussCancelImage.setImageDrawable(drawable);

                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            }else{
                // Unpraised rows reset both icons and the grey count colour explicitly, since a
                // recycled holder may come from a praised row.
                holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // The count text comes from the entry itself, so it includes any optimistic raise made
            // by an earlier tap.
            holder.tvTopicDiscussGreatCount.setText(String.valueOf(item.getPraiseCount()));

            // Above zero comments, the pressed comment icon is shown, tinted like the name:
            // one_key_grey in gray mode, the theme colour otherwise. Zero comments show the normal
            // icon in text_color_999.
            if(item.getCommentCount()>0)
            {
                //点后：textcolor = theme_color,  ImageMode=Normal, Src=ic_topic_discuss_comment_press;
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.theme_color));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));

                if (theme.themeGray == 1) {
                    holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                    //点后：Src=ic_topic_discuss_comment_press;
                    Bitmap bitmap_menu = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
                    Bitmap bitmap = BitmapUtils.tint(bitmap_menu, context.getResources().getColor(R.color.one_key_grey));
                    Drawable drawable = new BitmapDrawable(bitmap);
                    holder.imgTopicDiscussCommentImage.setImageDrawable(drawable);
                } else {
                    holder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(theme.themeColor));

                    Bitmap bitmap_menu = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
                    Bitmap bitmap = BitmapUtils.tint(bitmap_menu, Color.parseColor(theme.themeColor));
                    Drawable drawable = new BitmapDrawable(bitmap);
                    holder.imgTopicDiscussCommentImage.setImageDrawable(drawable);
                }
            }else{
                //点前：graycolor = text_color_999,  ImageMode=Normal, Src=ic_topic_discuss_comment_nomal;
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            holder.tvTopicDiscussCommentCount.setText(String.valueOf(item.getCommentCount()));

            // The floating label is hidden on every bind and shown only while the praise animation
            // runs.
            holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);

            //点赞按钮
            holder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only clicks that arrive while the view reports itself pressed are handled,
                    // and any other click does nothing.
                    if (v.isPressed()) {

                        if(holder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                            ToastUtil.show(context, context.getString(R.string.comment_dianzan_des));

                        } else {
                            // This check guards only the icon swap and animation. The colour,
                            // count and request steps below run either way.
                            if (holder.tvTopicDiscussGreatCount != null) {
                                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                                //点赞动画
                                final Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        // The count text is read from the entry when the animation
                                        // starts, not when the click is handled.
                                        holder.tvTopicDiscussGreatCount.setText(item.getPraiseCount() + "");
                                        holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // Hiding and clearing at the end returns the label to the
                                        // state every bind leaves it in.
                                        holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                        holder.tvTopicDiscussDianzan1.clearAnimation();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }
                                });
                                holder.tvTopicDiscussDianzan1.startAnimation(animation);
                            }

                            holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));

                            // Same gray rule as the name colour: one_key_grey in gray mode, the
                            // theme colour otherwise.
                            if (theme.themeGray == 1) {
                                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                holder.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(theme.themeColor));
                            }

                            // This is an optimistic update: the count is raised and stored locally
                            // before the request is sent. onFailure takes both back and rebinds,
                            // so the praise can be tried again.
                            item.setPraiseCount( item.getPraiseCount() + 1);
                            //点赞保存
                            praiseStore.savePraise(item.getDiscussID(),item.getPraiseCount());

                            //提交服务器
                            RequestManager.getInstance().getRequestWithParams(discussPraiseUrl(), buildPraiseParams("" + item.getDiscussID()), new ResponseCallback<String>() {
                                @Override
                                public void onSuccess(String json) {
                                    Logger.log("AAA", "prise-onSuccess:" + json);
                                    // Empty responses are dropped, and anything else goes raw to
                                    // the listener. The local count and store stay as the
                                    // optimistic step set them.
                                    if (!StringUtils.isEmpty(json)) {
                                        listener.priaseResult(json);
                                    }
                                }

                                @Override
                                public void onFailure(String json) {
                                    Logger.log("AAA", "prise-onFail-0:" + json);
                                    // The count drops by one and the store is set to 0, which
                                    // reads as not praised, and notifyDataSetChanged rebinds every
                                    // row so the icon and count follow. For example, a count of 5
                                    // raised to 6 by the tap returns to 5.
                                    item.setPraiseCount(item.getPraiseCount() - 1);
                                    praiseStore.savePraise(item.getDiscussID(), 0);
                                    notifyDataSetChanged();
                                    ToastUtil.show(context, context.getString(R.string.base_operator_fail));
                                }

                                @Override
                                public void onFinish() {
                                }
                            });
                        }
                    }
                }
            });

        }

    }


    /**
     * The viewer gets the raw picture URLs in the entry's order, without any resize query, plus
     * the index of the tapped picture. _attUrls and its pics list must be non-null, which holds
     * because these listeners are only set when pictures exist.
     */
    private void showImageViewer(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity _attUrls, int _curImagePosition)
    {
        ArrayList<String> imgUrlList;

        imgUrlList = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pic:_attUrls.getPics())
        {
            imgUrlList.add(pic.getUrl());
        }

        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);

        Bundle bundle = new Bundle();
        // The URL list and the start index under these two keys are the only data handed to the
        // viewer activity.
        bundle.putStringArrayList("topic_discuss_images_list",imgUrlList);
        bundle.putInt("current_image_positon",_curImagePosition);

        intent.putExtras(bundle);

        context.startActivity(intent);
    }



    /**
     * The sign covers the sid resource string followed directly by the discussion id, so sid abc
     * with id 42 signs abc42, and the map carries sid, discussID and sign. If any step throws,
     * null is returned and passed on as the request parameters.
     */
    private HashMap buildPraiseParams(String _discussID) {
        try {
            HashMap params = new HashMap();
            String sgin = SignUtils.sign("YOUR_SIGN_KEY" ,  ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+_discussID);

            String post_sid = context.getResources().getString(R.string.post_sid);
            params.put("sid",post_sid);
            params.put("discussID", _discussID);
            params.put("sign", sgin);

            return params;
        }
        catch (Exception e)
        {
            return null;
        }
    }


    /**
     * Its fields are filled by the binder in the constructor, and the whole row acts as its own
     * click listener for opening the detail screen.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        //所有控件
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

        //discuss图片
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
            // Binding has to happen before onBindViewHolder touches any field. With the listener
            // on itemView, taps the praise area and pictures do not consume end up in onClick.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter position indexes discussList directly; a position outside the list
            // does nothing.
            int pos = getAdapterPosition();
            if(pos>=0&&pos<discussList.size())
            {
                //跳转页面
                TopicDetailDiscussListResponse.ListEntity item = discussList.get(pos);

                // The topic title is sent as both topicTitle and newsTitle, next to the topic id
                // as a string, the int discussion id and the column name. isFromTopicDetail is
                // always true from this adapter.
                Intent intent = new Intent(context, TopicDiscussDetailActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("topicTitle", mainInfo.getTitle());
                bundle.putString("topicID", mainInfo.getTopicID() + "");
                bundle.putInt("discussID",item.getDiscussID());
                bundle.putString("newsTitle", mainInfo.getTitle());
                bundle.putString("columnFullName",columnName);
                bundle.putBoolean("isFromTopicDetail",true);

                intent.putExtras(bundle);

                context.startActivity(intent);

            }
        }
    }
}
