package com.cloud.nets.annotations;

import com.cloud.objects.enums.RequestContentType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Key of the base address (resolved by the service's APIUrlInterfaceClass) and the body form;
 * on a method it overrides the interface's.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface BaseUrlTypeName {
    int value();

    RequestContentType contentType() default RequestContentType.Form;
}
