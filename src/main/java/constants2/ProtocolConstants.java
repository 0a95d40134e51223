/*
 * Defines a single int constant, VALUE_1, whose value is 1.
 */
package constants2;

public interface ProtocolConstants {
    int VALUE_1 = 1;
}
