/*
 * Class-level annotation, readable by reflection at run time, that names a bridge class, an
 * optional key and a flag marking it as a basis bridge.
 */
package com.cloud.mixed.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *  description : 标记类是一个逻辑处理器
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface HybridLogicBridge {

	Class bridgeClass();

	// An empty string is the default when no key is given.
	String key() default "";

	boolean isBasisBridge() default false;
}
