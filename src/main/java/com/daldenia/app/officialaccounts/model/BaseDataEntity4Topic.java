package com.daldenia.app.officialaccounts.model;

import com.quarinex.common.model.BaseAppEntity;

/**
 * The response envelope of the topic (article) calls, as BaseAppEntity.
 */
public class BaseDataEntity4Topic<T> extends BaseAppEntity<T> {
}
