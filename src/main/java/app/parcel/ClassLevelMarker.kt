/*
 * Marker annotation for classes, kept in class files but invisible to reflection.
 */
package app.parcel

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
internal annotation class ClassLevelMarker
