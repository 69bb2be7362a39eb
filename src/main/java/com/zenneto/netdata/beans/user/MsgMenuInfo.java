/*
 * Read-only menu node with a name, an int type, a MenuCommend string and a nested list of
 * MsgMenuInfo children, forming a tree.
 */
package com.zenneto.netdata.beans.user;

import java.util.List;

public class MsgMenuInfo {
	private String MenuName;
	private int MenuType;
	private String MenuCommend;
	private List<MsgMenuInfo> ChildMenu;

	public String getMenuName() {
		return MenuName;
	}

	public int getMenuType() {
		return MenuType;
	}

	public String getMenuCommend() {
		return MenuCommend;
	}

	public List<MsgMenuInfo> getChildMenu() {
		return ChildMenu;
	}

}
