package groupchat.model;

/**
 * The body of the socket's auth reply (type 8), as JSON: a code (200 when the auth passed) and a message, which on
 * success is the connection's key.
 */
public class GroupChatAuth {
    public int code;
    public String message;

    public static GroupChatAuth empty() {
        return new GroupChatAuth();
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
