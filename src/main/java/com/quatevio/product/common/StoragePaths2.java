package com.quatevio.product.common;

import android.os.Environment;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.founder.newaircloudCommon.util.StorageUtils;

import java.io.File;
import java.io.IOException;

/**
 * 文件存储的管理类
 */
public class StoragePaths2 {
    /**
     * Read once, when the class loads.
     */
    private final static String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    static {
        String publicImagFolder = externalRoot + File.separator + "Pictures" + File.separator + ReaderApplication.getInstace().getResources().getString(R.string.app_name_en);
    }


    /**
     * 在存储根目录下创建 .nomedia 文件
     */
    public static final void createNoMediaFile() {
        // A .nomedia file makes the Android media scanner skip this folder, keeping its files out
        // of gallery apps. The file is created only if absent, and failure is only printed.
        String RootDir = StorageUtils.getStorageRoot(ReaderApplication.getInstace().getApplicationContext());
        String newpath = RootDir + File.separator + ".nomedia";
        File noMediaFile = new File(newpath);
        if (!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
