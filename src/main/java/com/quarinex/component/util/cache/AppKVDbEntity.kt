/*
 * One kv_cache row keyed by cacheKey. The empty-string defaults only apply to SQL inserts omitting
 * a column; entity inserts write nulls as given.
 */
package com.quarinex.component.util.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import params.JsParam

@Entity(tableName = "kv_cache")
data class AppKVDbEntity (
    @PrimaryKey @ColumnInfo(name = "cacheKey", defaultValue = "") val cacheKey: String,

    @ColumnInfo(name = "cacheValue") val cacheValue: String?,

    @ColumnInfo(name = "cacheFileName", defaultValue = "") val cacheFileName: String?,

    @ColumnInfo(name = "cacheAccount", defaultValue = "") val cacheAccount: String?

): JsParam
