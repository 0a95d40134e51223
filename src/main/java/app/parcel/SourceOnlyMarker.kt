/*
 * Marker for properties that the compiler discards and leaves out of compiled output.
 */
package app.parcel

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
internal annotation class SourceOnlyMarker
