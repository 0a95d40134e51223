package officialaccount;

/**
 * Asks the account home to go back to its first tab.
 */
public class MainTabResetEvent {
}
