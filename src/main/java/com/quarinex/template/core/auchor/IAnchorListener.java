package com.quarinex.template.core.auchor;

/**
 * A module view or header that knows the anchor of the part shown at the top of the list.
 */
public interface IAnchorListener {
    String getCurrentAnchor();

    void setCurrentAnchor(String anchor);
}
