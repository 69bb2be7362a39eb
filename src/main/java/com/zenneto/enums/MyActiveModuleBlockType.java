/*
 * Maps entertainmentCenter to 1 and gameCenterModule to 2, returned by getId.
 */
package com.zenneto.enums;

public enum  MyActiveModuleBlockType {
	entertainmentCenter(1),gameCenterModule(2); // 娱乐中心 和 游戏中心
	private int id;
	private MyActiveModuleBlockType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
