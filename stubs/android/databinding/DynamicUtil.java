/*
 * Stand-in for android.databinding.DynamicUtil of the data-binding runtime. The generated bindings
 * call it, but the served data-binding library 1.3.1 does not contain it. Only the methods the
 * bindings call are here.
 */
package android.databinding;

public class DynamicUtil {
    /**
     * The unboxed value, or false when the Boolean is null.
     */
    public static boolean safeUnbox(java.lang.Boolean boxed) {
        return boxed == null ? false : (boolean) boxed;
    }

    /**
     * The unboxed value, or 0 when the Double is null.
     */
    public static double safeUnbox(java.lang.Double boxed) {
        return boxed == null ? 0.0 : (double) boxed;
    }
}
