/*
 * Holds a comment id (default 0) and a nullable Reply, and prints under a custom toString label.
 */
package officialaccount

import com.daldenia.app.officialaccounts.model.Reply

data class OfficialAccountCommentEvent(var commentId: Int = 0, var reply: Reply?) {
    override fun toString(): String = "LKOfficialAccountCommentEvent(commentId=$commentId, reply=$reply)"
}
