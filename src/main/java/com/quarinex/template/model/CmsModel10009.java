package com.quarinex.template.model;

import annotation.ModuleId;

/**
 * Module 10009 of the template tables: no view of the build reads its data, so it carries the
 * module fields every CMS model has (id, index, type, setting).
 */
@ModuleId(moduleId = "10009")
public class CmsModel10009 extends CmsBaseModel {
}
