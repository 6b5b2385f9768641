/*
 * Builds and caches, per attribute class, a reflective bridge that reads an attribute's value and
 * constructs a new attribute from a value. getBridge consults one static map shared by all
 * instances, under a lock, and creates the bridge on first use. A class with no usable getter or
 * matching public one-argument constructor is cached as null, so it is not searched again. The
 * bridge copies RectF and Matrix values it reads and turns reflection failures into null.
 */
package com.elnovex.eink.builder.bridge;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the bridge for an attribute. Attributes follow one pattern: the value is read with
 * getValue() (or getType()) and a new attribute is made by the one-argument constructor, so one
 * reflective bridge per attribute class serves them all. Mutable values (RectF, Matrix) are
 * copied, so a rebuilt attribute shares nothing with the original.
 */
public class BridgeContext {

    /**
     * Values may be null for unsupported classes, which is why getBridge tests containsKey to tell
     * "unsupported" apart from "not yet looked up".
     */
    private static final Map<Class<?>, Bridge> sBridges = new HashMap<Class<?>, Bridge>();

    public BridgeContext() {
    }

    /**
     * Returns null when the attribute is null or does not follow the pattern.
     */
    public Bridge getBridge(Object attribute) {
        if (attribute == null) {
            return null;
        }
        Class<?> kind = attribute.getClass();
        // Look-up and creation happen under one lock, so only one thread builds the bridge for a
        // given class.
        synchronized (sBridges) {
            if (sBridges.containsKey(kind)) {
                return sBridges.get(kind);
            }
            Bridge bridge = createBridge(kind);
            sBridges.put(kind, bridge);
            return bridge;
        }
    }

    private static Bridge createBridge(Class<?> kind) {
        Method getter = findGetter(kind);
        if (getter == null) {
            return null;
        }
        for (Constructor<?> ctor : kind.getConstructors()) {
            Class<?>[] params = ctor.getParameterTypes();
            // The parameter must accept the getter's type after both are boxed. For example,
            // getValue() returning int matches a constructor taking int, Integer, Number or
            // Object. The first match found in getConstructors() is used.
            if (params.length == 1 && box(params[0]).isAssignableFrom(box(getter.getReturnType()))) {
                return new ReflectBridge(getter, ctor);
            }
        }
        return null;
    }

    private static Method findGetter(Class<?> kind) {
        try {
            // getValue is preferred and getType is tried only when it is absent. getMethod finds
            // public methods only, inherited ones included.
            return kind.getMethod("getValue");
        } catch (NoSuchMethodException e) {
            try {
                return kind.getMethod("getType");
            } catch (NoSuchMethodException e2) {
                return null;
            }
        }
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        }
        // Every primitive not matched above falls through to Character, the box of char.
        return Character.class;
    }

    private static class ReflectBridge implements Bridge {

        private final Method mGetter;

        private final Constructor<?> mConstructor;

        ReflectBridge(Method getter, Constructor<?> constructor) {
            mGetter = getter;
            mConstructor = constructor;
        }

        @Override
        public Object buildValue(Object attribute) {
            try {
                // RectF and Matrix values come back as fresh copies, so a caller can change them
                // without touching the attribute it read from.
                Object value = mGetter.invoke(attribute);
                if (value instanceof RectF) {
                    return new RectF((RectF) value);
                }
                if (value instanceof Matrix) {
                    return new Matrix((Matrix) value);
                }
                return value;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public Object buildAttribute(Object value) {
            try {
                // A value the constructor rejects, by type or by throwing, gives null instead of
                // an exception.
                return mConstructor.newInstance(value);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
