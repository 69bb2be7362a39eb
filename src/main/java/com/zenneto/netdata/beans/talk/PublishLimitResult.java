package com.zenneto.netdata.beans.talk;

/**
 * The same bean as the old com.zenneto.response.PublishLimitResult.
 */
public class PublishLimitResult extends com.zenneto.response.PublishLimitResult {
}
