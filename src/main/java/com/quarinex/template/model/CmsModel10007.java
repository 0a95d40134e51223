package com.quarinex.template.model;

import annotation.ModuleId;

/**
 * Module 10007 of the template tables: no view of the build reads its data, so it carries the
 * module fields every CMS model has (id, index, type, setting).
 */
@ModuleId(moduleId = "10007")
public class CmsModel10007 extends CmsBaseModel {
}
