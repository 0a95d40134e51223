package com.quarinex.template.activity.core.auchor;

/**
 * The activity modules' anchor listener: besides the anchor, the id anchor of the module at the top.
 */
public interface IAnchorListener extends com.quarinex.template.core.auchor.IAnchorListener {
    String getIdCurrentAnchor();

    void setIdCurrentAnchor(String idAnchor);
}
