/*
 * An auto-registered CmdValue that hands every lookup to its own ImCmdValue, so the results are
 * that class's command map.
 */
package com.quarinex.kidim.cmd;

import je.AutoRegistered;
import routing.CmdValue;

@AutoRegistered
public class KWIMCmdValues implements CmdValue {

    private ImCmdValue imCmdValue = new ImCmdValue();


    @Override
    public Class<?> kwFindValueByCmd(String cmd) {
        return imCmdValue.kwFindValueByCmd(cmd);
    }
}
