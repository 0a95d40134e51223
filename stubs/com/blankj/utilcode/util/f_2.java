package com.blankj.utilcode.util;

/**
 * Stand-in for utilcode's LogUtils under the minified name the code uses (f_2): l(contents) logs
 * them at debug level through LogUtils.
 */
public final class f_2 {

    private f_2() {
    }

    public static void l(Object... contents) {
        LogUtils.d(contents);
    }
}
