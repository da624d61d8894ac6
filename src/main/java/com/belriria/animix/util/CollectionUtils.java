/*
 * Null-tolerant collection checks: a null collection counts as empty and has size 0, so callers
 * need no null guard.
 */
package com.belriria.animix.util;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 0 for null.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
