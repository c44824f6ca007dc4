package com.quatevio.product.comment.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.comment.view.CommentCommitView;
import com.quatevio.product.comments.presenter.CommentCommitPresenter;
import com.quatevio.product.memberCenter.beans.Account;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.util.HashMap;

/**
 * A comment box at the bottom of the screen, the given height tall, for the live item fileId
 * (sourceType 1, articleType 6). The text (1 to 140 characters) is sent with
 * CommentCommitPresenter; the activity, a CommentCommitView, is told the result.
 */
public class CommentInputDialog extends Dialog {

    public CommentInputDialog(final Activity activity, final String fileId, int height) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comment_input_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        final EditText input = findViewById(R.id.comment_input_edit);
        findViewById(R.id.comment_input_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString().trim();
                if (content.length() == 0 || content.length() > 140) {
                    ToastUtil.show(activity.getApplicationContext(), activity.getString(content.length() == 0
                            ? R.string.comment_not_null : R.string.comment_not_total140));
                    return;
                }
                Account account = ReaderApplication.getInstace().getAccountInfo();
                HashMap<String, String> params = new HashMap<>();
                params.put("sid", activity.getString(R.string.post_sid));
                params.put("rootID", fileId);
                params.put("sourceType", "1");
                params.put("articleType", "6");
                params.put("content", content);
                params.put("userID", account != null ? String.valueOf(account.getUid()) : "-1");
                params.put("userName", account != null ? account.getNickName() : activity.getString(R.string.comment_niming));
                new CommentCommitPresenter((CommentCommitView) activity).commitComment(params);
                dismiss();
            }
        });
    }
}
