/*
 * Wraps the ArrayList of MyActiveModuleInfo modules and returns the stored list itself rather than
 * a copy.
 */
package com.zenneto.response;

import java.util.ArrayList;

/**
 * 获取指定运营设置的模块信息bean
 */
public class MyActiveModuleState {

    /**
     * 指定运营设置的模块信息
     */
    private ArrayList<MyActiveModuleInfo> UserModules;

    public ArrayList<MyActiveModuleInfo> getUserModules() {
        return UserModules;
    }
}
