/*
 * Integer codes for the user action that requests a box: detail page, comment, share or post.
 */
package com.zenneto.holiday;

/**
 * desc:宝箱运营常量，区分用户的操作入口
 */
public class HolidayConstant {

    public static final int MATERIAL_BOX_DETAIL = 1;// 详情页面
    public static final int MATERIAL_BOX_POST_COMMENT = 2;//评论
    public static final int MATERIAL_BOX_SHARE = 3;//分享
    public static final int MATERIAL_BOX_POST_INFO = 4;//发帖

}
