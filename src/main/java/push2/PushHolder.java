/*
 * Keeps one shared Callback in a public static field; it stays null until something assigns it.
 */
package push2;

import pushcore.Callback;

public abstract class PushHolder {
    public static Callback instance;
}
