package com.quarinex.template.v3;

/**
 * A page as the v3 parser reads it: the CMS data of every engine (its v3 fields are modelList,
 * typeOneModels, typeTwoModel, indexMap and pageInfo).
 */
public class CmsData extends com.quarinex.template.CmsData {
}
