/*
 * Defines int types 0 to 4, plus VALUE_188 with the value 188.
 */
package constants2;

public interface TypeConstants {

    int VALUE_0 = 0;
    int VALUE_1 = 1;
    int VALUE_2 = 2;
    int VALUE_3 = 3;
    int VALUE_4 = 4;
    int VALUE_188 = 188;

}
