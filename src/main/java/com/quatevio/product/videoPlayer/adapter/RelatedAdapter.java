/*
 * Adapts a list of related-video entries to rows of the video_related_item layout, each showing
 * the entry's title and its pic1 picture loaded by Glide. getView reuses convertView when one is
 * given and binds the title, picture and click handler again on every call. The click listener is
 * optional and is read only at tap time, so it can be set after rows are already bound.
 */
package com.quatevio.product.videoPlayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatevio.product.R;
import com.quatevio.product.videoPlayer.bean.VideoDetailResponse;

import java.util.List;

/**
 * The related videos under a video: picture and title; a tap is handed to the
 * OnRelatedClickListener with the row's entity.
 */
public class RelatedAdapter extends BaseAdapter {

    public interface OnRelatedClickListener {
        void onItemClick(int position, VideoDetailResponse.RelatedEntity relatedEntity);
    }

    private final Context context;
    /**
     * May be null, in which case getCount reports 0; the reference is kept as passed, so later
     * changes to that list reach the adapter.
     */
    private final List<VideoDetailResponse.RelatedEntity> related;
    private OnRelatedClickListener listener;

    public RelatedAdapter(Context context, List<VideoDetailResponse.RelatedEntity> related) {
        this.context = context;
        this.related = related;
    }

    public void setOnRelatedClickListener(OnRelatedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return related == null ? 0 : related.size();
    }

    @Override
    public VideoDetailResponse.RelatedEntity getItem(int position) {
        // Assumes related is non-null and position lies within it; otherwise the lookup throws.
        return related.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.video_related_item, parent, false);
        }
        final VideoDetailResponse.RelatedEntity entity = getItem(position);
        ((TextView) convertView.findViewById(R.id.video_related_title)).setText(entity.getTitle());
        ImageView image = convertView.findViewById(R.id.video_related_image);
        // Glide replaces any earlier load aimed at the same ImageView, so a reused row doesn't end
        // up with the previous entry's picture; the placeholder shows until this one arrives.
        Glide.with(context).load(entity.getPic1()).placeholder(R.drawable.new_list_nomal_item_image).into(image);
        // Set anew on every bind because a reused row would otherwise keep a listener holding an
        // older position and entity.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, entity);
                }
            }
        });
        return convertView;
    }
}
