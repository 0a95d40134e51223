/*
 * Three mode values, 0, 1 and 2, held as interface constants.
 */
package home.actions;

public interface ActionConstants {
    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
}
