/*
 * A test applied to one value, returning a boxed Boolean.
 */
package com.hd.utils.collections;

/**
 * 判断容器是否符合一定的规则
 */
public interface Predicate<T> {
    Boolean apply(T t);
}
