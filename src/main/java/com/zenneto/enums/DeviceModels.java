package com.zenneto.enums;

/**
 * 常用设备型号
 *
 */
public interface DeviceModels {

    /** 1807-A01（荣耀3C） */
    String A011807 = "1807-A01";

    /** VM X6（步步高） */
    String VMX6 = "VM X6";

    /** OPPO R7 Plus */
    String OPPOR7Plus = "OPPO R7 Plus";

    /** OPPO R9 */
    String OPPOR9 = "OPPO R9";

}
