package com.quatevio.product.video.view;

import com.quatevio.product.base.mvp.view.BaseView;
import com.quatevio.product.videoPlayer.bean.VideoDetailResponse;

/**
 * The video page: VideoDetailPresenter hands it the parsed detail, or null when it could not be
 * read.
 */
public interface VideoDetailView extends BaseView {

    void getVideoDetailsData(VideoDetailResponse videoDetail);
}
