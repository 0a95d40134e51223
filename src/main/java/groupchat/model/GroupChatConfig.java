package groupchat.model;

/**
 * The group chat socket's settings (GroupChatClient.build). The host URLs are empty: the socket host and port that
 * GroupSocketManager reads from the settings are used as they are, with no registry lookup.
 */
public class GroupChatConfig {
    public static final String TEST_HOST_URL = "";
    public static final String PROD_HOST_URL = "";
    public static final int TEST_HEART_SECONDS = 30;
    public static final int PROD_HEART_SECONDS = 60;
    public static final int TEST_MAX_IDLE_TIME = 90;
    public static final int PROD_MAX_IDLE_TIME = 180;
    public static final byte CHANNEL_VERSION = 1;
    public static final String INSTRUMENT_ID = "group_chat";
}
