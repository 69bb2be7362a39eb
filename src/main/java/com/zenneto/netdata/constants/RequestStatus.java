/*
 * Two fixed string keys that tell a pull-down refresh request apart from a load-more request.
 */
package com.zenneto.netdata.constants;

public interface RequestStatus {

    String refresh = "443845007";// 请求下拉刷新的状态
    String load = "1384680923";// 请求上拉加载的状态
}
