package com.elnovex.eink.style;

/**
 * A named attribute the SDK does not know; kept as a name and a value.
 */
public class UnknownAttribute {

    private final String mName;

    private final Object mValue;

    public UnknownAttribute(String name, Object value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public Object getValue() {
        return mValue;
    }
}
