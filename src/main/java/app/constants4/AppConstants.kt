/*
 * Groups integer flag values in nested objects. The var entries in GiftSettings, ValueSettings and
 * ToggleSettings can be reassigned at runtime, unlike the const val codes.
 */
package app.constants4

object AppConstants {
    
    object GiftSettings {
        var NOT_GIFT = 0 // 不是礼物
        var GIFT = 1    // 是礼物
    }
    
    object ModeConstants {
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_THREE = 3
    }
    
    object ValueSettings {
        var RATIO = 2  // 比例
        var AMOUNT = 3  // 金额
    }
    
    object CodeConstants {

        const val CODE_A = 1
        const val CODE_B = 2
    }
    
    object ToggleSettings {
        var OFF = 0    // 关闭
        var ON = 1      // 打开
    }
}
