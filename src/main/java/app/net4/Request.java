package app.net4;

/**
 * A request that a RequestSender sends.
 */
public interface Request {
}
