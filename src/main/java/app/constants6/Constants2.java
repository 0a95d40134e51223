/*
 * Groups two integer codes under Codes: first is 1 and second is 2, both implicitly public static
 * final.
 */
package app.constants6;

public interface Constants2 {

    interface Codes {
        int first = 1;
        int second = 2;
    }

}
