package com.quatevio.product.topicplus.view;

/**
 * Declares no methods and does not extend BaseView.
 */
public interface TopicMarkerView {
}
