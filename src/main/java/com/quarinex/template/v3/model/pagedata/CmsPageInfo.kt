/*
 * Holds page-level CMS settings (background colour and image, share configuration, title) passed
 * as a JsParam.
 */
package com.quarinex.template.v3.model.pagedata

import params.JsParam

data class CmsPageInfo(var backgroundColor:String? = null, // 页面背景色
                   var backgroundImage:String? = null,
                  var share: CmsShareInfo? = null,  // 页面分享配置
                  var title: String? = null    // 页面标题
                  ) : JsParam
