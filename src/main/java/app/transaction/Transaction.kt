/*
 * Contract for a unit of work that is begun, then either committed or cancelled.
 */
package app.transaction

interface Transaction {
    fun begin()

    fun commit()

    fun cancel()
}
