/*
 * Builds a channel-backed flow from a producer block and insists that the block closes its channel
 * before it finishes, so registered callbacks cannot outlive the collection. The constructor hands
 * block, context, capacity and overflow policy to the ChannelFlow base class.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.flow

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.internal.ChannelFlow as ChannelFlowProducer
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CallbackFlow<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(block, context, capacity, onBufferOverflow) {

    /**
     * Fusing with operators that change context, capacity or overflow produces a new CallbackFlow
     * with the same block, so the closing check still applies.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlowProducer<T> =
        CallbackFlow(block, context, capacity, onBufferOverflow)

    // The block has to close the channel before it returns
    override suspend fun collectTo(scope: ProducerScope<T>) {
        super.collectTo(scope)
        // Once super.collectTo returns, a channel still open for send means the block ended
        // without close or awaitClose. Collection then fails instead of finishing quietly.
        if (!scope.isClosedForSend) {
            throw IllegalStateException(
                "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                        "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                        "See callbackFlow API documentation for the details."
            )
        }
    }
}
