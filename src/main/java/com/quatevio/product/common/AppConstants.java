package com.quatevio.product.common;

/**
 * App-wide constants.
 */
public class AppConstants {

    /**
     * Log tag for app-level messages.
     */
    public static final String TAG = "QuatevioReader";
}
