/*
 * Bundles the information needed for a permission tip: instruction info, scene info and the guide
 * text. Only getGuideContent applies a default (an empty string). The two info getters can return
 * null.
 */
package com.zenneto.beans;

/**
 * PermissionTipInfo
 *
 *
 */
public class PermissionTipInfo {
    /**
     * 权限对应指示信息
     */
    private PermissionInstructionInfo instructionInfo;

    /**
     * 权限场景信息
     */
    private PermissionScenesInfo scenesInfo;

    /**
     * 引导去设置权限的描述文案
     */
    private String guideContent;

    public void setInstructionInfo(PermissionInstructionInfo instructionInfo) {
        this.instructionInfo = instructionInfo;
    }

    public PermissionInstructionInfo getInstructionInfo() {
        // Returns null until setInstructionInfo has been called.
        return instructionInfo;
    }

    public void setScenesInfo(PermissionScenesInfo scenesInfo) {
        this.scenesInfo = scenesInfo;
    }

    public PermissionScenesInfo getScenesInfo() {
        // Returns null until setScenesInfo has been called.
        return scenesInfo;
    }

    public void setGuideContent(String guideContent) {
        this.guideContent = guideContent;
    }

    public String getGuideContent() {
        return  guideContent==null?"":guideContent;
    }

}
