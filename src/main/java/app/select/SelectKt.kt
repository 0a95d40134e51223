/*
 * Provides resume helpers and two select entry points that suspend the caller until a clause is
 * chosen. Both entry points take the unintercepted continuation, build a scope, let the builder
 * register clauses, hand any builder exception to the scope, and then return scope.getResult().
 * select uses the library's SelectBuilderImpl under a local alias, while selectCoroutine uses this
 * package's SelectBuilderImpl, which runs the selection in a launched coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.select

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.SelectBuilderImpl as AppConfig

// Resumes without dispatching when the context has a dispatcher.
@OptIn(ExperimentalStdlibApi::class)
internal fun <T> CancellableContinuation<T>.resumeWithValue(result: T) {
    // resumeUndispatched is a member extension of CancellableContinuation, so the dispatcher from
    // the continuation's own context is passed as its receiver; with no dispatcher in the context
    // the value is resumed normally.
    val dispatcher = context[CoroutineDispatcher]
    if (dispatcher != null) dispatcher.resumeUndispatched(result) else resumeWith(Result.success(result))
}

@OptIn(ExperimentalStdlibApi::class)
internal fun CancellableContinuation<*>.resumeWithException(exception: Throwable) {
    val dispatcher = context[CoroutineDispatcher]
    // Same fallback as resumeWithValue, carrying a failure instead of a value.
    if (dispatcher != null) dispatcher.resumeUndispatchedWithException(exception) else resumeWith(Result.failure(exception))
}

@PublishedApi
internal suspend inline fun <R> select(crossinline builder: (SelectBuilder<R>) -> Unit): R {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val scope = AppConfig<R>(uCont)
        try {
            builder.invoke(scope)
        } catch (e: Throwable) {
            // The exception goes to the scope, so the outcome is still decided by getResult, the
            // same path a normal selection takes.
            scope.handleBuilderException(e)
        }
        // Returns either the result or the suspension marker, which is the contract of
        // suspendCoroutineUninterceptedOrReturn.
        scope.getResult()
    }
}

@PublishedApi
internal suspend inline fun <R> selectCoroutine(crossinline builder: (SelectBuilder<R>) -> Unit): R {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val scope = SelectBuilderImpl<R>(uCont)
        try {
            builder.invoke(scope)
        } catch (e: Throwable) {
            scope.handleBuilderException(e)
        }
        scope.getResult()
    }
}
