package com.quarinex.template.activity.model;

/**
 * The activity pages' CMS 4 module model.
 */
public interface Cms4Model extends com.quarinex.template.model.Cms4Model {
}
