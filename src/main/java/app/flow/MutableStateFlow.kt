/*
 * A shared flow that also holds a writable current value with compare-and-set.
 */
package app.flow

import kotlinx.coroutines.flow.StateFlow

interface MutableStateFlow<T> : StateFlow<T>, MutableSharedFlow<T> {
    override var value: T

    public fun compareAndSet(expect: T, update: T): Boolean
}
