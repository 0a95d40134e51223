/*
 * Defines three integer state codes: idle 0, busy 2, done 4.
 */
package constants

interface StatusConsts {

    companion object Holder {
        const val STATE_IDLE = 0
        const val STATE_BUSY = 2
        const val STATE_DONE = 4
    }
}
