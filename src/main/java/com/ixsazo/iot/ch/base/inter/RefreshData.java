/*
 * Single-method callback that asks the implementer to reload its data, with no arguments or
 * result.
 */
package com.ixsazo.iot.ch.base.inter;

public interface RefreshData {

    void refreshData();
}
