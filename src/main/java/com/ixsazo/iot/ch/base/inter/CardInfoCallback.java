/*
 * Callback contract that hands a map of received account data to its implementer.
 */
package com.ixsazo.iot.ch.base.inter;

import java.util.Map;

public interface CardInfoCallback {

    void onAccountReceived(Map<String, Object> data);
}
