/*
 * Collects the route strings that address the pages of one module, with a Chinese doc comment on
 * each naming the page it leads to.
 */
package app.constants7

/**
 * Every value begins with the same lowercase prefix, so a new constant needs a string distinct
 * from all the others here to keep two pages from sharing a route.
 */
object PageRoutes {
    /**
     * 参变调差tab主页面
     */
    const val PRODUCT_PAGE = "pdashiftproductpage"

    /**
     * 参变调差商品编辑页面
     */
    const val PRODUCT_EDIT_PAGE = "pdashiftproducteditpage"

    /**
     * 添加参变调差商品
     */
    const val ADD_PAGE = "pdashiftaddpage"

    /**
     * 选择车间列表页面
     */
    const val CHOOSE_DEPT_LIST_PAGE = "pdashiftchoosedeptlist"

    /**
     * 商品主页面
     */
    const val FRAGMENT_PRODUCT_PAGE = "pdashiftfragmentproductpage"

    /**
     * 商品出入仓
     */
    const val PRODUCT_IN_OUT_LOCATION_LIST_PAGE = "pdashiftproductinoroutlocationlist"

    /**
     * 设置页面
     */
    const val SETTING_PAGE = "pdashiftsetting"

    /**
     * 库位管理
     */
    const val LOCATION_MANAGE_PAGE = "pdashiftlocationmanage"

    /**
     * 商品出入仓历史记录
     */
    const val HISTORY_PAGE = "pdashifthistory"

    /**
     * 商品出入仓历史仓记录详情
     */
    const val HISTORY_DETAIL_PAGE = "pdashifthistorydetail"

    /**
     * 单个库位对应商品出入仓信息列表
     */
    const val LOCATION_LIST_PAGE = "pdashiftlocationlist"

    /**
     * 所有库位对应商品出入仓信息列表页
     */
    const val ALL_LOCATION_LIST_PAGE = "pdashiftalllocationlist"
}
