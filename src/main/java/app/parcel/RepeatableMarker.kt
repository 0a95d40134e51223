/*
 * Source-only marker that can be applied several times to one class or property.
 */
package app.parcel

@Retention(AnnotationRetention.SOURCE)
@Repeatable
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
internal annotation class RepeatableMarker
