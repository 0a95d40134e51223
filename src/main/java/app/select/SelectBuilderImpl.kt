/*
 * Bridges a suspending select call to a selection loop run in its own coroutine. The caller's
 * continuation is wrapped in a cancellable continuation, and getResult starts an undispatched
 * coroutine that runs doSelect and resumes that wrapper with the value or exception. If the
 * builder already failed through handleBuilderException, getResult reports the stored outcome
 * without launching anything.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.select

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

@PublishedApi
internal class SelectBuilderImpl<R>(
    uCont: Continuation<R>
) : SelectLoopImpl<R>(uCont.context) {

    /**
     * Resumed either by handleBuilderException or by the coroutine launched in getResult.
     */
    private val cont = CancellableContinuationImpl(uCont.intercepted(), 1)

    @PublishedApi
    internal fun getResult(): Any? {
        // A completed wrapper, as after handleBuilderException, is reported directly instead of
        // starting a selection.
        if (cont.isCompleted) return cont.getResult()
        // Runs the selection in a new coroutine and forwards its outcome to the waiting continuation.
        CoroutineScope(context).launch(start = CoroutineStart.UNDISPATCHED) {
            val result = try {
                doSelect()
            } catch (e: Throwable) {
                // The failure goes to the waiting caller, and the launched coroutine itself then
                // ends normally.
                cont.resumeWithException(e); return@launch
            }
            cont.resumeWithValue(result)
        }
        // Because the coroutine starts undispatched, a selection that finishes without suspending
        // has already resumed cont, so this returns the value; otherwise it returns the suspension
        // marker.
        return cont.getResult()
    }

    @PublishedApi
    internal fun handleBuilderException(e: Throwable) {
        cont.resumeWith(Result.failure(e))
    }
}
