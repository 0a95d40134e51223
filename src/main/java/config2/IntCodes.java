/*
 * Holds int constants whose names repeat their values, one for each integer from 0 to 90, so 91 in
 * all. No method reads or changes them, and as compile-time constants their values are inlined
 * wherever they are used.
 */
package config2;

/**
 * The declaration order is not numeric, because the constants alternate between runs, so a value
 * is found by its name, not by its position. Adding one means checking that its name and value
 * still match.
 */
public class IntCodes {
    /**
     * The first run pairs 26 to 38 with 78 to 90, with each low value followed by the value 52
     * above it, for example VALUE_26 then VALUE_78.
     */
    public static final int VALUE_26 = 26;
    public static final int VALUE_78 = 78;
    public static final int VALUE_27 = 27;
    public static final int VALUE_79 = 79;
    public static final int VALUE_28 = 28;
    public static final int VALUE_80 = 80;
    public static final int VALUE_29 = 29;
    public static final int VALUE_81 = 81;
    public static final int VALUE_30 = 30;
    public static final int VALUE_82 = 82;
    public static final int VALUE_31 = 31;
    public static final int VALUE_83 = 83;
    public static final int VALUE_32 = 32;
    public static final int VALUE_84 = 84;
    public static final int VALUE_33 = 33;
    public static final int VALUE_85 = 85;
    public static final int VALUE_34 = 34;
    public static final int VALUE_86 = 86;
    public static final int VALUE_35 = 35;
    public static final int VALUE_87 = 87;
    public static final int VALUE_36 = 36;
    public static final int VALUE_88 = 88;
    public static final int VALUE_37 = 37;
    public static final int VALUE_89 = 89;
    public static final int VALUE_38 = 38;
    public static final int VALUE_90 = 90;
    public static final int VALUE_39 = 39;
    /**
     * From here, 39 through 51 appear alone in ascending order, one per line.
     */
    public static final int VALUE_40 = 40;
    public static final int VALUE_41 = 41;
    public static final int VALUE_42 = 42;
    public static final int VALUE_43 = 43;
    public static final int VALUE_44 = 44;
    public static final int VALUE_45 = 45;
    public static final int VALUE_46 = 46;
    public static final int VALUE_47 = 47;
    public static final int VALUE_48 = 48;
    public static final int VALUE_49 = 49;
    public static final int VALUE_50 = 50;
    public static final int VALUE_51 = 51;
    /**
     * The last run pairs 0 to 25 with 52 to 77, again with each value followed by the one 52 above
     * it. For example, VALUE_0 is followed by VALUE_52, and VALUE_25 by VALUE_77.
     */
    public static final int VALUE_0 = 0;
    public static final int VALUE_52 = 52;
    public static final int VALUE_1 = 1;
    public static final int VALUE_53 = 53;
    public static final int VALUE_2 = 2;
    public static final int VALUE_54 = 54;
    public static final int VALUE_3 = 3;
    public static final int VALUE_55 = 55;
    public static final int VALUE_4 = 4;
    public static final int VALUE_56 = 56;
    public static final int VALUE_5 = 5;
    public static final int VALUE_57 = 57;
    public static final int VALUE_6 = 6;
    public static final int VALUE_58 = 58;
    public static final int VALUE_7 = 7;
    public static final int VALUE_59 = 59;
    public static final int VALUE_8 = 8;
    public static final int VALUE_60 = 60;
    public static final int VALUE_9 = 9;
    public static final int VALUE_61 = 61;
    public static final int VALUE_10 = 10;
    public static final int VALUE_62 = 62;
    public static final int VALUE_11 = 11;
    public static final int VALUE_63 = 63;
    public static final int VALUE_12 = 12;
    public static final int VALUE_64 = 64;
    public static final int VALUE_13 = 13;
    public static final int VALUE_65 = 65;
    public static final int VALUE_14 = 14;
    public static final int VALUE_66 = 66;
    public static final int VALUE_15 = 15;
    public static final int VALUE_67 = 67;
    public static final int VALUE_16 = 16;
    public static final int VALUE_68 = 68;
    public static final int VALUE_17 = 17;
    public static final int VALUE_69 = 69;
    public static final int VALUE_18 = 18;
    public static final int VALUE_70 = 70;
    public static final int VALUE_19 = 19;
    public static final int VALUE_71 = 71;
    public static final int VALUE_20 = 20;
    public static final int VALUE_72 = 72;
    public static final int VALUE_21 = 21;
    public static final int VALUE_73 = 73;
    public static final int VALUE_22 = 22;
    public static final int VALUE_74 = 74;
    public static final int VALUE_23 = 23;
    public static final int VALUE_75 = 75;
    public static final int VALUE_24 = 24;
    public static final int VALUE_76 = 76;
    /**
     * VALUE_25 and VALUE_77 end the class. Together with the earlier runs they leave no gap and no
     * duplicate between 0 and 90.
     */
    public static final int VALUE_25 = 25;
    public static final int VALUE_77 = 77;
}
