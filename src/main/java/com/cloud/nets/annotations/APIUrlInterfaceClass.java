package com.cloud.nets.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the class (an OnRequestApiUrl) that turns a @BaseUrlTypeName key into a base address.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface APIUrlInterfaceClass {
    Class<?> value();
}
