/*
 * A JsParam bridge whose methods act on the group-buying view model held by DecorationDataManager:
 * opening the group rules editor through Router, showing a tips dialog and toggling group rules on
 * or off. context must be set before openEdit or showTips. When no view model exists, toggleSwitch
 * does nothing and the dialog gets null content.
 */
package com.quarinex.decoration.marketing.view

import android.content.Context
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.decoration.marketing.manager.DecorationDataManager
import com.quarinex.decoration.marketing.model.GroupRulesModel
import com.quarinex.router.Router
import params.JsParam

class GroupRulesViewClickProxy : JsParam{

    var context: Context? = null

    /**
     * Passes editAble to the "groupbuygroupruleseditor" route, using context for navigation.
     */
    fun openEdit(editAble: Boolean) {
        Router.getInstance().build("groupbuygroupruleseditor")
            .withBoolean("editAble", editAble)
            .navigation(context)
    }

    fun showTips() {
        val currentViewModel =
            DecorationDataManager.get().groupBuyingViewModel
        val tipsDialog =
            BaseConfirmDialog.Builder().setShowCancelButton(false).setConfirmText("我知道了").setCancelable(false).setTitle("多个成团阶梯说明")
                .setContent(currentViewModel?.groupRulesTips).setContentGravity(
                    Gravity.LEFT
                ).build()
        // context must be an AppCompatActivity; a null or other context makes this cast throw.
        tipsDialog.show((context as AppCompatActivity).supportFragmentManager, null)
    }

    fun toggleSwitch() {
        val currentViewModel =
            DecorationDataManager.get().groupBuyingViewModel
        // A null value counts as off, so the first toggle turns rules on.
        currentViewModel?.groupRulesOpen?.value = currentViewModel?.groupRulesOpen?.value != true
        if (currentViewModel?.groupRulesOpen?.value == true) {
            // Turning rules on seeds two default GroupRulesModel entries, and turning them off
            // empties the list.
            currentViewModel?.groupRules?.value =
                listOf(
                    GroupRulesModel(),
                    GroupRulesModel()
                )
        } else {
            currentViewModel?.groupRules?.value = emptyList()
        }
    }
}
