/*
 * Acceptor for the all tab, with a mutable type and no search key.
 */
package pick.acceptor

/**
 * All tab acceptor.
 */
data class PdaPickAcceptorAll(
    var type: Int = 0
) : PickAcceptor {
    override val acceptorType: Int
        get() = type
    override val searchKey: Nothing?
        get() = null

    /**
     * No model branch matches this type, so the interface returns empty text here, and isSelected
     * is always false.
     */
    override fun getShowText(): String = super.getShowText()

    override fun isSelected(selectedAcceptor: PickAcceptor?): Boolean =
        super.isSelected(selectedAcceptor)
}
