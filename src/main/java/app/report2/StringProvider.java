/*
 * Single-method string supplier, so a lambda can implement it.
 */
package app.report2;

public interface StringProvider {
    String get();
}
