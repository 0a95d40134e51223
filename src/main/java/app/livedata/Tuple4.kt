/*
 * Immutable four-value holder with data-class equality, hashing and a bracketed toString.
 */
package app.livedata

import java.io.Serializable

data class Tuple4<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D) : Serializable {
    override fun toString(): String = "Tuple4[$first, $second, $third, $fourth]"
}
