/*
 * Merges several LiveData sources into one MediatorLiveData that updates whenever any source
 * emits. The two-source form reruns a caller's function over both current values. The three-,
 * four- and five-source forms keep a tuple seeded from the sources' current values and replace
 * only the slot of the source that emitted, through private update helpers. The LiveDataCombiner
 * object at the end offers the same functions under one name.
 */
package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The block sees null for any source that has no value yet, and it runs again on every emission
 * from either side, so it must tolerate nulls and repeated calls.
 */
fun <T, K, R> LiveData<T>.combineWith(
    liveData: LiveData<K>,
    block: (T?, K?) -> R
): LiveData<R> =
    MediatorLiveData<R>().also { result ->
        result.addSource(this) {
            // Reads both sources' current values instead of the emitted argument, so each call
            // sees the latest pair; for example, this=2 and other=3 with a block that adds them
            // gives 5.
            result.value = block(value, liveData.value)
        }
        result.addSource(liveData) {
            result.value = block(value, liveData.value)
        }
    }


fun <T1, T2, T3> combine3(
    f1: LiveData<T1>,
    f2: LiveData<T2>,
    f3: LiveData<T3>
): LiveData<Tuple3<T1?, T2?, T3?>> =
    MediatorLiveData<Tuple3<T1?, T2?, T3?>>().also { data ->
        data.value = Tuple3(f1.value, f2.value, f3.value)

        // The seed tuple set just above must exist before any source is added, because each update
        // helper unwraps value with !!. For f1=1, f2=null and f3="a" the seed is Tuple3(1, null,
        // "a"), and f2 emitting 5 turns it into Tuple3(1, 5, "a").
        data.addSource(f1) {
            data.updateFirst(it)
        }
        data.addSource(f2) {
            data.updateSecond(it)
        }
        data.addSource(f3) {
            data.updateThird(it)
        }
    }


/**
 * The JvmName is needed because the updateFirst overloads for three, four and five slots erase to
 * the same JVM signature and would otherwise clash.
 */
@JvmName("updateFirst3")
private fun <A, B, C> MediatorLiveData<Tuple3<A, B, C>>.updateFirst(a: A) {
    // Keeps the other slots from the last emitted tuple and builds a new one, so observers get a
    // fresh instance on every change.
    val last = value!!
    value = Tuple3(a, last.second, last.third)
}

@JvmName("updateSecond3")
private fun <A, B, C> MediatorLiveData<Tuple3<A, B, C>>.updateSecond(b: B) {
    val last = value!!
    value = Tuple3(last.first, b, last.third)
}

@JvmName("updateThird3")
private fun <A, B, C> MediatorLiveData<Tuple3<A, B, C>>.updateThird(c: C) {
    val last = value!!
    value = Tuple3(last.first, last.second, c)
}

fun <T1, T2, T3, T4> combine4(
    f1: LiveData<T1>,
    f2: LiveData<T2>,
    f3: LiveData<T3>,
    f4: LiveData<T4>
): LiveData<Tuple4<T1?, T2?, T3?, T4?>> =
    MediatorLiveData<Tuple4<T1?, T2?, T3?, T4?>>().also { data ->
        data.value = Tuple4(f1.value, f2.value, f3.value, f4.value)

        data.addSource(f1) {
            data.updateFirst(it)
        }
        data.addSource(f2) {
            data.updateSecond(it)
        }
        data.addSource(f3) {
            data.updateThird(it)
        }
        data.addSource(f4) {
            data.updateFourth(it)
        }
    }

fun <T1, T2, T3, T4, T5> combine5(
    f1: LiveData<T1>,
    f2: LiveData<T2>,
    f3: LiveData<T3>,
    f4: LiveData<T4>,
    f5: LiveData<T5>
): LiveData<Tuple5<T1?, T2?, T3?, T4?, T5?>> =
    MediatorLiveData<Tuple5<T1?, T2?, T3?, T4?, T5?>>().also { data ->
        data.value = Tuple5(f1.value, f2.value, f3.value, f4.value, f5.value)

        data.addSource(f1) {
            data.updateFirst(it)
        }
        data.addSource(f2) {
            data.updateSecond(it)
        }
        data.addSource(f3) {
            data.updateThird(it)
        }
        data.addSource(f4) {
            data.updateFourth(it)
        }
        data.addSource(f5) {
            data.updateFifth(it)
        }
    }


@JvmName("updateFirst4")
private fun <A, B, C, D> MediatorLiveData<Tuple4<A, B, C, D>>.updateFirst(a: A) {
    val last = value!!
    value = Tuple4(a, last.second, last.third, last.fourth)
}

@JvmName("updateSecond4")
private fun <A, B, C, D> MediatorLiveData<Tuple4<A, B, C, D>>.updateSecond(b: B) {
    val last = value!!
    value = Tuple4(last.first, b, last.third, last.fourth)
}

@JvmName("updateThird4")
private fun <A, B, C, D> MediatorLiveData<Tuple4<A, B, C, D>>.updateThird(c: C) {
    val last = value!!
    value = Tuple4(last.first, last.second, c, last.fourth)
}

@JvmName("updateFourth4")
private fun <A, B, C, D> MediatorLiveData<Tuple4<A, B, C, D>>.updateFourth(d: D) {
    val last = value!!
    value = Tuple4(last.first, last.second, last.third, d)
}

@JvmName("updateFirst5")
private fun <A, B, C, D, E> MediatorLiveData<Tuple5<A, B, C, D, E>>.updateFirst(a: A) {
    val last = value!!
    value = Tuple5(a, last.second, last.third, last.fourth, last.fifth)
}

@JvmName("updateSecond5")
private fun <A, B, C, D, E> MediatorLiveData<Tuple5<A, B, C, D, E>>.updateSecond(b: B) {
    val last = value!!
    value = Tuple5(last.first, b, last.third, last.fourth, last.fifth)
}

@JvmName("updateThird5")
private fun <A, B, C, D, E> MediatorLiveData<Tuple5<A, B, C, D, E>>.updateThird(c: C) {
    val last = value!!
    value = Tuple5(last.first, last.second, c, last.fourth, last.fifth)
}

@JvmName("updateFourth5")
private fun <A, B, C, D, E> MediatorLiveData<Tuple5<A, B, C, D, E>>.updateFourth(d: D) {
    val last = value!!
    value = Tuple5(last.first, last.second, last.third, d, last.fifth)
}

@JvmName("updateFifth5")
private fun <A, B, C, D, E> MediatorLiveData<Tuple5<A, B, C, D, E>>.updateFifth(e: E) {
    val last = value!!
    value = Tuple5(last.first, last.second, last.third, last.fourth, e)
}

/**
 * The combiners as the view models call them: LiveDataCombiner.combineTwo / combine3 / combine4 /
 * combine5, each handing on to the functions above.
 */
object LiveDataCombiner {

    fun <T, K, R> combineTwo(first: LiveData<T>, second: LiveData<K>, block: (T?, K?) -> R): LiveData<R> =
        first.combineWith(second, block)

    /**
     * The package-qualified call is required, since an unqualified combine3 here would resolve to
     * this member and recurse.
     */
    fun <T1, T2, T3> combine3(f1: LiveData<T1>, f2: LiveData<T2>, f3: LiveData<T3>) =
        app.livedata.combine3(f1, f2, f3)

    fun <T1, T2, T3, T4> combine4(f1: LiveData<T1>, f2: LiveData<T2>, f3: LiveData<T3>, f4: LiveData<T4>) =
        app.livedata.combine4(f1, f2, f3, f4)

    fun <T1, T2, T3, T4, T5> combine5(
        f1: LiveData<T1>, f2: LiveData<T2>, f3: LiveData<T3>, f4: LiveData<T4>, f5: LiveData<T5>
    ) = app.livedata.combine5(f1, f2, f3, f4, f5)
}
