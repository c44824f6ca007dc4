/*
 * Shared helper mapping an integer code to a float ratio, reached through one lazily created
 * instance; the volatile field lets the double-checked locking in getInstance publish a fully
 * built object.
 */
package com.quatevio.product.common;

/**
 * 宽高比例帮助类
 */
public class AspectRatioHelper {
    private volatile static AspectRatioHelper instance = null;

    private AspectRatioHelper() {
    }

    public static AspectRatioHelper getInstance() {

        if (instance == null) {
            synchronized (AspectRatioHelper.class) {
                if (instance == null) {
                    instance = new AspectRatioHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 选择宽高比例
     */
    public float getAspectRatio(int aspectRatio) {

        // Codes outside 0 to 5 keep this default, so getAspectRatio(9) returns 3f, just like codes
        // 0 and 3.
        float rate = 3f;

        switch (aspectRatio) {
            case 0:
                rate = 3f;
                break;
            case 1:
                rate = 1.334f;
                break;
            case 2:
                rate = 2f;
                break;
            case 3:
                rate = 3f;
                break;
            case 4:
                rate = 4f;
                break;
            case 5:
                rate = 1.778f;
                break;

        }

        return rate;

    }

}
