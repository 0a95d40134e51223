package app.network.error;

/**
 * The codes a failed request is reported with when the server gave none of its own, each with the message shown
 * for it (the store picker shows the unknown error's when its load fails).
 */
public enum ErrorCode {
    ERROR_UNKNOWN(1000, "未知错误"),
    ERROR_PARSE(1001, "数据解析错误"),
    ERROR_BAD_NETWORK(1002, "网络错误"),
    ERROR_CONNECT(1003, "连接失败"),
    ERROR_SSL(1005, "证书验证失败"),
    ERROR_CONNECT_TIMEOUT(1006, "连接超时");

    private final int code;
    private final String msg;

    ErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
