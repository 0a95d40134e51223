package ping;

/**
 * A ping that got an answer: the host asked and the time to the answer, in milliseconds.
 */
public class PingResult {
    public final String host;
    public final long elapsedTime;

    public PingResult(String host, long elapsedTime) {
        this.host = host;
        this.elapsedTime = elapsedTime;
    }
}
