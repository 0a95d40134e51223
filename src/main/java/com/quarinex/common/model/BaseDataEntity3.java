package com.quarinex.common.model;

/**
 * A response envelope of the app API, as BaseAppEntity.
 */
public class BaseDataEntity3<T> extends BaseAppEntity<T> {
}
