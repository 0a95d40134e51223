package app.flow

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CallbackFlowTest {

    @Test
    fun valuesSentByTheCallbackReachTheCollectorInOrderAndTheListenerIsReleased() = runBlocking {
        var released = false
        val flow = CallbackFlow<Int>({
            listOf(1, 2, 3).forEach { trySend(it) }
            close()
            awaitClose { released = true }
        })

        assertEquals(listOf(1, 2, 3), FlowWrapper(flow).toList())
        assertTrue(released)
    }

    @Test
    fun aBlockThatEndsWithoutAwaitCloseFailsTheCollection() = runBlocking {
        val flow = CallbackFlow<Int>({ trySend(1) })

        val error = runCatching { flow.toList() }.exceptionOrNull()

        assertTrue(error is IllegalStateException && error.message!!.contains("awaitClose"))
    }
}
