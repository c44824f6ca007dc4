/*
 * Gives detail screens a comment sheet and a set of overridable hook names that forward to
 * BaseActivity's. A caller may first set a reply target with setCommitData and then call
 * showCommentComit. The sheet's send button checks the typed text and passes the map from
 * buildCommitParams to commitCommentPresenterIml. The presenter reports back through
 * isCommitCommentSucess, which closes the sheet, counts the comment and tells the subclass through
 * onCommentTypeChanged. commitBundle and commitCommentPresenterIml must be in place before the
 * user taps send, because the button reads them only then.
 */
package com.quatevio.product.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.comment.ui.dialog.AskBarMyBottomSheetDialog;
import com.quatevio.product.comment.view.CommentCommitView;
import com.quatevio.product.comments.presenter.CommentCommitPresenter;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.newsdetail.model.UserBehaviorPoster;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.util.HashMap;

/**
 * Base of the detail screens that take comments (live, video, discussion). The subclass puts the
 * comment target in commitBundle (newsid, topic, sourceType, articleType) and creates
 * commitCommentPresenterIml; showCommentComit builds the comment sheet mMyBottomSheetDialog.
 * It also maps the hook names these screens use onto BaseActivity's.
 */
public abstract class CommentBaseActivity extends BaseActivity implements CommentCommitView {
    /**
     * Read only at send time: getInt of newsid, sourceType and articleType gives 0 when a key is
     * missing, and topic falls back to an empty string.
     */
    public Bundle commitBundle = new Bundle();
    /**
     * Called on each valid send tap with no null check, so the subclass must assign it before the
     * sheet is used.
     */
    public CommentCommitPresenter commitCommentPresenterIml;
    /**
     * Replaced by every showCommentComit call; the success callback dismisses whichever sheet was
     * built last.
     */
    public AskBarMyBottomSheetDialog mMyBottomSheetDialog;
    /**
     * The reply target from setCommitData is used only when showCommentComit was given isReply
     * true, and it stays until the next setCommitData.
     */
    private int commitParentId;
    private int commitNewsId;
    private String commitTopic;
    private String commitHint;
    /**
     * Counts successful sends on this activity instance; it only grows, so the first success
     * reports 1 to onCommentTypeChanged.
     */
    private int commitCount;

    // ---- the subclasses' hook names ----

    @Override
    protected int getLayoutId() {
        return getContentViewLayoutID();
    }

    /**
     * The default of 0 goes straight to BaseActivity.getLayoutId, so a subclass with a layout
     * overrides this.
     */
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // onPreInit runs before initExtras, and both receive the same bundle.
        onPreInit(bundle);
        initExtras(bundle);
    }

    protected void onPreInit(Bundle dataBundle) {
    }

    protected void initExtras(Bundle extras) {
    }

    @Override
    protected void initViews() {
        initViewsAndEvents();
    }

    protected void initViewsAndEvents() {
    }

    @Override
    protected boolean isCustomTitle() {
        return usesCustomTitle();
    }

    protected boolean usesCustomTitle() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return useToolbar();
    }

    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        String subtitle = getSubtitle();
        // A non-empty subtitle wins; for "" or null the BaseActivity title is kept.
        return StringUtils.isEmpty(subtitle) ? super.getTitleText() : subtitle;
    }

    protected String getSubtitle() {
        return "";
    }

    @Override
    protected boolean isStatusBarTinted() {
        return isApplyStatusBarColor();
    }

    protected boolean isApplyStatusBarColor() {
        // Calling super here, not the overridden isStatusBarTinted, keeps the default from looping
        // back into this class's override.
        return super.isStatusBarTinted();
    }

    @Override
    protected boolean isTranslucentStatus() {
        return isApplyStatusBarTranslucency();
    }

    protected boolean isApplyStatusBarTranslucency() {
        return super.isTranslucentStatus();
    }

    /** Told after each comment sent from this screen; count is how many so far. */
    protected void onCommentTypeChanged(boolean isAddType, int count) {
    }

    // ---- the comment sheet ----

    /** The target of the next comment: its parent comment (0 for none), item, topic and hint. */
    public void setCommitData(int parentId, int newsId, String topic, String hint) {
        this.commitParentId = parentId;
        this.commitNewsId = newsId;
        this.commitTopic = topic;
        this.commitHint = hint;
    }

    /**
     * Builds mMyBottomSheetDialog; a reply goes to the comment set by setCommitData, otherwise the
     * comment goes to commitBundle's item. The caller shows it.
     */
    public void showCommentComit(final boolean isReply) {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog, null);
        final EditText input = (EditText) contentView.findViewById(R.id.comment_init_edit);
        // The hint applies only to replies; a new comment keeps the layout's own hint.
        if (isReply && commitHint != null) {
            input.setHint(commitHint);
        }
        // The title shows commitTopic for replies and new comments alike, though buildCommitParams
        // sends it only for replies.
        if (!StringUtils.isEmpty(commitTopic)) {
            ((TextView) contentView.findViewById(R.id.comment_title_text)).setText(commitTopic);
        }
        mMyBottomSheetDialog = new AskBarMyBottomSheetDialog(this, contentView,
                (LinearLayout) contentView.findViewById(R.id.bottom_sheet_dialog_layout));
        contentView.findViewById(R.id.comment_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyBottomSheetDialog.dismissDialog();
            }
        });
        contentView.findViewById(R.id.comment_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString().trim();
                // Length is checked after trimming and counts UTF-16 chars. For example, "   "
                // becomes empty and is refused, 141 chars is too long, and 140 passes.
                if (content.length() == 0) {
                    ToastUtil.showMessage(getApplicationContext(), getString(R.string.comment_not_null));
                } else if (content.length() > 140) {
                    ToastUtil.showMessage(getApplicationContext(), getString(R.string.comment_not_total140));
                } else {
                    commitCommentPresenterIml.commitComment(buildCommitParams(isReply, content));
                }
            }
        });
    }

    private HashMap<String, String> buildCommitParams(boolean isReply, String content) {
        Account account = getAccountInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", getString(R.string.post_sid));
        // A reply is rooted at the item from setCommitData. A new comment is rooted at
        // commitBundle's newsid, which is 0 if the subclass never put one.
        map.put("rootID", String.valueOf(isReply ? commitNewsId : commitBundle.getInt("newsid")));
        // parentID is left out for new comments and for replies whose parent id is 0 or less.
        if (isReply && commitParentId > 0) {
            map.put("parentID", String.valueOf(commitParentId));
        }
        map.put("sourceType", String.valueOf(commitBundle.getInt("sourceType")));
        map.put("articleType", String.valueOf(commitBundle.getInt("articleType")));
        map.put("topic", isReply && commitTopic != null ? commitTopic : commitBundle.getString("topic", ""));
        map.put("content", content);
        // Without an account, the comment goes out as user -1 with the comment_niming string as
        // the name.
        map.put("userID", account != null ? String.valueOf(account.getUid()) : "-1");
        map.put("userName", account != null ? account.getNickName() : getString(R.string.comment_niming));
        return map;
    }

    @Override
    public void isCommitCommentSucess(boolean isSucess, int newsId) {
        if (isSucess) {
            ToastUtil.showMessage(getApplicationContext(), getString(R.string.commit_success));
            // The sheet may not exist if the presenter reports before showCommentComit has run.
            if (mMyBottomSheetDialog != null) {
                mMyBottomSheetDialog.dismissDialog();
            }
            commitCount++;
            // Only successes are counted; a failure shows a toast and leaves the sheet open for
            // another try.
            onCommentTypeChanged(true, commitCount);
        } else {
            ToastUtil.showMessage(getApplicationContext(), getString(R.string.commit_fail));
        }
    }

    // ---- reading records ----

    /** Posts the read event of the item id for the user. */
    public void commitJifenUserBehavior(int id) {
        Account account = getAccountInfo();
        // A signed-out user is posted with a null user id.
        UserBehaviorPoster.getInstance().postBehavior(String.valueOf(id), "0", "0",
                account != null ? String.valueOf(account.getUid()) : null);
    }

    /** Records opening an item (column name, item id) in the log. */
    public void commitDataShowAnalysis(String columnName, String articleId) {
        // The log text joins activityName, the step name and the two values with dashes, e.g.
        // activityName-commitDataShowAnalysis-Local-123.
        Logger.info(activityName, activityName + "-commitDataShowAnalysis-" + columnName + "-" + articleId);
    }

    /** Records leaving an item (column name, item id) in the log. */
    public void commitDataBackAnalysis(String columnName, String articleId) {
        Logger.info(activityName, activityName + "-commitDataBackAnalysis-" + columnName + "-" + articleId);
    }
}
