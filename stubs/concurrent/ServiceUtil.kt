package concurrent

/** Stand-in for kotlinx.coroutines' internal parallelism check under the renamed name TaskDispatcher uses. */
object ServiceUtil {
    fun checkParallelism(parallelism: Int) {
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }
}
