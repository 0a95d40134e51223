/*
 * Opens the vote editor in copy mode by reusing VoteActivity and zeroing the request's uuid,
 * platform_uuid and every option id, with edit flag 1.
 */
package com.quarinex.decoration.marketing.activity

import android.os.Bundle
import router.Route

@Route(path = ["copyvote"])
class VoteCopyActivity : VoteActivity() {

    override fun buildRequest(needCheck: Boolean): Boolean {
        val result = super.buildRequest(needCheck)
        // Runs after super builds the request, so these ids stay zero whatever super set.
        voteRequest?.options?.forEach {
            it.id = 0
        }
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        voteRequest.uuid = 0
        voteRequest.platform_uuid = 0
    }

    override fun getEditFlag(): Int {
        return 1
    }

}
