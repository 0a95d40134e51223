/*
 * Immutable three-value holder with data-class equality, hashing and bracketed toString.
 */
package app.livedata

import java.io.Serializable

data class Tuple3<A, B, C>(val first: A, val second: B, val third: C) : Serializable {
    override fun toString(): String = "Tuple3[$first, $second, $third]"
}
