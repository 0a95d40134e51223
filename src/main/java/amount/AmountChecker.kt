package amount

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateSettingActivity
import com.daldenia.app.pda.model.PdaStashBill
import com.google.gson.Gson
import fw.PdaAllocateSettingUtil
import prefs.SpUtils

/**
 * The allocation screens' amount rules: masked prices (a price the user may not see comes as
 * "****"), the allocation settings, and the one bill a device may stash.
 */
object AmountChecker {
    private const val KEY_STASH_BILL = "key_allocation_in_stash_bill"

    /** A price or money the server hid from this user ("****"). */
    @JvmStatic
    fun isMasked(value: String?): Boolean = value?.contains("*") == true

    @JvmStatic
    fun isPriceHidden(price: String?): Boolean = isMasked(price)

    /** 默认使用原单数量 (off until set). */
    @JvmStatic
    fun isDefaultOriginalOrderAmount(context: Context): Boolean = SpUtils.getBoolean(
        context, PdaAllocateSettingActivity.KEY_PDA_SP,
        PdaAllocateSettingActivity.KEY_IS_DEFAULT_ORIGINAL_ORDER_AMOUNT, false
    )

    /** 数量确认弹窗 (on until set). */
    @JvmStatic
    fun isShowCountConfirmWindow(context: Context): Boolean = SpUtils.getBoolean(
        context, PdaAllocateSettingActivity.KEY_PDA_SP,
        PdaAllocateSettingActivity.KEY_IS_SHOW_COUNT_CONFIRM_WINDOW, true
    )

    /** Set when the received amount is entered by hand instead of taken from the bill. */
    @JvmStatic
    fun getMaskFlag(context: Context): Boolean = PdaAllocateSettingUtil.getRealInAmountFlag(context)

    /** Keeps the stashed bill on the device, replacing the one stashed before. */
    @JvmStatic
    fun saveStashBill(stashBill: PdaStashBill?) {
        SpUtils.putString(
            Utils.getApp(), PdaAllocateSettingActivity.KEY_PDA_SP, KEY_STASH_BILL,
            if (stashBill == null) "" else Gson().toJson(stashBill)
        )
    }

    /** The bill stashed on this device, or null. */
    @JvmStatic
    val allocationInStashInfo: PdaStashBill?
        get() {
            val json = SpUtils.getString(
                Utils.getApp(), PdaAllocateSettingActivity.KEY_PDA_SP, KEY_STASH_BILL, ""
            )
            return if (json.isNullOrEmpty()) null else Gson().fromJson(json, PdaStashBill::class.java)
        }
}
