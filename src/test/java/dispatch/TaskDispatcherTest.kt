package dispatch

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.atomic.AtomicInteger

@OptIn(ExperimentalCoroutinesApi::class)
class TaskDispatcherTest {

    @Test
    fun blocksRunOffTheCallersThreadAndALimitOfOneRunsThemOneAtATime() = runBlocking {
        val caller = Thread.currentThread()
        assertNotEquals(caller, withContext(TaskDispatcher) { Thread.currentThread() })

        val single = TaskDispatcher.limitedParallelism(1)
        val running = AtomicInteger()
        val most = AtomicInteger()
        (1..4).map {
            async(single) {
                most.accumulateAndGet(running.incrementAndGet(), ::maxOf)
                Thread.sleep(20)
                running.decrementAndGet()
            }
        }.awaitAll()
        assertEquals(1, most.get())
    }

    @Test
    fun aLimitBelowOneIsRefusedAndOneAtTheSchedulersSizeLimitsNothing() {
        val refused = runCatching { TaskDispatcher.limitedParallelism(0) }.exceptionOrNull()
        assertTrue(refused is IllegalArgumentException)
        assertSame(TaskDispatcher, TaskDispatcher.limitedParallelism(DateFormatter.MAX_PARALLELISM))
    }
}
