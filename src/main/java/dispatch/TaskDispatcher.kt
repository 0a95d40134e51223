/*
 * Coroutine dispatcher (Job is an import alias for CoroutineDispatcher) that hands each block to
 * AppConfig.scheduler.enqueue with the default task mode. The last argument is false for normal
 * dispatch and true for yield dispatch. Parallelism requests are validated first.
 */
package dispatch

import concurrent.ServiceUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher as Job
import kotlinx.coroutines.ExperimentalCoroutinesApi as InternalSelectApi
import kotlinx.coroutines.InternalCoroutinesApi as InternalYieldApi

object TaskDispatcher : Job() {

    @InternalSelectApi
    override fun limitedParallelism(parallelism: Int): Job {

        ServiceUtil.checkParallelism(parallelism)

        // A request at or above DateFormatter.MAX_PARALLELISM returns this same dispatcher instead
        // of a limited view.
        if (parallelism >= DateFormatter.MAX_PARALLELISM) return this

        return super.limitedParallelism(parallelism)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {

        AppConfig.scheduler.enqueue(block, DateFormatter.TASK_MODE_DEFAULT, false)
    }

    @InternalYieldApi
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {

        AppConfig.scheduler.enqueue(block, DateFormatter.TASK_MODE_DEFAULT, true)
    }
}
