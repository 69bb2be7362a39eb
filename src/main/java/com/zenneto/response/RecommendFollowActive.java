package com.zenneto.response;

/**
 * The same bean as com.zenneto.netdata.beans.friend.RecommendFollowActive, for the old JSON parsers.
 */
public class RecommendFollowActive extends com.zenneto.netdata.beans.friend.RecommendFollowActive {
}
