/*
 * Maps command strings to activity classes: the constructor fills the map with two entries, and
 * lookup returns the class for a command, or null for any command not registered.
 */
package com.quarinex.kidim.cmd;

import com.quarinex.kidim.ui.ktailnoticemsg.ui.KWIMNoticeMsgDetailActivity;
import com.quarinex.kidim.ui.ktailnoticemsg.ui.KWIMNoticeMsgDetailActivityWithLSGC;

import java.util.HashMap;

import routing.CmdValue;

public class ImCmdValue implements CmdValue {

    /**
     * Keys are matched exactly and case-sensitively by HashMap.get.
     */
    private HashMap<String, Class<?>> activityMap = new HashMap<>();

    public ImCmdValue() {
        registerCmd();
    }

    private void registerCmd() {

        activityMap.put("immsgboxdetail", KWIMNoticeMsgDetailActivity.class);
        activityMap.put("bimpubliclist", KWIMNoticeMsgDetailActivityWithLSGC.class);

    }

    @Override
    public Class<?> kwFindValueByCmd(String cmd) {
        return activityMap.get(cmd);
    }
}
