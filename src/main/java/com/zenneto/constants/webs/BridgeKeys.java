/*
 * Holds one string key, good_shop, as an interface constant.
 */
package com.zenneto.constants.webs;

public interface BridgeKeys {
    String goodShop = "good_shop";

}
