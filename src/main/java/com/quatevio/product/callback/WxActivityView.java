/*
 * Standalone callback, outside BaseView, for parsed HomeWxResponse data.
 */
package com.quatevio.product.callback;

import com.quatevio.product.home.model.HomeWxResponse;

public interface WxActivityView {
    /**
     * 获取活动信息
     *
     * @param result 结果
     */
    void getWxActivityData(HomeWxResponse result);
}
