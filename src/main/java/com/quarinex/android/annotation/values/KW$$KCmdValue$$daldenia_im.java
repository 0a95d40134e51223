/*
 * Registers one command-value class, KWIMCmdValues, by appending it to the list the router passes
 * to loadInto through the ICmdValueRoot contract.
 */
package com.quarinex.android.annotation.values;

import com.quarinex.kidim.cmd.KWIMCmdValues;
import com.quarinex.router.facade.template.ICmdValueRoot;

import java.util.ArrayList;
import java.util.List;

import routing.CmdValue;

public class KW$$KCmdValue$$daldenia_im implements ICmdValueRoot {
    @Override
    public void loadInto(List<Class<? extends CmdValue>> list) {
        if (null == list) {
            list = new ArrayList<>();
        }
        list.add(KWIMCmdValues.class);
    }
}
