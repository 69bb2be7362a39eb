package com.cloud.coms.themes;

/**
 * Which part of a title bar was clicked.
 */
public enum ActionType {
    leftView,
    centerView,
    rightView
}
