package com.quarinex.common.model;

/**
 * A response envelope of the app API, as BaseAppEntity.
 */
public class BaseDataEntity4<T> extends BaseAppEntity<T> {
}
