package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for utilcode's ActivityUtils under the minified name the code uses (a_2): x is
 * getActivityByContext, handed on to ActivityUtils.
 */
public final class a_2 {

    private a_2() {
    }

    public static Activity x(Context context) {
        return ActivityUtils.getActivityByContext(context);
    }
}
