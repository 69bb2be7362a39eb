/*
 * Declares four plain constants, load, click, close and fail, without fields.
 */
package com.zenneto.enums;

public enum AdvertisingRenderProcess {
    load,
	   click,
	   close,
	   fail 
}
