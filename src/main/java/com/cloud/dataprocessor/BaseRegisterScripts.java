/*
 * Base class for the generated RegisterScripts classes. It holds one listener object per
 * register-box prefix, and the generated JavaScript-facing methods look that object up and cast it
 * before calling it.
 */
package com.cloud.dataprocessor;

import java.util.HashMap;

/**
 * <p>业务基类</p>
 */
public class BaseRegisterScripts {

    //监听器map
    protected HashMap<String, Object> listenerMap = new HashMap<>();

    /**
     * <p>增加业务监听器</p>
     *
     * @param registerBoxPrefix
     *      业务前缀
     * @param object
     *      监听对象
     */
    public void addListeners(String registerBoxPrefix, Object object) {
        if (registerBoxPrefix == null || registerBoxPrefix.length() == 0 || object == null) {
            return;
        }
        String key = registerBoxPrefix;
        // The first registration for a prefix wins, and any later object for the same prefix is
        // ignored.
        if (listenerMap.containsKey(key)) {
            return;
        }
        listenerMap.put(key, object);
    }
}
