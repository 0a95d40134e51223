/*
 * Defines three int statuses, VALUE_0 to VALUE_2, with the values 0 to 2.
 */
package constants2;

public interface StatusConstants {

    int VALUE_0 = 0;
    int VALUE_1 = 1;
    int VALUE_2 = 2;

}
