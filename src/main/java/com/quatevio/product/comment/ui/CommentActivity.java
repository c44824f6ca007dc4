/*
 * Shows an article's comments by hosting a single CommentListFragment in
 * R.id.comment_fragment_container. getBundleExtras keeps the launch extras, and initViews hands
 * them to the fragment as its arguments, so every key the fragment reads must come in with this
 * activity's intent.
 */
package com.quatevio.product.comment.ui;

import android.os.Bundle;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;

/**
 * 评论: an article's comments in a CommentListFragment, which gets the intent's extras.
 */
public class CommentActivity extends BaseActivity {
    private Bundle extras;
    CommentListFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.comment_title);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // A null bundle becomes an empty one, so the fragment gets a Bundle rather than null when
        // the screen is opened without extras.
        extras = bundle != null ? bundle : new Bundle();
    }

    @Override
    protected void initViews() {
        // A fragment the manager restored, for example after a rotation, is found here and reused
        // instead of a second one being stacked on top.
        fragment = (CommentListFragment) getSupportFragmentManager().findFragmentById(R.id.comment_fragment_container);
        if (fragment == null) {
            fragment = new CommentListFragment();
            fragment.setArguments(extras);
            // commitNow attaches the fragment synchronously, before initViews returns.
            getSupportFragmentManager().beginTransaction().add(R.id.comment_fragment_container, fragment).commitNow();
        }
    }
}
