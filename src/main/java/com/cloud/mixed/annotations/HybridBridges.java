/*
 * Runtime-retained type annotation that groups several HybridLogicBridge entries in values, so
 * that one class can declare more than one bridge.
 */
package com.cloud.mixed.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *  description : 多注解时使用
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface HybridBridges {

	HybridLogicBridge[] values();
}
