package com.quarinex.tool.model;

import params.JsParam;

/**
 * 分区间距模块（横）
 */
public class HorizontalItemDividerModel implements JsParam {

}
