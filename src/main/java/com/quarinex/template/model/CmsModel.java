/*
 * Interface for CMS models that gives the module id, type, view type and a validity check, plus a
 * set of view type constants.
 */
package com.quarinex.template.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import params.JsParam;

public interface CmsModel extends JsParam{

    String getModuleId();

    int getType();

    boolean isValid();

    int getViewType();

    /**
     * Has source retention only, so the annotation is dropped at compile time and the constants
     * are plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CmsViewType {
        int VIEW_TYPE_0 = 0;
        int VIEW_TYPE_1 = 1;
        int VIEW_TYPE_2 = 2;
        int VIEW_TYPE_3 = 3;
        int VIEW_TYPE_9 = 9;
    }
}
