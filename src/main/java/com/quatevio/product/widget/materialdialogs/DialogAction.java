package com.quatevio.product.widget.materialdialogs;

/**
 * The buttons of a {@link MaterialDialog}.
 */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
