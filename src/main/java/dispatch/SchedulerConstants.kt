/*
 * Shared scheduler constants and state bit values, plus a Worker extension that picks STATE_ACTIVE
 * when the task mode is 1 and STATE_WORKER otherwise.
 */
package dispatch

object SchedulerConstants {

    val Worker.maskForStealingMode get() = if (task.taskMode == 1) SchedulerConstants.STATE_ACTIVE else SchedulerConstants.STATE_WORKER
    const val SPIN_LIMIT = 7

    const val QUEUE_SIZE = 128
    /**
     * QUEUE_SIZE 128 is a power of two, so masking an index with 127 wraps it into 0..127.
     */
    const val QUEUE_MASK = QUEUE_SIZE - 1

    const val NOT_FOUND = -1L
    const val NOT_ACQUIRED = -2L

    const val STATE_MASK = 3
    const val STATE_WORKER = 2
    const val STATE_ACTIVE = 1
}
