package com.quarinex.template.v3.core.floating;

import com.quarinex.template.v3.view.CmsViewListener;

/**
 * The v3 pages' float listener: the close and report events of the floating views.
 */
public interface CmsFloatViewClickListener extends CmsViewListener,
        com.quarinex.template.core.floating.CmsFloatViewClickListener {
}
