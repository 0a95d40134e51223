/*
 * Holds one static slot for a SharedState instance, which is null until something assigns it.
 */
package state;

public abstract class SharedState {

    public static SharedState instance;

}
