package base.view

/**
 * Tells whether the data is empty.
 */
interface EmptyAware {
    /**
     * Defaults to true, so an implementer that doesn't override always counts as empty.
     */
    fun isDataEmpty(): Boolean = true
}
