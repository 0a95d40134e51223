package queryresult

/** How a query or a save ended: done, found nothing, or the screen is to close. */
enum class ResultState {
    SUCCESS,
    EMPTY,
    CLOSE
}
