package com.quatevio.product.newsdetail;

/**
 * The article page the recommendation SDK's list opens: the app's own news detail page, given to
 * the SDK as its detail page for the recommended articles.
 */
public class NewsAgentDetailActivity extends NewsDetailService.NewsDetailActivity {
}
