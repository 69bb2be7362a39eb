package com.zenneto.netdata.beans.talk;

/**
 * The same bean as the old com.zenneto.response.InterestVideoInfo.
 */
public class InterestVideoInfo extends com.zenneto.response.InterestVideoInfo {
}
