/*
 * Base for flows whose emitting logic lives in collectImpl. The final collect wraps every
 * collector in the coroutines library's internal SafeCollector, which the file-level suppressions
 * make reachable. Subclasses implement only collectImpl and cannot override collect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector as ChannelCollector
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi as InternalSelectApi

@InternalSelectApi
internal abstract class SafeFlow<T>: Flow<T>, CollectableFlow<T> {
    abstract suspend fun collectImpl(collector: FlowCollector<T>)

    // Collects through a ChannelCollector that is always released afterwards
    final override suspend fun collect(collector: FlowCollector<T>) {
        // The wrapper is bound to the caller's coroutine context, so emissions are checked against
        // the context in which collection started.
        val safeCollector = ChannelCollector(collector, coroutineContext)
        try {
            collectImpl(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
