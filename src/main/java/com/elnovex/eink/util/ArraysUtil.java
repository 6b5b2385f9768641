package com.elnovex.eink.util;

import com.elnovex.eink.data.GraphicsNode;
import com.elnovex.eink.data.NodeSequence;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ArraysUtil {

    /**
     * Returns the first object in array that is of the passed in class,
     * returns null if there is no such element exists.
     * 
     * @return the first object of the passed in class
     */
    public static <T> T getObject(Object[] array, Class<T> clazz) {

        // A null array or class returns null; an array with no match also returns null.
        if (clazz == null || array == null)
            return null;

        int length = array.length;
        for (int i = 0; i < length; i++) {
            // isInstance also matches subclasses and never matches a null element.
            if (clazz.isInstance(array[i])) {
                return clazz.cast(array[i]);
            }
        }

        return null;
    }

    /**
     * Returns all objects of the passed in class in array, returns a empty
     * array if there is no such elements.
     * 
     * @return a array of all elements of the passed in class
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] getArrays(Object[] array, Class<T> clazz) {

        // A null array or class returns null, while an array with no matches returns an empty
        // array.
        if (clazz == null || array == null)
            return null;

        int length = array.length;
        ArrayList<Object> list = new ArrayList<Object>();

        for (int i = 0; i < length; i++) {
            if (clazz.isInstance(array[i])) {
                list.add(array[i]);
            }
        }

        // Array.newInstance creates an array of the runtime class, so the unchecked cast holds and
        // the result can be used as a real T[].
        T[] newArray = (T[]) (Array.newInstance(clazz, list.size()));

        length = newArray.length;
        for (int i = 0; i < length; i++) {
            newArray[i] = clazz.cast(list.get(i));
        }

        return newArray;
    }

    public static List<GraphicsNode> toList(GraphicsNode graphicsNode) {
        // Sized for exactly one element.
        List<GraphicsNode> list = new ArrayList<GraphicsNode>(1);
        list.add(graphicsNode);
        return list;
    }

    public static List<GraphicsNode> toList(GraphicsNode[] graphicsNodes) {
        List<GraphicsNode> list = new ArrayList<GraphicsNode>();
        // A null array throws NullPointerException.
        for (int i = 0; i < graphicsNodes.length; i++) {
            list.add(graphicsNodes[i]);
        }
        return list;
    }

    public static List<GraphicsNode> toList(NodeSequence nodeSequence) {
        // Presized to the sequence length to avoid regrowing.
        List<GraphicsNode> list = new ArrayList<GraphicsNode>(nodeSequence.length());
        for (int i = 0; i < nodeSequence.length(); i++) {
            list.add(nodeSequence.nodeAt(i));
        }
        return list;
    }

}
