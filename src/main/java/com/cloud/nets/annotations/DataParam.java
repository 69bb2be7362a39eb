package com.cloud.nets.annotations;

import com.cloud.nets.enums.ResponseDataType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type the answer is parsed into (String: the raw text).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DataParam {
    Class<?> value();

    //true: the answer is a json array of value
    boolean isCollection() default false;

    ResponseDataType responseDataType() default ResponseDataType.object;

    //field path (a->b) of the items kept in the detail cache
    String parsingFieldMapping() default "";
}
