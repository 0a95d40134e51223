/*
 * A single shared predicate that answers true whether called with any argument or with none.
 */
package app.util3

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AlwaysTrue : (Any) -> Boolean, () -> Boolean {
    override fun invoke(ignored: Any): Boolean = true

    override fun invoke(): Boolean {
        return true
    }
}
