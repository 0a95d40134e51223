/*
 * Groups shared integer and string constants into nested interfaces, each keeping its values in a
 * companion object so callers write AppConstants.Group.NAME without an instance. Every member is a
 * const val, so its value is inlined into calling code at compile time, and a change reaches
 * callers only when they are recompiled.
 */
package app.bill.constant

/**
 * 公用常量类
 */
interface AppConstants {

    interface ListViewType {
        companion object {
            const val LIST = 1
            const val GRID = 2
        }
    }

    interface PickSettings {
        companion object {
            /**
             * Paired with KEY_REPEAT_CHECK_TYPE; this string differs from PickBillCache.SP_NAME,
             * so the two groups never share a name.
             */
            const val SP_NAME = "pick_setting_sp"
            const val KEY_REPEAT_CHECK_TYPE = "key_repeat_check_type"
        }
    }

    interface PickBillCache {
        companion object {
            const val SP_NAME = "pick_bill_cache_sp"
            const val KEY_BILL_DETAIL = "key_bill_detail"
        }
    }

    interface Toggle {
        companion object {
            const val ON = 1
            const val OFF = 0
        }
    }

    interface Tab {
        companion object {
            const val FIRST = 0
            const val SECOND = 1
            const val THIRD = 2
        }
    }

    interface Messages {
        companion object {
            const val KEY_SAVE_SUCCESS = "KEY_SAVE_SUCCESS"
            const val BILL_NUMBER = "billNumber"
        }
    }

    interface ResultFlag {
        companion object {
            const val ZERO = 0
            const val ONE = 1
            /**
             * Signed values sit beside positive ones, and ONE and MINUS_ONE are separate flags, so
             * comparisons must keep the sign.
             */
            const val MINUS_ONE = -1
            const val MINUS_TWO = -2
            const val THREE = 3
        }
    }

    interface Status {
        companion object {
            const val MINUS_ONE = -1
            const val ONE = 1
            const val TWO = 2
        }
    }

    interface Choice {
        companion object {
            const val ONE = 1
            const val TWO = 2
            const val THREE = 3
        }
    }

    interface Phase {
        companion object {
            const val ZERO = 0
            const val ONE = 1
            const val TWO = 2
            const val THREE = 3
            const val MINUS_ONE = -1
        }
    }
}
