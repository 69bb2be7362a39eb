package com.zenneto.enums;

/**
 * 项目名称：108sq
 * 类描述：回帖管理菜单类型<br>
 */
public interface AdminCommentMenuType {
	int admin_menu_top = 1;//置顶
	int admin_menu_reply = 2;//回复
	int admin_menu_copy = 3;//复制帖子
	int admin_menu_delete = 4;//删除
	int admin_menu_report = 5;//举报
	int admin_menu_operation = 6;//管理
}
