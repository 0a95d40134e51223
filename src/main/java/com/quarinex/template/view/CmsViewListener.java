package com.quarinex.template.view;

/**
 * The listener of the template module views: the same events as the activity module views.
 */
public interface CmsViewListener extends com.quarinex.template.activity.view.CmsViewListener {
}
