/*
 * Adds the paging properties of a list reply to the state field inherited from BaseResponse.
 */
package com.zenneto.response;

import com.zenneto.netdata.beans.PageProps;

/**
 * 移动端单列表数据返回类
 */
public class BaseListResponse extends BaseResponse {

  private PageProps PagedProps;

  public PageProps getPagedProps() {
    return PagedProps;
  }
}
