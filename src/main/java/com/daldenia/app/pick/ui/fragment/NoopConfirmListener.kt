/*
 * Implements ConfirmCallback with empty handlers, so a tip dialog just closes.
 */
package com.daldenia.app.pick.ui.fragment

import callback.ConfirmCallback

class NoopConfirmListener: ConfirmCallback{
    override fun onCancel() {
    }

    override fun onConfirm() {
    }
}
