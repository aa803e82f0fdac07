/*
 * Reflection helper that instantiates a type argument of an object's direct generic superclass.
 */
package com.calvenix.minsheng.mvp.commonutils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericUtils {

    /**
     * A new instance of the i-th type argument of o's generic superclass (BaseActivity<P, M>
     * gives P for 0 and M for 1), or null if there is none or it cannot be instantiated.
     */
    public static <T> T getGenericType(Object o, int i) {
        try {
            // Only the immediate superclass is examined, so a further subclass of a non-generic
            // class yields null.
            Type superclass = o.getClass().getGenericSuperclass();
            if (!(superclass instanceof ParameterizedType)) {
                return null;
            }
            Type type = ((ParameterizedType) superclass).getActualTypeArguments()[i];
            // Needs an accessible no-arg constructor; an argument that is not a plain Class fails
            // the cast, and that exception also ends in null.
            return ((Class<T>) type).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
