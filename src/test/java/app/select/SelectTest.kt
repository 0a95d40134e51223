@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.select

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SelectTest {

    @Test
    fun selectTakesTheClauseThatIsReadyAndABuilderFailureIsItsOutcome() = runBlocking {
        val idle = Channel<String>()
        val ready = Channel<String>(1)
        ready.send("b")
        assertEquals("ready:b", select<String> { with(it) { idle.onReceive { w -> "idle:$w" }; ready.onReceive { w -> "ready:$w" } } })

        launch { idle.send("a") }
        assertEquals("idle:a", selectCoroutine<String> { with(it) { idle.onReceive { w -> "idle:$w" }; ready.onReceive { w -> "ready:$w" } } })

        val failure = runCatching { select<String> { throw IllegalArgumentException("no clause") } }.exceptionOrNull()
        assertEquals("no clause", failure?.message)
    }

    @Test
    fun selectWhileRepeatsUntilAClauseAnswersFalse() = runBlocking {
        val words = Channel<String>(4)
        listOf("one", "two", "stop", "three").forEach { words.send(it) }
        val seen = ArrayList<String>()

        selectWhile { words.onReceive { seen.add(it); it != "stop" } }

        assertEquals(listOf("one", "two", "stop"), seen)
        assertEquals("three", words.receive())
    }
}
