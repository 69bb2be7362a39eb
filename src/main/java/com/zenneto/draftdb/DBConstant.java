/*
 * Table names, column names and code values for the draft database. DBAccessor implements this
 * interface so it can use them without qualification. The draft table's item_id holds an info
 * table _id, and the info type and draft type values here are what DBAccessor writes into those
 * draft columns.
 */
package com.zenneto.draftdb;

/**
 * 草稿数据库常量
 *
 *
 */
public interface DBConstant {

    /** 草稿信息表*/
    String TABLE_DRAFT = "draft";

    /** 草稿信息表_ID */
    String DRAFT_ID = "_id";

    /** 草稿信息表_条目ID */
    String DRAFT_ITEM_ID = "item_id";

    /** 草稿信息表_用户ID */
    String DRAFT_USER_ID = "user_id";

    /** 草稿信息表_标题 */
    String DRAFT_TITLE = "title";

    /** 草稿信息表_内容 */
    String DRAFT_CONTENT = "content";

    /** 草稿信息表_时间 */
    String DRAFT_TIME = "time";

    /** 草稿信息表_图片标志*/
    String DRAFT_IMAGE_FLAG = "image_flag";

    /** 草稿信息表_信息类型*/
    String DRAFT_INFO_TYPE = "info_type";

    /** 草稿信息表_草稿类型 */
    String DRAFT_DRAFT_TYPE = "draft_type";

    /** 信息表*/
    String TABLE_INFO = "info";

    /** 信息表_ID */
    String INFO_ID = "_id";

    /** 信息表_标题 */
    String INFO_TITLE = "title";

    /** 信息表_内容 */
    String INFO_CONTENT = "content";

    // 混排选择状态
    int MIX_UNSELECTED = 1;
    /**
     * getInfo turns a stored mix flag of 0 into this value.
     */
    int MIX_SELECTED = 2;

    // /////////////////////////////////////////信息类型////////////////////////////////////////////

    /** 信息类型_信息*/
    int IFNO_TYPE_IFNO = 1;

    /** 信息类型_评论 */
    int IFNO_TYPE_COMMENT = 2;

    /** 信息类型_视频 */
    int IFNO_TYPE_VIDEO = 3;

    // /////////////////////////////////////////草稿类型////////////////////////////////////////////

    /** 草稿类型_普通 */
    int DRAFT_TYPE_NORMAL = 0;

    /** 草稿类型_发送失败*/
    int DRAFT_TYPE_SEND_FAILED = 1;

}
