package com.zenneto.response;

/**
 * The same bean as com.zenneto.netdata.beans.user.NearPersonInfo, for the old JSON parsers.
 */
public class NearPersonInfo extends com.zenneto.netdata.beans.user.NearPersonInfo {
}
