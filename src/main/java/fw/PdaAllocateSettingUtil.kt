package fw

import android.content.Context
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInSettingActivity
import prefs.SpUtils

/** The allocation-in settings as PdaAllocateInSettingActivity stores them. */
object PdaAllocateSettingUtil {

    /** 实收数量手动录入 (off until set). */
    @JvmStatic
    fun getRealInAmountFlag(context: Context): Boolean = SpUtils.getBoolean(
        context, PdaAllocateInSettingActivity.KEY_PDA_SP, PdaAllocateInSettingActivity.KEY_IS_REAL_IN_AMOUNT, false
    )
}
