package com.quarinex.template.activity.core.floating;

/**
 * The float listener of every CMS page (the fixed tab questions come with CmsViewListener).
 */
public interface CmsFloatViewClickListener extends com.quarinex.template.v3.core.floating.CmsFloatViewClickListener {
}
