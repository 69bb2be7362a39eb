package com.zenneto.response;

/**
 * The same bean as com.zenneto.netdata.beans.talk.TagInfo, for the old JSON parsers.
 */
public class TagInfo extends com.zenneto.netdata.beans.talk.TagInfo {
}
