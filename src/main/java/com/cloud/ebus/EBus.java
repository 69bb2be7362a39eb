/*
 * Keeps a list of subscriber objects, each registered under a key. On post it reflects over every
 * registered object and calls the annotated methods whose receiveKey includes the event name and
 * whose parameters accept the posted arguments. Posting off the main thread queues dispatch on a
 * main-looper handler, so subscriber methods run on the main thread. Registration keys only tell
 * registrations apart for register and unregister; dispatch reaches each subscribed object once,
 * whatever its keys. The registrations list is guarded by its own monitor, and dispatch works on a
 * copy taken under that lock.
 */
package com.cloud.ebus;

import android.os.Handler;
import android.os.Looper;

import com.cloud.objects.logs.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 事件总线：post(事件名, 参数...)在主线程调用所有已注册对象中
 * receiveKey含该事件名且参数个数与类型相符的@SubscribeEBus方法。
 */
public class EBus {

    private static EBus eBus;
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private static class Registration {
        final Object subscriber;
        final String key;

        Registration(Object subscriber, String key) {
            this.subscriber = subscriber;
            this.key = key;
        }
    }

    public static synchronized EBus getInstance() {
        if (eBus == null) {
            eBus = new EBus();
        }
        return eBus;
    }

    /** 注册；同一对象同一key只注册一次 */
    public void registered(Object subscriber, String key) {
        if (subscriber == null) {
            return;
        }
        synchronized (registrations) {
            for (Registration item : registrations) {
                // Subscribers compare by identity, so two equal but distinct objects both
                // register, and a null key is stored and matched as the empty string.
                if (item.subscriber == subscriber && item.key.equals(key == null ? "" : key)) {
                    return;
                }
            }
            registrations.add(new Registration(subscriber, key == null ? "" : key));
        }
    }

    public void registered(Object subscriber) {
        registered(subscriber, "");
    }

    public void unregister(Object subscriber, String key) {
        synchronized (registrations) {
            // Walking backwards keeps the indices still to visit valid after a removal.
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration item = registrations.get(i);
                if (item.subscriber == subscriber && item.key.equals(key == null ? "" : key)) {
                    registrations.remove(i);
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        unregister(subscriber, "");
    }

    /** 发送事件；在主线程时立即分发，否则转到主线程分发 */
    public void post(final String eventName, final Object... args) {
        // An explicitly null argument array becomes empty, so only methods without parameters
        // match it.
        final Object[] values = args == null ? new Object[0] : args;
        // On the main thread dispatch runs before post returns; from any other thread it runs
        // later, in the handler's queue order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(eventName, values);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(eventName, values);
                }
            });
        }
    }

    private void dispatch(String eventName, Object[] args) {
        // Copying under the lock lets subscriber methods register or unregister during dispatch
        // without touching the list being iterated, and the contains check, which uses equals,
        // makes an object registered under several keys get called once.
        List<Object> subscribers = new ArrayList<>();
        synchronized (registrations) {
            for (Registration item : registrations) {
                if (!subscribers.contains(item.subscriber)) {
                    subscribers.add(item.subscriber);
                }
            }
        }
        for (Object subscriber : subscribers) {
            // an overriding method is called once, not once per class declaring it
            Set<String> called = new HashSet<>();
            // getDeclaredMethods includes private methods but not inherited ones, so the loop
            // climbs superclasses, stopping before Object, to reach annotated methods declared
            // higher up.
            for (Class<?> cls = subscriber.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
                for (Method method : cls.getDeclaredMethods()) {
                    SubscribeEBus subscribe = method.getAnnotation(SubscribeEBus.class);
                    if (subscribe == null || !hasKey(subscribe, eventName) || !isMatch(method.getParameterTypes(), args)) {
                        continue;
                    }
                    // The signature key is the name plus the parameter types, and since the
                    // subclass is visited first, its declaration claims the signature before the
                    // superclass one is seen.
                    if (!called.add(method.getName() + Arrays.toString(method.getParameterTypes()))) {
                        continue;
                    }
                    try {
                        // setAccessible allows private handler methods to be invoked, and a
                        // handler that throws is logged while the remaining handlers still run.
                        method.setAccessible(true);
                        method.invoke(subscriber, args);
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }
        }
    }

    private boolean hasKey(SubscribeEBus subscribe, String eventName) {
        for (String key : subscribe.receiveKey()) {
            if (key.equals(eventName)) {
                return true;
            }
        }
        return false;
    }

    private boolean isMatch(Class<?>[] types, Object[] args) {
        // For example, a method (String, int) matches post("e", "a", 3), because 3 arrives boxed
        // as Integer and int is wrapped to Integer before the instance check.
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = wrap(types[i]);
            // A null argument fits any reference parameter but never a primitive one, because null
            // cannot be unboxed.
            if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        // After the checks above, char is the only primitive a parameter can still have, since
        // void cannot be a parameter type.
        return Character.class;
    }
}
