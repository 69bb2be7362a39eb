/*
 * Kept at runtime so EBus can read it by reflection; a method can list several event names, and
 * each is matched by exact string equality.
 */
package com.cloud.ebus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 标记接收EBus事件的方法；receiveKey为事件名 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeEBus {
    String[] receiveKey();
}
