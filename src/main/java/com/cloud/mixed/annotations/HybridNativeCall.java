/*
 * Runtime-retained class annotation that pairs a native method class with an optional scheme path,
 * which is empty by default, for lookup through reflection.
 */
package com.cloud.mixed.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *  description : 混合调用
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface HybridNativeCall {

    Class nativeMethodClass();

    String schemePath() default "";

}
