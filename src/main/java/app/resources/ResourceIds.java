/*
 * Holds fixed tables of integer IDs in public static final int arrays named ATTRS_1 to ATTRS_133,
 * along with int constants that name positions inside some of those arrays. A constant
 * ATTRS_N_INDEX_K always has the value K, and only its name ties it to ATTRS_N. Reading
 * ATTRS_N[ATTRS_N_INDEX_K] therefore gives one element; for example, ATTRS_111[ATTRS_111_INDEX_4]
 * is 2130968685. Nothing in the code checks that a constant is used with its own array, so that
 * pairing is up to the callers. The class has no methods, and all of its state is built when the
 * class is initialised.
 */
package app.resources;

/**
 *  资源属性ID数组及其索引常量
 */

public final class ResourceIds
{
    /**
     * ATTRS_26_INDEX_12 picks slot 12 of ATTRS_26, which holds 2130968825; slots 9 to 12 are
     * 2130968821, 2130968822, 2130968824 and 2130968825. Every INDEX constant is a static final
     * int set from a literal, so Java inlines its value into each class that reads it. Changing a
     * number here therefore reaches other classes only after they are recompiled.
     */
    public static final int ATTRS_26_INDEX_12 = 12;

    /**
     * Slot 9 of ATTRS_69 holds 2130969078. The same value sits at slot 6 of ATTRS_111 and slot 3
     * of ATTRS_11, so an index constant is only meaningful with the array named in it.
     * ATTRS_111[ATTRS_69_INDEX_9] would throw ArrayIndexOutOfBoundsException, because ATTRS_111
     * has only eight elements.
     */
    public static final int ATTRS_69_INDEX_9 = 9;

    /**
     * ATTRS_79 has three elements, so 2 is its last slot and holds 2130969403. ATTRS_78 is also
     * three long and shares slots 1 and 2 with ATTRS_79, so each array keeps its own set of
     * constants even where the values match.
     */
    public static final int ATTRS_79_INDEX_2 = 2;

    /**
     * Slot 4 of ATTRS_111 holds 2130968685. The ATTRS_111 constants cover every position from 0 to
     * 7, so every element of that eight-element array has a name.
     */
    public static final int ATTRS_111_INDEX_4 = 4;

    /**
     * ATTRS_123 has 65 elements, counted over initializer rows of 9, 8, 8, 8, 8, 8, 8 and 8
     * values, and slot 22 holds 2130969087. Its constants run from 0 to 64, skipping only 55 and
     * 56.
     */
    public static final int ATTRS_123_INDEX_22 = 22;

    public static final int ATTRS_26_INDEX_13 = 13;

    public static final int ATTRS_69_INDEX_10 = 10;

    public static final int ATTRS_111_INDEX_5 = 5;

    public static final int ATTRS_123_INDEX_23 = 23;

    public static final int ATTRS_26_INDEX_14 = 14;

    public static final int ATTRS_69_INDEX_11 = 11;

    public static final int ATTRS_111_INDEX_6 = 6;

    public static final int ATTRS_123_INDEX_24 = 24;

    public static final int ATTRS_26_INDEX_15 = 15;

    public static final int ATTRS_69_INDEX_12 = 12;

    /**
     * ATTRS_81 holds three values, 2130969545, 2130969770 and 2130969909. Constants exist for
     * slots 0, 1 and 2, so none of its positions is left unnamed.
     */
    public static final int ATTRS_81_INDEX_0 = 0;

    public static final int ATTRS_111_INDEX_7 = 7;

    public static final int ATTRS_123_INDEX_25 = 25;

    /**
     * The constants are not grouped by array: the ones for ATTRS_19 start here and continue,
     * interleaved with others, up to ATTRS_19_INDEX_11. The order of declaration has no effect on
     * any value. Many names share a number such as 0, so only the name shows which array a
     * constant belongs to.
     */
    public static final int ATTRS_19_INDEX_0 = 0;

    public static final int ATTRS_26_INDEX_16 = 16;

    public static final int ATTRS_69_INDEX_13 = 13;

    public static final int ATTRS_81_INDEX_1 = 1;

    public static final int ATTRS_123_INDEX_26 = 26;

    public static final int ATTRS_19_INDEX_1 = 1;

    public static final int ATTRS_26_INDEX_17 = 17;

    public static final int ATTRS_69_INDEX_14 = 14;

    public static final int ATTRS_81_INDEX_2 = 2;

    public static final int ATTRS_123_INDEX_27 = 27;

    public static final int ATTRS_19_INDEX_2 = 2;

    public static final int ATTRS_26_INDEX_18 = 18;

    public static final int ATTRS_69_INDEX_15 = 15;

    public static final int ATTRS_123_INDEX_28 = 28;

    public static final int ATTRS_19_INDEX_3 = 3;

    public static final int ATTRS_26_INDEX_19 = 19;

    public static final int ATTRS_69_INDEX_16 = 16;

    public static final int ATTRS_123_INDEX_29 = 29;

    public static final int ATTRS_19_INDEX_4 = 4;

    public static final int ATTRS_26_INDEX_20 = 20;

    /**
     * ATTRS_69_INDEX_16 is followed directly by this constant, so slots 17 and 18 of ATTRS_69,
     * which hold 2130969698 and 2130969701, have no constant. Those two values make up all of
     * ATTRS_77, which has its own constants for slots 0 and 1. Slot 19 holds 2130969760.
     */
    public static final int ATTRS_69_INDEX_19 = 19;

    public static final int ATTRS_123_INDEX_30 = 30;

    public static final int ATTRS_19_INDEX_5 = 5;

    public static final int ATTRS_26_INDEX_21 = 21;

    public static final int ATTRS_69_INDEX_20 = 20;

    public static final int ATTRS_123_INDEX_31 = 31;

    public static final int ATTRS_19_INDEX_6 = 6;

    public static final int ATTRS_26_INDEX_22 = 22;

    /**
     * ATTRS_45 is {2130968697, 2130968698} and ATTRS_47 is {2130968697}. Index 0 reads the same
     * value from either array, but index 1 exists only in ATTRS_45.
     */
    public static final int ATTRS_45_INDEX_0 = 0;

    public static final int ATTRS_123_INDEX_32 = 32;

    public static final int ATTRS_19_INDEX_7 = 7;

    public static final int ATTRS_26_INDEX_23 = 23;

    public static final int ATTRS_45_INDEX_1 = 1;

    /**
     * ATTRS_70 holds 2130968815, 2130969692 and 2130969716. ATTRS_27 also holds the last two, but
     * at slots 4 and 6, so the ATTRS_70 constants give different results when applied to ATTRS_27.
     */
    public static final int ATTRS_70_INDEX_0 = 0;

    public static final int ATTRS_123_INDEX_33 = 33;

    public static final int ATTRS_19_INDEX_8 = 8;

    public static final int ATTRS_26_INDEX_24 = 24;

    public static final int ATTRS_70_INDEX_1 = 1;

    public static final int ATTRS_123_INDEX_34 = 34;

    public static final int ATTRS_19_INDEX_9 = 9;

    public static final int ATTRS_26_INDEX_25 = 25;

    public static final int ATTRS_70_INDEX_2 = 2;

    public static final int ATTRS_123_INDEX_35 = 35;

    public static final int ATTRS_19_INDEX_10 = 10;

    public static final int ATTRS_26_INDEX_26 = 26;

    /**
     * ATTRS_47 has exactly one element, so ATTRS_47_INDEX_0 is its only valid position and any
     * other index throws.
     */
    public static final int ATTRS_47_INDEX_0 = 0;

    /**
     * Slot 0 of ATTRS_121 holds 16842901, which is also slot 1 of ATTRS_26; ATTRS_26_INDEX_1 and
     * ATTRS_121_INDEX_0 read that same value from different places.
     */
    public static final int ATTRS_121_INDEX_0 = 0;

    public static final int ATTRS_123_INDEX_36 = 36;

    public static final int ATTRS_19_INDEX_11 = 11;

    public static final int ATTRS_26_INDEX_27 = 27;

    /**
     * The ATTRS_71 constants begin at 1, so slot 0, which holds 16843277, has no name here. Slot 1
     * holds 2130969019.
     */
    public static final int ATTRS_71_INDEX_1 = 1;

    public static final int ATTRS_121_INDEX_1 = 1;

    public static final int ATTRS_123_INDEX_37 = 37;

    public static final int ATTRS_26_INDEX_28 = 28;

    public static final int ATTRS_48_INDEX_0 = 0;

    public static final int ATTRS_71_INDEX_2 = 2;

    public static final int ATTRS_121_INDEX_2 = 2;

    public static final int ATTRS_123_INDEX_38 = 38;

    public static final int ATTRS_26_INDEX_29 = 29;

    public static final int ATTRS_48_INDEX_1 = 1;

    public static final int ATTRS_71_INDEX_3 = 3;

    public static final int ATTRS_121_INDEX_3 = 3;

    public static final int ATTRS_123_INDEX_39 = 39;

    public static final int ATTRS_26_INDEX_30 = 30;

    public static final int ATTRS_71_INDEX_4 = 4;

    public static final int ATTRS_121_INDEX_4 = 4;

    public static final int ATTRS_123_INDEX_40 = 40;

    public static final int ATTRS_26_INDEX_31 = 31;

    /**
     * Slot 5 of ATTRS_71, which holds 2130969551, is skipped between ATTRS_71_INDEX_4 and this
     * constant. Slot 6 holds 2130969632, and the named slots then run on to 9, the last of the
     * array's ten.
     */
    public static final int ATTRS_71_INDEX_6 = 6;

    public static final int ATTRS_121_INDEX_5 = 5;

    public static final int ATTRS_123_INDEX_41 = 41;

    /**
     * ATTRS_23 has 19 elements, and its constants cover slots 0 to 17. That leaves the last slot,
     * 18, which holds 2130969701, without a name. Slot 0 holds 16843039.
     */
    public static final int ATTRS_23_INDEX_0 = 0;

    public static final int ATTRS_26_INDEX_32 = 32;

    public static final int ATTRS_71_INDEX_7 = 7;

    public static final int ATTRS_121_INDEX_6 = 6;

    public static final int ATTRS_123_INDEX_42 = 42;

    public static final int ATTRS_23_INDEX_1 = 1;

    public static final int ATTRS_26_INDEX_33 = 33;

    public static final int ATTRS_51_INDEX_0 = 0;

    public static final int ATTRS_71_INDEX_8 = 8;

    public static final int ATTRS_121_INDEX_7 = 7;

    public static final int ATTRS_123_INDEX_43 = 43;

    public static final int ATTRS_23_INDEX_2 = 2;

    public static final int ATTRS_26_INDEX_34 = 34;

    public static final int ATTRS_51_INDEX_1 = 1;

    public static final int ATTRS_71_INDEX_9 = 9;

    public static final int ATTRS_121_INDEX_8 = 8;

    public static final int ATTRS_123_INDEX_44 = 44;

    public static final int ATTRS_23_INDEX_3 = 3;

    public static final int ATTRS_26_INDEX_35 = 35;

    public static final int ATTRS_51_INDEX_2 = 2;

    public static final int ATTRS_121_INDEX_9 = 9;

    public static final int ATTRS_123_INDEX_45 = 45;

    public static final int ATTRS_23_INDEX_4 = 4;

    public static final int ATTRS_26_INDEX_36 = 36;

    public static final int ATTRS_72_INDEX_0 = 0;

    public static final int ATTRS_121_INDEX_10 = 10;

    public static final int ATTRS_123_INDEX_46 = 46;

    public static final int ATTRS_23_INDEX_5 = 5;

    public static final int ATTRS_26_INDEX_37 = 37;

    public static final int ATTRS_72_INDEX_1 = 1;

    /**
     * ATTRS_100 is the single value 2130969471, which ATTRS_30 also holds at slot 1. Index 0 is
     * the only valid position in ATTRS_100.
     */
    public static final int ATTRS_100_INDEX_0 = 0;

    /**
     * ATTRS_121 has 16 elements. Its constants jump from 10 to 12 here, then to 14, and stop
     * there. Slots 11, 13 and 15, which hold 16844165, 2130969188 and 2130969875, therefore have
     * no names.
     */
    public static final int ATTRS_121_INDEX_12 = 12;

    public static final int ATTRS_123_INDEX_47 = 47;

    public static final int ATTRS_23_INDEX_6 = 6;

    public static final int ATTRS_26_INDEX_39 = 39;

    public static final int ATTRS_72_INDEX_2 = 2;

    /**
     * Slot 14 of ATTRS_121 holds 2130969820, which ATTRS_17 holds at slot 20. ATTRS_17 has no
     * index constants in this class.
     */
    public static final int ATTRS_121_INDEX_14 = 14;

    public static final int ATTRS_123_INDEX_48 = 48;

    public static final int ATTRS_23_INDEX_7 = 7;

    public static final int ATTRS_26_INDEX_40 = 40;

    public static final int ATTRS_72_INDEX_3 = 3;

    public static final int ATTRS_123_INDEX_49 = 49;

    public static final int ATTRS_23_INDEX_8 = 8;

    public static final int ATTRS_26_INDEX_41 = 41;

    public static final int ATTRS_72_INDEX_4 = 4;

    /**
     * ATTRS_122 is the one-element array {2130969870}, so 0 is its only valid index.
     */
    public static final int ATTRS_122_INDEX_0 = 0;

    public static final int ATTRS_123_INDEX_50 = 50;

    public static final int ATTRS_23_INDEX_9 = 9;

    public static final int ATTRS_72_INDEX_5 = 5;

    public static final int ATTRS_123_INDEX_51 = 51;

    public static final int ATTRS_23_INDEX_10 = 10;

    public static final int ATTRS_27_INDEX_0 = 0;

    public static final int ATTRS_72_INDEX_6 = 6;

    /**
     * ATTRS_123_INDEX_0 is declared after ATTRS_123_INDEX_51, but constant values do not depend on
     * where they are declared. Slot 0 of ATTRS_123 holds 16842766.
     */
    public static final int ATTRS_123_INDEX_0 = 0;

    public static final int ATTRS_123_INDEX_52 = 52;

    public static final int ATTRS_23_INDEX_11 = 11;

    public static final int ATTRS_27_INDEX_1 = 1;

    public static final int ATTRS_72_INDEX_7 = 7;

    /**
     * ATTRS_105 holds only 2130968704, so index 0 is its only valid position.
     */
    public static final int ATTRS_105_INDEX_0 = 0;

    public static final int ATTRS_123_INDEX_1 = 1;

    public static final int ATTRS_123_INDEX_53 = 53;

    public static final int ATTRS_23_INDEX_12 = 12;

    public static final int ATTRS_27_INDEX_2 = 2;

    public static final int ATTRS_72_INDEX_8 = 8;

    public static final int ATTRS_123_INDEX_2 = 2;

    public static final int ATTRS_123_INDEX_54 = 54;

    public static final int ATTRS_23_INDEX_13 = 13;

    public static final int ATTRS_27_INDEX_3 = 3;

    public static final int ATTRS_72_INDEX_9 = 9;

    public static final int ATTRS_123_INDEX_3 = 3;

    /**
     * ATTRS_123_INDEX_54 is followed by this constant. The skipped slots 55 and 56 hold 2130969698
     * and 2130969701, the same pair that has no name at slots 17 and 18 of ATTRS_69. Slot 57 holds
     * 2130969745.
     */
    public static final int ATTRS_123_INDEX_57 = 57;

    public static final int ATTRS_23_INDEX_14 = 14;

    public static final int ATTRS_27_INDEX_4 = 4;

    /**
     * ATTRS_107 holds ten values and has constants for every slot from 0 to 9. Slot 0 holds
     * 2130968985.
     */
    public static final int ATTRS_107_INDEX_0 = 0;

    public static final int ATTRS_123_INDEX_4 = 4;

    public static final int ATTRS_123_INDEX_58 = 58;

    public static final int ATTRS_23_INDEX_15 = 15;

    public static final int ATTRS_27_INDEX_5 = 5;

    public static final int ATTRS_107_INDEX_1 = 1;

    public static final int ATTRS_123_INDEX_5 = 5;

    public static final int ATTRS_123_INDEX_59 = 59;

    public static final int ATTRS_23_INDEX_16 = 16;

    public static final int ATTRS_27_INDEX_6 = 6;

    /**
     * ATTRS_74 and ATTRS_76 have identical contents, {2130968746, 2130969960}, but they are two
     * separate array objects. Between them, == is false while Arrays.equals returns true, and the
     * index constants of either give the same values when read from the other.
     */
    public static final int ATTRS_74_INDEX_0 = 0;

    public static final int ATTRS_107_INDEX_2 = 2;

    public static final int ATTRS_123_INDEX_6 = 6;

    public static final int ATTRS_123_INDEX_60 = 60;

    /**
     * ATTRS_11 has eight elements, with named slots 0 to 7. Slot 0 holds 16842964, which is also
     * slot 0 of ATTRS_69 and ATTRS_131.
     */
    public static final int ATTRS_11_INDEX_0 = 0;

    public static final int ATTRS_23_INDEX_17 = 17;

    public static final int ATTRS_74_INDEX_1 = 1;

    public static final int ATTRS_107_INDEX_3 = 3;

    public static final int ATTRS_123_INDEX_7 = 7;

    public static final int ATTRS_123_INDEX_61 = 61;

    public static final int ATTRS_11_INDEX_1 = 1;

    public static final int ATTRS_107_INDEX_4 = 4;

    public static final int ATTRS_123_INDEX_8 = 8;

    public static final int ATTRS_123_INDEX_62 = 62;

    public static final int ATTRS_11_INDEX_2 = 2;

    /**
     * ATTRS_29 is {2130968856, 2130968859}, and its two constants cover both slots.
     */
    public static final int ATTRS_29_INDEX_0 = 0;

    public static final int ATTRS_107_INDEX_5 = 5;

    public static final int ATTRS_123_INDEX_9 = 9;

    public static final int ATTRS_123_INDEX_63 = 63;

    public static final int ATTRS_11_INDEX_3 = 3;

    public static final int ATTRS_29_INDEX_1 = 1;

    /**
     * ATTRS_76 has its own constants even though its contents match ATTRS_74, so code that uses
     * either array has a named index of matching origin.
     */
    public static final int ATTRS_76_INDEX_0 = 0;

    public static final int ATTRS_107_INDEX_6 = 6;

    public static final int ATTRS_123_INDEX_10 = 10;

    /**
     * Slot 64 is the last element of ATTRS_123 and holds 2130969776. Any larger index would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_123_INDEX_64 = 64;

    public static final int ATTRS_11_INDEX_4 = 4;

    /**
     * ATTRS_26 has 42 elements, and its constants leave out slot 2 (16842904) and slot 38
     * (2130969701). Inserting or removing a value in ATTRS_26 moves every later element, so every
     * ATTRS_26 constant past that point would have to change with it. The same holds for each
     * array that has index constants.
     */
    public static final int ATTRS_26_INDEX_0 = 0;

    /**
     * ATTRS_68 holds only 16843296, which ATTRS_106 keeps at slot 2.
     */
    public static final int ATTRS_68_INDEX_0 = 0;

    public static final int ATTRS_76_INDEX_1 = 1;

    public static final int ATTRS_107_INDEX_7 = 7;

    public static final int ATTRS_123_INDEX_11 = 11;

    public static final int ATTRS_11_INDEX_5 = 5;

    public static final int ATTRS_26_INDEX_1 = 1;

    /**
     * ATTRS_30 is {2130968857, 2130969471, 2130969693}, and all three slots are named.
     */
    public static final int ATTRS_30_INDEX_0 = 0;

    public static final int ATTRS_107_INDEX_8 = 8;

    public static final int ATTRS_123_INDEX_12 = 12;

    /**
     * ATTRS_124 is {16842804, 2130969094, 2130969095}. Its slot 0 has the same value as slot 0 of
     * ATTRS_26, ATTRS_79, ATTRS_16 and ATTRS_17, so ATTRS_124_INDEX_0 and ATTRS_26_INDEX_0 read
     * equal values from their own arrays.
     */
    public static final int ATTRS_124_INDEX_0 = 0;

    public static final int ATTRS_11_INDEX_6 = 6;

    public static final int ATTRS_26_INDEX_3 = 3;

    public static final int ATTRS_30_INDEX_1 = 1;

    public static final int ATTRS_69_INDEX_0 = 0;

    /**
     * ATTRS_77 contains only 2130969698 and 2130969701. ATTRS_26 keeps these at slots 37 and 38,
     * and ATTRS_123 keeps them at slots 55 and 56.
     */
    public static final int ATTRS_77_INDEX_0 = 0;

    public static final int ATTRS_107_INDEX_9 = 9;

    public static final int ATTRS_123_INDEX_13 = 13;

    public static final int ATTRS_124_INDEX_1 = 1;

    public static final int ATTRS_11_INDEX_7 = 7;

    public static final int ATTRS_26_INDEX_4 = 4;

    public static final int ATTRS_30_INDEX_2 = 2;

    public static final int ATTRS_69_INDEX_1 = 1;

    public static final int ATTRS_77_INDEX_1 = 1;

    public static final int ATTRS_123_INDEX_14 = 14;

    public static final int ATTRS_124_INDEX_2 = 2;

    public static final int ATTRS_26_INDEX_5 = 5;

    public static final int ATTRS_69_INDEX_2 = 2;

    public static final int ATTRS_123_INDEX_15 = 15;

    public static final int ATTRS_26_INDEX_6 = 6;

    public static final int ATTRS_69_INDEX_3 = 3;

    /**
     * Slot 0 of ATTRS_78 holds 16843958, the only value in which ATTRS_78 differs from ATTRS_79.
     */
    public static final int ATTRS_78_INDEX_0 = 0;

    public static final int ATTRS_123_INDEX_16 = 16;

    /**
     * ATTRS_13 holds the three consecutive values 2130969391 to 2130969393, and all three slots
     * are named.
     */
    public static final int ATTRS_13_INDEX_0 = 0;

    public static final int ATTRS_26_INDEX_7 = 7;

    /**
     * ATTRS_32 is {2130969329, 2130969330}, and both slots are named.
     */
    public static final int ATTRS_32_INDEX_0 = 0;

    public static final int ATTRS_69_INDEX_4 = 4;

    public static final int ATTRS_78_INDEX_1 = 1;

    public static final int ATTRS_123_INDEX_17 = 17;

    public static final int ATTRS_13_INDEX_1 = 1;

    public static final int ATTRS_26_INDEX_8 = 8;

    public static final int ATTRS_32_INDEX_1 = 1;

    public static final int ATTRS_69_INDEX_5 = 5;

    public static final int ATTRS_78_INDEX_2 = 2;

    /**
     * Slot 0 of ATTRS_111 holds 16843039, which is also slot 4 of ATTRS_26 and slot 2 of
     * ATTRS_123. This is another case of one value sitting at different positions in different
     * arrays.
     */
    public static final int ATTRS_111_INDEX_0 = 0;

    public static final int ATTRS_123_INDEX_18 = 18;

    public static final int ATTRS_13_INDEX_2 = 2;

    public static final int ATTRS_26_INDEX_9 = 9;

    public static final int ATTRS_69_INDEX_6 = 6;

    public static final int ATTRS_111_INDEX_1 = 1;

    public static final int ATTRS_123_INDEX_19 = 19;

    public static final int ATTRS_26_INDEX_10 = 10;

    public static final int ATTRS_69_INDEX_7 = 7;

    /**
     * Slot 0 of ATTRS_79 holds 16842804. Together with ATTRS_79_INDEX_1 and ATTRS_79_INDEX_2, this
     * constant covers the whole three-element array.
     */
    public static final int ATTRS_79_INDEX_0 = 0;

    public static final int ATTRS_111_INDEX_2 = 2;

    public static final int ATTRS_123_INDEX_20 = 20;

    public static final int ATTRS_26_INDEX_11 = 11;

    public static final int ATTRS_69_INDEX_8 = 8;

    public static final int ATTRS_79_INDEX_1 = 1;

    public static final int ATTRS_111_INDEX_3 = 3;

    /**
     * This is the last index constant, and slot 21 of ATTRS_123 holds 2130969002. The arrays below
     * are created once, when the class is initialised, in the order they are declared.
     */
    public static final int ATTRS_123_INDEX_21 = 21;

    /**
     * ATTRS_1 holds 29 values in ascending order and has no index constants in this class. Code
     * that reads it by position has to count the slots itself; 2130969078, for example, is at slot
     * 12.
     */
    public static final int[] ATTRS_1 = new int[]{
            2130968675, 2130968683, 2130968684, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941,
            2130968942, 2130969012, 2130969036, 2130969037, 2130969078, 2130969212, 2130969219, 2130969225,
            2130969226, 2130969230, 2130969256, 2130969294, 2130969430, 2130969546, 2130969604, 2130969617,
            2130969618, 2130969769, 2130969773, 2130969908, 2130969921};

    /**
     * ATTRS_2 and ATTRS_3 each hold one value, 16842931 and 16843071. The value 16842931 is also
     * the first element of ATTRS_40, ATTRS_63 and ATTRS_94.
     */
    public static final int[] ATTRS_2 = new int[]{
            16842931};

    public static final int[] ATTRS_3 = new int[]{
            16843071};

    /**
     * ATTRS_4 is empty. Its length is 0 and any index into it throws
     * ArrayIndexOutOfBoundsException, so it holds no value to read by position.
     */
    public static final int[] ATTRS_4 = new int[]{};

    public static final int[] ATTRS_5 = new int[]{
            2130968675, 2130968683, 2130968867, 2130969212, 2130969773, 2130969921};

    /**
     * ATTRS_6 holds two values, 2130969105 and 2130969264, and has no named positions.
     */
    public static final int[] ATTRS_6 = new int[]{
            2130969105, 2130969264};

    public static final int[] ATTRS_7 = new int[]{
            16842994, 2130968742, 2130968743, 2130969413, 2130969414, 2130969541, 2130969711, 2130969714};

    /**
     * ATTRS_8 holds the same six values in the same order as ATTRS_114, but the two are distinct
     * objects.
     */
    public static final int[] ATTRS_8 = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static final int[] ATTRS_9 = new int[]{
            16842960, 16843161};

    /**
     * ATTRS_10 begins with 16843161, which is also the second element of ATTRS_9 and the only
     * element of ATTRS_115.
     */
    public static final int[] ATTRS_10 = new int[]{
            16843161, 16843849, 16843850, 16843851};

    public static final int[] ATTRS_11 = new int[]{
            16842964, 16843919, 16844096, 2130969078, 2130969106, 2130969399, 2130969400, 2130969758};

    public static final int[] ATTRS_12 = new int[]{
            2130969752, 2130969753, 2130969755, 2130969756};

    public static final int[] ATTRS_13 = new int[]{
            2130969391, 2130969392, 2130969393};

    public static final int[] ATTRS_14 = new int[]{
            16843033, 2130969742, 2130969905, 2130969906};

    public static final int[] ATTRS_15 = new int[]{
            16843074, 2130969900, 2130969901, 2130969902};

    public static final int[] ATTRS_16 = new int[]{
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    public static final int[] ATTRS_17 = new int[]{
            16842804, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130969055, 2130969056,
            2130969057, 2130969058, 2130969060, 2130969061, 2130969062, 2130969063, 2130969082, 2130969144,
            2130969179, 2130969188, 2130969321, 2130969403, 2130969820, 2130969875};

    /**
     * ATTRS_18 is the largest table near the top, with 127 ascending values in rows of eight and a
     * final row of seven. It has no index constants, so any position used with it has to be
     * counted by hand.
     */
    public static final int[] ATTRS_18 = new int[]{
            16842839, 16842926, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
            2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968614,
            2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622,
            2130968623, 2130968624, 2130968625, 2130968626, 2130968627, 2130968628, 2130968629, 2130968630,
            2130968631, 2130968632, 2130968638, 2130968643, 2130968644, 2130968645, 2130968646, 2130968666,
            2130968712, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968744, 2130968745,
            2130968811, 2130968823, 2130968881, 2130968882, 2130968883, 2130968885, 2130968886, 2130968887,
            2130968888, 2130968905, 2130968907, 2130968917, 2130968952, 2130969033, 2130969034, 2130969035,
            2130969039, 2130969044, 2130969067, 2130969069, 2130969075, 2130969076, 2130969077, 2130969225,
            2130969249, 2130969409, 2130969410, 2130969411, 2130969412, 2130969415, 2130969416, 2130969417,
            2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969578, 2130969579,
            2130969580, 2130969603, 2130969605, 2130969630, 2130969633, 2130969634, 2130969635, 2130969686,
            2130969689, 2130969690, 2130969691, 2130969729, 2130969730, 2130969782, 2130969843, 2130969845,
            2130969846, 2130969847, 2130969849, 2130969850, 2130969851, 2130969852, 2130969863, 2130969864,
            2130969926, 2130969927, 2130969929, 2130969930, 2130969968, 2130969990, 2130969991, 2130969992,
            2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999};

    /**
     * ATTRS_19 holds twelve values. The ATTRS_19 constants name every slot, from slot 0
     * (2130968676) to slot 11 (2130969966).
     */
    public static final int[] ATTRS_19 = new int[]{
            2130968676, 2130968687, 2130968688, 2130968690, 2130968691, 2130968692, 2130969227, 2130969228,
            2130969484, 2130969552, 2130969965, 2130969966};

    public static final int[] ATTRS_20 = new int[]{
            16843065, 2130969217, 2130969259, 2130969502, 2130969704, 2130969706, 2130969939, 2130969942,
            2130969944};

    public static final int[] ATTRS_21 = new int[]{
            2130968685, 2130969078, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969220,
            2130969545, 2130969570, 2130969572, 2130969573};

    public static final int[] ATTRS_22 = new int[]{
            16843072, 2130969288};

    /**
     * ATTRS_23 holds 19 values in rows of 8, 8 and 3. Slot 17 holds 2130969698 and slot 18 holds
     * 2130969701.
     */
    public static final int[] ATTRS_23 = new int[]{
            16843039, 16843040, 16843840, 2130968685, 2130968699, 2130968700, 2130968701, 2130968702,
            2130968703, 2130968705, 2130968706, 2130968707, 2130969201, 2130969570, 2130969572, 2130969573,
            2130969576, 2130969698, 2130969701};

    public static final int[] ATTRS_24 = new int[]{
            2130968647};

    public static final int[] ATTRS_25 = new int[]{
            16843071, 16843072, 2130968751, 2130968752, 2130968753, 2130968755, 2130968756, 2130968757,
            2130968943, 2130968944, 2130968946, 2130968947, 2130968949};

    /**
     * ATTRS_26 is laid out in rows of 9, 8, 8, 8, 8, 8 and 1 values, which gives 42 elements. Slot
     * 41, the last, holds 2130969880.
     */
    public static final int[] ATTRS_26 = new int[]{
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968817, 2130968818,
            2130968821, 2130968822, 2130968824, 2130968825, 2130968826, 2130968828, 2130968829, 2130968830,
            2130968831, 2130968832, 2130968833, 2130968834, 2130968839, 2130968840, 2130968841, 2130968843,
            2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130969096,
            2130969218, 2130969233, 2130969241, 2130969658, 2130969698, 2130969701, 2130969708, 2130969865,
            2130969880};

    /**
     * ATTRS_27 holds seven values, and all of them are named by the ATTRS_27 constants from 0 to
     * 6.
     */
    public static final int[] ATTRS_27 = new int[]{
            2130968816, 2130968835, 2130968836, 2130968837, 2130969692, 2130969715, 2130969716};

    public static final int[] ATTRS_28 = new int[]{
            2130969260, 2130969262, 2130969263};

    public static final int[] ATTRS_29 = new int[]{
            2130968856, 2130968859};

    public static final int[] ATTRS_30 = new int[]{
            2130968857, 2130969471, 2130969693};

    public static final int[] ATTRS_31 = new int[]{
            2130968871, 2130968872, 2130968873, 2130968950, 2130969108, 2130969109, 2130969110, 2130969111,
            2130969112, 2130969113, 2130969114, 2130969115, 2130969122, 2130969190, 2130969488, 2130969681,
            2130969683, 2130969759, 2130969908, 2130969910, 2130969911, 2130969918, 2130969925};

    public static final int[] ATTRS_32 = new int[]{
            2130969329, 2130969330};

    public static final int[] ATTRS_33 = new int[]{
            16843173, 16843551, 16844359, 2130968648, 2130969317};

    public static final int[] ATTRS_34 = new int[]{
            16843015, 2130968740, 2130968746, 2130968747};

    /**
     * ATTRS_35, ATTRS_36, ATTRS_38 and ATTRS_61 share long runs of consecutive values from
     * 2130969331 upward, but none of them has index constants here.
     */
    public static final int[] ATTRS_35 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968652, 2130968653,
            2130968694, 2130968695, 2130968696, 2130968770, 2130968928, 2130968929, 2130969054, 2130969159,
            2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167,
            2130969168, 2130969169, 2130969170, 2130969171, 2130969173, 2130969174, 2130969175, 2130969176,
            2130969177, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
            2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345,
            2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
            2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369,
            2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969378,
            2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386,
            2130969389, 2130969394, 2130969535, 2130969536, 2130969586, 2130969593, 2130969601, 2130969624,
            2130969625, 2130969626, 2130969948, 2130969950, 2130969952, 2130969975};

    public static final int[] ATTRS_36 = new int[]{
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968694, 2130968695, 2130968696,
            2130968770, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968925, 2130968928,
            2130968929, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165,
            2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969173, 2130969174,
            2130969175, 2130969176, 2130969177, 2130969323, 2130969331, 2130969332, 2130969333, 2130969334,
            2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342,
            2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350,
            2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358,
            2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366,
            2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374,
            2130969375, 2130969376, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383,
            2130969384, 2130969385, 2130969386, 2130969389, 2130969390, 2130969394};

    public static final int[] ATTRS_37 = new int[]{
            2130968935, 2130969600};

    /**
     * ATTRS_38 follows the same run as ATTRS_35 but leaves out 2130969349 and 2130969372.
     * Positions after each gap are therefore shifted compared with ATTRS_35, even where the values
     * match.
     */
    public static final int[] ATTRS_38 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968583, 2130968652, 2130968653, 2130968694, 2130968695, 2130968696, 2130968770, 2130968928,
            2130968929, 2130969032, 2130969054, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163,
            2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171,
            2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969331, 2130969332, 2130969333,
            2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341,
            2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969350,
            2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358,
            2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366,
            2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969373, 2130969374, 2130969375,
            2130969376, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384,
            2130969385, 2130969386, 2130969389, 2130969394, 2130969535, 2130969536, 2130969586, 2130969593,
            2130969601, 2130969626, 2130969950, 2130969952};

    public static final int[] ATTRS_39 = new int[]{
            2130969316, 2130969757};

    public static final int[] ATTRS_40 = new int[]{
            16842931, 2130969326, 2130969327, 2130969328, 2130969377, 2130969387, 2130969388};

    public static final int[] ATTRS_41 = new int[]{
            2130968664, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969013,
            2130969014, 2130969015, 2130969499};

    public static final int[] ATTRS_42 = new int[]{
            2130968661, 2130968662, 2130968693, 2130968880, 2130969059, 2130969200, 2130969728, 2130969888};

    public static final int[] ATTRS_43 = new int[]{
            2130969078};

    public static final int[] ATTRS_44 = new int[]{
            2130968870, 2130969078, 2130969116, 2130969218, 2130969708, 2130969713};

    public static final int[] ATTRS_45 = new int[]{
            2130968697, 2130968698};

    public static final int[] ATTRS_46 = new int[]{
            16842766, 2130968685, 2130968686, 2130968711, 2130969078, 2130969096, 2130969128, 2130969129,
            2130969218, 2130969229, 2130969487, 2130969611, 2130969658, 2130969698, 2130969701, 2130969708,
            2130969959};

    /**
     * ATTRS_47 matches the first element of ATTRS_45.
     */
    public static final int[] ATTRS_47 = new int[]{
            2130968697};

    public static final int[] ATTRS_48 = new int[]{
            2130969305, 2130969405};

    public static final int[] ATTRS_49 = new int[]{
            2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186};

    public static final int[] ATTRS_50 = new int[]{
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969178, 2130969187, 2130969188, 2130969189,
            2130969957};

    public static final int[] ATTRS_51 = new int[]{
            16843017, 16843264, 2130969191};

    public static final int[] ATTRS_52 = new int[]{
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};

    public static final int[] ATTRS_53 = new int[]{
            16843173, 16844052};

    public static final int[] ATTRS_54 = new int[]{
            2130968650, 2130968708, 2130968730, 2130968951, 2130969003, 2130969250, 2130969251, 2130969252,
            2130969253, 2130969567, 2130969660, 2130969667, 2130969679, 2130969977};

    public static final int[] ATTRS_55 = new int[]{
            2130969570, 2130969572, 2130969573, 2130969576};

    public static final int[] ATTRS_56 = new int[]{
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969005, 2130969196, 2130969535, 2130969537, 2130969948, 2130969950,
            2130969952};

    public static final int[] ATTRS_57 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130969005, 2130969196, 2130969535, 2130969537, 2130969950, 2130969952, 2130969980,
            2130969981, 2130969982, 2130969983, 2130969984};

    public static final int[] ATTRS_58 = new int[]{
            2130969005, 2130969054, 2130969196, 2130969314, 2130969537, 2130969586, 2130969588, 2130969589,
            2130969590, 2130969591, 2130969717, 2130969950};

    public static final int[] ATTRS_59 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130969005, 2130969196, 2130969535, 2130969537, 2130969950, 2130969952, 2130969978,
            2130969980, 2130969981, 2130969982, 2130969983};

    public static final int[] ATTRS_60 = new int[]{
            2130969196, 2130969537, 2130969538, 2130969539, 2130969557, 2130969559, 2130969560, 2130969954,
            2130969955, 2130969956, 2130969970, 2130969971, 2130969972};

    public static final int[] ATTRS_61 = new int[]{
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968694, 2130968695, 2130968696, 2130968770, 2130968928, 2130968929, 2130969331, 2130969332,
            2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340,
            2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348,
            2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356,
            2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364,
            2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373,
            2130969374, 2130969375, 2130969376, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382,
            2130969383, 2130969384, 2130969385, 2130969386, 2130969389, 2130969394, 2130969486, 2130969490,
            2130969501, 2130969505};

    public static final int[] ATTRS_62 = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048, 2130969037, 2130969042, 2130969494, 2130969707};

    public static final int[] ATTRS_63 = new int[]{
            16842931, 16842996, 16842997, 16843137};

    public static final int[] ATTRS_64 = new int[]{
            2130969255, 2130969261};

    public static final int[] ATTRS_65 = new int[]{
            16843436, 16843437};

    public static final int[] ATTRS_66 = new int[]{
            2130968678, 2130968679, 2130968680, 2130968681};

    public static final int[] ATTRS_67 = new int[]{
            2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448};

    public static final int[] ATTRS_68 = new int[]{
            16843296};

    /**
     * ATTRS_69 holds 21 values in rows of 9, 8 and 4. Its last named slot is 20, which holds
     * 2130969761.
     */
    public static final int[] ATTRS_69 = new int[]{
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968685, 2130968686, 2130968990,
            2130969078, 2130969230, 2130969234, 2130969237, 2130969239, 2130969242, 2130969243, 2130969658,
            2130969698, 2130969701, 2130969760, 2130969761};

    public static final int[] ATTRS_70 = new int[]{
            2130968815, 2130969692, 2130969716};

    /**
     * ATTRS_71 holds ten values. The last three, 2130970003 to 2130970005, are named by
     * ATTRS_71_INDEX_7 to ATTRS_71_INDEX_9.
     */
    public static final int[] ATTRS_71 = new int[]{
            16843277, 2130969019, 2130969022, 2130969023, 2130969024, 2130969551, 2130969632, 2130970003,
            2130970004, 2130970005};

    public static final int[] ATTRS_72 = new int[]{
            16843191, 16843192, 16843193, 16843194, 2130969286, 2130969298, 2130969299, 2130969306,
            2130969307, 2130969311};

    public static final int[] ATTRS_73 = new int[]{
            16843237, 2130968754, 2130968817, 2130968819, 2130968820, 2130968821, 2130969658, 2130969698,
            2130969701, 2130969754, 2130969760, 2130969761};

    public static final int[] ATTRS_74 = new int[]{
            2130968746, 2130969960};

    public static final int[] ATTRS_75 = new int[]{
            2130969038, 2130969040, 2130969041, 2130969043};

    /**
     * ATTRS_76 repeats ATTRS_74 value for value.
     */
    public static final int[] ATTRS_76 = new int[]{
            2130968746, 2130969960};

    public static final int[] ATTRS_77 = new int[]{
            2130969698, 2130969701};

    public static final int[] ATTRS_78 = new int[]{
            16843958, 16844159, 2130969403};

    public static final int[] ATTRS_79 = new int[]{
            16842804, 16844159, 2130969403};

    public static final int[] ATTRS_80 = new int[]{
            2130968858, 2130969315};

    /**
     * ATTRS_81 holds three values, and all of them are named.
     */
    public static final int[] ATTRS_81 = new int[]{
            2130969545, 2130969770, 2130969909};

    public static final int[] ATTRS_82 = new int[]{
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    public static final int[] ATTRS_83 = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968613, 2130968633, 2130968635, 2130968649, 2130968936,
            2130969242, 2130969243, 2130969553, 2130969705, 2130969932};

    public static final int[] ATTRS_84 = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969609, 2130969762};

    public static final int[] ATTRS_85 = new int[]{
            2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511};

    public static final int[] ATTRS_86 = new int[]{
            2130968652, 2130968653, 2130969054, 2130969534, 2130969536, 2130969586, 2130969624, 2130969625,
            2130969626, 2130969950};

    public static final int[] ATTRS_87 = new int[]{
            2130969558, 2130969561};

    public static final int[] ATTRS_88 = new int[]{
            2130968659, 2130969004, 2130969323, 2130969512, 2130969535, 2130969709};

    public static final int[] ATTRS_89 = new int[]{
            2130969025, 2130969324};

    public static final int[] ATTRS_90 = new int[]{
            2130969817, 2130969818, 2130969819};

    public static final int[] ATTRS_91 = new int[]{
            16843093, 16843097, 16843173, 2130969432, 2130969698};

    public static final int[] ATTRS_92 = new int[]{
            2130968685, 2130969078, 2130969284, 2130969285, 2130969290, 2130969291, 2130969295, 2130969296,
            2130969297, 2130969309, 2130969310, 2130969311, 2130969320, 2130969495};

    public static final int[] ATTRS_93 = new int[]{
            2130969207, 2130969293, 2130969496};

    public static final int[] ATTRS_94 = new int[]{
            16842931, 16842964, 16842973, 16843039, 2130968715, 2130969040, 2130969041, 2130969065,
            2130969078, 2130969207, 2130969285, 2130969287, 2130969289, 2130969290, 2130969291, 2130969292,
            2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969308,
            2130969311, 2130969312, 2130969495, 2130969698, 2130969701, 2130969763, 2130969764, 2130969765,
            2130969766, 2130969934};

    public static final int[] ATTRS_95 = new int[]{
            2130968853, 2130969816};

    public static final int[] ATTRS_96 = new int[]{
            2130968665, 2130969046, 2130969047, 2130969048, 2130969401, 2130969481, 2130969489, 2130969540,
            2130969549, 2130969563, 2130969659, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741,
            2130969935, 2130969936, 2130969937};

    public static final int[] ATTRS_97 = new int[]{
            16843126, 16843465, 2130969566};

    public static final int[] ATTRS_98 = new int[]{
            2130969751};

    public static final int[] ATTRS_99 = new int[]{
            16842972, 16843551, 2130969365, 2130969535, 2130969975};

    public static final int[] ATTRS_100 = new int[]{
            2130969471};

    public static final int[] ATTRS_101 = new int[]{
            2130969503, 2130969964};

    public static final int[] ATTRS_102 = new int[]{
            2130969569, 2130969575};

    public static final int[] ATTRS_103 = new int[]{
            16842948, 16842987, 16842993, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137,
            2130969325, 2130969650, 2130969727, 2130969743};

    public static final int[] ATTRS_104 = new int[]{
            2130969274};

    public static final int[] ATTRS_105 = new int[]{
            2130968704};

    public static final int[] ATTRS_106 = new int[]{
            16842970, 16843039, 16843296, 16843364, 2130968860, 2130968924, 2130969026, 2130969202,
            2130969245, 2130969322, 2130969627, 2130969628, 2130969684, 2130969685, 2130969768, 2130969777,
            2130969976};

    /**
     * ATTRS_107 holds ten values from the run 2130968985 to 2130968995, which leaves out
     * 2130968990. That value appears instead at slot 8 of ATTRS_69.
     */
    public static final int[] ATTRS_107 = new int[]{
            2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968991, 2130968992, 2130968993,
            2130968994, 2130968995};

    public static final int[] ATTRS_108 = new int[]{
            2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130969698,
            2130969701, 2130969760, 2130969761};

    public static final int[] ATTRS_109 = new int[]{
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969203, 2130969204, 2130969318, 2130969319,
            2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969897, 2130969898, 2130969899,
            2130969903, 2130969939, 2130969940, 2130969941, 2130969943};

    public static final int[] ATTRS_110 = new int[]{
            2130969722, 2130969723, 2130969724};

    public static final int[] ATTRS_111 = new int[]{
            16843039, 2130968634, 2130968654, 2130968682, 2130968685, 2130968686, 2130969078, 2130969482};

    public static final int[] ATTRS_112 = new int[]{
            16842930, 16843126, 16843131, 16843362, 2130969604};

    public static final int[] ATTRS_113 = new int[]{
            16842960, 2130968930};

    /**
     * ATTRS_114 repeats the six values of ATTRS_8 in the same order.
     */
    public static final int[] ATTRS_114 = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * ATTRS_115 and ATTRS_116 each hold a single value. ATTRS_118 holds 2130969960, which is the
     * last element of both ATTRS_74 and ATTRS_76.
     */
    public static final int[] ATTRS_115 = new int[]{16843161};

    public static final int[] ATTRS_116 = new int[]{2130969027};

    public static final int[] ATTRS_117 = new int[]{
            16843044, 16843045, 16843074, 2130969710, 2130969736, 2130969780, 2130969781, 2130969783,
            2130969894, 2130969895, 2130969896, 2130969938, 2130969945, 2130969946};

    public static final int[] ATTRS_118 = new int[]{2130969960};

    public static final int[] ATTRS_119 = new int[]{
            16842754, 16842994, 16843087};

    public static final int[] ATTRS_120 = new int[]{
            2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795,
            2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803,
            2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969811, 2130969813,
            2130969814, 2130969815};

    /**
     * ATTRS_121 holds 16 values in rows of 9 and 7. Its last four values also appear, in the same
     * order, at the end of ATTRS_17.
     */
    public static final int[] ATTRS_121 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969179, 2130969188, 2130969820, 2130969875};

    public static final int[] ATTRS_122 = new int[]{2130969870};

    /**
     * ATTRS_123 is the largest table with named positions, holding 65 ascending values. Nearly
     * every slot has a constant, the only exceptions being 55 and 56.
     */
    public static final int[] ATTRS_123 = new int[]{
            16842766, 16842906, 16843039, 16843071, 16843088, 2130968719, 2130968720, 2130968721, 2130968722,
            2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968997,
            2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969087, 2130969088, 2130969089,
            2130969090, 2130969091, 2130969092, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101,
            2130969102, 2130969103, 2130969107, 2130969213, 2130969214, 2130969215, 2130969216, 2130969221,
            2130969222, 2130969223, 2130969224, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585,
            2130969597, 2130969598, 2130969599, 2130969606, 2130969607, 2130969608, 2130969698, 2130969701,
            2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969774, 2130969775, 2130969776};

    /**
     * The ATTRS_124 constants cover all three of its slots.
     */
    public static final int[] ATTRS_124 = new int[]{
            16842804, 2130969094, 2130969095};

    public static final int[] ATTRS_125 = new int[]{
            16842927, 16843072, 2130968741, 2130968868, 2130968869, 2130968937, 2130968938, 2130968939,
            2130968940, 2130968941, 2130968942, 2130969430, 2130969431, 2130969483, 2130969495, 2130969543,
            2130969544, 2130969604, 2130969769, 2130969771, 2130969772, 2130969908, 2130969912, 2130969913,
            2130969914, 2130969915, 2130969916, 2130969917, 2130969919, 2130969920};

    public static final int[] ATTRS_126 = new int[]{
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968685};

    public static final int[] ATTRS_127 = new int[]{
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969948};

    public static final int[] ATTRS_128 = new int[]{
            16842960, 2130968672, 2130968926, 2130968927, 2130969070, 2130969324, 2130969532, 2130969586,
            2130969744, 2130969949, 2130969951};

    public static final int[] ATTRS_129 = new int[]{
            2130968930, 2130969641, 2130969642, 2130969643, 2130969644};

    public static final int[] ATTRS_130 = new int[]{
            16842752, 16842970, 2130969571, 2130969574, 2130969885};

    public static final int[] ATTRS_131 = new int[]{
            16842964, 2130968685, 2130968686};

    /**
     * ATTRS_132 holds only 16842948, which is the first element of ATTRS_35, ATTRS_36, ATTRS_38,
     * ATTRS_61 and ATTRS_103, and slot 1 of ATTRS_62.
     */
    public static final int[] ATTRS_132 = new int[]{16842948};

    /**
     * ATTRS_133 is the last table. It holds 16842960, 16842994 and 16842995, none of which has an
     * index constant for this array.
     */
    public static final int[] ATTRS_133 = new int[]{
            16842960, 16842994, 16842995};

}
