package com.zenneto.ui.view;

public class NotificationTipPopWin extends android.widget.PopupWindow {
}
