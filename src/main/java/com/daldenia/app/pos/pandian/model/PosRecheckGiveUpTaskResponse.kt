/*
 * Result of giving up one recheck item: its list position and the item itself.
 */
package com.daldenia.app.pos.pandian.model

import bean.Bean

class PosRecheckGiveUpTaskResponse : Bean{
    var dataPosition: Int? = null
    var giveUpItem: PosRecheckTaskResponse.RecheckItem? = null
}
