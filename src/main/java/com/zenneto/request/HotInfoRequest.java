package com.zenneto.request;

/**
 * The same request as com.zenneto.netdata.request.talk.HotInfoRequest, for the old HTTP helpers.
 */
public class HotInfoRequest extends com.zenneto.netdata.request.talk.HotInfoRequest {
}
