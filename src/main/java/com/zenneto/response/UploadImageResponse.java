/*
 * Reply to an image upload: a list of ImageThumbnail entries plus an error number and message. The
 * list field img_list is read through getImageList.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 上传图片后返回数据类
 */
public class UploadImageResponse {
  // 图片返回结果列表
  private List<ImageThumbnail> img_list;

  // 错误码
  private int errorNum;

  // 错误信息
  private String msg;

  public List<ImageThumbnail> getImageList() {
    return img_list;
  }

  public int getErrorNum() {
    return errorNum;
  }

  public String getMsg() {
    return msg;
  }
}
