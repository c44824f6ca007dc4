/*
 * Builds the getVideoDetail request address from an article id and a column id, fetches it through
 * RequestManager and drives a VideoDetailView through the request. Loading is shown on start and
 * hidden on either outcome, and then the view gets either the parsed detail or the error text.
 * Each callback checks the view for null first, so a null view simply drops the results.
 */
package com.quatevio.product.video.presenter;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.video.view.VideoDetailView;
import com.quatevio.product.videoPlayer.bean.VideoDetailResponse;
import com.quatevio.product.welcome.presenter.BasePresenter;

/**
 * Loads a video article (getVideoDetail) and hands the parsed VideoDetailResponse to the view;
 * a failed request shows the error page.
 */
public class VideoDetailPresenter implements BasePresenter {

    /**
     * Set only by the constructor; every callback tests it for null before touching it.
     */
    private VideoDetailView view;

    public VideoDetailPresenter(VideoDetailView view) {
        this.view = view;
    }

    /** The sid resource carries its own parameter name, e.g. "sid=x". */
    public String buildDetailUrl(int newsId, int columnId) {
        // Example: newsId 12 and columnId 5 end the query with "&aid=12&cid=5", after the text of
        // the sid string resource.
        return "https://h5.newsportal.example/api/getVideoDetail?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&aid=" + newsId + "&cid=" + columnId;
    }

    public void loadVideoDetail(String url) {
        RequestManager.getInstance().getRequest(url, new ResponseCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                // Loading is hidden before parsing, so it goes away even when the detail turns out
                // null.
                view.hideLoading();
                // An empty body and a body Gson can't parse both reach the view as null, because
                // objectFromData returns null on any exception.
                VideoDetailResponse detail = StringUtils.isEmpty(result) ? null : VideoDetailResponse.objectFromData(result);
                view.getVideoDetailsData(detail);
            }

            @Override
            public void onFailure(String error) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(error);
                }
            }
        });
    }
}
