package dispatch

/**
 * Stand-in for kotlinx.coroutines' scheduler constants under the renamed name TaskDispatcher uses: the largest pool
 * the scheduler supports (a cap at or above it limits nothing) and the mode of the IO scheduler's tasks (blocking).
 */
object DateFormatter {
    const val MAX_PARALLELISM = (1 shl 21) - 2
    const val TASK_MODE_DEFAULT = 1
}
