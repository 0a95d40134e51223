/*
 * Helpers for CMS content: turning a name into its publish JSON URL, reading a generic type
 * argument off a class by reflection, and parsing JSON with a new Gson on each call. A type found
 * by getFirstTypeArgument can be passed to fromJsonType as the parse target.
 */
package app.cms2;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class CmsHelper {

    public static String toUrl(String name) {

        if (TextUtils.isEmpty(name)) {
            return "";
        }

        String url = name.toLowerCase();

        if (url.matches("^https?://.+")) { //如果传入的是url，则返回
            return name;
        }
        // A plain name such as "home" becomes the file name inside the fixed publish URL template.
        return String.format("https://cms.example/cms/publish/%s.json", name);
    }

    /**
     * First tries the index-th type argument of a parameterized superclass. Failing that, it picks
     * the index-th generic interface and returns that interface's typeIndex-th argument. If the
     * interface index is out of range, the superclass is kept and typeIndex is applied to its
     * arguments. Object.class is returned when nothing fits.
     */
    public static Type resolveTypeArgument(Class<?> clazz, int index, int typeIndex) throws IndexOutOfBoundsException {

        Type superclass = clazz.getGenericSuperclass();

        if (superclass instanceof ParameterizedType) {
            //泛型参数是传入的Model
            Type[] parameterized = ((ParameterizedType) superclass).getActualTypeArguments();
            if (index < parameterized.length && index >= 0) {
                return parameterized[index];
            }
        }

        Type[] types = clazz.getGenericInterfaces();
        if (types != null && index < types.length && index >= 0) {
            superclass = types[index];
        }

        if (superclass instanceof ParameterizedType) {
            //泛型参数是传入的Model
            Type[] parameterized = ((ParameterizedType) superclass).getActualTypeArguments();
            if (typeIndex < parameterized.length && typeIndex >= 0) {
                return parameterized[typeIndex];
            }
        }

        return Object.class;
    }

    public static <T> T fromJson2(String content, Class<T> modelClazz) {
        return new Gson().fromJson(content, modelClazz);
    }

    public static <T> T fromJsonType(String content, Type type) {
        return new Gson().fromJson(content, type);
    }

    public static Type getFirstTypeArgument(Class<?> thizz) {
        return resolveTypeArgument(thizz, 0, 0);
    }

}
