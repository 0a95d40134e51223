package app.event;

/**
 * Asks the screens that show server data to load it again (the cashier reloads its pay types).
 */
public class RefreshEvent {
}
