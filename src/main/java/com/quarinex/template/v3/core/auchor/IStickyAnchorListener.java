package com.quarinex.template.v3.core.auchor;

/**
 * The v3 pages' sticky header as anchor listener.
 */
public interface IStickyAnchorListener extends IAnchorListener,
        com.quarinex.template.core.auchor.IStickyAnchorListener {
}
