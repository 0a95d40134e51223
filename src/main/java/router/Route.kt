package router

/**
 * Marks a screen, fragment or provider with the route keys that open it. The route tables under
 * com.quarinex.android.annotation.routes list the same keys; the router reads the tables, not this.
 * Kotlin 2 takes only the array form from Kotlin code: @Route(path = ["key"]).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Route(vararg val path: String)
