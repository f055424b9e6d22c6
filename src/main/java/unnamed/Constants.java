/*
 * Holds shared constants: string fields computed by StringResolver.resolve when their interface is
 * initialized, the platform path separator, and nested groups of int values. Each nested interface
 * is initialized on its own, so reading one group's string runs only that group's resolve calls,
 * in declaration order. Int fields are compile-time constants copied into the code that reads
 * them, so changing one takes effect only where that code is recompiled.
 */
package unnamed;

import java.io.File;

public interface Constants {
    /**
     * These fields are not compile-time constants, so reading one initializes the interface. If
     * resolve throws, the first read fails with ExceptionInInitializerError and later reads fail
     * with NoClassDefFoundError.
     */
    String STRING_1 = StringResolver.resolve("");
    String STRING_2 = StringResolver.resolve("");

    /**
     * The same value as File.separator, which is "/" on Android.
     */
    String separator = File.separator;

    interface ConstantGroupA {
        /**
         * These names match the outer interface's fields, so outside this group they must be
         * qualified to pick the right one.
         */
        String STRING_1 = StringResolver.resolve("");
        String STRING_2 = StringResolver.resolve("");
    }

    interface ConstantGroupB {
        /**
         * Fields of a nested interface are implicitly public, static and final, so they can be
         * read as Constants.ConstantGroupB.VALUE_1 without an instance.
         */
        int VALUE_1 = 3;
        int VALUE_2 = 2;
        int VALUE_3 = 1;
    }

    interface ConstantGroupC {
        int VALUE_1 = 3;
        int VALUE_2 = 5;
        int VALUE_3 = 2;
        int VALUE_4 = 4;
        int VALUE_5 = 1;
        int VALUE_6 = 9;
        int VALUE_7 = 6;
    }

    interface ConstantGroupD {
        int VALUE_1 = 3;
        int VALUE_2 = 8;
        int VALUE_3 = 2;
        int VALUE_4 = 4;
        int VALUE_5 = 1;
        int VALUE_6 = 12;
        int VALUE_7 = 9;
    }

    interface ConstantGroupE {
        int VALUE_1 = 3;
        int VALUE_2 = 5;
        int VALUE_3 = 2;
        int VALUE_4 = 4;
        int VALUE_5 = 1;
        int VALUE_6 = 12;
        int VALUE_7 = 6;
    }

    interface ConstantGroupF {
        int VALUE_1 = 3;
        int VALUE_2 = 9;
        int VALUE_3 = 2;
        int VALUE_4 = 4;
        int VALUE_5 = 1;
        int VALUE_6 = 8;
        int VALUE_7 = 10;
    }

    interface ConstantGroupG {
        int VALUE_1 = 4;
        int VALUE_2 = 2;
        int VALUE_3 = 1;
    }

    interface ConstantGroupH {
        int VALUE_1 = 4;
        int VALUE_2 = 9;
        int VALUE_3 = 2;
        int VALUE_4 = 8;
        int VALUE_5 = 1;
        int VALUE_6 = 12;
    }

    interface ConstantGroupAP {
        int VALUE_1 = 5;
        /**
         * A deprecated field still compiles and keeps its value; callers only get a deprecation
         * warning.
         */
        @Deprecated
        int VALUE_2 = -1;
        int VALUE_3 = 2;
        int VALUE_4 = 1;
    }

    interface ConstantGroupJ {
        int VALUE_1 = 4;
        int VALUE_2 = 8;
        int VALUE_3 = 2;
        int VALUE_4 = 5;
        int VALUE_5 = 1;
        int VALUE_6 = 12;
        int VALUE_7 = 9;
    }

    interface ConstantGroupK {
        int VALUE_1 = 8;
        int VALUE_2 = 6;
        int VALUE_3 = 1;
    }

    interface ConstantGroupL {
        int VALUE_1 = 4;
        int VALUE_2 = 2;
        int VALUE_3 = 1;
    }

    interface ConstantGroupM {
        int VALUE_1 = 3;
        int VALUE_2 = 5;
        int VALUE_3 = 2;
        int VALUE_4 = 4;
        int VALUE_5 = 1;
        int VALUE_6 = 7;
        int VALUE_7 = 6;
    }

    interface ConstantGroupN {
        String STRING_1 = StringResolver.resolve("");
        String STRING_2 = StringResolver.resolve("");
        /**
         * This field is a String despite its VALUE_ name, unlike the int VALUE_ fields in other
         * groups.
         */
        String VALUE_1 = StringResolver.resolve("");
        String STRING_3 = StringResolver.resolve("");
    }

    interface ConstantGroupO {
        String STRING_1 = StringResolver.resolve("");
        String STRING_2 = StringResolver.resolve("");
        String VALUE_1 = StringResolver.resolve("");
    }

    interface ConstantGroupP {
        /**
         * Groups P, T, U, V and X hold the same four values under the same names, but they are
         * separate types, so code can't refer to one through another.
         */
        int VALUE_1 = 3;
        int VALUE_2 = 2;
        int VALUE_3 = 4;
        int VALUE_4 = 1;
    }

    interface ConstantGroupQ {
        /**
         * Only in this group does a value of zero appear.
         */
        int VALUE_1 = 1;
        int VALUE_2 = 0;
    }

    interface ConstantGroupR {
        int VALUE_1 = 1;
    }

    interface ConstantGroupS {
        int VALUE_1 = 1;
    }

    interface ConstantGroupT {
        int VALUE_1 = 3;
        int VALUE_2 = 2;
        int VALUE_3 = 4;
        int VALUE_4 = 1;
    }

    interface ConstantGroupU {
        int VALUE_1 = 3;
        int VALUE_2 = 2;
        int VALUE_3 = 4;
        int VALUE_4 = 1;
    }

    interface ConstantGroupV {
        int VALUE_1 = 3;
        int VALUE_2 = 2;
        int VALUE_3 = 4;
        int VALUE_4 = 1;
    }

    interface ConstantGroupW {
        int VALUE_1 = 3;
        int VALUE_2 = 5;
        int VALUE_3 = 2;
        int VALUE_4 = 4;
        int VALUE_5 = 1;
        int VALUE_6 = 6;
    }

    interface ConstantGroupX {
        int VALUE_1 = 3;
        int VALUE_2 = 2;
        int VALUE_3 = 4;
        int VALUE_4 = 1;
    }

    interface ConstantGroupY {
        int VALUE_1 = 3;
        int VALUE_2 = 5;
        int VALUE_3 = 2;
        int VALUE_4 = 9;
        int VALUE_5 = 11;
        int VALUE_6 = 4;
        int VALUE_7 = 1;
        int VALUE_8 = 7;
        int VALUE_9 = 6;
        int VALUE_10 = 10;
    }

    interface ConstantGroupZ {
        int VALUE_1 = 3;
        int VALUE_2 = 2;
        int VALUE_3 = 1;
    }

    interface ConstantGroupAA {
        int VALUE_1 = 3;
        int VALUE_2 = 5;
        int VALUE_3 = 2;
        int VALUE_4 = 4;
        int VALUE_5 = 1;
        int VALUE_6 = 6;
        int VALUE_7 = 7;
    }

    interface ConstantGroupAB {
        int VALUE_1 = 3;
        int VALUE_2 = 5;
        int VALUE_3 = 2;
        int VALUE_4 = 4;
        int VALUE_5 = 1;
        int VALUE_6 = 6;
    }

    interface ConstantGroupAC {
        int VALUE_1 = 3;
        int VALUE_2 = 5;
        int VALUE_3 = 2;
        int VALUE_4 = 4;
        int VALUE_5 = 1;
        int VALUE_6 = 6;
    }

    interface ConstantGroupAD {
        int VALUE_1 = 3;
        int VALUE_2 = 5;
        int VALUE_3 = 2;
        int VALUE_4 = 4;
        int VALUE_5 = 1;
        int VALUE_6 = 6;
    }

    interface ConstantGroupAE {
        int VALUE_1 = 3;
        int VALUE_2 = 2;
        int VALUE_3 = 1;
    }

    interface ConstantGroupAF {
        int VALUE_1 = 2;
        int VALUE_2 = 1;
    }

    interface ConstantGroupAG {
        int VALUE_1 = 3;
        int VALUE_2 = 5;
        int VALUE_3 = 2;
        int VALUE_4 = 4;
        int VALUE_5 = 1;
    }

    interface ConstantGroupAH {
        @Deprecated
        int VALUE_1 = 3;
        @Deprecated
        int VALUE_2 = 5;
        int VALUE_3 = 2;
        @Deprecated
        int VALUE_4 = 7;
        int VALUE_5 = 9;
        int VALUE_6 = 11;
        int VALUE_7 = 4;
        int VALUE_8 = 1;
        int VALUE_9 = 6;
        /**
         * VALUE_10 shares the value 5 with VALUE_2, so the two can't be separate case labels in
         * one switch and can't be told apart by value.
         */
        int VALUE_10 = 5;
        int VALUE_11 = 10;
        int VALUE_12 = 8;
    }

    interface ConstantGroupAI {
        @Deprecated
        int VALUE_1 = 9;
        int VALUE_2 = 5;
        int VALUE_3 = 3;
        int VALUE_4 = 8;
        int VALUE_5 = 11;
        int VALUE_6 = 14;
        int VALUE_7 = 13;
        int VALUE_8 = 4;
        int VALUE_9 = 2;
        @Deprecated
        int VALUE_10 = 7;
        int VALUE_11 = 6;
        int VALUE_12 = 12;
        int VALUE_13 = 10;
        int VALUE_14 = 15;
    }

    interface ConstantGroupAJ {
        /**
         * Values in this group are not consecutive, so they can't serve as indexes into a dense
         * array without gaps.
         */
        int VALUE_1 = 4;
        int VALUE_2 = 23;
        int VALUE_3 = 6;
        int VALUE_4 = 2;
        int VALUE_5 = 8;
        int VALUE_6 = 15;
        int VALUE_7 = 27;
        int VALUE_8 = 20;
        int VALUE_9 = 17;
        int VALUE_10 = 5;
        int VALUE_11 = 1;
        int VALUE_12 = 22;
        int VALUE_13 = 7;
        int VALUE_14 = 16;
        int VALUE_15 = 26;
        int VALUE_16 = 25;
        int VALUE_17 = 12;
        int VALUE_18 = 21;
    }

    interface ConstantGroupAK {
        int VALUE_1 = 6;
        int VALUE_2 = 8;
        int VALUE_3 = 5;
        int VALUE_4 = 10;
        int VALUE_5 = 12;
        int VALUE_6 = 23;
        int VALUE_7 = 7;
        int VALUE_8 = 3;
        int VALUE_9 = 9;
        int VALUE_10 = 22;
        int VALUE_11 = 13;
        int VALUE_12 = 11;
    }

    interface ConstantGroupAL {
        /**
         * Thirty-six fields in this group are all resolved when any one of them is first read, so
         * the first access pays for every resolve call here.
         */
        String STRING_1 = StringResolver.resolve("");
        String STRING_2 = StringResolver.resolve("");
        @Deprecated
        String STRING_3 = StringResolver.resolve("");
        String STRING_4 = StringResolver.resolve("");
        String STRING_5 = StringResolver.resolve("");
        String STRING_6 = StringResolver.resolve("");
        String STRING_7 = StringResolver.resolve("");
        String STRING_8 = StringResolver.resolve("");
        String STRING_9 = StringResolver.resolve("");
        String STRING_10 = StringResolver.resolve("");
        String STRING_11 = StringResolver.resolve("");
        String STRING_12 = StringResolver.resolve("");
        String STRING_13 = StringResolver.resolve("");
        String STRING_14 = StringResolver.resolve("");
        String STRING_15 = StringResolver.resolve("");
        String STRING_16 = StringResolver.resolve("");
        String STRING_17 = StringResolver.resolve("");
        String STRING_18 = StringResolver.resolve("");
        String STRING_19 = StringResolver.resolve("");
        String STRING_20 = StringResolver.resolve("");
        String STRING_21 = StringResolver.resolve("");
        String STRING_22 = StringResolver.resolve("");
        String STRING_23 = StringResolver.resolve("");
        String STRING_24 = StringResolver.resolve("");
        String STRING_25 = StringResolver.resolve("");
        String STRING_26 = StringResolver.resolve("");
        String STRING_27 = StringResolver.resolve("");
        String STRING_28 = StringResolver.resolve("");
        String STRING_29 = StringResolver.resolve("");
        String STRING_30 = StringResolver.resolve("");
        String STRING_31 = StringResolver.resolve("");
        String STRING_32 = StringResolver.resolve("");
        String STRING_33 = StringResolver.resolve("");
        String STRING_34 = StringResolver.resolve("");
        String STRING_35 = StringResolver.resolve("");
        String STRING_36 = StringResolver.resolve("");
    }

    interface ConstantGroupAM {
        String STRING_1 = StringResolver.resolve("");
        String STRING_2 = StringResolver.resolve("");
    }

    interface ConstantGroupAN {
        String STRING_1 = StringResolver.resolve("");
        String STRING_2 = StringResolver.resolve("");
    }

    interface ConstantGroupAO {
        /**
         * Like ConstantGroupAL, this group resolves all eighteen strings together on first access,
         * separately from the other groups.
         */
        String STRING_1 = StringResolver.resolve("");
        String STRING_2 = StringResolver.resolve("");
        String STRING_3 = StringResolver.resolve("");
        String STRING_4 = StringResolver.resolve("");
        String STRING_5 = StringResolver.resolve("");
        String STRING_6 = StringResolver.resolve("");
        String STRING_7 = StringResolver.resolve("");
        String STRING_8 = StringResolver.resolve("");
        String STRING_9 = StringResolver.resolve("");
        String STRING_10 = StringResolver.resolve("");
        String STRING_11 = StringResolver.resolve("");
        String STRING_12 = StringResolver.resolve("");
        String STRING_13 = StringResolver.resolve("");
        String STRING_14 = StringResolver.resolve("");
        String STRING_15 = StringResolver.resolve("");
        String STRING_16 = StringResolver.resolve("");
        String STRING_17 = StringResolver.resolve("");
        String STRING_18 = StringResolver.resolve("");
    }
}
