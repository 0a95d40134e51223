package dispatch

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Stand-in for kotlinx.coroutines' default scheduler under the renamed name TaskDispatcher uses (its internals are
 * not public in the served kotlinx-coroutines): enqueue hands each block to the served IO dispatcher, which runs it
 * on its pool; the task mode and the tail flag are only hints and are not used here.
 */
object AppConfig {
    val scheduler = Scheduler()

    class Scheduler {
        fun enqueue(block: Runnable, taskMode: Int, tailDispatch: Boolean) {
            Dispatchers.IO.dispatch(EmptyCoroutineContext, block)
        }
    }
}
