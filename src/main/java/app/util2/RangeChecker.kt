/*
 * Returns whether item equals any element of range; an empty list gives false.
 */
package app.util2

/**
 * 区间判定
 *
 */
object RangeChecker {
    fun containsItem(item: Int, range: List<Int>): Boolean {
        return item in range
    }
}
