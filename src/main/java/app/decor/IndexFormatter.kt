package app.decor

object IndexFormatter {

    /** The object as the Java callers name it (IndexFormatter.instance). */
    @JvmField
    val instance = this

    /**
     * Turns a zero-based position into a one-based label, e.g. 0 gives "1".
     */
    fun formatPosition(position: Int): String = (position + 1).toString()
}
