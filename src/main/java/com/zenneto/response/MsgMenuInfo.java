/*
 * One message menu node with a name, a type and a command string; ChildMenu nests further
 * MsgMenuInfo nodes, so the menus form a tree.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 获取消息主菜单信息ResponseBean
 */
public class MsgMenuInfo {

    /**
     * 菜单名
     */
    private String MenuName;

    /**
     * 菜单类型
     */
    private int MenuType;

    /**
     * 菜单对应协议
     */
    private String MenuCommend;

    /**
     * 子菜单列表
     */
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

    /**
     * ChildMenu may be null or empty at a leaf, so walk it recursively and check for null to reach
     * every level.
     */
    public List<MsgMenuInfo> getChildMenu() {
        return ChildMenu;
    }
}
