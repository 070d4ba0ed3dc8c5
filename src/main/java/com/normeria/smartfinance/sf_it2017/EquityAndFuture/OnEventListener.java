/*
 * Callback pair: onSuccess takes a result of type T, and onFailure takes an exception.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

public interface OnEventListener<T> {
    void onSuccess(T object);
    void onFailure(Exception e);
}
