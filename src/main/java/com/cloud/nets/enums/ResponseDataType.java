package com.cloud.nets.enums;

/**
 * How the answer body is read.
 */
public enum ResponseDataType {
    //text parsed into the DataParam type
    object,
    //bytes (a Bitmap when the DataParam type is Bitmap)
    byteData
}
