/*
 * Picks the screen title: editable false always gives the modify title. Otherwise types 3 and 4
 * get their own create titles, and any other type, null included, gets the default create title.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

object TitleTextFunction : (Int?, Boolean?) -> String {
    override fun invoke(type: Int?, editable: Boolean?): String {
        if (editable == false) {
            return "修改拼团活动"
        }
        var title = "创建拼团活动"
        when (type) {
            2 -> {
                title = "创建拼团活动"
            }
            3 -> {
                title = "创建新客拼团活动"
            }
            4 -> {
                title = "创建超级团购活动"
            }
        }
        return title
    }
}
