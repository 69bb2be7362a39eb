package com.cloud.nets.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One of several paths of a call, chosen by key.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface UrlItem {
    String key();

    String value();
}
