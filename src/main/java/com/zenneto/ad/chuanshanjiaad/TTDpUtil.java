/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.zenneto.ad.chuanshanjiaad;

public class TTDpUtil {
}
