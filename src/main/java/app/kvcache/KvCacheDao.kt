/*
 * Room data-access interface for the kv_cache table, where a value is addressed by key, file name
 * and account together. Count, lookup and single-key delete filter on all three columns;
 * deleteByFile and queryByFile filter on file plus account; queryByAccount spans every file for
 * one account, and removeAll clears the whole table.
 */
package app.kvcache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quarinex.component.util.cache.AppKVDbEntity

@Dao
interface KvCacheDao {

    /**
     * On a constraint conflict the existing row is replaced instead of failing, and the returned
     * Long is the row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(cache:AppKVDbEntity):Long
    @Query("DELETE FROM kv_cache WHERE cacheKey = :cacheKey AND cacheFileName = :fileName AND cacheAccount = :account")
    fun deleteByKey(fileName: String,cacheKey: String,account: String):Int
    @Query("DELETE FROM kv_cache WHERE cacheFileName = :fileName AND cacheAccount = :account")
    fun deleteByFile(fileName: String,account: String):Int
    @Query("SELECT COUNT(cacheKey) FROM kv_cache WHERE cacheKey = :cacheKey AND cacheFileName = :fileName AND cacheAccount = :account")
    fun countByKey(fileName: String,cacheKey:String,account: String):Int
    /**
     * Returns null when no row matches.
     */
    @Query("SELECT cacheValue FROM kv_cache WHERE cacheKey = :cacheKey AND cacheFileName = :fileName AND cacheAccount = :account")
    fun queryValue(fileName: String,cacheKey:String, account: String):String?
    @Query("DELETE FROM kv_cache")
    fun removeAll():Int
    @Query("SELECT * FROM kv_cache WHERE cacheFileName = :fileName AND cacheAccount = :account")
    fun queryByFile(fileName: String,account: String):List<AppKVDbEntity>
    @Query("SELECT * FROM kv_cache WHERE cacheAccount = :account")
    fun queryByAccount(account: String):List<AppKVDbEntity>

}
