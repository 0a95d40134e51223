package com.quarinex.template.v3.view;

/**
 * The listener of the v3 module views: the same events as the template module views.
 */
public interface CmsViewListener extends com.quarinex.template.view.CmsViewListener {
}
