/*
 * Lists an article's comments and opens the comment sheet to write a new comment or answer one.
 * applyArguments reads the target; initViews builds the views and both presenters, then
 * refreshComments asks CommentListPresenter for the hot list and the first normal page. The
 * presenter answers through getHotCommentsData, setHasMoretData and getNomalCommentsData, which
 * fill two lists that one adapter shows in a row, hot first. The refreshing flag decides whether a
 * normal page replaces or extends the list. A successful commit refreshes both lists.
 */
package com.quatevio.product.comment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.base.CommentBaseFragment;
import com.quatevio.product.comment.bean.NewsComment;
import com.quatevio.product.comment.view.CommentListView;
import com.quatevio.product.common.EventState;
import com.quatevio.product.comments.presenter.CommentCommitPresenter;
import com.quatevio.product.comments.presenter.CommentListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表: the hot comments, then the normal ones page by page. A tap on a comment answers it;
 * the write button opens the comment sheet. Arguments: newsid, topic, sourceType, articleType,
 * isInput (open the sheet at once); on the video page isVideoDeatils, with the video's editor,
 * publishTime, countClick and countPraise shown under its title at the head of the list.
 */
public class CommentListFragment extends CommentBaseFragment implements CommentListView {
    private int newsId;
    private int sourceType;
    private String topic;
    private boolean openInput;
    private Bundle videoArgs;
    private View videoHeader;

    private CommentListPresenter listPresenter;
    private final List<NewsComment.ListEntity> hotComments = new ArrayList<>();
    private final List<NewsComment.ListEntity> normalComments = new ArrayList<>();
    private boolean hasMore;
    private boolean refreshing;

    private ListView listView;
    private TextView moreView;
    private TextView emptyView;
    private CommentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.comment_list_fragment;
    }

    @Override
    protected void applyArguments(Bundle args) {
        if (args != null) {
            newsId = args.getInt("newsid");
            sourceType = args.getInt("sourceType");
            topic = args.getString("topic");
            openInput = args.getBoolean("isInput");
            // The whole argument bundle is kept only on the video page; null here means initViews
            // adds no video header.
            videoArgs = args.getBoolean("isVideoDeatils") ? args : null;
        }
        // The 0 first argument is the same target write uses, a new comment on the article rather
        // than a reply.
        setCommentParams(0, newsId, topic, null);
    }

    @Override
    protected void initViews() {
        // presenter is the inherited commit presenter, and listPresenter loads the lists; both
        // report back to this fragment.
        presenter = new CommentCommitPresenter(this);
        listPresenter = new CommentListPresenter(this);
        listView = (ListView) rootView.findViewById(R.id.comment_list);
        emptyView = (TextView) rootView.findViewById(R.id.comment_list_empty);
        moreView = (TextView) rootView.findViewById(R.id.comment_list_more);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadComments();
            }
        });
        adapter = new CommentAdapter();
        if (videoArgs != null) {
            // The header is added before setAdapter, which older ListView versions require, and is
            // not selectable.
            listView.addHeaderView(videoHeader(), null, false);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item positions include header rows, so the header count is subtracted. With the
                // video header, tapping position 1 gives adapter item 0; tapping the header itself
                // gives -1, which the bounds check drops.
                position -= listView.getHeaderViewsCount();
                if (position >= 0 && position < adapter.getCount()) {
                    reply(adapter.getItem(position));
                }
            }
        });
        rootView.findViewById(R.id.comment_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                write();
            }
        });
        // The first load always runs; with isInput the sheet also opens straight away.
        refreshComments();
        if (openInput) {
            write();
        }
    }

    /** Opens the sheet for a new comment on the article. */
    public void write() {
        // The target is reset to the article because an earlier reply leaves the answered
        // comment's id and label set.
        setCommentParams(0, newsId, topic, null);
        showCommentDialog(false);
        commentDialog.showDialog();
    }

    private void reply(NewsComment.ListEntity comment) {
        // A reply targets the tapped comment's id, with the "reply to" text plus the author's name
        // as the sheet's label.
        setCommentParams(comment.getCommentID(), newsId, topic, getString(R.string.comment_reply_to) + comment.getUserName());
        showCommentDialog(true);
        commentDialog.showDialog();
    }

    /** Reloads the hot list and the first page of the normal list. */
    public void refreshComments() {
        // With refreshing set, the next normal page replaces the list instead of being appended.
        refreshing = true;
        listPresenter.loadHotComments(buildHotUrl());
        listPresenter.loadNormalComments(buildListUrl(0, 0));
    }

    /** The next page of the normal list. */
    public void loadComments() {
        refreshing = false;
        // The page cursor is the last loaded comment's id and the number loaded so far. With 20
        // loaded and the last id 5123, the request carries lastFileID=5123&rowNumber=20. An empty
        // list sends 0 and 0, the same as a refresh.
        int lastId = normalComments.isEmpty() ? 0 : normalComments.get(normalComments.size() - 1).getCommentID();
        listPresenter.loadNormalComments(buildListUrl(lastId, normalComments.size()));
    }

    private String buildListUrl(int lastFileID, int rowNumber) {
        // The sid string resource is inserted as it stands as the first query part.
        return "https://h5.newsportal.example/api/getComments?" + getString(R.string.sid) + "&rootID=" + newsId
                + "&sourceType=" + sourceType + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber;
    }

    private String buildHotUrl() {
        return "https://h5.newsportal.example/api/getHotComments?" + getString(R.string.sid) + "&rootID=" + newsId
                + "&sourceType=" + sourceType;
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> data) {
        // The hot list is replaced as a whole on each answer, and a failure gives an empty list.
        hotComments.clear();
        hotComments.addAll(data);
        showList();
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> data) {
        // A refresh replaces the normal list; a "more" load appends the next page to it.
        if (refreshing) {
            normalComments.clear();
        }
        normalComments.addAll(data);
        showList();
    }

    /**
     * referenceYear is ignored. The presenter calls this before getNomalCommentsData, so showList
     * sees the current value.
     */
    @Override
    public void setHasMoretData(boolean hasMore, String referenceYear) {
        this.hasMore = hasMore;
    }

    private void showList() {
        adapter.notifyDataSetChanged();
        // The more button shows only while the last normal page came back full.
        moreView.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        // The empty text shows only when both the hot and the normal lists are empty.
        emptyView.setVisibility(hotComments.isEmpty() && normalComments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The video page's own details, from the arguments, at the head of the list: title, editor, time
     * and counts, then the summary setVideoDetail gives.
     */
    private View videoHeader() {
        // Inflating against listView without attaching gives list-fitting layout params, and
        // addHeaderView does the attaching.
        videoHeader = LayoutInflater.from(getActivity()).inflate(R.layout.comment_list_video, listView, false);
        ((TextView) videoHeader.findViewById(R.id.comment_list_video_title)).setText(topic);
        // A missing editor becomes an empty string, which hides the editor line.
        String editor = videoArgs.getString("editor", "").trim();
        TextView editorView = (TextView) videoHeader.findViewById(R.id.comment_list_video_editor);
        editorView.setText(editor);
        editorView.setVisibility(editor.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) videoHeader.findViewById(R.id.comment_list_video_counts)).setText(getString(R.string.comment_video_counts,
                videoArgs.getString("publishTime"), videoArgs.getString("countClick"), videoArgs.getString("countPraise")));
        return videoHeader;
    }

    /** The video the comments are on (video screen): its summary is shown under its details at the head of the list. */
    public void setVideoDetail(EventState.VideoDetail videoDetail) {
        TextView summaryView = (TextView) videoHeader.findViewById(R.id.comment_list_summary);
        // The summary shows only when it is non-null and non-empty; otherwise it is cleared and
        // hidden.
        boolean hasSummary = videoDetail != null && videoDetail.summary != null && videoDetail.summary.length() > 0;
        summaryView.setText(hasSummary ? videoDetail.summary : "");
        summaryView.setVisibility(hasSummary ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCommitFinished(boolean commitSuccess) {
        // Only a successful commit reloads the lists, and it starts again from the first page.
        if (commitSuccess) {
            refreshComments();
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onStopVisible() {
    }

    @Override
    protected void onStartVisible() {
    }

    /** Hot comments first, then the normal ones. */
    private class CommentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // For example, 3 hot comments and 20 normal ones give 23 rows.
            return hotComments.size() + normalComments.size();
        }

        @Override
        public NewsComment.ListEntity getItem(int position) {
            // With 3 hot comments, position 5 maps to normal index 2.
            return position < hotComments.size() ? hotComments.get(position) : normalComments.get(position - hotComments.size());
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getCommentID();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);
            }
            NewsComment.ListEntity comment = getItem(position);
            ((TextView) convertView.findViewById(R.id.comment_item_name)).setText(
                    (position < hotComments.size() ? getString(R.string.comment_hot_mark) : "") + comment.getUserName());
            ((TextView) convertView.findViewById(R.id.comment_item_content)).setText(comment.getContent());
            String parentName = comment.getParentUserName();
            TextView parentView = (TextView) convertView.findViewById(R.id.comment_item_parent);
            // The quoted parent line shows only when the comment has a parent name and a positive
            // parentID. The else branch hides it, so a recycled row does not keep the previous
            // comment's quote.
            if (parentName != null && comment.getParentID() > 0) {
                parentView.setVisibility(View.VISIBLE);
                parentView.setText("//@" + parentName + ": " + comment.getParentContent());
            } else {
                parentView.setVisibility(View.GONE);
            }
            ((TextView) convertView.findViewById(R.id.comment_item_time)).setText(comment.getCreateTime());
            return convertView;
        }
    }
}
