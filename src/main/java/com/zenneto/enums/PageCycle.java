/*
 * Declares two plain constants, resume and pause, with no fields or methods.
 */
package com.zenneto.enums;

/**
 * 
 * 页面生命周期
 *
 */
public enum PageCycle {
	resume,
	pause
}
