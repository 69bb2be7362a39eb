package com.zenneto.ui.view;

/**
 * A menu entry of the operation panel: icon, label and the type its click handler switches on.
 */
public class OperationItemInfo {

    private final int iconRes;
    private final int txtRes;
    private final int type;

    public OperationItemInfo(int iconRes, int txtRes, int type) {
        this.iconRes = iconRes;
        this.txtRes = txtRes;
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTxtRes() {
        return txtRes;
    }

    public int getType() {
        return type;
    }
}
