/*
 * Marker interface with no methods, implemented with the raw type by NewsDetailPresenter.
 */
package com.quatevio.product.newsdetail.presenter2;

public interface BasePresenter<T> {

}
