package app.net4;

/**
 * The common type of the stage callbacks (Callbacks.*) that sendAsync takes.
 */
public interface StorageUtils {
}
