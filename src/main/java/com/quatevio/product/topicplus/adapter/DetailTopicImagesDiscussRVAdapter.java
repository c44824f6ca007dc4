/*
 * Binds picture URLs to the cells of a RecyclerView grid. Each bind loads the URL with a resize
 * query added through Glide and grays the cell under the gray theme. Each cell's click reports the
 * cell's current adapter position to the listener set with setOnItemClickListener. The list passed
 * in is kept as is, not copied, so the caller's changes show after the caller notifies the
 * adapter.
 */
package com.quatevio.product.topicPlus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.founder.newaircloudCommon.util.GrayFilter;

import java.util.ArrayList;

/**
 * The pictures of a discussion in a grid; a tap reports the picture's position.
 */
public class DetailTopicImagesDiscussRVAdapter extends RecyclerView.Adapter<DetailTopicImagesDiscussRVAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final ArrayList<String> imageUrls;
    private OnItemClickListener onItemClickListener;
    /**
     * The gray-theme flag comes from the application object, cast to ThemeData; a themeGray of 1
     * turns on the gray filter for every picture.
     */
    private final ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    public DetailTopicImagesDiscussRVAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_discuss_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String url = imageUrls.get(position);
        // Pictures are asked for as 480px squares, GIFs in their own format.
        String suffix = url != null && (url.endsWith(".gif") || url.endsWith(".GIF"))
                ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp";
        Glide.with(context).load(url + suffix).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.image);
        if (theme.themeGray == 1) {
            GrayFilter.apply(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as no cells.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    /**
     * An inner, not static, class, so the click handler reads the adapter's listener field at tap
     * time; a listener set after the cells exist still receives taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_topic_discuss_image_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time rather than bind time, so it stays right after
            // items move; NO_POSITION, while the cell is being removed or isn't yet laid out,
            // drops the tap.
            int position = getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(position);
            }
        }
    }
}
