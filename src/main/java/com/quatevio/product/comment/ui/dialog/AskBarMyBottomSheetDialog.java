package com.quatevio.product.comment.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet that holds the comment input: contentView is its content, sheetLayout the
 * panel inside it.
 */
public class AskBarMyBottomSheetDialog extends BottomSheetDialog {
    private final LinearLayout sheetLayout;

    public AskBarMyBottomSheetDialog(Context context, View contentView, LinearLayout sheetLayout) {
        super(context);
        this.sheetLayout = sheetLayout;
        setContentView(contentView);
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
