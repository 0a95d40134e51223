package duration;

/**
 * A row of the duration dialog (DurationChooseDialog): a duration in seconds with its title, and
 * whether it is the one chosen now. select() hands the duration to the callback.
 */
public class DurationItem {

    private final DurationCallback callback;
    private final long duration;
    private final String title;
    private boolean choose;

    public DurationItem(DurationCallback callback, long duration, String title) {
        this.callback = callback;
        this.duration = duration;
        this.title = title;
    }

    public long getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void select() {
        if (callback != null) {
            callback.onDurationSelected(duration);
        }
    }
}
