/*
 * Assigns a fixed int code to each key: soft and call keys, digits, D-pad, letters, punctuation,
 * modifiers and media controls. Together the constants cover every integer from 0 to 90 once, with
 * no gaps or duplicates, so a code can index an array of length 91. KEY_VOLUME_UP fills 24 even
 * though it is declared last.
 */
package constants3;

public class KeyCodes {

    /**
     * KEY_UNKNOWN is 0, the default value of an int, so an int field that was never set reads as
     * unknown.
     */
    public static final int KEY_UNKNOWN = 0;
    public static final int KEY_SOFT_LEFT = 1;
    public static final int KEY_SOFT_RIGHT = 2;
    public static final int KEY_HOME = 3;
    public static final int KEY_BACK = 4;
    public static final int KEY_CALL = 5;
    public static final int KEY_ENDCALL = 6;
    /**
     * Digits run from 7 to 16 in order, so digit d maps to KEY_0 + d; for example, 5 gives 7 + 5 =
     * 12, which is KEY_5.
     */
    public static final int KEY_0 = 7;
    public static final int KEY_1 = 8;
    public static final int KEY_2 = 9;
    public static final int KEY_3 = 10;
    public static final int KEY_4 = 11;
    public static final int KEY_5 = 12;
    public static final int KEY_6 = 13;
    public static final int KEY_7 = 14;
    public static final int KEY_8 = 15;
    public static final int KEY_9 = 16;
    public static final int KEY_STAR = 17;
    public static final int KEY_POUND = 18;
    /**
     * The D-pad keys take 19 to 23; the next value, 24, is KEY_VOLUME_UP, declared at the end of
     * the class.
     */
    public static final int KEY_DPAD_UP = 19;
    public static final int KEY_DPAD_DOWN = 20;
    public static final int KEY_DPAD_LEFT = 21;
    public static final int KEY_DPAD_RIGHT = 22;
    public static final int KEY_DPAD_CENTER = 23;
    public static final int KEY_VOLUME_DOWN = 25;
    public static final int KEY_POWER = 26;
    public static final int KEY_CAMERA = 27;
    public static final int KEY_CLEAR = 28;
    /**
     * Letters run from 29 to 54 in alphabetical order, so an upper-case char c maps to KEY_A + (c
     * - 'A'); for 'C' that is 29 + 2 = 31, which is KEY_C.
     */
    public static final int KEY_A = 29;
    public static final int KEY_B = 30;
    public static final int KEY_C = 31;
    public static final int KEY_D = 32;
    public static final int KEY_E = 33;
    public static final int KEY_F = 34;
    public static final int KEY_G = 35;
    public static final int KEY_H = 36;
    public static final int KEY_I = 37;
    public static final int KEY_J = 38;
    public static final int KEY_K = 39;
    public static final int KEY_L = 40;
    public static final int KEY_M = 41;
    public static final int KEY_N = 42;
    public static final int KEY_O = 43;
    /**
     * The left and right alt and shift keys have distinct codes (57/58 and 59/60), so a check for
     * either side must test both values.
     */
    public static final int KEY_P = 44;
    public static final int KEY_Q = 45;
    public static final int KEY_R = 46;
    public static final int KEY_S = 47;
    public static final int KEY_T = 48;
    public static final int KEY_U = 49;
    public static final int KEY_V = 50;
    public static final int KEY_W = 51;
    public static final int KEY_X = 52;
    public static final int KEY_Y = 53;
    public static final int KEY_Z = 54;
    public static final int KEY_COMMA = 55;
    public static final int KEY_PERIOD = 56;
    public static final int KEY_ALT_LEFT = 57;
    public static final int KEY_ALT_RIGHT = 58;
    public static final int KEY_SHIFT_LEFT = 59;
    public static final int KEY_SHIFT_RIGHT = 60;
    public static final int KEY_TAB = 61;
    public static final int KEY_SPACE = 62;
    public static final int KEY_SYM = 63;
    public static final int KEY_EXPLORER = 64;
    public static final int KEY_ENVELOPE = 65;
    public static final int KEY_ENTER = 66;
    public static final int KEY_DEL = 67;
    public static final int KEY_GRAVE = 68;
    public static final int KEY_MINUS = 69;
    public static final int KEY_EQUALS = 70;
    public static final int KEY_LEFT_BRACKET = 71;
    public static final int KEY_RIGHT_BRACKET = 72;
    public static final int KEY_BACKSLASH = 73;
    public static final int KEY_SEMICOLON = 74;
    public static final int KEY_APOSTROPHE = 75;
    public static final int KEY_SLASH = 76;
    public static final int KEY_AT = 77;
    public static final int KEY_NUM = 78;
    public static final int KEY_HEADSETHOOK = 79;
    public static final int KEY_FOCUS = 80;
    public static final int KEY_PLUS = 81;
    public static final int KEY_MENU = 82;
    public static final int KEY_NOTIFICATION = 83;
    public static final int KEY_SEARCH = 84;
    /**
     * The media controls occupy 85 to 90, the highest codes here.
     */
    public static final int KEY_MEDIA_PLAY_PAUSE = 85;
    public static final int KEY_MEDIA_STOP = 86;
    public static final int KEY_MEDIA_NEXT = 87;
    public static final int KEY_MEDIA_PREVIOUS = 88;
    public static final int KEY_MEDIA_REWIND = 89;
    public static final int KEY_MEDIA_FAST_FORWARD = 90;
    /**
     * Declared last, although its value 24 sits between KEY_DPAD_CENTER (23) and KEY_VOLUME_DOWN
     * (25); sorting by value puts it there.
     */
    public static final int KEY_VOLUME_UP = 24;
}
