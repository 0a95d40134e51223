package duration;

/**
 * Told the duration (in seconds) of the DurationItem picked in the duration dialog.
 */
public interface DurationCallback {
    void onDurationSelected(long duration);
}
