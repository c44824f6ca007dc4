package com.quatevio.product.digital.callback;

/**
 * Lock for creating the API singletons: they synchronize on ApiLock.class, so their lazy
 * creation is serialized on one shared lock.
 */
public final class ApiLock {

    private ApiLock() {
    }
}
