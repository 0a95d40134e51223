/*
 * Marker on type usages, stored in class files but not visible through reflection.
 */
package app.parcel

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
internal annotation class TypeUseMarker
