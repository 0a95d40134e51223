package app.concurrent;

public final class ThreadPauser {

    /**
     * Waits at most 30 ms on this monitor; a notify ends it sooner.
     */
    public final synchronized void pauseBriefly() {
        try {
            wait(30);
        } catch (InterruptedException e) {
            // An interrupt ends the pause early; the flag is kept for the caller.
            Thread.currentThread().interrupt();
        }
    }
}
