/*
 * Common contract for pick acceptors, each with a type and an optional search key. The default
 * methods switch on the concrete model type to build display text and to match a selected acceptor
 * by code or content.
 */
package pick.acceptor

import com.daldenia.app.pick.model.PdaPickAcceptorBatch
import com.daldenia.app.pick.model.PdaPickAcceptorDepartment
import com.daldenia.app.pick.model.PdaPickAcceptorRetail

/**
 * Interface for pick acceptor.
 */
interface PickAcceptor {

    val acceptorType: Int
    val searchKey: String?

    fun getShowText(): String {
        // Department and batch join code and name with two spaces. Retail shows its content, and
        // any other type gets empty text.
        return when (this) {
            is PdaPickAcceptorDepartment -> {
                "$deptCode  $deptName"
            }

            is PdaPickAcceptorBatch -> {
                "$custCode  $custName"
            }

            is PdaPickAcceptorRetail -> {
                "$content"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * A null or differently typed selection never matches, so calling with the default argument
     * returns false.
     */
    fun isSelected(selectedAcceptor: PickAcceptor? = null): Boolean {
        return when (this) {
            is PdaPickAcceptorDepartment -> {
                selectedAcceptor is PdaPickAcceptorDepartment && selectedAcceptor.deptCode == this.deptCode
            }

            is PdaPickAcceptorBatch -> {
                selectedAcceptor is PdaPickAcceptorBatch && selectedAcceptor.custCode == this.custCode
            }

            is PdaPickAcceptorRetail -> {
                selectedAcceptor is PdaPickAcceptorRetail && selectedAcceptor.content == this.content
            }

            else -> {
                false
            }
        }
    }
}
