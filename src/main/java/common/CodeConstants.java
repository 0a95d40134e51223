/*
 * Holds integer constants named CODE_0 through CODE_90, and each hex literal equals the decimal
 * number in its name, so CODE_26 is 0x1a, that is 1*16 + 10 = 26. Every number from 0 to 90
 * appears exactly once, 91 fields in all. They are static final ints with constant initialisers,
 * so the compiler inlines them into the code that reads them, and a changed value only reaches
 * callers once those are recompiled.
 */
package common;

public class CodeConstants {

    /**
     * Each pair in this block puts a value next to that value plus 52: CODE_26 (0x1a) goes with
     * CODE_78 (0x4e), up to CODE_38 with CODE_90.
     */
    public static final int CODE_26 = 0x1a;
    public static final int CODE_78 = 0x4e;

    public static final int CODE_27 = 0x1b;
    public static final int CODE_79 = 0x4f;

    public static final int CODE_28 = 0x1c;
    public static final int CODE_80 = 0x50;

    public static final int CODE_29 = 0x1d;
    public static final int CODE_81 = 0x51;

    public static final int CODE_30 = 0x1e;
    public static final int CODE_82 = 0x52;

    public static final int CODE_31 = 0x1f;
    public static final int CODE_83 = 0x53;

    public static final int CODE_32 = 0x20;
    public static final int CODE_84 = 0x54;

    public static final int CODE_33 = 0x21;
    public static final int CODE_85 = 0x55;

    public static final int CODE_34 = 0x22;
    public static final int CODE_86 = 0x56;

    public static final int CODE_35 = 0x23;
    public static final int CODE_87 = 0x57;

    public static final int CODE_36 = 0x24;
    public static final int CODE_88 = 0x58;

    public static final int CODE_37 = 0x25;
    public static final int CODE_89 = 0x59;

    public static final int CODE_38 = 0x26;
    public static final int CODE_90 = 0x5a;

    /**
     * CODE_39 stands alone, because its pair value, 91, is above the highest constant, CODE_90.
     */
    public static final int CODE_39 = 0x27;


    /**
     * The ten values 40 to 49, 0x28 to 0x31, follow in plain ascending order.
     */
    public static final int CODE_40 = 0x28;
    public static final int CODE_41 = 0x29;
    public static final int CODE_42 = 0x2a;
    public static final int CODE_43 = 0x2b;
    public static final int CODE_44 = 0x2c;
    public static final int CODE_45 = 0x2d;
    public static final int CODE_46 = 0x2e;
    public static final int CODE_47 = 0x2f;
    public static final int CODE_48 = 0x30;
    public static final int CODE_49 = 0x31;

    /**
     * CODE_50 and CODE_51 extend the ascending run from 40 before the pairing starts again.
     */
    public static final int CODE_50 = 0x32;
    public static final int CODE_51 = 0x33;
    /**
     * From here the pairs again join n with n + 52, from CODE_0 with CODE_52 through CODE_25 with
     * CODE_77, so the order in the file is not numeric order and a constant is best found by its
     * name.
     */
    public static final int CODE_0 = 0x0;
    public static final int CODE_52 = 0x34;
    public static final int CODE_1 = 0x1;
    public static final int CODE_53 = 0x35;
    public static final int CODE_2 = 0x2;
    public static final int CODE_54 = 0x36;
    public static final int CODE_3 = 0x3;
    public static final int CODE_55 = 0x37;
    public static final int CODE_4 = 0x4;
    public static final int CODE_56 = 0x38;
    public static final int CODE_5 = 0x5;
    public static final int CODE_57 = 0x39;

    public static final int CODE_6 = 0x6;
    public static final int CODE_58 = 0x3a;
    public static final int CODE_7 = 0x7;
    public static final int CODE_59 = 0x3b;
    public static final int CODE_8 =  0x8;
    public static final int CODE_60 =  0x3c;
    public static final int CODE_9 =  0x9;
    public static final int CODE_61 =  0x3d;
    public static final int CODE_10 =  0xa;
    public static final int CODE_62 =  0x3e;
    public static final int CODE_11 =  0xb;
    public static final int CODE_63 =  0x3f;
    public static final int CODE_12 =  0xc;
    public static final int CODE_64 =  0x40;
    public static final int CODE_13 =  0xd;
    public static final int CODE_65 =  0x41;
    public static final int CODE_14 =  0xe;
    public static final int CODE_66 =  0x42;
    public static final int CODE_15 =  0xf;
    public static final int CODE_67 =  0x43;
    public static final int CODE_16 =  0x10;
    public static final int CODE_68 =  0x44;
    public static final int CODE_17 =  0x11;
    public static final int CODE_69 =  0x45;
    public static final int CODE_18 =  0x12;
    public static final int CODE_70 =  0x46;
    public static final int CODE_19 =  0x13;
    public static final int CODE_71 =  0x47;
    public static final int CODE_20 =  0x14;
    public static final int CODE_72 =  0x48;
    public static final int CODE_21 =  0x15;
    public static final int CODE_73 =  0x49;
    public static final int CODE_22 =  0x16;
    public static final int CODE_74 =  0x4a;
    public static final int CODE_23 =  0x17;
    public static final int CODE_75 =  0x4b;
    public static final int CODE_24 =  0x18;
    public static final int CODE_76 =  0x4c;
    /**
     * CODE_25 (0x19) with CODE_77 (0x4d) is the last pair, and with the blocks above it leaves no
     * gap and no duplicate in 0 to 90.
     */
    public static final int CODE_25 =  0x19;
    public static final int CODE_77 =  0x4d;

}
