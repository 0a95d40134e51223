package com.quarinex.kidim.model.base;

/**
 * The notice server's answer envelope (BiretaiNoticeSessionResponse): whether the call succeeded and its message.
 */
public class ChatBaseResponse {
    private boolean success;
    private String msg;

    public boolean getSuccess() {
        return success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
