package com.quarinex.template.core.auchor;

/**
 * The sticky header as anchor listener: it also tells the height it covers.
 */
public interface IStickyAnchorListener extends IAnchorListener {
    int getCurrentStickyHeight();
}
