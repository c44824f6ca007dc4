package com.quatevio.product.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A short tip shown in the middle of the screen (e.g. a pay dialog's amount hint).
 */
public class TipToast {

    public static void showTip(Context context, String tip) {
        Toast toast = Toast.makeText(context.getApplicationContext(), tip, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
