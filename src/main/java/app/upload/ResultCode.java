/*
 * Defines integer result codes: SUCCESS is 0 and each CODE_n holds n, from 1 to 90 without gaps or
 * repeats. The values and their declaration order match StatusCode in app.torberio, with SUCCESS
 * standing where that class has OK, so the two compare equal numerically while remaining separate
 * classes. As compile-time constants they are inlined into callers, so a changed value takes
 * effect there only after those callers recompile.
 */
package app.upload;

/**
 * Turns off all compiler warnings for this class.
 */
@SuppressWarnings("all")
public class ResultCode {

    /**
     * Lines alternate n and n+52 up to CODE_38 and CODE_90, for example CODE_26 then CODE_78; only
     * the order is affected.
     */
    public final static int CODE_26 = 26;
    public final static int CODE_78 = 78;
    public final static int CODE_27 = 27;
    public final static int CODE_79 = 79;
    public final static int CODE_28 = 28;
    public final static int CODE_80 = 80;
    public final static int CODE_29 = 29;
    public final static int CODE_81 = 81;
    public final static int CODE_30 = 30;
    public final static int CODE_82 = 82;
    public final static int CODE_31 = 31;
    public final static int CODE_83 = 83;
    public final static int CODE_32 = 32;
    public final static int CODE_84 = 84;
    public final static int CODE_33 = 33;
    public final static int CODE_85 = 85;
    public final static int CODE_34 = 34;
    public final static int CODE_86 = 86;
    public final static int CODE_35 = 35;
    public final static int CODE_87 = 87;
    public final static int CODE_36 = 36;
    public final static int CODE_88 = 88;
    public final static int CODE_37 = 37;
    public final static int CODE_89 = 89;
    public final static int CODE_38 = 38;
    public final static int CODE_90 = 90;
    public final static int CODE_39 = 39;
    /**
     * CODE_39 through CODE_51 run singly in ascending order.
     */
    public final static int CODE_40 = 40;
    public final static int CODE_41 = 41;
    public final static int CODE_42 = 42;
    public final static int CODE_43 = 43;
    public final static int CODE_44 = 44;
    public final static int CODE_45 = 45;
    public final static int CODE_46 = 46;
    public final static int CODE_47 = 47;
    public final static int CODE_48 = 48;
    public final static int CODE_49 = 49;
    public final static int CODE_50 = 50;
    public final static int CODE_51 = 51;
    /**
     * Named unlike every other member and placed mid-list, yet its value 0 sits below CODE_1.
     */
    public final static int SUCCESS = 0;
    public final static int CODE_52 = 52;
    /**
     * CODE_1 to CODE_25 now interleave with CODE_53 to CODE_77, each n followed by n+52.
     */
    public final static int CODE_1 = 1;
    public final static int CODE_53 = 53;
    public final static int CODE_2 = 2;
    public final static int CODE_54 = 54;
    public final static int CODE_3 = 3;
    public final static int CODE_55 = 55;
    public final static int CODE_4 = 4;
    public final static int CODE_56 = 56;
    public final static int CODE_5 = 5;
    public final static int CODE_57 = 57;
    public final static int CODE_6 = 6;
    public final static int CODE_58 = 58;
    public final static int CODE_7 = 7;
    public final static int CODE_59 = 59;
    public final static int CODE_8 = 8;
    public final static int CODE_60 = 60;
    public final static int CODE_9 = 9;
    public final static int CODE_61 = 61;
    public final static int CODE_10 = 10;
    public final static int CODE_62 = 62;
    public final static int CODE_11 = 11;
    public final static int CODE_63 = 63;
    public final static int CODE_12 = 12;
    public final static int CODE_64 = 64;
    public final static int CODE_13 = 13;
    public final static int CODE_65 = 65;
    public final static int CODE_14 = 14;
    public final static int CODE_66 = 66;
    public final static int CODE_15 = 15;
    public final static int CODE_67 = 67;
    public final static int CODE_16 = 16;
    public final static int CODE_68 = 68;
    public final static int CODE_17 = 17;
    public final static int CODE_69 = 69;
    public final static int CODE_18 = 18;
    public final static int CODE_70 = 70;
    public final static int CODE_19 = 19;
    public final static int CODE_71 = 71;
    public final static int CODE_20 = 20;
    public final static int CODE_72 = 72;
    public final static int CODE_21 = 21;
    public final static int CODE_73 = 73;
    public final static int CODE_22 = 22;
    public final static int CODE_74 = 74;
    public final static int CODE_23 = 23;
    public final static int CODE_75 = 75;
    public final static int CODE_24 = 24;
    public final static int CODE_76 = 76;
    public final static int CODE_25 = 25;
    /**
     * The final declaration; the highest value, 90, belongs to CODE_90 further up.
     */
    public final static int CODE_77 = 77;
}
