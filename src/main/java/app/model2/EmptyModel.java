/*
 * A final class with no members, used as a plain type.
 */
package app.model2;

public final class EmptyModel {
}
