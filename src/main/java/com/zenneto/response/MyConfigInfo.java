package com.zenneto.response;

/**
 * The same bean as com.zenneto.netdata.beans.user.MyConfigInfo, for the old JSON parsers.
 */
public class MyConfigInfo extends com.zenneto.netdata.beans.user.MyConfigInfo {
}
