/*
 * Names every 7-bit ASCII character as a char constant, in code order, from the control codes 0 to
 * 31 through the printable range to DELETE at 127. BarcodeScanner takes its unshifted and shifted
 * punctuation pairs from here.
 */
package keyscan;

/**
 * 按键键码
 */
@Deprecated
@SuppressWarnings("unused")
public class KeyCharConstants {

    /**
     * CTRL_n holds code n written as an octal escape: '\10' is 8, '\33' is 27 and '\37' is 31, so
     * from CTRL_8 on the escape digits differ from the name.
     */
    public static final char CTRL_0 = '\0';
    public static final char CTRL_1 = '\1';
    public static final char CTRL_2 = '\2';
    public static final char CTRL_3 = '\3';
    public static final char CTRL_4 = '\4';
    public static final char CTRL_5 = '\5';
    public static final char CTRL_6 = '\6';
    public static final char CTRL_7 = '\7';
    public static final char CTRL_8 = '\10';
    public static final char CTRL_9 = '\11';
    public static final char CTRL_10 = '\12';
    public static final char CTRL_11 = '\13';
    public static final char CTRL_12 = '\14';
    /**
     * The '\r' escape is code 13, the same value octal '\15' would give.
     */
    public static final char CTRL_13 = '\r';
    public static final char CTRL_14 = '\16';
    public static final char CTRL_15 = '\17';
    public static final char CTRL_16 = '\20';
    public static final char CTRL_17 = '\21';
    public static final char CTRL_18 = '\22';
    public static final char CTRL_19 = '\23';
    public static final char CTRL_20 = '\24';
    public static final char CTRL_21 = '\25';
    public static final char CTRL_22 = '\26';
    public static final char CTRL_23 = '\27';
    public static final char CTRL_24 = '\30';
    public static final char CTRL_25 = '\31';
    public static final char CTRL_26 = '\32';
    public static final char CTRL_27 = '\33';
    public static final char CTRL_28 = '\34';
    public static final char CTRL_29 = '\35';
    public static final char CTRL_30 = '\36';
    public static final char CTRL_31 = '\37';

    /**
     * Codes 32 to 47: space and the punctuation before the digits.
     */
    public static final char SPACE = ' ';
    public static final char EXCLAMATION = '!';
    /**
     * '\"' is a plain double quote; the escape is optional inside a char literal.
     */
    public static final char DOUBLE_QUOTE = '\"';
    public static final char HASH = '#';
    public static final char DOLLAR = '$';
    public static final char PERCENT = '%';
    public static final char AMPERSAND = '&';
    public static final char APOSTROPHE = '\'';
    public static final char LEFT_PAREN = '(';
    public static final char RIGHT_PAREN = ')';
    public static final char ASTERISK = '*';
    public static final char PLUS = '+';
    public static final char COMMA = ',';
    public static final char MINUS = '-';
    public static final char PERIOD = '.';
    public static final char SLASH = '/';

    /**
     * Codes 48 to 57, so a digit's value is its char minus DIGIT_0, e.g. '7' − '0' = 7.
     */
    public static final char DIGIT_0 = '0';
    public static final char DIGIT_1 = '1';
    public static final char DIGIT_2 = '2';
    public static final char DIGIT_3 = '3';
    public static final char DIGIT_4 = '4';
    public static final char DIGIT_5 = '5';
    public static final char DIGIT_6 = '6';
    public static final char DIGIT_7 = '7';
    public static final char DIGIT_8 = '8';
    public static final char DIGIT_9 = '9';

    /**
     * Codes 58 to 64, between the digits and the capitals.
     */
    public static final char COLON = ':';
    public static final char SEMICOLON = ';';
    public static final char LESS_THAN = '<';
    public static final char EQUALS = '=';
    public static final char GREATER_THAN = '>';
    public static final char QUESTION = '?';
    public static final char AT = '@';

    /**
     * Codes 65 to 90; each capital is 32 below its lowercase letter, e.g. 'A' is 65 and 'a' is 97.
     */
    public static final char UPPER_A = 'A';
    public static final char UPPER_B = 'B';
    public static final char UPPER_C = 'C';
    public static final char UPPER_D = 'D';
    public static final char UPPER_E = 'E';
    public static final char UPPER_F = 'F';
    public static final char UPPER_G = 'G';
    public static final char UPPER_H = 'H';
    public static final char UPPER_I = 'I';
    public static final char UPPER_J = 'J';
    public static final char UPPER_K = 'K';
    public static final char UPPER_L = 'L';
    public static final char UPPER_M = 'M';
    public static final char UPPER_N = 'N';
    public static final char UPPER_O = 'O';
    public static final char UPPER_P = 'P';
    public static final char UPPER_Q = 'Q';
    public static final char UPPER_R = 'R';
    public static final char UPPER_S = 'S';
    public static final char UPPER_T = 'T';
    public static final char UPPER_U = 'U';
    public static final char UPPER_V = 'V';
    public static final char UPPER_W = 'W';
    public static final char UPPER_X = 'X';
    public static final char UPPER_Y = 'Y';
    public static final char UPPER_Z = 'Z';

    /**
     * Codes 91 to 96; BACKSLASH needs the '\\' escape.
     */
    public static final char LEFT_BRACKET = '[';
    public static final char BACKSLASH = '\\';
    public static final char RIGHT_BRACKET = ']';
    public static final char CARET = '^';
    public static final char UNDERSCORE = '_';
    public static final char BACKTICK = '`';

    /**
     * Codes 97 to 122.
     */
    public static final char LOWER_A = 'a';
    public static final char LOWER_B = 'b';
    public static final char LOWER_C = 'c';
    public static final char LOWER_D = 'd';
    public static final char LOWER_E = 'e';
    public static final char LOWER_F = 'f';
    public static final char LOWER_G = 'g';
    public static final char LOWER_H = 'h';
    public static final char LOWER_I = 'i';
    public static final char LOWER_J = 'j';
    public static final char LOWER_K = 'k';
    public static final char LOWER_L = 'l';
    public static final char LOWER_M = 'm';
    public static final char LOWER_N = 'n';
    public static final char LOWER_O = 'o';
    public static final char LOWER_P = 'p';
    public static final char LOWER_Q = 'q';
    public static final char LOWER_R = 'r';
    public static final char LOWER_S = 's';
    public static final char LOWER_T = 't';
    public static final char LOWER_U = 'u';
    public static final char LOWER_V = 'v';
    public static final char LOWER_W = 'w';
    public static final char LOWER_X = 'x';
    public static final char LOWER_Y = 'y';
    public static final char LOWER_Z = 'z';

    /**
     * Codes 123 to 126, which BarcodeScanner uses as the shifted forms of the bracket, backslash
     * and grave keys.
     */
    public static final char LEFT_BRACE = '{';
    public static final char PIPE = '|';
    public static final char RIGHT_BRACE = '}';
    public static final char TILDE = '~';
    /**
     * '\177' is octal for 127, the last 7-bit code.
     */
    public static final char DELETE = '\177';
}
