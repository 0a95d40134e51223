package ping;

/**
 * A ping that could not be tried: the host given can't be read as a host (and port).
 */
public class PingError extends Exception {
    public PingError(String message) {
        super(message);
    }
}
