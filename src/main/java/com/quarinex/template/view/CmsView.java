package com.quarinex.template.view;

/**
 * Contract for template module views: the same as the activity module views'.
 */
public interface CmsView extends com.quarinex.template.activity.view.CmsView {
}
