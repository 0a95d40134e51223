package com.quarinex.template.v3.core.auchor;

/**
 * The v3 modules' anchor listener.
 */
public interface IAnchorListener extends com.quarinex.template.core.auchor.IAnchorListener {
}
