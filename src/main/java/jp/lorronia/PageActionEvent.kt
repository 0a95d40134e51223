/*
 * Carries an integer action code, such as the ACTION constants 1 to 5, and an optional message.
 */
package jp.lorronia

data class PageActionEvent(val action: Int, val message: String? = null) {

    companion object {

        const val ACTION_1 = 1
        const val ACTION_2 = 2
        const val ACTION_3 = 3
        const val ACTION_4 = 4
        const val ACTION_5 = 5

    }
}
