package com.zenneto.netdata.beans.talk;

/**
 * The same bean as the old com.zenneto.response.LoveListInfo.
 */
public class LoveListInfo extends com.zenneto.response.LoveListInfo {
}
