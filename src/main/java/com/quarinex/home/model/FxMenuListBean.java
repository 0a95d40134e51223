package com.quarinex.home.model;

import params.JsParam;

/**
 * An entry of the home CMS data's fxMenuList, kept as the server sends it: nothing reads its fields.
 */
public class FxMenuListBean implements JsParam {
}
