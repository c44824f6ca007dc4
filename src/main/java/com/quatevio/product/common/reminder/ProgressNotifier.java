package com.quatevio.product.common.reminder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quatevio.product.ReaderApplication;
import com.quatevio.product.widget.materialdialogs.MaterialDialog;

/**
 * The progress of a background upload (a tip-off with its media), shared app-wide: while it runs,
 * isUploading/isRunning are true and the progress dialog shows it. Progress is reported to the
 * handler of the screen that started the upload with the codes that screen reads: arg1 4 is a
 * text under an indeterminate bar (obj), arg1 5 a text (obj) with a 0–100 percentage (arg2).
 */
public class ProgressNotifier {

    private static ProgressNotifier instance;

    /** Set by the screen that shows the upload; the reports go to it. */
    public Handler handler;
    public MaterialDialog progressDialog;
    private boolean uploading;

    public static synchronized ProgressNotifier getInstance() {
        if (instance == null) {
            instance = new ProgressNotifier();
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean isUploading() {
        return uploading;
    }

    public boolean isRunning() {
        return uploading;
    }

    /** Shows the progress dialog over the current screen and marks the upload as running. */
    public void showDialog(Handler handler, String title, String content) {
        this.handler = handler;
        uploading = true;
        Activity activity = ReaderApplication.getInstace().currentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .progress(true, 100)
                .cancelable(false)
                .show();
    }

    /** Text under an indeterminate bar. */
    public void setProgressMessage(String message) {
        send(4, 0, message);
    }

    /** The step name with its progress, a fraction from 0 to 1. */
    public void setProgressMessage(String title, float progress) {
        updateTitle(title, progress);
    }

    /** A text with the part done, a fraction from 0 to 1 (sent on as a 0–100 percentage). */
    public void updateProgressText(String text, float progress) {
        send(5, (int) (progress * 100), text);
    }

    public void updateMessage(String text, float progress) {
        send(5, (int) (progress * 100), text);
    }

    /** The dialog's title becomes the current step. */
    public void updateTitle(final String title, float progress) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.setTitle(title);
                }
            }
        });
    }

    /** The upload has ended with this result: the dialog closes and the result is shown. */
    public void show(final String result) {
        uploading = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                com.founder.newaircloudCommon.util.ToastUtil.show(ReaderApplication.getInstace(), result);
            }
        });
    }

    private void send(int code, int progress, String text) {
        if (handler == null || progressDialog == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.arg1 = code;
        msg.arg2 = progress;
        msg.obj = text;
        handler.sendMessage(msg);
    }
}
