/*
 * Result payload of the module-list response: the module blocks plus a review flag for each
 * platform.
 */
package com.zenneto.netdata.beans.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyConfigResultField {
    /**
     * 用来判断是否处于审核中
     */
    private static final int IN_CHECK = 1;

    @SerializedName("FunctionModules")
    private ArrayList<MyActiveModuleBlock> blockList;
    @SerializedName("AndroidCheck")
    private int androidCheck;
    @SerializedName("IosCheck")
    private int iosCheck;

    public ArrayList<MyActiveModuleBlock> getBlockList() {
        return blockList;
    }

    public boolean isCheck() {
        // True only when androidCheck equals IN_CHECK (1); 0, 2 or any other value gives false.
        return IN_CHECK == androidCheck;
    }
}
