package com.quarinex.template.activity.core.auchor;

/**
 * The activity pages' anchor click listener.
 */
public interface IAnchorClickListener extends com.quarinex.template.core.auchor.IAnchorClickListener {
}
