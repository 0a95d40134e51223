/*
 * Room database for the kv_cache table, shared as one lazily created instance per process; callers
 * reach rows through dao(). Multi-instance invalidation lets writes from another instance of the
 * same file notify observers here.
 */
package com.quarinex.component.util.cache

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.kvcache.KvCacheDao
import com.quarinex.basic.app.UVBaseApplication

@Database(
    entities = [AppKVDbEntity::class],
    version = 1
)
abstract class AppKVCacheDb : RoomDatabase() {

    abstract fun dao(): KvCacheDao

    companion object {
        /**
         * Volatile so a thread reading outside the lock sees the fully built instance.
         */
        @Volatile
        private var instance: AppKVCacheDb? = null

        // Double-checked lazy creation of the single database instance
        fun get(): AppKVCacheDb {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase().also { instance = it }
            }
        }

        /**
         * Calling this directly skips the cached instance and opens another database object.
         */
        fun buildDatabase(): AppKVCacheDb {
            return Room.databaseBuilder(
                UVBaseApplication.getInstance().applicationContext,
                AppKVCacheDb::class.java,
                "kv_cache.db"
            ).enableMultiInstanceInvalidation().build()
        }
    }
}
