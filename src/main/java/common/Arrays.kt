package common

/** The given items that pass [predicate], in their order. */
fun <T> filterArray(vararg items: T, predicate: (T) -> Boolean): List<T> = items.filter(predicate)
