package cache

import com.daldenia.app.pda.model.PdaBill

/**
 * Hands the bill chosen on the purchase order list back to the screen that opened the list
 * (too big for the result intent): set before the list closes, read in its onActivityResult.
 */
class Navigation private constructor() {
    private var pdaBill: PdaBill? = null

    fun setPdaBill(bill: PdaBill?) {
        pdaBill = bill
    }

    fun getPdaBill(): PdaBill? = pdaBill

    class Holder internal constructor() {
        private val navigation = Navigation()

        fun get(): Navigation = navigation
    }

    companion object {
        @JvmField
        val holder = Holder()
    }
}
