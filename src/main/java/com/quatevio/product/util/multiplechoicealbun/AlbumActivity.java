/*
 * onCreate builds the screen in code (a done button over a four-column grid), fills mediaPaths
 * from MediaStore, then ticks the paths passed in. The grid taps and the done button both end in
 * finishWith, which packs the result intent. whoCalled is set once from the extras and decides the
 * MediaStore table, what a tap does and whether thumbnails are made.
 */
package com.quatevio.product.util.multiplechoicealbun;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.quatevio.product.R;
import com.quatevio.product.util.BitmapUtils;
import com.quatevio.product.util.multiplechoicealbun.adapter.ImageGridAdapter;

import java.util.ArrayList;

/**
 * Picks media for a tip-off from the device's MediaStore. Extras: "whoCalled" ("picture" or
 * "video") and, for pictures, "dataList" with the paths already chosen. Pictures: up to MAX_PICTURES
 * are ticked (a tap toggles one) and "done" returns them. Video: a tap returns that video at once.
 * The result extras are "mediaType", "dataList" (the paths) and, for video, "videoThumbnails".
 */
public class AlbumActivity extends Activity {

    /**
     * A tap beyond this cap is ignored, but paths passed in through "dataList" are added without
     * the check.
     */
    private static final int MAX_PICTURES = 9;

    /**
     * Grid positions index into this list, so loadMedia fills it before the adapter is set.
     */
    private final ArrayList<String> mediaPaths = new ArrayList<>();
    /**
     * Keeps tap order and can hold paths missing from the grid; these are still returned by done.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private String whoCalled;
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Any other value, including none, means picture mode.
        whoCalled = "video".equals(extras.getString("whoCalled")) ? "video" : "picture";
        ArrayList<String> chosen = extras.getStringArrayList("dataList");
        if (chosen != null) {
            selected.addAll(chosen);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText(getString(R.string.album_done));
        gridView = new GridView(this);
        gridView.setNumColumns(4);
        // The ticks only show state; the list selected is what gets returned.
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the grid all the space below the button.
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        loadMedia();
        gridView.setAdapter(new ImageGridAdapter(this, mediaPaths));
        // A position is ticked only when its path is in selected.
        for (int i = 0; i < mediaPaths.size(); i++) {
            gridView.setItemChecked(i, selected.contains(mediaPaths.get(i)));
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mediaPaths.get(position);
                if ("video".equals(whoCalled)) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(path);
                    finishWith(one);
                    return;
                }
                // A ticked path is removed. An unticked one is added only while fewer than
                // MAX_PICTURES are held, so with 9 held a tenth tap adds nothing.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < MAX_PICTURES) {
                    selected.add(path);
                }
                // The grid toggles an item before this listener runs. Setting the real state here
                // undoes the tick of a refused tap.
                gridView.setItemChecked(position, selected.contains(path));
            }
        });
        done.setVisibility("video".equals(whoCalled) ? View.GONE : View.VISIBLE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
    }

    /** File paths of the device's images or videos, newest first. */
    private void loadMedia() {
        Uri uri = "video".equals(whoCalled) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Rows come newest first. Rows whose DATA path is null are skipped, and a null cursor
        // leaves the list empty.
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    mediaPaths.add(path);
                }
            }
        }
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putExtra("mediaType", whoCalled);
        // A copy is put in, so later changes to selected do not alter the result.
        data.putExtra("dataList", new ArrayList<>(paths));
        if ("video".equals(whoCalled)) {
            ArrayList<String> thumbnails = new ArrayList<>();
            for (String path : paths) {
                // When no frame can be made or saving fails, that video gets no thumbnail, so
                // videoThumbnails can be shorter than dataList.
                Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                String name = "albumVideoThumbnail" + System.currentTimeMillis() + ".jpg";
                if (frame != null && BitmapUtils.saveBitmap(frame, name, 80)) {
                    thumbnails.add(BitmapUtils.cacheDir + "/" + name);
                }
            }
            data.putExtra("videoThumbnails", thumbnails);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
