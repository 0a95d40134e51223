/*
 * Holds one mutable static base address ending in a user id query parameter, for callers to append
 * the value.
 */
package app.chat.config;

public class ImConversationConfig {

    public static String conversationUrl = "https://api.appc.store.example?cmd=imconversation&scenetype=12&userid=";
}
