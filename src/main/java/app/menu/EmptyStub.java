/*
 * Empty final class; it holds no state and no behavior.
 */
package app.menu;

public final class EmptyStub {
}
