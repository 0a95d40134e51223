package butler;

/**
 * A message the voice butler dispatches (ButlerEventSink.dispatchEvent).
 */
public class Ping {
}
