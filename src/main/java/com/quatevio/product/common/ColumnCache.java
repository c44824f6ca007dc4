/*
 * Process-wide holder of a column list and a loaded flag, shared through one lazily created
 * instance. Building that instance calls CacheManager.init with the application, so the first
 * getInstance call also does that setup.
 */
package com.quatevio.product.common;

import com.quatevio.product.ReaderApplication;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.core.cache.CacheManager;

import java.util.ArrayList;

/**
 * 栏目初始化管理
 */

public class ColumnCache {
    private volatile static ColumnCache instance = null;
    public ArrayList<NewColumn> columns = new ArrayList<>();
    public boolean loaded = false;

    private ColumnCache() {
        CacheManager.init(ReaderApplication.getInstace());
    }

    public static ColumnCache getInstance() {
        if (instance == null) {
            synchronized (ColumnCache.class) {
                if (instance == null) {
                    instance = new ColumnCache();
                }
            }
        }
        return instance;
    }
}
