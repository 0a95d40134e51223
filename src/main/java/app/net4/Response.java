package app.net4;

/**
 * The answer to a request that a RequestSender sent.
 */
public interface Response {
}
