/*
 * Sets the contract for list rows: getItem returns the row's payload of type T, and getItemType
 * returns one of the VIEW_TYPE_ constants declared here. isEmpty and hasShadow report whether the
 * row has content and whether it gets a shadow.
 */
package com.quarinex.tool.model;

import params.JsParam;

public interface LSB2BToolsItemModel<T> extends JsParam {

    /**
     * The eleven constants are all distinct, so each can key its own view type. A new one must not
     * reuse an existing value.
     */
    int VIEW_TYPE_TAB = 2097247;

    // 已收藏中的所有模块
    int VIEW_TYPE_COLLECT_MENU = 2097439;

    int VIEW_TYPE_MENU = 2097263;

    // 所有的title集合
    int VIEW_TYPE_ALL_MENU_TITLE = 2097279;
    // 已收藏中的标题
    int VIEW_TYPE_COLLECT_MENU_TITLE = 2097295;

    int VIEW_TYPE_COLLECT_MENU_EDIT_TIPS = 2097311;

    //功能提示
    int VIEW_TYPE_COLLECT_MENU_EDIT_LIMIT_TIPS = 2097423;

    int VIEW_TYPE_BANNER = 2097231;

    int VIEW_TYPE_CHANNEL = 2097199;

    int VIEW_TYPE_ENTRANCE = 2097183;

    int VIEW_TYPE_NOTICE = 2097215;

    T getItem();

    int getItemType();

    boolean hasShadow();

    boolean isEmpty();

}
