package com.zenneto.response;

/**
 * The same bean as com.zenneto.netdata.beans.user.GiftInfoBase, for the old JSON parsers.
 */
public class GiftInfoBase extends com.zenneto.netdata.beans.user.GiftInfoBase {
}
