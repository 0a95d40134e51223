/*
 * Holds push-messaging settings as public static fields: a push type, short and long heartbeat and
 * reconnect intervals, platform and app type codes, an enable flag and four endpoint URLs. Every
 * field except receiveUrl is non-final and can be reassigned at runtime.
 */
package config;

public class AppConfig {
    public static String pushType = "push";
    public static int heartbeatShortInterval = 15;
    public static int heartbeatLongInterval = 180;
    public static int reconnectShortInterval = 25;
    public static int reconnectLongInterval = 240;
    public static byte platformType = 0x01;
    public static String appType = "1";
    public static boolean pushEnabled = true;

    public static String activeHostUrl = "https://msg.retail-main.example/app/user/getActiveHost4S.do";
    public static String clickUrl = "https://app.retail-app.example/msg/app/target/click.do";
    public static String endCallUrl = "https://app.retail-app.example/msg/app/user/endCall.do";
    public static final String receiveUrl = "https://msgcloud.retail-main.example/msgcloud/app/target/receive.do";
}
