/*
 * Integer constants named TOKEN_0 through TOKEN_90, each equal to the number in its name; there
 * are no methods and no state.
 */
package app.constants5;

/**
 * All fields are static final ints with literal values, so the compiler copies each value into
 * every class that reads it. A changed value takes effect there only after those classes are
 * recompiled.
 */
public class TokenCodes {

    /**
     * The constants are not declared in numeric order: 28 up to 90 first, then 1 to 27, then 0.
     * Declaration order does not affect the values, so a new entry can go anywhere as long as its
     * name and value still match.
     */
    public static final int TOKEN_28 = 28;
    public static final int TOKEN_29 = 29;
    public static final int TOKEN_30 = 30;
    public static final int TOKEN_31 = 31;
    public static final int TOKEN_32 = 32;
    public static final int TOKEN_33 = 33;
    public static final int TOKEN_34 = 34;
    public static final int TOKEN_35 = 35;
    public static final int TOKEN_36 = 36;
    public static final int TOKEN_37 = 37;
    public static final int TOKEN_38 = 38;
    public static final int TOKEN_39 = 39;
    public static final int TOKEN_40 = 40;
    public static final int TOKEN_41 = 41;
    public static final int TOKEN_42 = 42;
    public static final int TOKEN_43 = 43;
    public static final int TOKEN_44 = 44;
    public static final int TOKEN_45 = 45;
    public static final int TOKEN_46 = 46;
    public static final int TOKEN_47 = 47;
    public static final int TOKEN_48 = 48;
    public static final int TOKEN_49 = 49;
    public static final int TOKEN_50 = 50;
    public static final int TOKEN_51 = 51;
    public static final int TOKEN_52 = 52;
    public static final int TOKEN_53 = 53;
    public static final int TOKEN_54 = 54;
    public static final int TOKEN_55 = 55;
    public static final int TOKEN_56 = 56;
    public static final int TOKEN_57 = 57;
    public static final int TOKEN_58 = 58;
    public static final int TOKEN_59 = 59;
    public static final int TOKEN_60 = 60;
    public static final int TOKEN_61 = 61;
    public static final int TOKEN_62 = 62;
    public static final int TOKEN_63 = 63;
    public static final int TOKEN_64 = 64;
    public static final int TOKEN_65 = 65;
    public static final int TOKEN_66 = 66;
    public static final int TOKEN_67 = 67;
    public static final int TOKEN_68 = 68;
    public static final int TOKEN_69 = 69;
    public static final int TOKEN_70 = 70;
    public static final int TOKEN_71 = 71;
    public static final int TOKEN_72 = 72;
    public static final int TOKEN_73 = 73;
    public static final int TOKEN_74 = 74;
    public static final int TOKEN_75 = 75;
    public static final int TOKEN_76 = 76;
    public static final int TOKEN_77 = 77;
    public static final int TOKEN_78 = 78;
    public static final int TOKEN_79 = 79;

    /**
     * The blank line above only splits the block visually; the values keep rising by one, from 79
     * through 90.
     */
    public static final int TOKEN_80 = 80;
    public static final int TOKEN_81 = 81;
    public static final int TOKEN_82 = 82;
    public static final int TOKEN_83 = 83;
    public static final int TOKEN_84 = 84;
    public static final int TOKEN_85 = 85;
    public static final int TOKEN_86 = 86;
    public static final int TOKEN_87 = 87;
    public static final int TOKEN_88 = 88;
    public static final int TOKEN_89 = 89;
    public static final int TOKEN_90 = 90;
    /**
     * Numbering restarts at 1 here and runs to 27. This fills the range below the first block, so
     * that together with TOKEN_0 every integer from 0 to 90 has exactly one constant and none
     * repeats.
     */
    public static final int TOKEN_1 = 1;
    public static final int TOKEN_2 = 2;
    public static final int TOKEN_3 = 3;
    public static final int TOKEN_4 = 4;
    public static final int TOKEN_5 = 5;
    public static final int TOKEN_6 = 6;
    public static final int TOKEN_7 = 7;
    public static final int TOKEN_8 = 8;
    public static final int TOKEN_9 = 9;
    public static final int TOKEN_10 = 10;
    public static final int TOKEN_11 = 11;
    public static final int TOKEN_12 = 12;
    public static final int TOKEN_13 = 13;
    public static final int TOKEN_14 = 14;
    public static final int TOKEN_15 = 15;
    public static final int TOKEN_16 = 16;
    public static final int TOKEN_17 = 17;
    public static final int TOKEN_18 = 18;
    public static final int TOKEN_19 = 19;
    public static final int TOKEN_20 = 20;
    public static final int TOKEN_21 = 21;
    public static final int TOKEN_22 = 22;
    public static final int TOKEN_23 = 23;
    public static final int TOKEN_24 = 24;
    public static final int TOKEN_25 = 25;
    public static final int TOKEN_26 = 26;
    public static final int TOKEN_27 = 27;
    /**
     * TOKEN_0 is declared last although it is the smallest value; counting it, the class holds 91
     * constants, one for each integer from 0 to 90.
     */
    public static final int TOKEN_0 = 0;


}
