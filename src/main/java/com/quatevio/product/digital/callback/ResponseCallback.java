package com.quatevio.product.digital.callback;

/**
 * Result of a request, used all over the app (RequestManager, UserApi, the loaders and the
 * presenters). onSuccess is the one method every implementer writes; the others are defaults.
 * <p>
 * Callers report a failure under one of four names (onFailure, onFail, onError, onLoadError)
 * and each implementer overrides the one it uses, so a failure reported under a name the
 * implementer does not override goes on to the name it does override. An implementer that
 * overrides none of them ignores failures.
 * <p>
 * onStart falls through to onLoadStart. onFinish, onComplete, onRefresh and onStop are hooks
 * that do nothing unless overridden.
 */
public interface ResponseCallback<T> {

    void onSuccess(T result);

    default void onStart() {
        onLoadStart();
    }

    default void onLoadStart() {
    }

    default void onFailure(T error) {
        FailureRoute.pass(this, FailureRoute.ON_FAILURE, error);
    }

    default void onFail(T error) {
        FailureRoute.pass(this, FailureRoute.ON_FAIL, error);
    }

    default void onError(T error) {
        FailureRoute.pass(this, FailureRoute.ON_ERROR, error);
    }

    default void onLoadError(T error) {
        FailureRoute.pass(this, FailureRoute.ON_LOAD_ERROR, error);
    }

    default void onFinish() {
    }

    default void onComplete() {
    }

    default void onRefresh() {
    }

    default void onStop() {
    }
}

/**
 * Hands a failure that reached a default method on to the failure method the callback's class
 * overrides (the first one, in the order of NAMES).
 */
final class FailureRoute {
    static final String ON_FAILURE = "onFailure";
    static final String ON_FAIL = "onFail";
    static final String ON_ERROR = "onError";
    static final String ON_LOAD_ERROR = "onLoadError";
    private static final String[] NAMES = {ON_FAILURE, ON_FAIL, ON_ERROR, ON_LOAD_ERROR};

    private FailureRoute() {
    }

    static <T> void pass(ResponseCallback<T> callback, String calledName, T error) {
        for (String name : NAMES) {
            if (name.equals(calledName) || !overrides(callback, name)) {
                continue;
            }
            if (ON_FAILURE.equals(name)) {
                callback.onFailure(error);
            } else if (ON_FAIL.equals(name)) {
                callback.onFail(error);
            } else if (ON_ERROR.equals(name)) {
                callback.onError(error);
            } else {
                callback.onLoadError(error);
            }
            return;
        }
    }

    /** True when the callback's class (or a superclass) declares the method; generics erase T to Object. */
    private static boolean overrides(Object callback, String name) {
        try {
            return callback.getClass().getMethod(name, Object.class).getDeclaringClass() != ResponseCallback.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
