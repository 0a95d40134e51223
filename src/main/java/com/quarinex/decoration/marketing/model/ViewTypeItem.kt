/*
 * Lets list items report an integer view type, with two type constants.
 */
package com.quarinex.decoration.marketing.model

interface ViewTypeItem {
    val itemType: Int
    companion object types {
        val VIEW_TYPE_ITEN = 131103
        val VIEW_TYPE_ADD = 131119
    }
}
