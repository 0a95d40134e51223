package provider;

/**
 * A screen that tells its events apart by an id of its own (for caches and interceptors).
 */
public interface ActivityEventProvider {

    int provideId();
}
