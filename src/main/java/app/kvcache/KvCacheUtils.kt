/*
 * Wraps the DAO with argument checks before each query, fetching the database through
 * AppKVCacheDb.get() on every call. Null file names and accounts become empty strings, so they
 * address the same rows as an explicit empty value. Blank keys short-circuit to false without
 * touching the database, and successful writes or deletes are reported as a positive id or row
 * count.
 */
package app.kvcache

import com.quarinex.component.util.cache.AppKVCacheDb
import com.quarinex.component.util.cache.AppKVDbEntity

object KvCacheUtils {

    fun hasKey(fileName: String?, key: String, account: String?): Boolean {
        return if (key.isBlank()) {
            false
        } else {
            AppKVCacheDb.get().dao().countByKey(fileName?:"",key, account?:"") > 0
        }
    }

    fun queryEntries(fileName: String?,account: String?): List<AppKVDbEntity>? {
        // Null or blank file names return null rather than an empty list, while a null account
        // still maps to the empty string.
        return if (fileName.isNullOrBlank()) null else AppKVCacheDb.get().dao().queryByFile(fileName, account?:"")
    }

    fun getString(
        fileName: String?,
        key: String,
        defValue: String? = null,
        account: String?
    ): String? {
        // Unlike the other key-based calls, a blank key is not rejected here; defValue covers both
        // a missing row and a stored null value.
        val value = AppKVCacheDb.get().dao().queryValue(fileName?:"",key,account?:"")
        return value ?: defValue
    }
    fun putString(fileName: String?, key: String, value: String?,account: String?):Boolean {
        return if (key.isBlank()) false else {
            AppKVCacheDb.get().dao().insert(AppKVDbEntity(key,value,fileName?:"",account?:""))>0
        }
    }
    fun deleteKey(fileName: String?, key: String,account: String?):Boolean {
        return if (key.isBlank()) false else {
            AppKVCacheDb.get().dao().deleteByKey(fileName?:"",key, account?:"")>0
        }
    }
    fun queryByAccount(account: String?):List<AppKVDbEntity>? {
        return AppKVCacheDb.get().dao().queryByAccount(account?:"")
    }
    fun clearAll():Int {
        return AppKVCacheDb.get().dao().removeAll()
    }
    fun deleteFile(fileName: String?,account: String?):Boolean {
        return if (fileName.isNullOrBlank()) false else {
            AppKVCacheDb.get().dao().deleteByFile(fileName,account?:"")>0
        }
    }

}
