package com.zenneto.enums;

/**
 * 项目名称：108sq
 * 类描述：吧贴操作菜单类型<br>
 */
public interface CommunityInfoOpMenu {
	 /**设置公告*/
	  int SET_ANNOUNCEMENT = 0;
	 /**取消公告*/
	  int CANCEL_ANNOUNCEMENT = 1;
	/**设置推荐*/
	  int SET_RECOMMEND = 2;
	 /**取消推荐*/
	  int CANCEL_RECOMMEND = 3;
	 /**设置头条*/
	  int SET_HEADLINE = 4;
	 /**设置精华*/
	  int SET_ESSENCE = 5;
	 /**取消精华*/
	  int CANCEL_ESSENCE = 6;
	 /**删除帖子*/
	  int REMOVE_INFO = 7;
}
