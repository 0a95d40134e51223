package app.select

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.SelectClause0
import kotlinx.coroutines.selects.SelectClause1
import kotlinx.coroutines.selects.SelectClause2
import kotlin.coroutines.CoroutineContext

/**
 * A select built by recording its clauses: doSelect hands them, in the order given, to kotlinx's select, which waits
 * for the first clause that is ready and returns what its block returns.
 */
open class SelectLoopImpl<R>(val context: CoroutineContext) : SelectBuilder<R> {
    private val clauses = ArrayList<SelectBuilder<R>.() -> Unit>()

    override fun SelectClause0.invoke(block: suspend () -> R) {
        val clause = this
        clauses.add { clause.invoke(block) }
    }

    override fun <Q> SelectClause1<Q>.invoke(block: suspend (Q) -> R) {
        val clause = this
        clauses.add { clause.invoke(block) }
    }

    override fun <P, Q> SelectClause2<P, Q>.invoke(param: P, block: suspend (Q) -> R) {
        val clause = this
        clauses.add { clause.invoke(param, block) }
    }

    @ExperimentalCoroutinesApi
    override fun onTimeout(timeMillis: Long, block: suspend () -> R) {
        clauses.add { onTimeout(timeMillis, block) }
    }

    suspend fun doSelect(): R = kotlinx.coroutines.selects.select { clauses.forEach { it(this) } }
}
