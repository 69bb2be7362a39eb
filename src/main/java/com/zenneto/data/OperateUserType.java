/*
 * Operator roles with fixed integer codes: `ADMIN` is 0 and `MODERATOR` is 1.
 */
package com.zenneto.data;

//操作定义的身份，包括管理员,版主......
public enum OperateUserType {
	ADMIN(0),
	MODERATOR(1);
	
	private int type;
	OperateUserType(int type){
		this.type = type;
	}
	public int getType(){
		return this.type;
	}
}
