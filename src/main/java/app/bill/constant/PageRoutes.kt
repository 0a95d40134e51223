/*
 * Gathers page route name strings for the allocation out and in pages and the shared PDA pages
 * into nested interfaces with companion objects, read as PageRoutes.Group.NAME.
 */
package app.bill.constant

/**
 * 页面路由常量
 */
interface PageRoutes {

    /**
     * 调拨单出库路由
     */
    interface PadAllocateRoutes {
        companion object {
            const val OUT_HOME = "padallocateouthome"
            const val OUT_HOME_FRAGMENT = "padallocateouthomefragment"
            /**
             * The prefixes vary between pad and pda, so each route must be used exactly as
             * spelled. PadAllocateIn.SETTING is a different string from this one.
             */
            const val SETTING = "pdaallocatesetting"
            const val OUT_DETAIL = "pdaallocateoutdetail"
            const val SEARCH = "padallocatesearch"
            const val ORIGINAL_LIST = "padallocateoriginallist"
            const val PRODUCT_LIST = "pdaallocateproductlist"
        }
    }

    /**
     * 调拨单入库路由
     */
    interface PadAllocateIn {
        companion object {
            const val HOME = "padallocateinhome"
            const val DETAIL = "pdaallocateindetail"
            const val SCAN_DETAIL = "pdaallocateinscandetail"
            const val SETTING = "pdaallocateinsetting"
        }
    }

    /**
     * PDA 公用路由
     */
    interface PdaRoutes {
        companion object {
            const val PRODUCT_LIST = "pdaproductlist"
            const val DEPARTMENT_LIST = "pdadepartmentlist"
        }
    }
}
