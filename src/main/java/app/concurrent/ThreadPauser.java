package app.concurrent;

public final class ThreadPauser {

    /**
     * Waits at most 30 ms on this monitor; a notify ends it sooner.
     */
    public final synchronized void pauseBriefly() {
        try {
            wait(30);
        } catch (InterruptedException e) {
            // An interrupt only ends the pause early.
        }
    }
}
