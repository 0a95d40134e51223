package app.decor

object IndexFormatter {

    /**
     * Turns a zero-based position into a one-based label, e.g. 0 gives "1".
     */
    fun formatPosition(position: Int): String = (position + 1).toString()
}
