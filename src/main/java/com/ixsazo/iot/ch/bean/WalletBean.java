package com.ixsazo.iot.ch.bean;

import java.io.Serializable;

/**
 * One wallet record of the old backend (MyWalletListModelOld rows). No caller reads a field of it.
 */
public class WalletBean implements Serializable {
}
