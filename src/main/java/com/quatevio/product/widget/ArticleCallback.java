package com.quatevio.product.widget;

import java.util.HashMap;

/**
 * Told which article a header/strip item stands for when it is tapped.
 */
public interface ArticleCallback {
    void onArticleClick(HashMap<String, String> article);
}
