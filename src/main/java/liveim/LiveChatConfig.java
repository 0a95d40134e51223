package liveim;

/** SHELL */
public class LiveChatConfig {
}
