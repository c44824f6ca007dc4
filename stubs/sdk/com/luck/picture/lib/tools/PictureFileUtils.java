// Stand-in for the PictureSelector library's PictureFileUtils (not on Maven Central): clears the picker's cache folder.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PictureFileUtils {

    /** Deletes the files the picker cached: type 1 pictures, 2 videos. */
    public static void deleteCacheDirFile(Context context, int type) {
        File dir = context.getExternalFilesDir(type == 2 ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        File[] files = dir != null ? dir.listFiles() : null;
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
