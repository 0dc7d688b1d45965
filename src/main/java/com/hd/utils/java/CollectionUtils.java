package com.hd.utils.java;

import java.util.Collection;

/**
 * Abstract, with a protected constructor, so it can be subclassed but not instantiated directly.
 */
public abstract class CollectionUtils {

    /**
     * <p>Constructor for CollectionUtils.</p>
     */
    protected CollectionUtils() {
    }

    /**
     * 【1】如果集合为空，返回true
     * 【2】如果集合长度为0，返回true
     * 【3】如果其他情况，返回false
     *
     * @param coll 集合对象值
     * @return true if empty or null
     */
    public static boolean isEmpty(Collection<?> coll) {
        return coll == null || coll.isEmpty();
    }

    /**
     * 【1】如果对象是集合且长度为0，返回true
     * 【2】如果其他情况，返回false
     *
     * @param object object to check
     * @return true if the object is an empty collection
     */
    public static boolean isEmptyCollection(final Object object) {
        // Null and every non-Collection object, including maps and arrays, return false.
        if (object instanceof Collection<?>) {
            Collection<?> collection = (Collection<?>) object;
            return isEmpty(collection);
        }

        return false;
    }

    /**
     * <p>Null-safe check if the specified collection is not empty.</p>
     * <p>Null returns false.</p>
     *
     * @param coll the collection to check, may be null
     * @return true if non-null and non-empty
     */
    public static boolean isNotEmpty(Collection<?> coll) {
        // A null collection returns false.
        return !isEmpty(coll);
    }
}
