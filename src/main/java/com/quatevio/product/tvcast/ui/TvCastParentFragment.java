package com.quatevio.product.tvcast.ui;

/**
 * The TV/radio column page in the home tabs (arguments "thisAttID", "theParentColumnName", ...);
 * it shows the same programme page as TvCastDetailsFragment.
 */
public class TvCastParentFragment extends TvCastDetailsFragment {
}
