/*
 * Runs select repeatedly in the current coroutine, building a fresh SelectLoopImpl and
 * re-registering clauses each round until a selected clause returns false.
 */
package app.select

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi as z1_2
import kotlinx.coroutines.selects.SelectBuilder

// Repeats the selection while it returns true.
@z1_2
suspend inline fun selectWhile(builder: SelectBuilder<Boolean>.() -> Unit) {
    while (true) {
        // Each round gets a new instance and reruns the builder, so clauses registered in one
        // round do not carry into the next.
        val result = SelectLoopImpl<Boolean>(coroutineContext).apply {
            builder.invoke(this)
        }.doSelect()
        if (!result) break
    }
}
