package com.zenneto.enums;

/**
 * 项目名称：108sq
 * 类描述：吧主功能操作<br>
 */
public interface AdminType {
	String admin_add_essence = "1001";//加入精华
	String admin_pre_essence = "1002";//取消精华
	String admin_delete = "1003";//删帖
	String admin_tag_manager = "1004";//帖子标签管理
	String admin_more_operation = "1005";//更多管理
	String admin_comment_delete = "1006";//删评
	String admin_comment_more_operation = "1007";//更多管理
	String admin_down = "1008";//下沉
}
