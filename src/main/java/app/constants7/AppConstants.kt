/*
 * Groups shared constants: two int flags, the string keys under SpKeys, and a date pattern.
 */
package app.constants7

class AppConstants {
    interface ModeFlags {
        companion object {
            const val FLAG_ONE = 1
            const val FLAG_TWO = 2
        }
    }

    interface SpKeys {
        companion object {
            const val PDA_SP = "pda_sp"
            const val KEY_INIT_DEPT_INFO = "key_init_dept_info"
            const val KEY_IS_UN_BIND_STORE_COMPARE_TABLE = "key_is_un_bind_store_compare_table"
        }
    }

    companion object {
        /**
         * Eight-digit year, month and day pattern with no separators.
         */
        const val DATE_PATTERN = "yyyyMMdd"
    }
}
