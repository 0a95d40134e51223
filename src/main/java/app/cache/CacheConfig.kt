/*
 * Runtime-visible annotation choosing a CacheType, defaulting to HASH_MAP.
 */
package app.cache

@Retention(AnnotationRetention.RUNTIME)
annotation class CacheConfig(
    val cache: CacheType = CacheType.HASH_MAP
)
