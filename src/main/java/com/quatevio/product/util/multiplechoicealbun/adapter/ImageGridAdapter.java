package com.quatevio.product.util.multiplechoicealbun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quatevio.product.R;

import java.io.File;
import java.util.List;

/**
 * Square tiles of the media picked for a tip-off. A path containing "camera_default" is the tile
 * that adds media; with video thumbnails, the tile at a position shows the thumbnail of that
 * position instead of the video file.
 */
public class ImageGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> paths;
    private final List<String> videoThumbnails;

    public ImageGridAdapter(Context context, List<String> paths) {
        this(context, paths, null);
    }

    public ImageGridAdapter(Context context, List<String> paths, List<String> videoThumbnails) {
        this.context = context;
        this.paths = paths;
        this.videoThumbnails = videoThumbnails;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            int size = context.getResources().getDisplayMetrics().widthPixels / 5;
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        String path = paths.get(position);
        if (path != null && path.contains("camera_default")) {
            Glide.with(context).clear(imageView);
            imageView.setImageResource(R.drawable.tipoff_add_media);
        } else {
            if (videoThumbnails != null && position < videoThumbnails.size()) {
                path = videoThumbnails.get(position);
            }
            Glide.with(context).load(path == null ? null : new File(path)).into(imageView);
        }
        return imageView;
    }
}
