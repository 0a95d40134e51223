package dispatch

/**
 * Stand-in for kotlinx.coroutines' scheduler task under the renamed name SchedulerConstants uses (the served
 * kotlinx-coroutines keeps it internal): a block with the context whose mode (1: probably blocking) decides which
 * workers may steal it.
 */
class Worker(val block: Runnable, val task: TaskContext) {
    class TaskContext(val taskMode: Int)
}
