package com.elnovex.eink.util;

import com.elnovex.eink.builder.bridge.Bridge;
import com.elnovex.eink.builder.bridge.BridgeContext;
import com.elnovex.eink.style.UnknownAttribute;

import java.util.Objects;

/**
 * Keeps attributes in one array, with at most one entry per class when they are added through set.
 * Arrays passed in are kept rather than copied.
 */
public class AttributeSet implements Cloneable {
    private Object[] mAttributes = EmptyArray.OBJECT;

    /**
     * temp array, only used by set(Object)
     */
    private Object[] mTempAttribute;

    public AttributeSet() {
    }

    public AttributeSet(AttributeSet attributeSet) {
        // Shares the other set's array; set, replace, clear and remove all assign a new array
        // rather than writing into it.
        mAttributes = attributeSet.mAttributes;
    }

    public AttributeSet(Object[] attributes) {
        // Null or empty input keeps the shared empty array, so mAttributes is never null.
        if (attributes == null || attributes.length <= 0)
            return;

        mAttributes = attributes;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AttributeSet attributeSet = (AttributeSet) super.clone();
        // Deep copy: each attribute is rebuilt through its bridge, value out and then a new
        // attribute in. Slots with no bridge stay null in the clone.
        BridgeContext bridgeContext = new BridgeContext();

        attributeSet.mAttributes = new Object[mAttributes.length];

        for (int i = 0; i < mAttributes.length; i++) {
            Bridge bridge = bridgeContext.getBridge(mAttributes[i]);

            if (bridge != null) {
                Object value = bridge.buildValue(mAttributes[i]);
                Object attr = bridge.buildAttribute(value);

                attributeSet.mAttributes[i] = attr;
            }
        }

        return attributeSet;
    }

    /*
     * Merge the passed in attributes into the attribute set.
     * Attributes already in the set are replaced, the others are
     * appended.
     */
    public void set(Object[] attributes) {

        if (attributes == null || attributes.length == 0) {
            return;
        }
        
        // Example: a set holding [A, B] merged with [B2, C, D] gives indexes [1, 2, 3] and the
        // result [A, B2, C, D], where B2 replaces B.
        int orgLength = mAttributes.length;
        int newLength = attributes.length;
        // The indexes of attributes that are not appear in mAttributes will be
        // set as 'orgLength++'
        int[] indexes = new int[newLength];
        int index = 0;
        for (int i = 0; i < newLength; i++) {
            // Only the existing array is searched, so two input attributes of a new kind are both
            // appended. If two inputs match the same slot, the later one wins.
            int i1 = indexOf(attributes[i]);
            if (i1 != -1) {
                indexes[i] = i1;
            } else {
                indexes[i] = orgLength + index;
                index++;
            }
        }

        int uniqueLength = orgLength + index;
        Object[] newAttributes = new Object[uniqueLength];
        boolean isFound = false;

        // Set newAttributeSet with the attributes in the attributes array
        for (int i = 0; i < newAttributes.length; i++) {
            for (int j = 0; j < newLength; j++) {
                if (indexes[j] == i) {
                    isFound = true;
                    newAttributes[i] = attributes[j];
                }
            }

            // Set newAttributeSet with the attributes in the AttributeSet
            if (isFound == false) {
                // Only reached for i < orgLength, since every slot from orgLength on was assigned
                // an input attribute.
                newAttributes[i] = mAttributes[i];
            }
            isFound = false;
        }

        mAttributes = newAttributes;
    }

    /*
     * Merge the passed in attribute into the attribute set.
     * An attribute of the same kind in the set is replaced, otherwise it is
     * appended.
     */
    public void set(Object attribute) {

        if (attribute == null) {
            return;
        }
        // Reuses one array to avoid allocating on each call; the slot is cleared afterwards so the
        // temp array holds no reference.
        Object[] tempAttribute = getSingleObjectArray();
        tempAttribute[0] = attribute;
        set(tempAttribute);
        // set tempatrribute[0] null, in case memory leak
        tempAttribute[0] = null;
    }

    /*
     * Replace the current values of the attributes of the attribute set with the values of the
     * input
     */
    public void replace(Object[] attributes) {
        if (attributes == null || attributes.length <= 0) {
            mAttributes = EmptyArray.OBJECT;
        } else {
            // The caller's array is kept without copying.
            mAttributes = attributes;
        }
    }

    /**
     * Clear all attributes of the current instance.
     */
    public void clear() {
        mAttributes = EmptyArray.OBJECT;
    }

    /**
     * Remove the first attribute of the attribute set that is an instance of
     * the class of the passed in attribute.
     */
    public void remove(Object attribute) {
        if (attribute == null) {
            return;
        }
        // Matches by the class of the argument, not by equals.
        int index = indexOf(attribute);
        if (index != -1) {
            if (mAttributes.length == 1) {
                mAttributes = EmptyArray.OBJECT;
            } else {
                Object[] newSpans = new Object[mAttributes.length - 1];
                System.arraycopy(mAttributes, 0, newSpans, 0, index);
                System.arraycopy(mAttributes, index + 1, newSpans, index,
                        mAttributes.length - index - 1);
                mAttributes = newSpans;
            }
        }
    }

    /**
     * Returns a array of all attributes of the input class in the attribute set,
     * For example AttributeSet.getAll(Alignment.class) will return a array with 
     * all Alignment instances of the attribute set.
     * 
     * @return A array of all attributes of the input class in the attribute set
     */
    public <T> T[] getAll(Class<T> kind) {
        // Returns an empty array when nothing matches, never null, because mAttributes is never
        // null.
        return ArraysUtil.getArrays(mAttributes, kind);
    }

    /**
     * Returns the attribute of the input class in the attribute set,
     * If there are more than 1 instances of the class, the first one of them 
     * will be returned.
     * 
     * @param kind the attribute's class
     * @return the attribute of the input class in the attribute set
     */
    public <T> T get(Class<T> kind) {
        return ArraysUtil.getObject(mAttributes, kind);
    }

    /**
     * Returns all attributes in the attribure set.
     * 
     * @return all attributes in the attribure set
     */
    public Object[] getAll() {
        // Returns the internal array itself, so writes to it change this set.
        return mAttributes;
    }

    private int indexOf(Object tag) {
        // Uses isInstance, so an entry whose class is a subclass of the argument's class also
        // matches.
        final Class<?> kind = tag.getClass();
        int end = mAttributes.length;
        for (int i = 0; i < end; i++) {
            if (kind.isInstance(mAttributes[i])) {
                if (tag instanceof UnknownAttribute) {
                    UnknownAttribute unknownAttribute = (UnknownAttribute) tag;
                    UnknownAttribute unknown = (UnknownAttribute) mAttributes[i];
                    if (Objects.equals(unknownAttribute.getName(), unknown.getName())) {
                        return i;
                    }
                } else {
                    return i;
                }
            }
        }
        return -1;
    }

    private Object[] getSingleObjectArray() {
        if (mTempAttribute == null) {
            mTempAttribute = new Object[1];
        }
        return mTempAttribute;
    }

    @Override
    public int hashCode() {
        // Order-independent, to agree with equals.
        int hash = 0;
        for (Object attribute : mAttributes) {
            hash += attribute == null ? 0 : attribute.hashCode();
        }
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof AttributeSet))
            return false;

        final Object[] anotherAttributes = ((AttributeSet) obj).getAll();

        int anotherLength = anotherAttributes.length;

        // Differing lengths cannot be equal.
        if (anotherLength != mAttributes.length)
            return false;

        if (anotherLength == 0)
            return true;

        // Elements are matched regardless of order, and neither set's array is reordered.
        boolean[] matched = new boolean[anotherLength];

        for (int i = 0; i < anotherLength; i++) {
            int j = 0;
            while (j < anotherLength && (matched[j] || (mAttributes[i] == null
                    ? anotherAttributes[j] != null : !mAttributes[i].equals(anotherAttributes[j]))))
                j++;

            if (j == anotherLength)
                return false;
            matched[j] = true;
        }

        return true;
    }

}
