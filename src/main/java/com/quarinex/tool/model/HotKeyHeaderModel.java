package com.quarinex.tool.model;

import params.JsParam;

/**
 * 搜索热词
 */

public class HotKeyHeaderModel implements JsParam {

}
