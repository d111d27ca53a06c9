/*
 * Holds fixed tables of int ids grouped into arrays, plus int constants that each give a position
 * inside one array. A caller pairs an array with one of its own position constants; for example,
 * styleable20[styleable20Index3] yields 2130968668. There are no methods, mutable state or
 * required call order. Every member is a static final field, set once when the class is
 * initialized, and each index constant is a compile-time constant that javac copies into any code
 * that reads it. The same id can sit at different positions in different arrays, so a position
 * constant is only meaningful for the array named in it.
 */
package resources;

/**
 * Attribute id arrays and the positions of their entries.
 * A constant named styleableNIndexV holds position V within the array styleableN.
 */
public final class ResourceIds {
    /**
     * styleable20 has twelve entries, at positions 0 to 11, and this class declares a constant for
     * every one of them, though the declarations are scattered rather than grouped. Position 3
     * holds 2130968668.
     */
    public static final int styleable20Index3 = 3;
    /**
     * styleable29 has 42 entries, at positions 0 to 41, and position 9 holds 2130968753. Its
     * constants cover every position except 2 and 38. styleable29Index41 is the highest, naming
     * the last entry, 2130969916.
     */
    public static final int styleable29Index9 = 9;
    /**
     * styleable74 has 22 entries, and position 10 holds 2130969164. Its constants run from 0 to 16
     * and then from 19 to 21. Positions 17 and 18, which hold 2130969698 and 2130969706, have no
     * named constant.
     */
    public static final int styleable74Index10 = 10;
    /**
     * styleable118 has 25 entries, and position 16 holds 2130969931. Its constants cover position
     * 0 and positions 2 through 24. Position 1, which holds 16842788, has no constant.
     */
    public static final int styleable118Index16 = 16;
    /**
     * A position cannot be worked out as the value minus the first entry. styleable129 starts at
     * 2130969833 but leaves out 2130969855 and 2130969858. Position 18 holds 2130969851, which
     * matches the offset, but position 22 holds 2130969856 rather than 2130969855.
     */
    public static final int styleable129Index18 = 18;
    /**
     * styleable132 is the longest array that has position constants here, with 72 entries.
     * Position 26 holds 2130969024.
     */
    public static final int styleable132Index26 = 26;
    /**
     * styleable135 has eight entries and a constant for each of them, 0 to 7. Position 2 holds
     * 16842965.
     */
    public static final int styleable135Index2 = 2;
    public static final int styleable20Index4 = 4;
    public static final int styleable29Index10 = 10;
    public static final int styleable74Index11 = 11;
    /**
     * styleable83 holds only 2130969698 followed by 2130969706. The same pair sits at positions 37
     * and 38 of styleable29, 17 and 18 of styleable74, and 60 and 61 of styleable132. This
     * constant picks the first of the two.
     */
    public static final int styleable83Index0 = 0;
    public static final int styleable118Index17 = 17;
    public static final int styleable129Index19 = 19;
    public static final int styleable132Index27 = 27;
    public static final int styleable135Index3 = 3;
    public static final int styleable20Index5 = 5;
    public static final int styleable29Index11 = 11;
    public static final int styleable74Index12 = 12;
    /**
     * The compiler accepts any int index with any int array, so nothing ties this constant to
     * styleable83 except its name. Applied to styleable29, for example, it would read 16842901
     * instead of 2130969706.
     */
    public static final int styleable83Index1 = 1;
    public static final int styleable118Index18 = 18;
    public static final int styleable129Index20 = 20;
    public static final int styleable132Index28 = 28;
    public static final int styleable135Index4 = 4;
    public static final int styleable20Index6 = 6;
    public static final int styleable29Index12 = 12;
    public static final int styleable74Index13 = 13;
    public static final int styleable118Index19 = 19;
    public static final int styleable129Index21 = 21;
    public static final int styleable132Index29 = 29;
    public static final int styleable135Index5 = 5;
    public static final int styleable20Index7 = 7;
    public static final int styleable29Index13 = 13;
    /**
     * styleable48 holds two values. Its first, 2130968675, is also the only entry of styleable50,
     * so styleable48[styleable48Index0] and styleable50[styleable50Index0] return the same id from
     * different arrays.
     */
    public static final int styleable48Index0 = 0;
    public static final int styleable74Index14 = 14;
    public static final int styleable118Index20 = 20;
    public static final int styleable129Index22 = 22;
    public static final int styleable132Index30 = 30;
    public static final int styleable135Index6 = 6;
    public static final int styleable20Index8 = 8;
    public static final int styleable29Index14 = 14;
    public static final int styleable48Index1 = 1;
    public static final int styleable74Index15 = 15;
    /**
     * styleable85 and styleable86 are both three entries long and share their last two values,
     * 16844159 and 2130969303. They differ only at position 0: 16843958 here, 16842804 in
     * styleable86. Using one array in place of the other therefore changes only what this position
     * returns.
     */
    public static final int styleable85Index0 = 0;
    public static final int styleable118Index21 = 21;
    public static final int styleable129Index23 = 23;
    public static final int styleable132Index31 = 31;
    public static final int styleable135Index7 = 7;
    public static final int styleable20Index9 = 9;
    public static final int styleable29Index15 = 15;
    public static final int styleable74Index16 = 16;
    public static final int styleable85Index1 = 1;
    public static final int styleable118Index22 = 22;
    public static final int styleable129Index24 = 24;
    public static final int styleable132Index32 = 32;
    /**
     * Position 10 of styleable20 holds 2130970003. styleable20Index11 is the last valid index for
     * that array; an index of 12 would throw ArrayIndexOutOfBoundsException.
     */
    public static final int styleable20Index10 = 10;
    public static final int styleable29Index16 = 16;
    public static final int styleable74Index19 = 19;
    public static final int styleable85Index2 = 2;
    /**
     * styleable107 has a single entry, 2130969498, which is also at position 1 of styleable33. For
     * a one-entry array, 0 is the only valid index.
     */
    public static final int styleable107Index0 = 0;
    public static final int styleable118Index23 = 23;
    public static final int styleable129Index25 = 25;
    public static final int styleable132Index33 = 33;
    public static final int styleable20Index11 = 11;
    public static final int styleable29Index17 = 17;
    public static final int styleable50Index0 = 0;
    public static final int styleable74Index20 = 20;
    public static final int styleable118Index24 = 24;
    public static final int styleable129Index26 = 26;
    public static final int styleable132Index34 = 34;
    public static final int styleable29Index18 = 18;
    public static final int styleable74Index21 = 21;
    public static final int styleable86Index0 = 0;
    public static final int styleable108Index0 = 0;
    public static final int styleable132Index35 = 35;
    public static final int styleable29Index19 = 19;
    public static final int styleable86Index1 = 1;
    public static final int styleable108Index1 = 1;
    /**
     * Position 0 of styleable130 holds 16842901, which is at position 1 of styleable29. The two
     * arrays share values but not positions.
     */
    public static final int styleable130Index0 = 0;
    public static final int styleable132Index36 = 36;
    public static final int styleable29Index20 = 20;
    /**
     * styleable75 has four entries, each with a constant from 0 to 3. Position 0 holds 16842766.
     */
    public static final int styleable75Index0 = 0;
    public static final int styleable86Index2 = 2;
    /**
     * styleable120 has ten entries, each with a constant. Unlike in styleable74 and styleable132,
     * the positions holding 2130969698 and 2130969706 (here 8 and 9) have constants.
     */
    public static final int styleable120Index0 = 0;
    public static final int styleable130Index1 = 1;
    public static final int styleable132Index37 = 37;
    /**
     * All three positions of styleable23 have constants. Position 0 reads 16843072.
     */
    public static final int styleable23Index0 = 0;
    public static final int styleable29Index21 = 21;
    public static final int styleable75Index1 = 1;
    public static final int styleable120Index1 = 1;
    public static final int styleable130Index2 = 2;
    public static final int styleable132Index38 = 38;
    public static final int styleable23Index1 = 1;
    public static final int styleable29Index22 = 22;
    /**
     * styleable54 has three entries, each with a constant. Position 0 holds 16843017.
     */
    public static final int styleable54Index0 = 0;
    public static final int styleable75Index2 = 2;
    /**
     * styleable87 holds 2130968784 at position 0 and 2130969224 at position 1.
     */
    public static final int styleable87Index0 = 0;
    public static final int styleable120Index2 = 2;
    public static final int styleable130Index3 = 3;
    public static final int styleable132Index39 = 39;
    public static final int styleable23Index2 = 2;
    public static final int styleable29Index23 = 23;
    public static final int styleable54Index1 = 1;
    public static final int styleable75Index3 = 3;
    public static final int styleable87Index1 = 1;
    public static final int styleable120Index3 = 3;
    public static final int styleable130Index4 = 4;
    public static final int styleable132Index40 = 40;
    public static final int styleable29Index24 = 24;
    public static final int styleable54Index2 = 2;
    /**
     * styleable112 has one entry, 2130968682, so this is its only valid index.
     */
    public static final int styleable112Index0 = 0;
    public static final int styleable120Index4 = 4;
    public static final int styleable130Index5 = 5;
    public static final int styleable132Index41 = 41;
    public static final int styleable24Index0 = 0;
    public static final int styleable29Index25 = 25;
    /**
     * styleable76 has ten entries. Its constants are 1 to 4 and 6 to 9, so position 0 (16843277)
     * and position 5 (2130969588) have none. Position 1 holds 2130968954.
     */
    public static final int styleable76Index1 = 1;
    /**
     * styleable88 has five entries with constants 0 to 4. Position 0 holds 2130969322.
     */
    public static final int styleable88Index0 = 0;
    public static final int styleable120Index5 = 5;
    public static final int styleable130Index6 = 6;
    public static final int styleable132Index42 = 42;
    public static final int styleable24Index1 = 1;
    public static final int styleable29Index26 = 26;
    public static final int styleable76Index2 = 2;
    public static final int styleable88Index1 = 1;
    public static final int styleable120Index6 = 6;
    public static final int styleable130Index7 = 7;
    public static final int styleable132Index43 = 43;
    public static final int styleable24Index2 = 2;
    public static final int styleable29Index27 = 27;
    public static final int styleable76Index3 = 3;
    public static final int styleable88Index2 = 2;
    public static final int styleable120Index7 = 7;
    public static final int styleable130Index8 = 8;
    public static final int styleable132Index44 = 44;
    public static final int styleable24Index3 = 3;
    public static final int styleable29Index28 = 28;
    public static final int styleable76Index4 = 4;
    public static final int styleable88Index3 = 3;
    /**
     * styleable115 has ten entries, with constants 0 through 9. Its values jump from 2130968888 at
     * position 4 to 2130968891 at position 5, so the position of a value cannot be counted from
     * the first entry.
     */
    public static final int styleable115Index0 = 0;
    public static final int styleable120Index8 = 8;
    public static final int styleable130Index9 = 9;
    public static final int styleable132Index45 = 45;
    public static final int styleable24Index4 = 4;
    public static final int styleable29Index29 = 29;
    public static final int styleable76Index6 = 6;
    public static final int styleable88Index4 = 4;
    public static final int styleable115Index1 = 1;
    public static final int styleable120Index9 = 9;
    public static final int styleable130Index10 = 10;
    public static final int styleable132Index46 = 46;
    public static final int styleable24Index5 = 5;
    public static final int styleable29Index30 = 30;
    public static final int styleable76Index7 = 7;
    public static final int styleable115Index2 = 2;
    /**
     * styleable130 has 16 entries. Positions 0 to 10, 12 and 14 have constants, while 11
     * (16844165), 13 (2130969132) and 15 (2130969915) have none. Position 12 holds 2130969123.
     */
    public static final int styleable130Index12 = 12;
    public static final int styleable132Index47 = 47;
    public static final int styleable24Index6 = 6;
    public static final int styleable29Index31 = 31;
    public static final int styleable76Index8 = 8;
    public static final int styleable115Index3 = 3;
    public static final int styleable130Index14 = 14;
    public static final int styleable132Index48 = 48;
    public static final int styleable24Index7 = 7;
    public static final int styleable29Index32 = 32;
    public static final int styleable76Index9 = 9;
    public static final int styleable115Index4 = 4;
    public static final int styleable132Index49 = 49;
    public static final int styleable24Index8 = 8;
    public static final int styleable29Index33 = 33;
    public static final int styleable115Index5 = 5;
    /**
     * styleable131 has one entry, 2130969910, read through this constant.
     */
    public static final int styleable131Index0 = 0;
    public static final int styleable132Index50 = 50;
    public static final int styleable24Index9 = 9;
    public static final int styleable29Index34 = 34;
    /**
     * styleable77 has ten entries, each with a constant. Its first four values, 16843191 to
     * 16843194, are also positions 1 to 4 of styleable74.
     */
    public static final int styleable77Index0 = 0;
    public static final int styleable115Index6 = 6;
    public static final int styleable132Index51 = 51;
    public static final int styleable24Index10 = 10;
    public static final int styleable29Index35 = 35;
    public static final int styleable77Index1 = 1;
    public static final int styleable115Index7 = 7;
    /**
     * The styleable132 constants cover positions 0 to 59 and 62 to 71. Positions 60 and 61 hold
     * 2130969698 and 2130969706 and have no constant. Position 0 holds 16842766.
     */
    public static final int styleable132Index0 = 0;
    public static final int styleable132Index52 = 52;
    public static final int styleable24Index11 = 11;
    public static final int styleable29Index36 = 36;
    public static final int styleable77Index2 = 2;
    public static final int styleable115Index8 = 8;
    public static final int styleable132Index1 = 1;
    public static final int styleable132Index53 = 53;
    public static final int styleable24Index12 = 12;
    public static final int styleable29Index37 = 37;
    public static final int styleable77Index3 = 3;
    public static final int styleable115Index9 = 9;
    /**
     * styleable127 holds only 2130970000. The same value is the last entry of styleable79, at
     * position 10, and of styleable82, at position 1.
     */
    public static final int styleable127Index0 = 0;
    public static final int styleable132Index2 = 2;
    public static final int styleable132Index54 = 54;
    public static final int styleable24Index13 = 13;
    public static final int styleable29Index39 = 39;
    public static final int styleable77Index4 = 4;
    public static final int styleable132Index3 = 3;
    public static final int styleable132Index55 = 55;
    public static final int styleable24Index14 = 14;
    public static final int styleable29Index40 = 40;
    public static final int styleable77Index5 = 5;
    /**
     * styleable128 has three entries, each with a constant. Position 0 holds 16842754.
     */
    public static final int styleable128Index0 = 0;
    public static final int styleable132Index4 = 4;
    public static final int styleable132Index56 = 56;
    public static final int styleable24Index15 = 15;
    public static final int styleable29Index41 = 41;
    public static final int styleable77Index6 = 6;
    /**
     * styleable98 has five entries, each with a constant from 0 to 4. Position 0 holds 16843093,
     * and the last position holds 2130969698.
     */
    public static final int styleable98Index0 = 0;
    /**
     * styleable117 has eight entries, but only positions 2 to 6 have constants. Position 2 holds
     * 16843840 and position 6 holds 2130969698, while positions 0, 1 and 7 have none.
     */
    public static final int styleable117Index2 = 2;
    public static final int styleable128Index1 = 1;
    public static final int styleable132Index5 = 5;
    public static final int styleable132Index57 = 57;
    public static final int styleable24Index16 = 16;
    public static final int styleable77Index7 = 7;
    public static final int styleable98Index1 = 1;
    public static final int styleable117Index3 = 3;
    public static final int styleable128Index2 = 2;
    public static final int styleable132Index6 = 6;
    public static final int styleable132Index58 = 58;
    public static final int styleable24Index17 = 17;
    public static final int styleable77Index8 = 8;
    public static final int styleable98Index2 = 2;
    public static final int styleable117Index4 = 4;
    public static final int styleable132Index7 = 7;
    public static final int styleable132Index59 = 59;
    public static final int styleable24Index18 = 18;
    public static final int styleable77Index9 = 9;
    public static final int styleable98Index3 = 3;
    public static final int styleable117Index5 = 5;
    /**
     * styleable129 has 27 entries, and every position from 0 to 26 has a constant. Position 0
     * holds 2130969833.
     */
    public static final int styleable129Index0 = 0;
    public static final int styleable132Index8 = 8;
    /**
     * This is the first constant after the unnamed positions 60 and 61 of styleable132. Position
     * 62 holds 2130969777.
     */
    public static final int styleable132Index62 = 62;
    public static final int styleable24Index19 = 19;
    /**
     * styleable32 holds 2130968782 at position 0 and 2130968786 at position 1.
     */
    public static final int styleable32Index0 = 0;
    /**
     * styleable73 has six entries, each with a constant from 0 to 5. Position 0 holds 16843296.
     */
    public static final int styleable73Index0 = 0;
    public static final int styleable98Index4 = 4;
    public static final int styleable117Index6 = 6;
    public static final int styleable129Index1 = 1;
    public static final int styleable132Index9 = 9;
    public static final int styleable132Index63 = 63;
    public static final int styleable24Index20 = 20;
    public static final int styleable32Index1 = 1;
    public static final int styleable73Index1 = 1;
    public static final int styleable129Index2 = 2;
    public static final int styleable132Index10 = 10;
    public static final int styleable132Index64 = 64;
    /**
     * Position 21 of styleable24 holds 2130969698. The next position, 22, holds 2130969706 and has
     * no constant. styleable24Index23 names the last entry, 2130969731.
     */
    public static final int styleable24Index21 = 21;
    public static final int styleable73Index2 = 2;
    /**
     * styleable79 has eleven entries, with constants for 0 to 4 and 6 to 10. Position 5, which
     * holds 2130968722, has no constant; that value is the first entry of styleable82.
     */
    public static final int styleable79Index0 = 0;
    /**
     * styleable99 has fourteen entries, each with a constant from 0 to 13. Position 0 holds
     * 2130968663.
     */
    public static final int styleable99Index0 = 0;
    /**
     * Position 0 of styleable118 holds 16842766. The next constant for this array names position
     * 2, because position 1 has none.
     */
    public static final int styleable118Index0 = 0;
    public static final int styleable129Index3 = 3;
    public static final int styleable132Index11 = 11;
    public static final int styleable132Index65 = 65;
    public static final int styleable24Index23 = 23;
    /**
     * styleable33 has three entries, each with a constant. Position 0 holds 2130968783.
     */
    public static final int styleable33Index0 = 0;
    public static final int styleable73Index3 = 3;
    public static final int styleable79Index1 = 1;
    public static final int styleable99Index1 = 1;
    public static final int styleable118Index2 = 2;
    public static final int styleable129Index4 = 4;
    public static final int styleable132Index12 = 12;
    public static final int styleable132Index66 = 66;
    /**
     * styleable13 has three entries, each with a constant. Position 0 holds 2130969296.
     */
    public static final int styleable13Index0 = 0;
    public static final int styleable33Index1 = 1;
    public static final int styleable73Index4 = 4;
    public static final int styleable79Index2 = 2;
    public static final int styleable99Index2 = 2;
    public static final int styleable118Index3 = 3;
    public static final int styleable129Index5 = 5;
    public static final int styleable132Index13 = 13;
    public static final int styleable132Index67 = 67;
    public static final int styleable13Index1 = 1;
    public static final int styleable33Index2 = 2;
    public static final int styleable73Index5 = 5;
    public static final int styleable79Index3 = 3;
    public static final int styleable99Index3 = 3;
    public static final int styleable118Index4 = 4;
    public static final int styleable129Index6 = 6;
    public static final int styleable132Index14 = 14;
    public static final int styleable132Index68 = 68;
    public static final int styleable13Index2 = 2;
    public static final int styleable79Index4 = 4;
    public static final int styleable99Index4 = 4;
    public static final int styleable118Index5 = 5;
    public static final int styleable129Index7 = 7;
    public static final int styleable132Index15 = 15;
    public static final int styleable132Index69 = 69;
    public static final int styleable74Index0 = 0;
    public static final int styleable79Index6 = 6;
    public static final int styleable99Index5 = 5;
    public static final int styleable118Index6 = 6;
    public static final int styleable129Index8 = 8;
    public static final int styleable132Index16 = 16;
    public static final int styleable132Index70 = 70;
    public static final int styleable74Index1 = 1;
    public static final int styleable79Index7 = 7;
    public static final int styleable99Index6 = 6;
    public static final int styleable118Index7 = 7;
    public static final int styleable129Index9 = 9;
    public static final int styleable132Index17 = 17;
    /**
     * This is the highest position constant in the class. It names the last slot of styleable132,
     * which has 72 entries, and that slot holds 2130969818.
     */
    public static final int styleable132Index71 = 71;
    /**
     * styleable29 begins with seven values, 16842804 through 16843237, at positions 0 to 6. Its
     * constants skip from 1 to 3, so position 2 (16842904) has none.
     */
    public static final int styleable29Index0 = 0;
    public static final int styleable74Index2 = 2;
    public static final int styleable79Index8 = 8;
    public static final int styleable99Index7 = 7;
    public static final int styleable118Index8 = 8;
    public static final int styleable129Index10 = 10;
    public static final int styleable132Index18 = 18;
    public static final int styleable29Index1 = 1;
    public static final int styleable74Index3 = 3;
    public static final int styleable79Index9 = 9;
    public static final int styleable99Index8 = 8;
    public static final int styleable118Index9 = 9;
    public static final int styleable129Index11 = 11;
    public static final int styleable132Index19 = 19;
    /**
     * styleable133 has three entries, each with a constant. Position 0 holds 16842804.
     */
    public static final int styleable133Index0 = 0;
    public static final int styleable29Index3 = 3;
    public static final int styleable74Index4 = 4;
    public static final int styleable79Index10 = 10;
    public static final int styleable99Index9 = 9;
    public static final int styleable118Index10 = 10;
    public static final int styleable129Index12 = 12;
    public static final int styleable132Index20 = 20;
    public static final int styleable133Index1 = 1;
    public static final int styleable29Index4 = 4;
    public static final int styleable74Index5 = 5;
    public static final int styleable99Index10 = 10;
    public static final int styleable118Index11 = 11;
    public static final int styleable129Index13 = 13;
    public static final int styleable132Index21 = 21;
    public static final int styleable133Index2 = 2;
    public static final int styleable29Index5 = 5;
    public static final int styleable74Index6 = 6;
    public static final int styleable99Index11 = 11;
    public static final int styleable118Index12 = 12;
    public static final int styleable129Index14 = 14;
    public static final int styleable132Index22 = 22;
    /**
     * Position 0 of styleable20 holds 2130968655. The constants for this array are declared out of
     * order throughout the class, so a search by name finds them faster than reading in sequence.
     */
    public static final int styleable20Index0 = 0;
    public static final int styleable29Index6 = 6;
    public static final int styleable74Index7 = 7;
    public static final int styleable99Index12 = 12;
    public static final int styleable118Index13 = 13;
    public static final int styleable129Index15 = 15;
    public static final int styleable132Index23 = 23;
    public static final int styleable20Index1 = 1;
    public static final int styleable29Index7 = 7;
    public static final int styleable74Index8 = 8;
    /**
     * styleable82 holds 2130968722 at position 0 and 2130970000 at position 1.
     */
    public static final int styleable82Index0 = 0;
    public static final int styleable99Index13 = 13;
    public static final int styleable118Index14 = 14;
    public static final int styleable129Index16 = 16;
    public static final int styleable132Index24 = 24;
    /**
     * Position 0 of styleable135 holds 16842804, which is also position 0 of styleable17,
     * styleable18, styleable29, styleable86, styleable113, styleable114 and styleable133.
     */
    public static final int styleable135Index0 = 0;
    public static final int styleable20Index2 = 2;
    public static final int styleable29Index8 = 8;
    public static final int styleable74Index9 = 9;
    public static final int styleable82Index1 = 1;
    public static final int styleable118Index15 = 15;
    public static final int styleable129Index17 = 17;
    public static final int styleable132Index25 = 25;
    public static final int styleable135Index1 = 1;
    /**
     * This array has 29 entries in ascending order, from 2130968654 at position 0 to 2130969957 at
     * position 28. No styleable1Index constant is declared. Like every array here, it is built
     * once, when the class is initialized.
     */
    public static final int[] styleable1 = {2130968654, 2130968661, 2130968662, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968951, 2130968977, 2130968981, 2130969014, 2130969145, 2130969153, 2130969159, 2130969160, 2130969164, 2130969179, 2130969203, 2130969321, 2130969582, 2130969636, 2130969655, 2130969656, 2130969811, 2130969815, 2130969943, 2130969957};
    /**
     * The single value 16842931 is also at position 0 of styleable43, styleable68 and
     * styleable101.
     */
    public static final int[] styleable2 = {16842931};
    public static final int[] styleable3 = {16843071};
    /**
     * This is a zero-length array. Any index, including 0, throws ArrayIndexOutOfBoundsException,
     * and a loop over it runs no iterations. styleable14 is a separate zero-length array, so
     * styleable4 == styleable14 is false.
     */
    public static final int[] styleable4 = new int[0];
    public static final int[] styleable5 = {2130968654, 2130968661, 2130968795, 2130969145, 2130969815, 2130969957};
    public static final int[] styleable6 = {2130969048, 2130969185};
    public static final int[] styleable7 = {16842994, 2130968715, 2130968718, 2130969310, 2130969311, 2130969578, 2130969740, 2130969748};
    /**
     * This array holds the same six values in the same order as styleable123. They are distinct
     * array objects, so == returns false while java.util.Arrays.equals returns true, and writing
     * to an element of one leaves the other unchanged.
     */
    public static final int[] styleable8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] styleable9 = {16842960, 16843161};
    public static final int[] styleable10 = {16843161, 16843849, 16843850, 16843851};
    /**
     * The value 2130969014 is at position 3 here, at position 2 in styleable22, at 0 in
     * styleable46 and at 1 in styleable47. A position found in one array cannot be reused for
     * another.
     */
    public static final int[] styleable11 = {16842964, 16843919, 16844096, 2130969014, 2130969049, 2130969299, 2130969300, 2130969301, 2130969794};
    public static final int[] styleable12 = {2130969785, 2130969786, 2130969790, 2130969791};
    public static final int[] styleable13 = {2130969296, 2130969297, 2130969298};
    public static final int[] styleable14 = new int[0];
    public static final int[] styleable15 = {16843033, 2130969774, 2130969940, 2130969941};
    public static final int[] styleable16 = {16843074, 2130969933, 2130969934, 2130969935};
    public static final int[] styleable17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] styleable18 = {16842804, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968993, 2130968994, 2130968995, 2130968996, 2130968998, 2130968999, 2130969000, 2130969001, 2130969018, 2130969087, 2130969123, 2130969132, 2130969231, 2130969303, 2130969866, 2130969915};
    /**
     * The values 2130968576 to 2130968588 fill positions 2 to 14 with no gaps. After that,
     * 2130968589 does not appear, and position 15 holds 2130968590, so from there on positions no
     * longer follow the values.
     */
    public static final int[] styleable19 = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968613, 2130968617, 2130968618, 2130968619, 2130968620, 2130968646, 2130968688, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968720, 2130968721, 2130968745, 2130968756, 2130968808, 2130968809, 2130968810, 2130968812, 2130968813, 2130968814, 2130968815, 2130968834, 2130968836, 2130968854, 2130968881, 2130968968, 2130968973, 2130968974, 2130968983, 2130968988, 2130969005, 2130969006, 2130969010, 2130969011, 2130969013, 2130969159, 2130969176, 2130969306, 2130969307, 2130969308, 2130969309, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969612, 2130969613, 2130969614, 2130969635, 2130969637, 2130969660, 2130969662, 2130969663, 2130969664, 2130969687, 2130969692, 2130969694, 2130969695, 2130969767, 2130969768, 2130969829, 2130969889, 2130969891, 2130969892, 2130969893, 2130969895, 2130969896, 2130969897, 2130969898, 2130969904, 2130969905, 2130969960, 2130969961, 2130969963, 2130969964, 2130970005, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024};
    public static final int[] styleable20 = {2130968655, 2130968665, 2130968666, 2130968668, 2130968669, 2130968670, 2130969161, 2130969162, 2130969518, 2130969589, 2130970003, 2130970004};
    public static final int[] styleable21 = {16843065, 2130969150, 2130969180, 2130969530, 2130969732, 2130969734, 2130969972, 2130969975, 2130969980};
    public static final int[] styleable22 = {2130968615, 2130968663, 2130969014, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969154, 2130969526, 2130969581, 2130969605, 2130969607, 2130969608, 2130969673};
    public static final int[] styleable23 = {16843072, 2130968858, 2130969197};
    public static final int[] styleable24 = {16843039, 16843040, 16843840, 2130968663, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968683, 2130968684, 2130968685, 2130968686, 2130969140, 2130969467, 2130969468, 2130969469, 2130969605, 2130969607, 2130969608, 2130969611, 2130969698, 2130969706, 2130969731};
    public static final int[] styleable25 = {2130968624};
    public static final int[] styleable26 = {2130969659, 2130969729};
    public static final int[] styleable27 = {16843071, 16843072, 2130968731, 2130968732, 2130968733, 2130968735, 2130968736, 2130968737, 2130968872, 2130968873, 2130968875, 2130968876, 2130968878};
    public static final int[] styleable28 = {16843016, 2130968742, 2130968743, 2130968744};
    /**
     * This array is a single ascending sequence, from 16842804 at position 0 to 2130969916 at
     * position 41.
     */
    public static final int[] styleable29 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968748, 2130968749, 2130968753, 2130968754, 2130968757, 2130968758, 2130968759, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968772, 2130968773, 2130968774, 2130968776, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130969032, 2130969151, 2130969165, 2130969170, 2130969675, 2130969698, 2130969706, 2130969736, 2130969906, 2130969916};
    public static final int[] styleable30 = {2130968747, 2130968768, 2130968769, 2130968770, 2130969696, 2130969749, 2130969751};
    public static final int[] styleable31 = {2130969181, 2130969183, 2130969184};
    public static final int[] styleable32 = {2130968782, 2130968786};
    public static final int[] styleable33 = {2130968783, 2130969498, 2130969697};
    public static final int[] styleable34 = {2130968799, 2130968800, 2130968801, 2130968879, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969070, 2130969134, 2130969521, 2130969681, 2130969683, 2130969795, 2130969943, 2130969945, 2130969946, 2130969953, 2130969956, 2130969959};
    public static final int[] styleable35 = {2130969240, 2130969241};
    public static final int[] styleable36 = {16843173, 16843551, 16844359, 2130968625, 2130969226};
    public static final int[] styleable37 = {16843015, 2130968712, 2130968722, 2130968723};
    /**
     * Compared with this array, styleable41 has 16843189 and 16843190 after 16843072 and
     * 2130968967 after 2130968862. Only this array ends with 2130970006. The same value therefore
     * falls at different positions in the two: 16843551 is at position 13 here and at 15 in
     * styleable41.
     */
    public static final int[] styleable38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631, 2130968672, 2130968673, 2130968674, 2130968740, 2130968862, 2130968992, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969572, 2130969573, 2130969620, 2130969628, 2130969984, 2130969986, 2130970006};
    public static final int[] styleable39 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968672, 2130968673, 2130968674, 2130968740, 2130968859, 2130968862, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969234, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969295};
    public static final int[] styleable40 = {2130968864, 2130969633};
    public static final int[] styleable41 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631, 2130968672, 2130968673, 2130968674, 2130968740, 2130968862, 2130968967, 2130968992, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969572, 2130969573, 2130969620, 2130969628, 2130969984, 2130969986};
    public static final int[] styleable42 = {2130969225, 2130969793};
    public static final int[] styleable43 = {16842931, 2130969237, 2130969238, 2130969239, 2130969284, 2130969293, 2130969294};
    public static final int[] styleable44 = {2130968638, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968952, 2130968953};
    public static final int[] styleable45 = {2130968636, 2130968637, 2130968671, 2130968807, 2130968997, 2130969139, 2130969766, 2130969918};
    public static final int[] styleable46 = {2130969014};
    public static final int[] styleable47 = {2130968798, 2130969014, 2130969059, 2130969060, 2130969151, 2130969736, 2130969741};
    public static final int[] styleable48 = {2130968675, 2130968676};
    public static final int[] styleable49 = {16842766, 2130968663, 2130968664, 2130968687, 2130969014, 2130969032, 2130969078, 2130969079, 2130969151, 2130969163, 2130969520, 2130969653, 2130969675, 2130969698, 2130969706, 2130969736, 2130969998};
    public static final int[] styleable50 = {2130968675};
    public static final int[] styleable51 = {2130969214, 2130969304};
    public static final int[] styleable52 = {2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130};
    public static final int[] styleable53 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969122, 2130969131, 2130969132, 2130969133, 2130969994};
    public static final int[] styleable54 = {16843017, 16843264, 2130969136};
    public static final int[] styleable55 = {16842755, 16842960, 16842961};
    public static final int[] styleable56 = {16842755, 16842961};
    public static final int[] styleable57 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] styleable58 = {16843173, 16844052};
    public static final int[] styleable59 = {2130968627, 2130968706, 2130968880, 2130968941, 2130969600, 2130969676, 2130969677, 2130969678, 2130970008};
    public static final int[] styleable60 = {2130969467, 2130969468, 2130969469, 2130969605, 2130969607, 2130969608, 2130969611};
    public static final int[] styleable61 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968944, 2130969138, 2130969572, 2130969574, 2130969984, 2130969986};
    public static final int[] styleable62 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968944, 2130969138, 2130969572, 2130969574, 2130969984, 2130969986, 2130970010, 2130970011, 2130970012, 2130970013};
    public static final int[] styleable63 = {2130968944, 2130968992, 2130969138, 2130969223, 2130969574, 2130969620, 2130969622, 2130969623, 2130969624, 2130969625, 2130969752, 2130969984};
    /**
     * The first 16 values match styleable62 in the same order. From position 16 the two differ:
     * this array has 2130970009 to 2130970012, while styleable62 has 2130970010 to 2130970013.
     */
    public static final int[] styleable64 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968944, 2130969138, 2130969572, 2130969574, 2130969984, 2130969986, 2130970009, 2130970010, 2130970011, 2130970012};
    public static final int[] styleable65 = {2130969138, 2130969574, 2130969575, 2130969576, 2130969591, 2130969593, 2130969594, 2130969988, 2130969989, 2130969990};
    public static final int[] styleable66 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968672, 2130968673, 2130968674, 2130968740, 2130968862, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969519, 2130969523, 2130969529, 2130969533};
    public static final int[] styleable67 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968981, 2130968986, 2130969524, 2130969735};
    public static final int[] styleable68 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] styleable69 = {2130969178, 2130969182};
    public static final int[] styleable70 = {16843436, 16843437};
    public static final int[] styleable71 = {2130968656, 2130968657, 2130968658, 2130968659};
    public static final int[] styleable72 = {2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475};
    public static final int[] styleable73 = {16843296, 16843916, 2130969744, 2130969745, 2130969746, 2130969747};
    /**
     * All 22 values are in ascending order. Positions 1 to 4 hold 16843191 to 16843194, which also
     * open styleable77.
     */
    public static final int[] styleable74 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968663, 2130968664, 2130968889, 2130969014, 2130969164, 2130969166, 2130969167, 2130969168, 2130969171, 2130969172, 2130969675, 2130969698, 2130969706, 2130969802, 2130969803, 2130969958};
    public static final int[] styleable75 = {16842766, 2130968746, 2130969696, 2130969751};
    public static final int[] styleable76 = {16843277, 2130968954, 2130968955, 2130968956, 2130968957, 2130969588, 2130969661, 2130970025, 2130970026, 2130970027};
    public static final int[] styleable77 = {16843191, 16843192, 16843193, 16843194, 2130969195, 2130969207, 2130969208, 2130969215, 2130969216, 2130969220};
    public static final int[] styleable78 = {16843237, 2130968734, 2130968748, 2130968750, 2130968751, 2130968752, 2130968753, 2130969675, 2130969698, 2130969706, 2130969787, 2130969802, 2130969803};
    public static final int[] styleable79 = {16843015, 2130968712, 2130968714, 2130968716, 2130968717, 2130968722, 2130968739, 2130968755, 2130969035, 2130969042, 2130970000};
    public static final int[] styleable80 = {2130969788, 2130969789};
    public static final int[] styleable81 = {2130968982, 2130968984, 2130968985, 2130968987, 2130969232};
    public static final int[] styleable82 = {2130968722, 2130970000};
    public static final int[] styleable83 = {2130969698, 2130969706};
    public static final int[] styleable84 = {2130969921, 2130969922, 2130969923, 2130969976, 2130969977, 2130969978};
    public static final int[] styleable85 = {16843958, 16844159, 2130969303};
    public static final int[] styleable86 = {16842804, 16844159, 2130969303};
    public static final int[] styleable87 = {2130968784, 2130969224};
    public static final int[] styleable88 = {2130969322, 2130969324, 2130969581, 2130969812, 2130969944};
    public static final int[] styleable89 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] styleable90 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968626, 2130968865, 2130969171, 2130969172, 2130969590, 2130969733, 2130969966};
    public static final int[] styleable91 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969652, 2130969805};
    public static final int[] styleable92 = {2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539};
    public static final int[] styleable93 = {2130968631, 2130968992, 2130969571, 2130969573, 2130969620, 2130969984};
    public static final int[] styleable94 = {2130969592, 2130969595};
    public static final int[] styleable95 = {2130968634, 2130968943, 2130969234, 2130969540, 2130969572, 2130969737};
    public static final int[] styleable96 = {2130968958, 2130969235};
    public static final int[] styleable97 = {2130969863, 2130969864, 2130969865};
    public static final int[] styleable98 = {16843093, 16843097, 16843173, 2130969466, 2130969698};
    public static final int[] styleable99 = {2130968663, 2130969014, 2130969193, 2130969194, 2130969199, 2130969200, 2130969204, 2130969205, 2130969206, 2130969218, 2130969219, 2130969220, 2130969229, 2130969525};
    public static final int[] styleable100 = {2130969144, 2130969202, 2130969527, 2130969605, 2130969611};
    public static final int[] styleable101 = {16842931, 16842964, 16842973, 16843039, 2130968690, 2130968984, 2130968985, 2130969003, 2130969014, 2130969144, 2130969194, 2130969196, 2130969198, 2130969199, 2130969200, 2130969201, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969217, 2130969220, 2130969221, 2130969525, 2130969698, 2130969706, 2130969806, 2130969807, 2130969808, 2130969809, 2130969967};
    public static final int[] styleable102 = {2130968781, 2130969862};
    public static final int[] styleable103 = {2130968989, 2130968990, 2130968991, 2130969302, 2130969515, 2130969522, 2130969577, 2130969586, 2130969596, 2130969968, 2130969969, 2130969970};
    public static final int[] styleable104 = {16843126, 16843465, 2130969599};
    public static final int[] styleable105 = {2130969784};
    public static final int[] styleable106 = {16842972, 16843551, 2130969273, 2130969572, 2130970006};
    public static final int[] styleable107 = {2130969498};
    public static final int[] styleable108 = {2130969531, 2130970002};
    public static final int[] styleable109 = {2130969604, 2130969610};
    public static final int[] styleable110 = {16842948, 16842987, 16842993, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969236, 2130969674, 2130969761, 2130969775};
    public static final int[] styleable111 = {2130969187};
    public static final int[] styleable112 = {2130968682};
    public static final int[] styleable113 = {16842804, 16843087, 16843088, 2130968959, 2130968961, 2130969014, 2130969135, 2130969152, 2130969581, 2130969802, 2130969803, 2130969942};
    public static final int[] styleable114 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968629, 2130968630, 2130968647, 2130968788, 2130968857, 2130968960, 2130969141, 2130969144, 2130969152, 2130969173, 2130969233, 2130969657, 2130969658, 2130969684, 2130969685, 2130969686, 2130969810, 2130969819, 2130969999, 2130970007};
    public static final int[] styleable115 = {2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895};
    public static final int[] styleable116 = {2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130969698, 2130969706, 2130969802, 2130969803};
    public static final int[] styleable117 = {16843039, 16843040, 16843840, 2130968663, 2130968677, 2130968883, 2130969698, 2130969706};
    /**
     * The first five values are 16842766 to 16843487; the other twenty, from position 5 on, start
     * at 2130969142 and ascend.
     */
    public static final int[] styleable118 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969142, 2130969143, 2130969227, 2130969228, 2130969532, 2130969919, 2130969920, 2130969924, 2130969925, 2130969926, 2130969930, 2130969931, 2130969932, 2130969936, 2130969937, 2130969938, 2130969972, 2130969973, 2130969974, 2130969979};
    public static final int[] styleable119 = {2130969754, 2130969755, 2130969756};
    public static final int[] styleable120 = {16843039, 2130968610, 2130968632, 2130968660, 2130968663, 2130968664, 2130969014, 2130969516, 2130969698, 2130969706};
    public static final int[] styleable121 = {16842930, 16843126, 16843131, 16843362, 2130969636};
    public static final int[] styleable122 = {16842960, 2130968863};
    public static final int[] styleable123 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The single value 16843161 is the last entry of styleable9, at position 1, and the first
     * entry of styleable10, at position 0.
     */
    public static final int[] styleable124 = {16843161};
    public static final int[] styleable125 = {2130968962};
    public static final int[] styleable126 = {16843044, 16843045, 16843074, 2130969739, 2130969773, 2130969825, 2130969826, 2130969830, 2130969927, 2130969928, 2130969929, 2130969971, 2130969981, 2130969982};
    public static final int[] styleable127 = {2130970000};
    public static final int[] styleable128 = {16842754, 16842994, 16843087};
    public static final int[] styleable129 = {2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969856, 2130969857, 2130969859, 2130969860, 2130969861};
    public static final int[] styleable130 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969123, 2130969132, 2130969866, 2130969915};
    public static final int[] styleable131 = {2130969910};
    /**
     * This array has 72 entries. The pair 2130969698 and 2130969706 sits at positions 60 and 61,
     * between 2130969651 and 2130969777.
     */
    public static final int[] styleable132 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969043, 2130969044, 2130969050, 2130969146, 2130969147, 2130969148, 2130969149, 2130969155, 2130969156, 2130969157, 2130969158, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969630, 2130969631, 2130969632, 2130969649, 2130969650, 2130969651, 2130969698, 2130969706, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969816, 2130969817, 2130969818};
    public static final int[] styleable133 = {16842804, 2130969030, 2130969031};
    public static final int[] styleable134 = {16842927, 16843072, 2130968713, 2130968796, 2130968797, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130969321, 2130969323, 2130969517, 2130969525, 2130969579, 2130969580, 2130969636, 2130969811, 2130969813, 2130969814, 2130969943, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969954, 2130969955};
    public static final int[] styleable135 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968663};
    /**
     * These eleven values match positions 1 to 11 of styleable61, one position lower here. For
     * example, 16843552 is at position 0 here and at position 1 in styleable61.
     */
    public static final int[] styleable136 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] styleable137 = {16842960, 2130968653, 2130968860, 2130968861, 2130969008, 2130969235, 2130969569, 2130969620, 2130969776, 2130969983, 2130969985};
    public static final int[] styleable138 = {2130968863, 2130969669, 2130969670, 2130969671, 2130969672};
    public static final int[] styleable139 = {16842752, 16842970, 2130969606, 2130969609, 2130969917};
    public static final int[] styleable140 = {16842964, 2130968663, 2130968664};
    /**
     * The single value 16842948 is at position 0 of styleable38, styleable39, styleable41,
     * styleable66 and styleable110, and at position 1 of styleable67.
     */
    public static final int[] styleable141 = {16842948};
    /**
     * This array has three entries and no position constants. Its middle value, 16842994, is at
     * position 0 of styleable7 and position 1 of styleable128.
     */
    public static final int[] styleable142 = {16842960, 16842994, 16842995};
}
