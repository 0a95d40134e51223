package app.flow

import coroutines.InternalSelectApi

interface MutableSharedFlow<T> : SharedFlow<T>, FlowCollector<T> {
    val subscriptionCount: StateFlow<Int>

    @InternalSelectApi
    fun resetReplayCache()

    fun tryEmit(value: T): Boolean

    override suspend fun emit(value: T)
}
