package com.cloud.dataprocessor.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method whose JS bridge functions BridgeProcessor generates: the RegisterScripts class of
 * bridgeName and the listener of registerBoxPrefix.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface RegisterBridges {
    String bridgeName();

    String registerBoxPrefix();

    JsBridgeMethod[] values();
}
