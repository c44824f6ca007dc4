package com.quatevio.product.util;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.EditText;

/**
 * Theme colors on edit fields: the text cursor, the underline and the text selection handles.
 */
public class ColorUtil {

    /** Tints the text cursor (Android 10 and later; older versions keep their cursor). */
    public static void setCursorColor(EditText editText, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable cursor = editText.getTextCursorDrawable();
            if (cursor != null) {
                cursor = cursor.mutate();
                cursor.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                editText.setTextCursorDrawable(cursor);
            }
        }
    }

    /** Tints the underline (background) and the cursor. */
    public static void tintEditText(EditText editText, int color) {
        editText.setBackgroundTintList(ColorStateList.valueOf(color));
        setCursorColor(editText, color);
    }

    /** Tints the underline, the cursor and the selection highlight. */
    public static void setEditTextColor(EditText editText, int color) {
        tintEditText(editText, color);
        editText.setHighlightColor((color & 0x00FFFFFF) | 0x66000000);
    }
}
