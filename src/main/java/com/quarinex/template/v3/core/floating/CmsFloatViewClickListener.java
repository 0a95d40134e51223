package com.quarinex.template.v3.core.floating;

/**
 * The v3 pages' float listener: the close and report events of the floating views.
 */
public interface CmsFloatViewClickListener extends com.quarinex.template.core.floating.CmsFloatViewClickListener {
}
