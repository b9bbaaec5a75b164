/*
 * Calls the hidden android.os.SystemProperties class through reflection. Each accessor looks the
 * method up again on every call and runs it through invokeMethod with a null receiver, because the
 * target methods are static. Failures in lookup or invocation are printed and become null instead
 * of being thrown.
 */
package com.example.camera360.android.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflective access to the hidden android.os.SystemProperties API.
 */
public class SystemProperties {

    /**
     * Returns null if the lookup or the call fails.
     */
    public static String get(String key) {
        return (String) invokeMethod(getMethod("android.os.SystemProperties", "get",
                new Class<?>[]{String.class}), (Object) null, new Object[]{key});
    }

    public static String get(String key, String def) {
        return (String) invokeMethod(getMethod("android.os.SystemProperties", "get",
                new Class<?>[]{String.class, String.class}), (Object) null, new Object[]{key, def});
    }

    /**
     * Unboxes the reflective result, so a failure that returns null throws NullPointerException
     * instead of giving def; getLong and getBoolean behave the same way.
     */
    public static int getInt(String key, int def) {
        return ((Integer) invokeMethod(getMethod("android.os.SystemProperties", "getInt",
                new Class<?>[]{String.class, Integer.TYPE}), (Object) null, new Object[]{key,
                Integer.valueOf(def)})).intValue();
    }

    public static long getLong(String key, long def) {
        return ((Long) invokeMethod(getMethod("android.os.SystemProperties", "getLong",
                new Class<?>[]{String.class, Long.TYPE}), (Object) null, new Object[]{key,
                Long.valueOf(def)})).longValue();
    }

    public static boolean getBoolean(String key, boolean def) {
        return ((Boolean) invokeMethod(getMethod("android.os.SystemProperties", "getBoolean",
                new Class<?>[]{String.class, Boolean.TYPE}), (Object) null, new Object[]{key,
                Boolean.valueOf(def)})).booleanValue();
    }

    public static void set(String key, String val) {
        invokeMethod(getMethod("android.os.SystemProperties", "set",
                new Class<?>[]{String.class, String.class}), (Object) null, new Object[]{key, val});
    }

    /**
     * parameterTypes must match the declared signature exactly, for example Integer.TYPE and not
     * Integer.class.
     */
    public static Method getMethod(String className, String methodName, Class<?>... parameterTypes) {
        try {
            return Class.forName(className).getMethod(methodName, parameterTypes);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A null method gives null, so a failed getMethod passes through quietly; any exception from
     * invoke, including one thrown by the target, is printed and gives null.
     */
    public static Object invokeMethod(Method method, Object receiver, Object... args) {
        if (method == null) {
            return null;
        }
        Object result = null;
        try {
            result = method.invoke(receiver, args);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
