/*
 * Holds one EditText so that the soft keyboard can be dismissed later from that field's window,
 * with its focus cleared.
 */
package com.quatevio.product.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Keeps an EditText to hide the soft keyboard it opened.
 */
public class InputHelper {

    private final EditText editText;

    private InputHelper(EditText editText) {
        this.editText = editText;
    }

    /**
     * The only way to create one, since the constructor is private.
     */
    public static InputHelper attach(EditText editText) {
        return new InputHelper(editText);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // Focus is cleared even when no input method service is available.
        editText.clearFocus();
    }

    /**
     * Same as hideKeyboard.
     */
    public void hideInput() {
        hideKeyboard();
    }
}
