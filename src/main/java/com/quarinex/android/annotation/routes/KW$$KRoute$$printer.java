/*
 * Routes two printer keys to two different classes, app_print_setting to PrintSettingActivity and
 * printersetting to BluetoothBondListActivity, so the similar-looking keys open different screens.
 * Lookup is an exact get after loadInto has filled routes.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.printer.ui.BluetoothBondListActivity;
import com.quarinex.printer.ui.activity.PrintSettingActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$printer implements IRouteRoot, CmdValue {

    /**
     * 缓存
     */
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        routes.put("app_print_setting", PrintSettingActivity.class);
        routes.put("printersetting", BluetoothBondListActivity.class);


    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
