/*
 * Maps route command strings to the Activity classes that handle them. The constructor fills the
 * table once, and two different commands share the cashier screen. A lookup for any command not
 * registered returns null.
 */
package com.quarinex.cashier.cmd;

import android.app.Activity;

import com.quarinex.appcashier.activity.CashierActivity;
import com.quarinex.appcashier.activity.PaySuccessActivity;

import java.util.HashMap;

import routing.CmdValue;

public class CashierCmdValue implements CmdValue {

    private HashMap<String, Class<? extends Activity>> activityMap = new HashMap<>();

    public CashierCmdValue() {
        registerCmd();
    }

    private void registerCmd() {
        activityMap.put("nrpaycashier", CashierActivity.class);
        activityMap.put("newnrpaycashier", CashierActivity.class);
        activityMap.put("kwpaysuccess", PaySuccessActivity.class);
    }

    public String[] getCmdList() {
        // The key order follows HashMap iteration order, so callers should not rely on any
        // particular order.
        return activityMap.keySet().toArray(new String[0]);
    }

    @Override
    public Class<?> kwFindValueByCmd(String cmd) {
        return activityMap.get(cmd);
    }
}
