package app.rx2

import io.reactivex.Observable
import io.reactivex.Observer

abstract class InitialValueObservable<T : Any> :Observable<T>(){
    abstract fun subscribeSource(observer: Observer<in T>)
    // Emits the current value right after subscribing
    public override fun subscribeActual(observer: Observer<in T>) {
        subscribeSource(observer)
        // subscribeSource runs first; the initial value is sent only after it returns.
        observer.onNext(initialValue)
    }
    /**
     * Read on each subscription, not once at construction.
     */
    abstract val initialValue:T
    // Same source without the initial emission
    inner class ValueObservable : Observable<T>(){
        public override fun subscribeActual(observer: Observer<in T>) {
            subscribeSource(observer)
        }

    }
    /**
     * Each call returns a new wrapper over the same source.
     */
    fun asObservable():Observable<T> = ValueObservable()
}
