/*
 * Collects a short text from a bottom sheet and sends it on as either a question to an ask bar or
 * a comment or reply. buildSheet checks the text (not empty, at most 140 characters after
 * trimming) and hands it to an OnSend. That OnSend either calls the ask-bar presenter or builds
 * the comment parameter map for the comment presenter. A reply reads the fields stored by
 * setCommitData, so that call must come before showCommentComit. The presenter reports back
 * through isCommitCommentSucess.
 */
package com.quatevio.product.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.askbarplus.presenter.DetailAskBarPlusPresenter;
import com.quatevio.product.comment.ui.dialog.AskBarMyBottomSheetDialog;
import com.quatevio.product.comment.view.CommentCommitView;
import com.quatevio.product.comments.presenter.CommentCommitPresenter;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.newsdetail.view.DetailAskBarPlusView;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.util.HashMap;

/**
 * Base of the ask-bar screens: the sheet for asking a question (through
 * detailAskBarPlusPresenterIml) and the sheet for commenting on or replying to a question
 * (through commitCommentPresenterIml, with the ids in commitBundle and setCommitData).
 */
public abstract class AskBarBaseActivity extends BaseActivity implements CommentCommitView {

    /**
     * Assigned by the subclass; while it is null, a question that passes the checks is dropped,
     * though the sheet still closes.
     */
    public DetailAskBarPlusPresenter detailAskBarPlusPresenterIml;
    public AskBarMyBottomSheetDialog mAskBarMyBottomSheetDialog;
    public CommentCommitPresenter commitCommentPresenterIml;
    public AskBarMyBottomSheetDialog mMyBottomSheetDialog;
    /**
     * Supplies newsid, sourceType, articleType and topic for a comment on the question itself.
     * Bundle.getInt gives 0 for a missing key, so an empty bundle sends rootID, sourceType and
     * articleType as "0".
     */
    public Bundle commitBundle = new Bundle();
    public SoftInputManagerAskBar softInputManagerAskBar = new SoftInputManagerAskBar();
    /** The ask bar of the question shown, and its title. */
    public String aid = "";
    public String askbarTitle = "";

    /**
     * A value above 0 marks a reply: commitNewsId then becomes rootID and commitTopic the topic,
     * in place of the bundle's values.
     */
    private int commitParentId;
    private int commitNewsId;
    private String commitTopic;
    private String commitHint;

    /**
     * Hides the keyboard of the sheet last shown.
     */
    public class SoftInputManagerAskBar {
        /**
         * The edit field of the sheet built last, since each buildSheet call overwrites it; it is
         * null before the first sheet, and then hideSoftInput does nothing.
         */
        private View focus;

        public void hideSoftInput() {
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void handleIntent(Bundle extras) {
        // A missing key yields "", so askbarTitle is never null after this line.
        askbarTitle = extras.getString("askbar_title", "");
        loadExtras(extras);
    }

    /** The intent extras, for the subclass to read. */
    protected void loadExtras(Bundle extras) {
    }

    /** Runs before a subclass handles its extras. */
    protected void preHandleExtras(Bundle extras) {
    }

    /**
     * BaseActivity reads this only once, in onCreate, together with its other swipe checks. A
     * later change to this value takes effect only through setSwipeBackEnable.
     */
    protected boolean isSwipeBackAllowed() {
        return true;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return isSwipeBackAllowed();
    }

    /** Whether the page loads its data as it opens. */
    protected boolean isAutoLoadData() {
        return true;
    }

    protected String getPageTitle() {
        return getActivityTitle();
    }

    @Override
    protected String getTitleText() {
        return getPageTitle();
    }

    protected boolean shouldShowTitleBar() {
        return true;
    }

    @Override
    protected boolean hasTitleBar() {
        return shouldShowTitleBar();
    }

    public Account getAccountInfo() {
        return readApp.getAccountInfo();
    }

    /**
     * Builds the sheet but does not show it. The left button only dismisses it; the right one
     * validates the text and passes it to onSend. A null hint keeps the layout's own hint.
     */
    private AskBarMyBottomSheetDialog buildSheet(String title, String hint, final OnSend onSend) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog, null);
        final EditText edit = (EditText) contentView.findViewById(R.id.comment_init_edit);
        softInputManagerAskBar.focus = edit;
        ((TextView) contentView.findViewById(R.id.comment_title_text)).setText(title);
        if (hint != null) {
            edit.setHint(hint);
        }
        final AskBarMyBottomSheetDialog dialog = new AskBarMyBottomSheetDialog(this, contentView,
                (LinearLayout) contentView.findViewById(R.id.bottom_sheet_dialog_layout));
        contentView.findViewById(R.id.comment_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });
        contentView.findViewById(R.id.comment_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so a text of spaces only counts as empty. A
                // 142-character entry with one leading and one trailing space passes as 140.
                String text = edit.getText().toString().trim();
                if (text.length() == 0) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));
                    return;
                }
                if (text.length() > 140) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_total140));
                    return;
                }
                // The keyboard is hidden before onSend runs and the sheet is dismissed after it.
                // The sheet therefore also closes when onSend returns early, as it does for a
                // closed ask bar.
                softInputManagerAskBar.hideSoftInput();
                onSend.send(text);
                dialog.dismissDialog();
            }
        });
        return dialog;
    }

    private interface OnSend {
        void send(String text);
    }

    /**
     * Prepares the sheet that asks the ask bar aid a question as user uid; the list reloads
     * through the view's commitAnswerSucess once the server took it. A closed ask bar
     * (publishStatus 3) takes no question.
     */
    public void showAskBarQuestionCommit(String title, final String publishStatus, final String aid, final String uid, DetailAskBarPlusView view) {
        mAskBarMyBottomSheetDialog = buildSheet(title, getString(R.string.askbar_ask_hint), new OnSend() {
            @Override
            public void send(String text) {
                // The closed state is checked at send time, so the user can still type into a
                // sheet for a closed ask bar and only gets a toast on sending.
                if ("3".equals(publishStatus)) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.askbar_question_end));
                    return;
                }
                if (detailAskBarPlusPresenterIml != null) {
                    detailAskBarPlusPresenterIml.commitAskBarQuestion(aid, uid, text);
                }
            }
        });
    }

    /**
     * What the next comment answers: parentId 0 comments on the question itself (its id from
     * commitBundle's "newsid"), otherwise it replies to that comment of newsId.
     */
    public void setCommitData(int parentId, int newsId, String topic, String hint) {
        commitParentId = parentId;
        commitNewsId = newsId;
        commitTopic = topic;
        commitHint = hint;
    }

    public void showCommentComit(boolean isReply) {
        // A reply uses commitHint as both title and hint, read now; a plain comment gets the
        // speak_more title and the layout's hint.
        mMyBottomSheetDialog = buildSheet(isReply ? commitHint : getString(R.string.speak_more), isReply ? commitHint : null, new OnSend() {
            @Override
            public void send(String text) {
                Account account = getAccountInfo();
                HashMap<String, String> map = new HashMap<>();
                map.put("sid", getString(R.string.post_sid));
                // For example, after setCommitData(12, 345, …) rootID is "345" and parentID is
                // "12". With parentId 0, rootID is the bundle's newsid and no parentID is put.
                map.put("rootID", "" + (commitParentId > 0 ? commitNewsId : commitBundle.getInt("newsid")));
                if (commitParentId > 0) {
                    map.put("parentID", "" + commitParentId);
                }
                map.put("sourceType", "" + commitBundle.getInt("sourceType"));
                map.put("articleType", "" + commitBundle.getInt("articleType"));
                map.put("topic", commitParentId > 0 ? commitTopic : commitBundle.getString("topic"));
                map.put("content", text);
                // Without an account, the comment goes out as userID "-1" under the anonymous-name
                // string.
                map.put("userID", account != null ? "" + account.getUid() : "-1");
                map.put("userName", account != null ? account.getNickName() : getString(R.string.comment_niming));
                if (commitCommentPresenterIml != null) {
                    commitCommentPresenterIml.commitComment(map);
                }
            }
        });
    }

    @Override
    public void isCommitCommentSucess(boolean isSucess, int state) {
        // A success with state 1 shows the commit_success_noAudit message, and any other state
        // shows commit_success. A failure shows commit_fail whatever the state.
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                getString(isSucess ? (state == 1 ? R.string.commit_success_noAudit : R.string.commit_success) : R.string.commit_fail));
    }
}
