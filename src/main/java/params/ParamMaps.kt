package params

/** The request parameters given, in their order, with the ones whose value is null left out. */
fun paramMapOf(vararg pairs: Pair<String, Any?>): MutableMap<String, Any> {
    val map = LinkedHashMap<String, Any>()
    for ((key, value) in pairs) {
        if (value != null) {
            map[key] = value
        }
    }
    return map
}
