package com.quarinex.common.model;

/**
 * The CMS API's response envelope, as BaseAppEntity.
 */
public class CMSBaseDataEntity<T> extends BaseAppEntity<T> {
}
