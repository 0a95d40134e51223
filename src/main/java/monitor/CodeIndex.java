/*
 * Declares int constants whose values each equal the number in their name, covering every integer
 * from 0 to 90 with no gaps or repeats. The class has no methods or state and only supplies named
 * literals. Each field is static final and initialised with a constant, so javac inlines the value
 * into any class that reads it. A changed value therefore takes effect elsewhere only after those
 * classes are recompiled.
 */
package monitor;

/**
 * Declaration order does not affect any value; read top to bottom, the fields come as pairs n and
 * n + 52, for example INDEX_26 beside INDEX_78, broken by a plain run from 39 to 51.
 */
public class CodeIndex {
   /**
    * First paired block: each INDEX_n here is followed by INDEX_(n + 52), from 26 with 78 through
    * 38 with 90.
    */
   static public final int INDEX_26 = 26;
   static public final int INDEX_78 = 78;
   static public final int INDEX_27 = 27;
   static public final int INDEX_79 = 79;
   static public final int INDEX_28 = 28;
   static public final int INDEX_80 = 80;
   static public final int INDEX_29 = 29;
   static public final int INDEX_81 = 81;
   static public final int INDEX_30 = 30;
   static public final int INDEX_82 = 82;
   static public final int INDEX_31 = 31;
   static public final int INDEX_83 = 83;
   static public final int INDEX_32 = 32;
   static public final int INDEX_84 = 84;
   static public final int INDEX_33 = 33;
   static public final int INDEX_85 = 85;
   static public final int INDEX_34 = 34;
   static public final int INDEX_86 = 86;
   static public final int INDEX_35 = 35;
   static public final int INDEX_87 = 87;
   static public final int INDEX_36 = 36;
   static public final int INDEX_88 = 88;
   static public final int INDEX_37 = 37;
   static public final int INDEX_89 = 89;
   static public final int INDEX_38 = 38;
   static public final int INDEX_90 = 90;
   /**
    * Single run from 39 through 51 in ascending order, with no partner on the following line.
    */
   static public final int INDEX_39 = 39;
   static public final int INDEX_40 = 40;
   static public final int INDEX_41 = 41;
   static public final int INDEX_42 = 42;
   static public final int INDEX_43 = 43;
   static public final int INDEX_44 = 44;
   static public final int INDEX_45 = 45;
   static public final int INDEX_46 = 46;
   static public final int INDEX_47 = 47;
   static public final int INDEX_48 = 48;
   static public final int INDEX_49 = 49;
   static public final int INDEX_50 = 50;
   static public final int INDEX_51 = 51;
   /**
    * Second paired block, from INDEX_0 beside INDEX_52 to INDEX_25 beside INDEX_77; together with
    * the blocks above, each value from 0 to 90 appears exactly once.
    */
   static public final int INDEX_0 = 0;
   static public final int INDEX_52 = 52;
   static public final int INDEX_1 = 1;
   static public final int INDEX_53 = 53;
   static public final int INDEX_2 = 2;
   static public final int INDEX_54 = 54;
   static public final int INDEX_3 = 3;
   static public final int INDEX_55 = 55;
   static public final int INDEX_4 = 4;
   static public final int INDEX_56 = 56;
   static public final int INDEX_5 = 5;
   static public final int INDEX_57 = 57;
   static public final int INDEX_6 = 6;
   static public final int INDEX_58 = 58;
   static public final int INDEX_7 = 7;
   static public final int INDEX_59 = 59;
   static public final int INDEX_8 = 8;
   static public final int INDEX_60 = 60;
   static public final int INDEX_9 = 9;
   static public final int INDEX_61 = 61;
   static public final int INDEX_10 = 10;
   static public final int INDEX_62 = 62;
   static public final int INDEX_11 = 11;
   static public final int INDEX_63 = 63;
   static public final int INDEX_12 = 12;
   static public final int INDEX_64 = 64;
   static public final int INDEX_13 = 13;
   static public final int INDEX_65 = 65;
   static public final int INDEX_14 = 14;
   static public final int INDEX_66 = 66;
   static public final int INDEX_15 = 15;
   static public final int INDEX_67 = 67;
   static public final int INDEX_16 = 16;
   static public final int INDEX_68 = 68;
   static public final int INDEX_17 = 17;
   static public final int INDEX_69 = 69;
   static public final int INDEX_18 = 18;
   static public final int INDEX_70 = 70;
   static public final int INDEX_19 = 19;
   static public final int INDEX_71 = 71;
   static public final int INDEX_20 = 20;
   static public final int INDEX_72 = 72;
   static public final int INDEX_21 = 21;
   static public final int INDEX_73 = 73;
   static public final int INDEX_22 = 22;
   static public final int INDEX_74 = 74;
   static public final int INDEX_23 = 23;
   static public final int INDEX_75 = 75;
   static public final int INDEX_24 = 24;
   static public final int INDEX_76 = 76;
   static public final int INDEX_25 = 25;
   /**
    * The last field declared is INDEX_77, not the largest; INDEX_90 sits near the top.
    */
   static public final int INDEX_77 = 77;
}
