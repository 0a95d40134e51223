/*
 * Holds constants: nested interfaces group string codes and int codes so callers can refer to them
 * by name.
 */
package app.video.codes;

public interface Codes {

    public interface StringCodes {
        String CODE_1 = "1";
        String CODE_2 = "2";
        String CODE_3 = "3";
    }

    public interface IntCodes {
        int CODE_44 = 44;
        int CODE_45 = 45;
        int CODE_41 = 41;
        int CODE_63 = 63;
    }

}
