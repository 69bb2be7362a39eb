package com.cloud.chparams.enums;

/**
 * Kind of remote parameters handed to ParamsManager.
 */
public enum ParamType {
    /**
     * The app's configure file: an XML document whose root holds one element per parameter, the
     * tag being the key and the text the value.
     */
    PConfigure
}
