/*
 * Builds parameter maps for message-center endpoints and sends them through the inherited get and
 * post helpers, which pass each response to the caller's callback. Each endpoint URL is a constant
 * joined from ApiUrls.HostUrls.bapiBase and a fixed path: three paths share one service prefix,
 * and queryMsgsByIcon uses another. All parameters are strings, so numeric values such as start
 * and rows must be formatted by the caller. updateMsgRead passes no callback of its own.
 */
package message.request;

import androidx.collection.ArrayMap;

import app.config3.ApiUrls;
import app.network2.HttpService;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心
 */
public class MessageApi extends RequestInterceptor {

    /**
     * These static finals are built once when the class initializes, so they keep the bapiBase
     * value read at that moment.
     */
    public static final String unreadMsgCountUrl = ApiUrls.HostUrls.bapiBase + "czyl-msg-api/msgAuthorBapi/getUnreadMsgCount.do";
    public static final String queryMsgByTypeUrl = ApiUrls.HostUrls.bapiBase + "czyl-msg-api/msgAuthorBapi/queryMsgByType.do";
    public static final String updateMsgReadUrl = ApiUrls.HostUrls.bapiBase + "czyl-msg-api/msgAuthorBapi/updateMsgRead.do";
    public static final String queryMsgsByIconUrl = ApiUrls.HostUrls.bapiBase + "msgbox-web/msgService/queryMsgsByMsgIcon.do";

    /**
     * 获取未读消息
     */
    public void getUnreadMsgCount(HttpService.Callback callback, String customerId, String appCode) {
        // version is always sent as "1", and only this request adds it.
        ArrayMap<String,String> map = new ArrayMap<>();
        map.put("customerId",customerId);
        map.put("appCode",appCode);
        map.put("version","1");
        get(unreadMsgCountUrl,map,callback);
    }


    /**
     * 按消息图标查询消息
     */
    public void queryMsgsByIcon(String customerId,
                                String appCode, String msgTypes, String start, String rows, String msgIcon, HttpService.Callback callback) {
        // The map goes in as the header argument of post; msgTypes and msgIcon narrow the query
        // alongside start and rows.
        Map<String, String> header = new HashMap<>();
        header.put("customerId", customerId);
        header.put("appCode", appCode);
        header.put("msgTypes", msgTypes);
        header.put("start", start);
        header.put("msgIcon", msgIcon);
        header.put("rows", rows);
        post(queryMsgsByIconUrl, header, callback);
    }

    /**
     * 按消息种类查询消息
     */
     public void queryMsgByType(String customerId,
                               String appCode, String msgType, String start, String rows, HttpService.Callback callback) {
        // Takes the same parameters as queryMsgsByIcon without msgIcon and with msgType instead of
        // msgTypes, and is sent by GET rather than POST.
        Map<String, String> header = new HashMap<>();
        header.put("customerId", customerId);
        header.put("appCode", appCode);
        header.put("msgType", msgType);
        header.put("start", start);
        header.put("rows", rows);
        get(queryMsgByTypeUrl, header, callback);
    }

    /**
     * 消息已读
     */

    public void updateMsgRead(String customerId,
                              String appCode, String msgType) {
        // The request is sent with a null callback, so nothing in the caller observes its reply or
        // failure.
        Map<String, String> header = new HashMap<>();
        header.put("customerId", customerId);
        header.put("appCode", appCode);
        header.put("msgType", msgType);
        get(updateMsgReadUrl, header, null);
    }
}
