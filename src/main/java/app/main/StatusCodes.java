/*
 * Integer constants written as hexadecimal literals, where each CODE_n equals the decimal n, from
 * 0 to 90; they hold the same values as PandianStatusCodes.
 */
package app.main;

/**
 * These static final ints have constant initializers, so they are inlined at compile time into any
 * class that reads them, and changing one means recompiling its users; no two share a value, so
 * they can serve as distinct switch case labels.
 */
public class StatusCodes {
    /**
     * The 0X and 0x prefixes mean the same in Java; 0X0 is simply zero.
     */
    public static final int CODE_0 = 0X0;
    public static final int CODE_1 = 0X1;
    public static final int CODE_2 = 0X2;
    public static final int CODE_3 = 0X3;
    public static final int CODE_4 = 0X4;
    public static final int CODE_5 = 0X5;
    public static final int CODE_6 = 0X6;
    public static final int CODE_7 = 0X7;
    public static final int CODE_8 = 0X8;
    public static final int CODE_9 = 0X9;
    /**
     * 0XA is the first value with a letter digit: A is 10, matching the suffix.
     */
    public static final int CODE_10 = 0XA;
    public static final int CODE_11 = 0XB;
    public static final int CODE_12 = 0XC;
    public static final int CODE_13 = 0XD;
    public static final int CODE_14 = 0XE;
    public static final int CODE_15 = 0XF;
    /**
     * Hex place values start here: 0X10 is 1 times 16 plus 0, giving 16, not ten.
     */
    public static final int CODE_16 = 0X10;
    public static final int CODE_17 = 0X11;
    public static final int CODE_18 = 0X12;
    public static final int CODE_19 = 0X13;
    public static final int CODE_20 = 0X14;
    public static final int CODE_21 = 0X15;
    public static final int CODE_22 = 0X16;
    public static final int CODE_23 = 0X17;
    public static final int CODE_24 = 0X18;
    public static final int CODE_25 = 0X19;
    /**
     * 0X1A works out as 1 times 16 plus 10, so 26.
     */
    public static final int CODE_26 = 0X1A;
    public static final int CODE_27 = 0X1B;
    public static final int CODE_28 = 0X1C;
    public static final int CODE_29 = 0X1D;
    public static final int CODE_30 = 0X1E;
    public static final int CODE_31 = 0X1F;
    /**
     * 0X20 is 2 times 16, so 32.
     */
    public static final int CODE_32 = 0X20;
    public static final int CODE_33 = 0X21;
    public static final int CODE_34 = 0X22;
    public static final int CODE_35 = 0X23;
    public static final int CODE_36 = 0X24;
    public static final int CODE_37 = 0X25;
    public static final int CODE_38 = 0X26;
    public static final int CODE_39 = 0X27;
    public static final int CODE_40 = 0X28;
    public static final int CODE_41 = 0X29;
    public static final int CODE_42 = 0X2A;
    public static final int CODE_43 = 0X2B;
    public static final int CODE_44 = 0X2C;
    public static final int CODE_45 = 0X2D;
    public static final int CODE_46 = 0X2E;
    public static final int CODE_47 = 0X2F;
    /**
     * 0X30 is 3 times 16, so 48.
     */
    public static final int CODE_48 = 0X30;
    public static final int CODE_49 = 0X31;
    /**
     * 0X32 is 3 times 16 plus 2, so 50.
     */
    public static final int CODE_50 = 0X32;
    public static final int CODE_51 = 0X33;
    public static final int CODE_52 = 0X34;
    public static final int CODE_53 = 0X35;
    public static final int CODE_54 = 0X36;
    public static final int CODE_55 = 0X37;
    public static final int CODE_56 = 0X38;
    public static final int CODE_57 = 0X39;
    public static final int CODE_58 = 0X3A;
    public static final int CODE_59 = 0X3B;
    public static final int CODE_60 = 0X3C;
    public static final int CODE_61 = 0X3D;
    public static final int CODE_62 = 0X3E;
    public static final int CODE_63 = 0X3F;
    /**
     * 0X40 is 64; each further step of sixteen adds one to the high digit.
     */
    public static final int CODE_64 = 0X40;
    public static final int CODE_65 = 0X41;
    public static final int CODE_66 = 0X42;
    public static final int CODE_67 = 0X43;
    public static final int CODE_68 = 0X44;
    public static final int CODE_69 = 0X45;
    public static final int CODE_70 = 0X46;
    public static final int CODE_71 = 0X47;
    public static final int CODE_72 = 0X48;
    public static final int CODE_73 = 0X49;
    public static final int CODE_74 = 0X4A;
    public static final int CODE_75 = 0X4B;
    public static final int CODE_76 = 0X4C;
    public static final int CODE_77 = 0X4D;
    public static final int CODE_78 = 0X4E;
    public static final int CODE_79 = 0X4F;
    /**
     * 0X50 is 5 times 16, so 80.
     */
    public static final int CODE_80 = 0X50;
    public static final int CODE_81 = 0X51;
    public static final int CODE_82 = 0X52;
    public static final int CODE_83 = 0X53;
    public static final int CODE_84 = 0X54;
    public static final int CODE_85 = 0X55;
    public static final int CODE_86 = 0X56;
    public static final int CODE_87 = 0X57;
    public static final int CODE_88 = 0X58;
    public static final int CODE_89 = 0X59;
    /**
     * The largest value: 0X5A is 5 times 16 plus 10, so 90.
     */
    public static final int CODE_90 = 0X5A;
}
