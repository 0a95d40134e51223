package com.quarinex.template.activity.core.auchor;

/**
 * The anchor listener of every CMS page's modules and sticky headers. Activity modules also keep
 * the id anchor of the module at the top; others have none.
 */
public interface IAnchorListener extends com.quarinex.template.v3.core.auchor.IAnchorListener {
    default String getIdCurrentAnchor() {
        return null;
    }

    default void setIdCurrentAnchor(String idAnchor) {
    }
}
