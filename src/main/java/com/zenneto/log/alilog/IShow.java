/*
 * Callback that receives one value of type T through onShow.
 */
package com.zenneto.log.alilog;

public interface IShow<T> {
	void onShow(T data);
}
