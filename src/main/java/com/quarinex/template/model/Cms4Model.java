package com.quarinex.template.model;

/**
 * A CMS 4 module model: besides the CmsModel contract, its enable switch, the decorate (editing)
 * mode and whether its first item is split off.
 */
public interface Cms4Model extends CmsModel {
    boolean isEnable();

    boolean isDecorateMode();

    boolean isSplitFirstItem();

    void setMode(int mode);
}
