package com.quarinex.template.activity.core.auchor;

/**
 * The sticky header of a CMS page as anchor listener.
 */
public interface IStickyAnchorListener extends IAnchorListener,
        com.quarinex.template.v3.core.auchor.IStickyAnchorListener {
}
