/*
 * Base for fragments that let the user write a comment in a bottom-sheet dialog and submit it
 * through a CommentCommitPresenter. showCommentDialog builds the dialog around a ViewHolder. The
 * send button trims the text, takes ids from the fragment arguments or from setCommentParams
 * depending on the reply flag, builds a request map and hands it to the presenter. The presenter
 * reports back through isCommitCommentSucess, which shows a toast, notifies the subclass and
 * closes the dialog. The presenter field must be assigned before anything is sent.
 */
package com.quatevio.product.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.comment.ui.dialog.AskBarMyBottomSheetDialog;
import com.quatevio.product.comment.view.CommentCommitView;
import com.quatevio.product.common.ScoreManager;
import com.quatevio.product.comments.presenter.CommentCommitPresenter;
import com.quatevio.product.util.ColorUtil;
import com.quatevio.product.widget.TypefaceEditText;
import com.quatevio.product.widget.TypefaceTextView;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.util.HashMap;

public abstract class CommentBaseFragment extends AccountBaseFragment implements CommentCommitView {

    public CommentCommitPresenter presenter;
    /**
     * The application context must be a ThemeData, or this cast throws when the fragment is
     * constructed.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int newsId;
    private int parentId;
    private int tintColor;
    private String topic;
    private String hint;
    /**
     * Starts as an empty Bundle, so its getInt reads return 0 until handleArguments replaces it.
     */
    private Bundle bundle = new Bundle();
    public AskBarMyBottomSheetDialog commentDialog;

    /**
     * A non-static inner class, so it can reach the fragment's dialog, ids and submit methods
     * directly.
     */
    class ViewHolder {
        @Bind(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;
        @Bind(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;
        @Bind(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @Bind(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @Bind(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        /**
         * Set per dialog in showCommentDialog. False sends with ids from the fragment arguments;
         * true sends with the ids passed to setCommentParams.
         */
        boolean isReply = false;

        ViewHolder(View view, boolean reply) {
            ButterKnife.bind(this, view);
            isReply = reply;
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_title_text, R.id.comment_btn_right, R.id.comment_init_edit})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    commentDialog.dismissDialog();
                    break;
                case R.id.comment_btn_right:
                    // Whitespace-only input counts as empty: it shows a toast instead of sending,
                    // and the dialog stays open.
                    if (!commentInitEdit.getText().toString().trim().equals("")) {
                        if (!isReply) {
                            commitAnonymousComment(commentInitEdit.getText().toString().trim());
                        } else {
                            commitComment(commentInitEdit.getText().toString().trim(), parentId, newsId);
                        }
                        // The keyboard is hidden after either submit path returns, including when
                        // the length check refused the text.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                    } else {
                        ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));
                    }
                    break;
            }
        }
    }

    private void commitAnonymousComment(String content) {
        // The limit counts chars of the trimmed text: 140 passes, while 141 is refused with a
        // toast and nothing is sent.
        if (content.length() > 140) {
            ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_total140));
            return;
        }
        String uid;
        String uname;
        // A logged-in account supplies its uid and nickname. Otherwise the comment is sent under a
        // fixed resource name with userID "-1".
        if (account != null) {
            uid = account.getUid() + "";
            uname = account.getNickName();
        } else {
            uname = getString(R.string.comment_niming);
            uid = "-1";
        }
        // Missing keys read as 0, and a parentID of 0 is later left out of the map.
        int mParentID = bundle.getInt("parentID");
        int mNewsID = bundle.getInt("newsid");
        int articleTypeId = bundle.getInt("articleType");

        // sourceType is always 0 on this path.
        presenter.commitComment(buildCommentParams(mParentID, mNewsID, content, 0, articleTypeId, uid, uname));
    }

    @Override
    public void isCommitCommentSucess(boolean flag, int state) {
        if (flag) {
            // Only state 1 selects commit_success_noAudit; any other state, including -1, shows
            // commit_success.
            ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(state != -1 && state == 1 ? R.string.commit_success_noAudit : R.string.commit_success));
            onCommitFinished(true);
            // The score event is sent only for a logged-in session with a loaded account.
            if (ReaderApplication.getInstace().isLogins && account != null)
                ScoreManager.getInstance().commitScoreEvent("3", "" + account.getUid());
        } else {
            ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.commit_fail));
        }
        // Dismissed on both success and failure. showCommentDialog must have created commentDialog
        // before the presenter reports back.
        commentDialog.dismissDialog();
    }

    public void showCommentDialog(boolean isReply) {
        // Inflated without a parent. Every call builds a new view, holder and dialog, and the new
        // dialog replaces the previous commentDialog.
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_dialog, null);
        ViewHolder holder = new ViewHolder(contentView, isReply);

        // themeGray 1 uses the grey colour, 0 parses themeColor, and any other value uses the
        // theme_color resource.
        if (theme.themeGray == 1) {
            tintColor = getResources().getColor(R.color.one_key_grey);
        } else {
            if (theme.themeGray == 0) {
                tintColor = Color.parseColor(theme.themeColor);
            } else {
                tintColor = getResources().getColor(R.color.theme_color);
            }
        }
        ColorUtil.setEditTextColor(holder.commentInitEdit, tintColor);
        if (isReply) {
            // Only replies show the hint from setCommentParams; otherwise the layout's own hint
            // stays.
            holder.commentInitEdit.setHint(hint);
        }
        commentDialog = new AskBarMyBottomSheetDialog(context, contentView, holder.bottom_sheet_dialog_layout);
    }

    protected abstract void onCommitFinished(boolean commitSuccess);

    @Override
    protected void handleArguments(Bundle args) {
        // Subclasses read args first and bundle is switched afterwards. BaseFragment calls this
        // only when the fragment has arguments.
        applyArguments(args);
        bundle = args;
    }

    protected abstract void applyArguments(Bundle args);

    /**
     * Must be called before a reply is sent. topic is also used on the non-reply path, where it
     * stays null if this was never called.
     */
    public void setCommentParams(int parentId, int newsId, String topic, String hint) {
        this.parentId = parentId;
        this.newsId = newsId;
        this.topic = topic;
        this.hint = hint;
    }

    private void commitComment(String content, int parentId, int newsId) {
        if (content.length() > 140) {
            ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_total140));
            return;
        }
        String uid;
        String uname;
        // getAccount returns the field as loaded earlier and does not read the cache again.
        account = getAccount();
        if (account != null) {
            uid = account.getUid() + "";
            uname = account.getNickName();
        } else {
            uname = getString(R.string.comment_mobile);
            uid = "-1";
        }
        int mSourceType = bundle.getInt("sourceType");
        int articleTypeId = bundle.getInt("articleType");

        presenter.commitComment(buildCommentParams(parentId, newsId, content, mSourceType, articleTypeId, uid, uname));
    }

    public HashMap buildCommentParams(int parentId, int newsId, String content, int sourceType, int articleType, String uid, String uname) {
        HashMap map = new HashMap();
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("rootID", newsId + "");
        // A parentId of 0 or below leaves the key out, while a parentId of 25 adds "parentID" =
        // "25". rootID is always added, even when newsId is 0.
        if (parentId > 0) {
            map.put("parentID", String.valueOf(parentId));
        }
        map.put("sourceType", sourceType + "");
        map.put("articleType", articleType + "");
        map.put("topic", topic);
        map.put("content", content);
        map.put("userID", uid);
        map.put("userName", uname);
        Logger.log(tag, tag + "-map-" + map);
        return map;
    }
}
