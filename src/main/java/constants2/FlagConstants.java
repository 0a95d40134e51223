/*
 * Defines two int flags: VALUE_0 is 0 and VALUE_1 is 1.
 */
package constants2;

public interface FlagConstants {

    int VALUE_0 = 0;
    int VALUE_1 = 1;
}
