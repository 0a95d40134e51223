package com.quarinex.common.model;

/**
 * The answer of a bill query, as BaseAppEntity.
 */
public class BaseQueryResultEntity extends BaseAppEntity<Object> {
}
