/*
 * Holds a target object and an optional method name. invoke calls a method found by reflection
 * among those declared directly on the target's runtime class, excluding inherited ones. The
 * factory methods and setters only set these two fields.
 */
package com.ixsazo.iot.ch.util;

import java.lang.reflect.Method;

public class MethodUtil {
    private Object target;
    private String methodName;

    public static MethodUtil function(Object o, Object... args) {
        return new MethodUtil(o);
    }

    public static MethodUtil function(Object o, String methodName, Object... args) {
        return new MethodUtil(o, methodName);
    }

    /**
     * With no name, the class must declare exactly one method. With a name, the first declared
     * method of that name is used, and overloads make the pick depend on getDeclaredMethods order.
     * Any other case returns null. A name with no match leaves method null and ends in a
     * RuntimeException, and exceptions from the call are wrapped the same way.
     */
    public Object invoke(Object... args) {
        Class clazz = target.getClass();
        try {
            Method[] methods = clazz.getDeclaredMethods();
            Method method = null;
            if (methodName == null && methods.length == 1) {
                method = methods[0];
            } else if (methodName != null && methods.length >= 1) {
                for (Method variable : methods) {
                    if (methodName.equals(variable.getName())) {
                        method = variable;
                        break;
                    }
                }
            } else {
                return null;
            }
            // Lets private methods be called.
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public MethodUtil(Object target) {
        this.target = target;

    }

    public MethodUtil(Object target, String methodName) {
        this.target = target;
        this.methodName = methodName;
    }


    public MethodUtil() {

    }

    public String getMethodName() {
        return methodName;
    }

    public Object getTarget() {
        return target;
    }

    public void rebund(Object object) {
        this.target = object;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setTarget(Object target) {
        this.target = target;
    }
}
