package com.blankj.utilcode.util;

/**
 * Stand-in for utilcode's PermissionUtils under the minified name the code uses (h_2); its f_2 is
 * PermissionUtils.SimpleCallback, so a callback made as h_2.f_2 goes to PermissionUtils as it is.
 */
public final class h_2 {

    private h_2() {
    }

    public interface f_2 extends PermissionUtils.SimpleCallback {
    }
}
