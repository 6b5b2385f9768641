package com.elnovex.eink.builder.bridge;

/**
 * Converts between an attribute and its plain value.
 */
public interface Bridge {

    Object buildValue(Object attribute);

    Object buildAttribute(Object value);
}
