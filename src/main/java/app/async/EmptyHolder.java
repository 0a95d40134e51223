/*
 * Declares a final class with no fields, methods or explicit constructors.
 */
package app.async;

public final class EmptyHolder {}
