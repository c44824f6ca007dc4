package com.quatevio.product.newsdetail;

/**
 * The live page opened when R.string.isLivingShowVideo is "0" (extra "seeLiving"). It is the page
 * of LivingListItemDetailActivity: a live without a stream shows its header picture in place of
 * the player.
 */
public class LivingPicListItemDetailActivity extends LivingListItemDetailActivity {
}
