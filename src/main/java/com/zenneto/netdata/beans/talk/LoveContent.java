package com.zenneto.netdata.beans.talk;

/**
 * The same bean as the old com.zenneto.response.LoveContent.
 */
public class LoveContent extends com.zenneto.response.LoveContent {
}
