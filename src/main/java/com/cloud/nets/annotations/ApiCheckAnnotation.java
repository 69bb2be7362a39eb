package com.cloud.nets.annotations;

import com.cloud.nets.enums.CallStatus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

/**
 * On a service method: whether the call needs a token, and how its answer is cached.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApiCheckAnnotation {
    //true: the call is sent only with a token
    boolean isTokenValid() default false;

    //answers are cached under this key when it is not empty
    String cacheKey() default "";

    long cacheTime() default 0;

    TimeUnit cacheTimeUnit() default TimeUnit.MILLISECONDS;

    //PersistentIntervalCache: a cached answer younger than this (ms) is used without a request
    long cacheIntervalTime() default 0;

    CallStatus callStatus() default CallStatus.OnlyNet;
}
