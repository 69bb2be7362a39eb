/*
 * Joins both callbacks so one object can handle refresh and load-more.
 */
package com.cloud.coms.refresh.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
