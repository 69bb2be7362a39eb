/*
 * Pairs three int resource ids (icon, instruction, detail) with optional instruction and detail
 * strings. The constructor requires the ids. The strings stay null until they are set.
 */
package com.zenneto.beans;

/**
 * PermissionInstructionInfo
 *
 *
 */
public class PermissionInstructionInfo {

    /**
     * 图片Id
     */
    private int iconResId;

    /**
     * 相应详细内容Id
     */
    private int instructionResId;

    /**
     * 对应的详细描述文案id
     */
    private int detailResId;

    private String instruction;

    private String detail;

    /**
     * This is the only constructor, so every instance starts with all three resource ids. The
     * setters can replace them later.
     */
    public PermissionInstructionInfo(int iconResId, int instructionResId, int detailResId) {
        this.iconResId = iconResId;
        this.instructionResId = instructionResId;
        this.detailResId = detailResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setInstructionResId(int instructionResId) {
        this.instructionResId = instructionResId;
    }

    public void setDetailResId(int detailResId) {
        this.detailResId = detailResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getInstructionResId() {
        return instructionResId;
    }

    public int getDetailResId() {
        return detailResId;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getInstruction() {
        // No empty-string default is applied here, unlike most beans in this package, so this
        // returns null when unset.
        return instruction;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        // Returns null when no detail string has been set.
        return detail;
    }

}
