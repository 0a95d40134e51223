package com.quarinex.template.model;

import annotation.ModuleId;

/**
 * Module 10010 of the template tables: no view of the build reads its data, so it carries the
 * module fields every CMS model has (id, index, type, setting).
 */
@ModuleId(moduleId = "10010")
public class CmsModel10010 extends CmsBaseModel {
}
