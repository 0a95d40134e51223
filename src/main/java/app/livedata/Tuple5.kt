/*
 * Immutable five-value holder with data-class equality, hashing and copy, printed as a bracketed
 * list.
 */
package app.livedata

import java.io.Serializable

data class Tuple5<A, B, C, D, E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
) : Serializable {
    override fun toString(): String = "Tuple5[$first, $second, $third, $fourth, $fifth]"
}
