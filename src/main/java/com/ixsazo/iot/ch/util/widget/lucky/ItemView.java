/*
 * Lets a panel cell switch between its focused and unfocused look.
 */
package com.ixsazo.iot.ch.util.widget.lucky;

public interface ItemView
{
    void setFocus(boolean hasFocus);
}
