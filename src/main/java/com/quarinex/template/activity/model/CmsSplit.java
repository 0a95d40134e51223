package com.quarinex.template.activity.model;

/**
 * An activity module that the page shows as several list items.
 */
public interface CmsSplit extends com.quarinex.template.model.CmsSplit {
}
