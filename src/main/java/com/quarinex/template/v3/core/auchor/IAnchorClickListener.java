package com.quarinex.template.v3.core.auchor;

import com.quarinex.template.v3.core.floating.CmsFloatViewClickListener;

/**
 * The v3 pages' anchor click listener.
 */
public interface IAnchorClickListener extends CmsFloatViewClickListener,
        com.quarinex.template.core.auchor.IAnchorClickListener {
}
