package com.quarinex.tool.model;

import bean.JsParam;

/**
 * 搜索热词
 */

public class HotKeyHeaderModel implements JsParam {

}
