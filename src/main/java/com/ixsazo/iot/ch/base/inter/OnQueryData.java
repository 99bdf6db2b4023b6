/*
 * Single-method callback that reports through a boolean whether a query succeeded.
 */
package com.ixsazo.iot.ch.base.inter;

public interface OnQueryData {

    void onQuery(boolean isSuccess);
}
