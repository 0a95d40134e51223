package pushapi;

import app.config3.ApiUrls;

/**
 * The addresses of PushSpeakApi's calls, on the message box host.
 */
public class PushSpeakApiType {
    public static final String QUERY_PUSH = ApiUrls.HostUrls.msgBoxBase + "msgbox-web/pushMsg/queryPushMsgList.do";
    public static final String SAVE_SPEAK_STATUS = ApiUrls.HostUrls.msgBoxBase + "msgbox-web/pushMsg/updatePushMsgStatus.do";
}
