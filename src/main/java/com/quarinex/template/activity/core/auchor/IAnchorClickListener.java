package com.quarinex.template.activity.core.auchor;

import com.quarinex.template.activity.core.floating.CmsFloatViewClickListener;

/**
 * A listener that scrolls its list to an anchor when a module's anchor link is clicked.
 */
public interface IAnchorClickListener extends CmsFloatViewClickListener {
    void onAnchorClick(String anchor);
}
