package com.cloud.dataprocessor.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * JS functions of a bridge: jsFuns holds comma-separated signatures such as "pay(),share()".
 */
@Retention(RetentionPolicy.CLASS)
public @interface JsBridgeMethod {
    String jsFuns();

    String describe() default "";
}
