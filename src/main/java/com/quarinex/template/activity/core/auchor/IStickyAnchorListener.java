package com.quarinex.template.activity.core.auchor;

/**
 * The activity pages' sticky header as anchor listener.
 */
public interface IStickyAnchorListener extends IAnchorListener,
        com.quarinex.template.core.auchor.IStickyAnchorListener {
}
