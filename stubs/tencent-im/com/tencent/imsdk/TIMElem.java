// Stand-in for the unserved Tencent IM SDK (old TIM API).
package com.tencent.imsdk;

public class TIMElem {
}
