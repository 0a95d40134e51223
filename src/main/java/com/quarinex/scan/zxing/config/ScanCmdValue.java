/*
 * Resolves a routing command string to the activity class it opens; the constructor fills the
 * table, registering only "qr" for CaptureActivity.
 */
package com.quarinex.scan.zxing.config;

import com.quarinex.scan.zxing.activity.CaptureActivity;

import java.util.HashMap;

import routing.CmdValue;

public class ScanCmdValue implements CmdValue {
    private HashMap<String, Class<?>> activityMap = new HashMap<String, Class<?>>();

    public ScanCmdValue(){
        registerCmd();
    }

    public static class CmdConstants {
        public static final String qrCmd = "qr";
    }

    private void registerCmd(){
        activityMap.put(CmdConstants.qrCmd,CaptureActivity.class);
    }

    @Override
    public Class<?> kwFindValueByCmd(String cmd) {
        // Unknown or null commands return null, since HashMap.get finds no entry for them.
        return activityMap.get(cmd);
    }
}
