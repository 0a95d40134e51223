package officialaccount;

/**
 * Posted when an account was created (creat) or chosen, or a publish asks the account home to reload
 * later (needDelay).
 */
public class CreateEvent {

    private boolean creat;

    private boolean needDelay;

    public boolean isCreat() {
        return creat;
    }

    public void setCreat(boolean creat) {
        this.creat = creat;
    }

    public boolean isNeedDelay() {
        return needDelay;
    }

    public void setNeedDelay(boolean needDelay) {
        this.needDelay = needDelay;
    }
}
