/*
 * A LinearLayout that hands an exit event to a listener and can strip a view group of its
 * children, their click listeners and their backgrounds. It can also open the system settings
 * screen. The exit listener stays null until setExitCallBack is called.
 */
package com.iflytek.cloud.ui.b;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.cloud.msc.util.log.DebugLog;

public class d_2 extends LinearLayout {
    private c_2.b_2 a = null;

    public d_2(Context context) {
        super(context);
    }

    /**
     * Fires the exit listener, and does nothing while none is set.
     */
    public void c() {
        // Reads the field once, so that the null check and the call use the same listener.
        c_2.b_2 exitListener = a;
        if (exitListener != null) {
            exitListener.a();
        }
    }

    protected boolean b = true;
    protected boolean c = true;

    public void a() {
    }

    public void e() {
    }

    public void setExitCallBack(c_2.b_2 listener) {
        a = listener;
    }


    /**
     * Clears the click listener and background of each direct child before removing them all, then
     * clears the group's own. Grandchildren are left untouched. Returns true when every step
     * finishes. Any exception is logged and gives false, and the group may then be only partly
     * cleared.
     */
    public static boolean a(ViewGroup viewGroup) {
        try {
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = viewGroup.getChildAt(i);
                v.setOnClickListener(null);
                v.setBackgroundDrawable(null);
            }
            viewGroup.removeAllViews();
            viewGroup.setOnClickListener(null);
            viewGroup.setBackgroundDrawable(null);

            return true;
        } catch (Exception e) {
            DebugLog.LogE(e);
            return false;
        }

    }

    public boolean b() {
        try {
            a(this);
            return true;
        } catch (Exception e) {
            DebugLog.LogE(e);
            return false;
        }
    }


    public void d() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_SETTINGS);
        // Needed when getContext() is not an Activity, since starting an activity from any other
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
