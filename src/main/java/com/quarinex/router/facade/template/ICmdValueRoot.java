package com.quarinex.router.facade.template;

import java.util.List;

import routing.CmdValue;

/**
 * A table of command tables: adds the classes of the CmdValues it names to the list given.
 */
public interface ICmdValueRoot {

    void loadInto(List<Class<? extends CmdValue>> list);
}
