/*
 * Builds a new list of the items a ListUtilsHook accepts, in their original order. The Predicate
 * overload wraps its predicate in a hook, so both overloads share one loop.
 */
package com.drareza.bdt.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters lists into new lists, keeping the items a hook accepts.
 */
public class ListUtils {

    /**
     * A test on one item. An abstract class (not an interface) so that lambdas always go to the
     * ListUtilsHook overload.
     */
    public static abstract class Predicate<T> {
        public abstract boolean check(T item);
    }

    /**
     * The items the hook keeps, in order; a null list gives an empty one.
     */
    public static <T> List<T> filter(List<T> list, ListUtilsHook<T> hook) {
        // A fresh list is always returned and the input list is never modified, so callers may
        // change the result freely.
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                // The hook is called exactly once per item, in list order, including for null
                // items.
                if (hook.filter(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Adapts the Predicate into a ListUtilsHook and delegates, so null-list handling and ordering
     * match the hook overload.
     */
    public static <T> List<T> filter(List<T> list, final Predicate<T> predicate) {
        return filter(list, new ListUtilsHook<T>() {
            @Override
            public boolean filter(T param) {
                return predicate.check(param);
            }
        });
    }
}
