/*
 * Intersects two or more lists by equals() and hashCode(), folding them pairwise; hasIntersection
 * is true exactly when that intersection is non-empty.
 */
package cn.com.solvovex.moac.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ArrayUtil {
    // 判断是否有交集
    public static <T> boolean hasIntersection(List<T> ... lists) {
        return intersection(lists).size() > 0;
    }

    // 求交集
    public static <T> List<T> intersection(List<T> ... lists) {
        // hasIntersection passes its arguments straight through, so it throws the same exception
        // for fewer than two lists.
        if (lists.length < 2) {
            throw new RuntimeException("need at least 2 lists.");
        }
        if (lists.length == 2) {
            // Hashing the first list makes each lookup constant time, and the result keeps the
            // second list's order and duplicates; for example, [1,2] and [2,2,3] give [2,2].
            Set<T> set = new HashSet<>(lists[0]);
            List<T> ret = new ArrayList<>();
            for (T el : lists[1]) {
                if (set.contains(el)) ret.add(el);
            }
            return ret;
        } else {
            List[] lists1 = new List[lists.length - 1];
            System.arraycopy(lists, 1, lists1, 0, lists.length - 1);
            // For three lists A, B and C, this computes intersection(A, intersection(B, C)).
            return intersection(lists[0], intersection(lists1));
        }
    }
}
