/*
 * Turns a response body into the type that a callback's onSuccess declares, found by reflection on
 * the callback's concrete class. A String target gets the raw text back, and any other type is
 * parsed with fastjson. Every failure, including a null parse result, becomes a KidException with
 * code 2.
 */
package app.net3;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.function.net.KidException;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.network2.HttpService;

public class ResponseParser {

    public static <T> T parseResponse(final String jsonObject,
                                                final HttpService.Callback<T> callback) throws KidException {
        // 利用泛型，获取类名
        Type type = null;
        try {
            // Only methods declared on the callback's own class are searched, so an onSuccess
            // inherited from a superclass leaves type null and throws.
            Class<?> clazz = callback.getClass();
            Method[] methods = clazz.getDeclaredMethods();
            for (Method method : methods) {
                // Object parameters are skipped because an anonymous Callback<User> also declares
                // a bridge onSuccess(Object); the loop stops at onSuccess(User) and uses User as
                // the type.
                if (TextUtils.equals(method.getName(), "onSuccess")) {
                    Type paramType = method.getGenericParameterTypes()[0];
                    if (paramType instanceof ParameterizedType) {
                        if (!TextUtils.equals(Object.class.getName(), ((Class<?>) ((ParameterizedType) paramType).getRawType()).getName())) {
                            type = paramType;
                            break;
                        }
                    } else {
                        if (!TextUtils.equals(Object.class.getName(), ((Class<?>) paramType).getName())) {
                            type = paramType;
                            break;
                        }
                    }
                }
            }
            if (type == null) {
                throw new KidException("数据解析异常", 2);
            }
            if (type instanceof ParameterizedType) {
                // Example: onSuccess(List<User>) gives a ParameterizedType whose raw type is List,
                // so the body is parsed into a list of User.
                if (!TextUtils.equals(String.class.getName(), ((Class<?>) ((ParameterizedType) type).getRawType()).getName())) {
                    T json = JSON.parseObject(jsonObject, type);
                    if (json == null) {
                        throw new KidException("数据解析异常", 2);
                    } else {
                        return json;
                    }
                } else {
                    return (T) jsonObject;
                }
            } else {
                if (!TextUtils.equals(String.class.getName(), ((Class<?>) type).getName())) {
                    T json = JSON.parseObject(jsonObject, type);
                    if (json == null) {
                        throw new KidException("数据解析异常", 2);
                    } else {
                        return json;
                    }
                } else {
                    return (T) jsonObject;
                }
            }
        } catch (Exception e) {
            // This also catches the KidExceptions thrown above, so callers see one kind of
            // exception whatever went wrong.
            throw new KidException("数据解析异常", 2);
        }
    }
}
