/*
 * Empty subclass of the AndroidX FileProvider; it inherits all behaviour unchanged.
 */
package com.ixsazo.iot.ch.util;

import androidx.core.content.FileProvider;

public class ElitechFileProvider extends FileProvider {

}
