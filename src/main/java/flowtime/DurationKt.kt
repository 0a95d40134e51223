/*
 * Converts java.time.Duration to the Long milliseconds that coroutine APIs take, then wraps delay,
 * debounce, sample, select timeouts and withTimeout with Duration overloads. Every wrapper passes
 * its Duration through toMillisSafe.
 */
package flowtime

import java.time.Duration
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.onTimeout

/*
 * Utility to safely convert java.time.Duration to Long millis for Kotlin coroutines.
 * Returns Long.MAX_VALUE if duration is too large, or 1 for sub-millisecond durations > 0.
 */
fun Duration.toMillisSafe(): Long {
    if (this <= Duration.ZERO) return 0L
    // Rounding a positive duration up keeps it from becoming 0, which delay and withTimeout treat
    // as no wait at all.
    if (this <= ChronoUnit.MILLIS.duration) return 1L
    // Long.MAX_VALUE / 1000 is 9223372036854775 seconds, with a remainder of 807 ms. Anything past
    // that would overflow toMillis, which throws ArithmeticException, so it is clamped.
    return if (seconds >= Long.MAX_VALUE / 1000 && (seconds != Long.MAX_VALUE / 1000 || nano >= (Long.MAX_VALUE % 1000) * 1_000_000)) {
        Long.MAX_VALUE
    } else {
        toMillis()
    }
}

/**
 * debounce and sample are preview flow operators, so callers must opt in.
 */
@FlowPreview
fun <T> Flow<T>.debounce(timeout: Duration): Flow<T> = this.debounce(timeout.toMillisSafe())

suspend fun delay(duration: Duration) = kotlinx.coroutines.delay(duration.toMillisSafe())

fun <R> SelectBuilder<R>.onEmptyTimeout(timeout: Duration, block: suspend () -> R) = this.onTimeout(timeout.toMillisSafe(), block)

@FlowPreview
fun <T> Flow<T>.sample(period: Duration): Flow<T> = this.sample(period.toMillisSafe())

suspend fun <T> withTimeout(timeout: Duration, block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.withTimeout(timeout.toMillisSafe(), block)

suspend fun <T> withTimeoutOrNull(timeout: Duration, block: suspend CoroutineScope.() -> T): T? = kotlinx.coroutines.withTimeoutOrNull(timeout.toMillisSafe(), block)
