/*
 * Declares a writable shared flow. Values go in through the suspending emit or the non-suspending
 * tryEmit, and subscriptionCount is exposed as a StateFlow of Int.
 */
package app.flow

import kotlinx.coroutines.ExperimentalCoroutinesApi as InternalSelectApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface MutableSharedFlow<T> : SharedFlow<T>, FlowCollector<T> {
    val subscriptionCount: StateFlow<Int>

    @InternalSelectApi
    fun resetReplayCache()

    fun tryEmit(value: T): Boolean

    override suspend fun emit(value: T)
}
