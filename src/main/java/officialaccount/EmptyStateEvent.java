package officialaccount;

/**
 * Posted by the account's lists: show is true while a list is empty.
 */
public class EmptyStateEvent {

    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
