/*
 * Message envelope for co-hosting (连麦) signalling: a msg_type action string, a JSON value payload
 * and a code.
 */
package app.rtc;

import com.alibaba.fastjson.JSONObject;

public class MessageBody {
    public static final String APPLY = "apply";//请求连麦
    public static final String CANCEL= "cancel";//取消连麦
    public static final String AGREE = "agree";//同意连麦
    public static final String DISAGREE= "disagree";//连麦被拒
    public static final String CLOSE= "close";//结束连麦
    /**
     * The TYPE_ and STATE_ codes are strings, so compare them with equals, not ==.
     */
    public static final String TYPE_0 = "0";
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    public static final String STATE_0 = "0";
    public static final String STATE_1 = "1";
    public String msg_type;
    public JSONObject value;
    public String code;

    /**
     * Reads one entry of value, converted by fastjson to clazz. It yields null when value is
     * absent or the conversion throws; the stack trace is printed instead of rethrown, so callers
     * must null-check the result.
     */
    public <T> T getValueAs(String key, Class<T> clazz) {
        if (value == null) return null;
        try {
            return value.getObject(key, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public MessageBody() {
    }

    public MessageBody(String type) {
        this.msg_type = type;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public JSONObject getValue() {
        return value;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setValue(JSONObject value) {
        this.value = value;
    }
}
