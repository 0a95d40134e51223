package queryresult

/**
 * What a query or a save ended in ([action]) and what it brought back ([info]: the goods found, a
 * message), posted by a request for its screen to act on.
 */
data class QueryResult(val action: ResultState, val info: Any? = null)
