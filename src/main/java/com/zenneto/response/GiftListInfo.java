package com.zenneto.response;

/**
 * The same bean as com.zenneto.netdata.beans.user.GiftListInfo, for the old JSON parsers.
 */
public class GiftListInfo extends com.zenneto.netdata.beans.user.GiftListInfo {
}
