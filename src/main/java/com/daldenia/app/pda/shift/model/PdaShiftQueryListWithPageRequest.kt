/*
 * Holds the department, creation time range and paging filters for a paged list query; every field
 * starts as null.
 */
package com.daldenia.app.pda.shift.model

import bean.Bean

/**
 * 查询盘点单列表。
 */
class PdaShiftQueryListWithPageRequest : Bean {
    var _platform_num: String? = null
    var deptCode: String? = null //部门编号
    var startTime: String? = null //创建开始时间
    var endTime: String? = null //创建结束时间
    var page: Int? = null
    var pageSize: Int? = null
}
