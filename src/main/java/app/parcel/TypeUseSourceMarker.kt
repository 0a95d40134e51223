/*
 * Marker on type usages that exists only in source and is dropped by compilation.
 */
package app.parcel

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
internal annotation class TypeUseSourceMarker
