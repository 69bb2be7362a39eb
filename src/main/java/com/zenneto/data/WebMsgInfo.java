/*
 * Empty class with no fields or methods.
 */
package com.zenneto.data;

public class WebMsgInfo {

}
