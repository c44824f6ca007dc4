package com.quatevio.product.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the picture a gallery or file picker returned: copies it into the app's cache so that it
 * can be opened by path.
 */
public class ImagePickHelper {

    private final Activity activity;
    private File[] pickedFiles = new File[0];

    public ImagePickHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when the pick succeeded and its picture was copied; a cancelled pick, or one that
     * brought no picture, is false.
     */
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return false;
        }
        Uri uri = data.getData();
        File copy = new File(activity.getCacheDir(), "picked_" + requestCode + "_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return false;
        }
        pickedFiles = new File[]{copy};
        return true;
    }

    /** The pictures of the last successful pick. */
    public File[] getPickedFiles() {
        return pickedFiles;
    }
}
