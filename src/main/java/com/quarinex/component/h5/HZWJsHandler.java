package com.quarinex.component.h5;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a native method that an H5 page names in JSON and returns its result to the page:
 * {"targetClass": "self" or a class name, "methodName": ..., "methodArgsTypes": "t,c,b",
 * "parm": [{"parmClass": "s|i|f|d", "parmKey": ..., "parmValue": ...}]}.
 * Argument types: t = the H5 page object itself, c = the context, b = a Bundle of the parms (typed by
 * parmClass), s/i/f/d = String/Integer/Float/Double, each the value of the next parm in order. "self" calls the
 * method on the page object; another class's instance method is called on a new instance of that class (made
 * with its no-argument constructor). Anything that can't be parsed, found or called gives null.
 */
public final class HZWJsHandler {

    private static final Map<String, Class<?>> PARAM_TYPES = new HashMap<>();

    static {
        PARAM_TYPES.put("s", String.class);
        PARAM_TYPES.put("i", Integer.class);
        PARAM_TYPES.put("f", Float.class);
        PARAM_TYPES.put("d", Double.class);
        PARAM_TYPES.put("t", Object.class);
        PARAM_TYPES.put("b", Bundle.class);
        PARAM_TYPES.put("c", Context.class);
    }

    private HZWJsHandler() {
    }

    public static class MethodParm {
        private String parmClass;
        private String parmKey;
        private String parmValue;

        public String getParmClass() {
            return parmClass;
        }

        public void setParmClass(String parmClass) {
            this.parmClass = parmClass;
        }

        public String getParmKey() {
            return parmKey;
        }

        public void setParmKey(String parmKey) {
            this.parmKey = parmKey;
        }

        public String getParmValue() {
            return parmValue;
        }

        public void setParmValue(String parmValue) {
            this.parmValue = parmValue;
        }
    }

    public static class MethodOptions {
        private String targetClass;
        private String methodName;
        private String methodArgsTypes;
        private List<MethodParm> parm;

        public String getTargetClass() {
            return targetClass;
        }

        public void setTargetClass(String targetClass) {
            this.targetClass = targetClass;
        }

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public String getMethodArgsTypes() {
            return methodArgsTypes;
        }

        public void setMethodArgsTypes(String methodArgsTypes) {
            this.methodArgsTypes = methodArgsTypes;
        }

        public List<MethodParm> getParm() {
            return parm;
        }

        public void setParm(List<MethodParm> parm) {
            this.parm = parm;
        }

        /**
         * The argument type letters, in order; empty when there are none.
         */
        public String[] getMethodArgsTypesAsArray() {
            if (TextUtils.isEmpty(methodArgsTypes)) {
                return new String[0];
            }
            String[] types = methodArgsTypes.split(",");
            for (int i = 0; i < types.length; i++) {
                types[i] = types[i].trim();
            }
            return types;
        }
    }

    public static Object handleJs(Object target, Context context, String options) {
        if (TextUtils.isEmpty(options)) {
            return null;
        }
        try {
            MethodOptions opts = JSON.parseObject(options, MethodOptions.class);
            if (opts == null || TextUtils.isEmpty(opts.getMethodName())) {
                return null;
            }
            Bundle bundle = new Bundle();
            List<MethodParm> parms = opts.getParm();
            if (parms != null) {
                for (MethodParm item : parms) {
                    String pc = item.getParmClass();
                    if ("s".equals(pc)) {
                        bundle.putString(item.getParmKey(), item.getParmValue());
                    } else if ("i".equals(pc)) {
                        bundle.putInt(item.getParmKey(), Integer.parseInt(item.getParmValue()));
                    } else if ("f".equals(pc)) {
                        bundle.putFloat(item.getParmKey(), Float.parseFloat(item.getParmValue()));
                    } else if ("d".equals(pc)) {
                        bundle.putDouble(item.getParmKey(), Double.parseDouble(item.getParmValue()));
                    }
                }
            }
            String[] types = opts.getMethodArgsTypesAsArray();
            Class<?>[] typeClasses = new Class<?>[types.length];
            Object[] args = new Object[types.length];
            int next = 0;
            for (int i = 0; i < types.length; i++) {
                Class<?> type = PARAM_TYPES.get(types[i]);
                if (type == null) {
                    return null;
                }
                typeClasses[i] = type;
                if ("t".equals(types[i])) {
                    args[i] = target;
                } else if ("c".equals(types[i])) {
                    args[i] = context;
                } else if ("b".equals(types[i])) {
                    args[i] = bundle;
                } else {
                    args[i] = bundle.get(parms.get(next++).getParmKey());
                }
            }
            boolean self = "self".equals(opts.getTargetClass());
            Class<?> clazz = self ? target.getClass() : Class.forName(opts.getTargetClass());
            Method method = clazz.getMethod(opts.getMethodName(), typeClasses);
            Object receiver = Modifier.isStatic(method.getModifiers()) ? null
                    : (self ? target : clazz.getDeclaredConstructor().newInstance());
            return method.invoke(receiver, args);
        } catch (Exception e) {
            return null;
        }
    }
}
