/*
 * String keys used to identify messages passed across the web bridge.
 */
package app.webview;

public interface BridgeKeys {
    String ORDER_CONFIRM_DATA = "order_confirm_data";
    String CUT_SCREEN_FEEDBACK = "cut_screen_feedback";
    String WX_INSERT_CARD = "wx_insert_card";
    String WX_IS_INSTALL = "wx_is_install";
}
