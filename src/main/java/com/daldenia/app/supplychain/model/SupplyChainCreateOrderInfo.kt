package com.daldenia.app.supplychain.model

import bean.Bean

/**
 * 销售品
 * 创建订单返回信息
 */
data class SupplyChainCreateOrderInfo(val billNumber:String? = null):Bean
