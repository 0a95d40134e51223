/*
 * Defines three int modes, numbered 1, 2 and 3 in order.
 */
package constants2;

public interface ModeConstants {

    int VALUE_1 = 1;
    int VALUE_2 = 2;
    int VALUE_3 = 3;

}
