package com.cloud.nets.annotations;

import com.cloud.objects.enums.RequestContentType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * GET request; value is the path after the base address ({name} filled from @Path),
 * or the whole address when isFullUrl.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GET {
    String value() default "";

    //several paths, one picked by the @UrlItemKey argument
    UrlItem[] values() default {};

    boolean isFullUrl() default false;

    //drops parameters whose value is null or empty
    boolean isRemoveEmptyValueField() default false;

    //the parameters are part of the cache key
    boolean isAssociatedAssignment() default false;

    boolean isFailureRetry() default false;

    int failureRetryCount() default 3;

    //0: the configured timeouts
    long timeoutMillis() default 0;

    //Form: the interface's
    RequestContentType contentType() default RequestContentType.Form;
}
