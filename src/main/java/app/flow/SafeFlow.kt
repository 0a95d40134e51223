package app.flow

import flowinternal.ChannelCollector
import kotlin.coroutines.coroutineContext
import coroutines.InternalSelectApi

@InternalSelectApi
internal abstract class SafeFlow<T>: Flow<T>, CollectableFlow<T> {
    abstract suspend fun collectImpl(collector: FlowCollector<T>)

    // Collects through a ChannelCollector that is always released afterwards
    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = ChannelCollector(collector, coroutineContext)
        try {
            collectImpl(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
