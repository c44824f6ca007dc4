/*
 * Builds an AppCompat AlertDialog whose body is a vertical LinearLayout assembled in code from the
 * settings gathered by the nested Builder. The Builder only stores values, and its build method
 * runs the constructor. The constructor creates the title, the message, an optional progress bar
 * with a percentage label and an optional inflated layout, then registers the positive and
 * negative buttons. The dialog keeps its Builder, and later reads button callbacks, button colours
 * and the medium font from it, at click time and in onStart. Once the dialog is shown, callers
 * drive it through setContent, setProgress and the getters for the progress views and the custom
 * view.
 */
package com.quatevio.product.widget.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's own dialog: a title, a message, an optional progress bar or custom view, and up to
 * two buttons, put together by {@link Builder} on top of the AppCompat AlertDialog.
 */
public class MaterialDialog extends AlertDialog {

    /**
     * Called when a dialog button is tapped; the dialog then closes.
     */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * The older name of {@link SingleButtonCallback}.
     */
    public interface ButtonCallback extends SingleButtonCallback {
    }

    /**
     * Kept for the dialog's lifetime: setActionButton and styleButton read callbacks, colours and
     * the font from it after construction.
     */
    private final Builder builder;
    private TextView titleView;
    private TextView contentView;
    private ProgressBar progressBar;
    private TextView progressLabel;
    private View customView;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setCancelable(builder.cancelable);

        // 24 dp in pixels, truncated; at density 3.0 this is 72 px, which puts 36 px below the
        // title and at the bottom of the body.
        int pad = (int) (24 * builder.context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        // With a custom layout the bottom padding is 0, so that layout reaches the bottom edge of
        // the body; otherwise the bottom padding is half of pad.
        root.setPadding(pad, pad, pad, builder.customViewRes != 0 ? 0 : pad / 2);

        titleView = new TextView(builder.context);
        titleView.setTextSize(18);
        titleView.setPadding(0, 0, 0, pad / 2);
        // A null title hides the view rather than leaving an empty line; the view is still added,
        // so build can set its typeface.
        if (builder.title != null) {
            titleView.setText(builder.title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // A colour of 0 means none was set, and the theme's default text colour is kept;
        // styleButton applies the same rule to the button colours.
        if (builder.titleColor != 0) {
            titleView.setTextColor(builder.titleColor);
        }
        root.addView(titleView);

        contentView = new TextView(builder.context);
        contentView.setTextSize(16);
        if (builder.content != null) {
            contentView.setText(builder.content);
        } else {
            contentView.setVisibility(View.GONE);
        }
        root.addView(contentView);

        // progressBar and progressLabel stay null unless Builder.progress was called, so
        // setProgress and the getters must cope with null.
        if (builder.showProgress) {
            // The third argument is a style attribute: the default spinner style when
            // indeterminate, the horizontal bar style otherwise.
            progressBar = new ProgressBar(builder.context, null, builder.indeterminate
                    ? android.R.attr.progressBarStyle : android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(builder.indeterminate);
            if (!builder.indeterminate) {
                progressBar.setMax(builder.progressMax);
            }
            // A horizontal bar fills the width, while a spinner keeps its own size.
            root.addView(progressBar, new LinearLayout.LayoutParams(
                    builder.indeterminate ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            progressLabel = new TextView(builder.context);
            progressLabel.setText("0%");
            // A spinner has no percentage to show, so its label is created but hidden.
            progressLabel.setVisibility(builder.indeterminate ? View.GONE : View.VISIBLE);
            root.addView(progressLabel);
        }

        if (builder.customViewRes != 0) {
            // Passing root as the parent lets the layout params resolve against a LinearLayout;
            // attachToRoot is false, so the view joins the body only through addView.
            customView = LayoutInflater.from(builder.context).inflate(builder.customViewRes, root, false);
            root.addView(customView);
        }
        setView(root);

        // A button is created only when its text is set, so with neither text the dialog has no
        // buttons.
        if (builder.positiveText != null) {
            setActionButton(DialogAction.POSITIVE, builder.positiveText);
        }
        if (builder.negativeText != null) {
            setActionButton(DialogAction.NEGATIVE, builder.negativeText);
        }
    }

    /**
     * Sets the text of a button; the button calls back the Builder's onPositive / onNegative.
     * Must be called before the dialog is shown.
     */
    public void setActionButton(final DialogAction which, CharSequence text) {
        // Maps the enum to AlertDialog's button constants; calling this again for the same action
        // replaces that button's text and listener.
        setButton(which == DialogAction.POSITIVE ? BUTTON_POSITIVE : BUTTON_NEGATIVE, text,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The callback is read at click time, so it reflects builder.onPositive or
                        // onNegative as they are then; when it is null, AlertDialog still closes
                        // the dialog as usual.
                        SingleButtonCallback callback = which == DialogAction.POSITIVE
                                ? builder.onPositive : builder.onNegative;
                        if (callback != null) {
                            callback.onClick(MaterialDialog.this, which);
                        }
                    }
                });
    }

    /**
     * Runs each time the dialog starts, so the button colours and the font are applied again on
     * every show.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The buttons exist once the dialog has been created.
        styleButton(getButton(BUTTON_POSITIVE), builder.positiveColor);
        styleButton(getButton(BUTTON_NEGATIVE), builder.negativeColor);
    }

    private void styleButton(Button button, int color) {
        // Guards against getButton returning null, which it does before the dialog's content
        // exists.
        if (button == null) {
            return;
        }
        if (color != 0) {
            button.setTextColor(color);
        }
        // The medium font goes to both buttons; build applies it to the title too.
        if (builder.mediumFont != null) {
            button.setTypeface(builder.mediumFont);
        }
    }

    public View getCustomView() {
        return customView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getProgressLabel() {
        return progressLabel;
    }

    /**
     * Makes the message view visible even when the Builder had no content, because the constructor
     * hid it in that case.
     */
    public void setContent(CharSequence content) {
        contentView.setText(content);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Moves a determinate progress bar and shows the percentage in the label.
     */
    public void setProgress(int progress) {
        // No bar exists unless the Builder asked for progress, and the call is then ignored.
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
        int max = progressBar.getMax();
        if (progressLabel != null && max > 0) {
            // Reads the bar's own progress, which ProgressBar clamps to 0..max: with max 200, a
            // call with 37 shows 3700 / 200 = 18% and one with 250 shows 100%. The max > 0 check
            // avoids a division by zero.
            progressLabel.setText((progressBar.getProgress() * 100 / max) + "%");
        }
    }

    /**
     * Collects the dialog's settings; {@link #build()} makes the dialog and {@link #show()} also
     * shows it.
     */
    public static class Builder {
        /**
         * Every setting starts at its Java default: null texts hide their view or button, 0
         * colours keep the theme colour, and 0 layout means no custom view; only cancelable starts
         * as true.
         */
        protected final Context context;
        protected CharSequence title;
        protected int titleColor;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected int positiveColor;
        protected int negativeColor;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected boolean cancelable = true;
        protected Typeface mediumFont;
        protected Typeface regularFont;
        protected boolean showProgress;
        protected boolean indeterminate;
        protected int progressMax;
        protected int customViewRes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        /**
         * Resolves the string resource through the Builder's context, so styled resource text
         * keeps its styling.
         */
        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The medium font goes to the title and buttons, the regular one to the message.
         */
        public Builder typeface(Typeface medium, Typeface regular) {
            this.mediumFont = medium;
            this.regularFont = regular;
            return this;
        }

        /**
         * Shows a progress bar: a spinner when indeterminate, otherwise a bar from 0 to max.
         */
        public Builder progress(boolean indeterminate, int max) {
            // max is used only for a determinate bar; when indeterminate is true the constructor
            // ignores it.
            this.showProgress = true;
            this.indeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        /**
         * Inflates the layout into the dialog body; see {@link MaterialDialog#getCustomView()}.
         */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            // A non-zero resource also removes the body's bottom padding in the constructor.
            this.customViewRes = layoutRes;
            return this;
        }

        /**
         * The constructor builds views from this Builder's current values, so later changes to
         * texts or the layout don't reach a dialog already built; callbacks, button colours and
         * the medium font on the buttons are read later and do.
         */
        public MaterialDialog build() {
            MaterialDialog dialog = new MaterialDialog(this);
            if (mediumFont != null) {
                dialog.titleView.setTypeface(mediumFont);
            }
            if (regularFont != null) {
                dialog.contentView.setTypeface(regularFont);
            }
            return dialog;
        }

        /**
         * Builds a new dialog on each call, so calling this twice shows two dialogs.
         */
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
