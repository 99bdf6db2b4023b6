/*
 * Listener contract that passes an int and a string-to-string map to ItemClick.
 */
package com.ixsazo.iot.ch.base.inter;

import java.util.Map;

public interface NextClickListener {

    void ItemClick(int suoyin, Map<String, String> result);
}
