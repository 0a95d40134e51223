/*
 * Enumerates cache strategies; DEFAULT aliases HASH_MAP, matching CacheConfig's default.
 */
package app.cache

enum class CacheType {
    SPARSE_ARRAY, HASH_MAP, NO_CACHE;
    companion object {
        val DEFAULT = HASH_MAP
    }
}
