/*
 * Wraps any Flow so that each emitted value first checks whether the collecting coroutine is still
 * active.
 */
package app.flow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowWrapper<T>(private val flow:Flow<T>):CollectableFlow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(WrappedCollector(collector))
    }
    class WrappedCollector<T>(private val collector:FlowCollector<T>):FlowCollector<T>{
        override suspend fun emit(value: T) {
            // ensureActive throws CancellationException once the collector's job is cancelled.
            // This stops delivery even when the upstream flow never checks for cancellation.
            coroutineContext.ensureActive()
            collector.emit(value)
        }
    }
}
