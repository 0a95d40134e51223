package app.parcel

/**
 * Marks a model class whose Parcelable code is written by hand (its CREATOR reads the fields in the
 * order writeToParcel writes them).
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class c_2
