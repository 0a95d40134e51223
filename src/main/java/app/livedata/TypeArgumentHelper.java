package app.livedata;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The class given as the first type argument where an object's class (or the nearest generic
 * superclass) extends a generic base: for {@code FooActivity extends JPBaseActivityV2<FooViewModel, B>}
 * it is FooViewModel. Object.class when there is none.
 */
public final class TypeArgumentHelper {

    private TypeArgumentHelper() {
    }

    public static Class<?> getGenericClass(Object object) {
        Class<?> cls = object.getClass();
        while (cls != null && cls != Object.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length > 0) {
                    Type arg = args[0];
                    if (arg instanceof Class) {
                        return (Class<?>) arg;
                    }
                    if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class) {
                        return (Class<?>) ((ParameterizedType) arg).getRawType();
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return Object.class;
    }
}
