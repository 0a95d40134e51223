package com.daldenia.app.pos.service.model

import params.JsParam

/**
 * 创建成功后返回的结构体
 */
class ServiceSaleCreateOrderData (var dealCode: String?) :JsParam{
}
