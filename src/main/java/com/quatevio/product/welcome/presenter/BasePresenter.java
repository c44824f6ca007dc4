package com.quatevio.product.welcome.presenter;

/**
 * What screens call on their presenter. Each presenter overrides the steps it has; the rest do
 * nothing. loadData is another name for start.
 */
public interface BasePresenter {

    /** Starts the presenter's first load. */
    default void start() {
    }

    default void loadData() {
        start();
    }

    /** Cancels the request in flight, if any. */
    default void cancelRequest() {
    }

    /** The screen is going away: drop the view and pending work. */
    default void detachView() {
    }

    default void onDestroy() {
    }
}
