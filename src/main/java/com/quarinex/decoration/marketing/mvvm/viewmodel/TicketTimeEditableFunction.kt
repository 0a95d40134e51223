/*
 * Decides whether the ticket send time stays editable: true when editable is true and false when
 * it is null. When editable is false, it is editable only if the saved send time is 0.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

import com.quarinex.decoration.marketing.model.GroupBuyingRequest

object TicketTimeEditableFunction : (Boolean?, GroupBuyingRequest?) -> Boolean {
    override fun invoke(editable: Boolean?, request: GroupBuyingRequest?): Boolean {
        return when {
            editable == true -> {
                true
            }
            editable == false -> {
                // A null request or extend counts as 0; a null ticket_send_time does not, so it
                // locks the field.
                val ticketTime =
                    if (request == null || request.extend == null) 0 else request?.extend?.ticket_send_time
                if (ticketTime == 0) {
                    true
                } else {
                    false
                }
            }
            else -> {
                false
            }
        }
    }

}
