/*
 * Holds two kinds of static data that callers combine: int arrays, each an ordered set of
 * attribute ids, and int constants that give positions inside those arrays. A value is read as
 * ids_attrsN[idx_attrsN_atK]. For example, ids_attrs24[idx_attrs24_at4] is ids_attrs24[4], which
 * is 2130968700. The class keeps no state beyond these static finals and needs no call order; the
 * arrays are built once, when the class is first initialized. An index constant is only meaningful
 * with its own array, because the same id can sit at different positions in different sets.
 */
package app.resources;

/**
 * Attribute id sets ({@code ids_attrsN}) and the positions of single attributes
 * within them ({@code idx_attrsN_atK} is position K in {@code ids_attrsN}).
 */
public abstract class ResourceIds {
	/**
	 * Each idx constant is a static final int with a literal initializer, so Java treats it as a
	 * compile-time constant and copies its value into every class that uses it. After a value here
	 * changes, those classes must be recompiled, or they keep reading the old position. In each
	 * idx declaration here, the number after "_at" equals the value; for this one, ids_attrs24[4]
	 * holds 2130968700.
	 */
	public static final int idx_attrs24_at4 = 4;
	public static final int idx_attrs30_at27 = 27;
	public static final int idx_attrs35_at18 = 18;
	/**
	 * Many constants share the value 0, such as this one, idx_attrs76_at0 and idx_attrs55_at0. The
	 * compiler cannot tell them apart, so pairing an index with the wrong array still compiles and
	 * silently reads another set. Here ids_attrs87[0] is 16842804.
	 */
	public static final int idx_attrs87_at0 = 0;
	public static final int idx_attrs133_at3 = 3;
	/**
	 * ids_attrs133 holds 74 ids, so its valid positions run from 0 to 73. Position 55 reads
	 * 2130969552, which is counted from zero and includes the seven lower-range ids that open that
	 * array.
	 */
	public static final int idx_attrs133_at55 = 55;
	public static final int idx_attrs24_at5 = 5;
	public static final int idx_attrs30_at28 = 28;
	public static final int idx_attrs35_at19 = 19;
	public static final int idx_attrs76_at0 = 0;
	/**
	 * ids_attrs86 and ids_attrs87 differ only at position 0. ids_attrs87[1] is 16844159 and
	 * ids_attrs86[1] is also 16844159, so idx_attrs87_at1 and idx_attrs86_at1 give the same result
	 * there. That match comes from the two arrays' contents, not from any rule the code enforces.
	 */
	public static final int idx_attrs87_at1 = 1;
	public static final int idx_attrs133_at4 = 4;
	public static final int idx_attrs133_at56 = 56;
	public static final int idx_attrs24_at6 = 6;
	public static final int idx_attrs30_at29 = 29;
	public static final int idx_attrs35_at20 = 20;
	/**
	 * ids_attrs55 has three entries: 16843017, 16843264 and 2130969159. Positions 0, 1 and 2 are
	 * each named, so this constant reads 16843017.
	 */
	public static final int idx_attrs55_at0 = 0;
	public static final int idx_attrs76_at1 = 1;
	public static final int idx_attrs87_at2 = 2;
	public static final int idx_attrs111_at0 = 0;
	public static final int idx_attrs133_at5 = 5;
	public static final int idx_attrs133_at57 = 57;
	public static final int idx_attrs24_at7 = 7;
	/**
	 * Traced through ids_attrs30: position 30 is 2130968844, the last of the run of 2130968839 to
	 * 2130968845 that fills positions 25 to 31.
	 */
	public static final int idx_attrs30_at30 = 30;
	public static final int idx_attrs35_at21 = 21;
	public static final int idx_attrs55_at1 = 1;
	public static final int idx_attrs76_at2 = 2;
	public static final int idx_attrs133_at6 = 6;
	public static final int idx_attrs133_at58 = 58;
	public static final int idx_attrs24_at8 = 8;
	public static final int idx_attrs30_at31 = 31;
	public static final int idx_attrs35_at22 = 22;
	public static final int idx_attrs55_at2 = 2;
	public static final int idx_attrs76_at3 = 3;
	public static final int idx_attrs133_at7 = 7;
	public static final int idx_attrs133_at59 = 59;
	public static final int idx_attrs24_at9 = 9;
	public static final int idx_attrs30_at32 = 32;
	public static final int idx_attrs35_at23 = 23;
	public static final int idx_attrs89_at0 = 0;
	public static final int idx_attrs113_at0 = 0;
	public static final int idx_attrs130_at0 = 0;
	public static final int idx_attrs133_at8 = 8;
	public static final int idx_attrs133_at60 = 60;
	public static final int idx_attrs20_at0 = 0;
	public static final int idx_attrs24_at10 = 10;
	public static final int idx_attrs30_at33 = 33;
	public static final int idx_attrs77_at1 = 1;
	public static final int idx_attrs89_at1 = 1;
	public static final int idx_attrs130_at1 = 1;
	public static final int idx_attrs133_at9 = 9;
	public static final int idx_attrs133_at61 = 61;
	public static final int idx_attrs20_at1 = 1;
	public static final int idx_attrs24_at11 = 11;
	public static final int idx_attrs30_at34 = 34;
	public static final int idx_attrs36_at0 = 0;
	public static final int idx_attrs77_at2 = 2;
	public static final int idx_attrs89_at2 = 2;
	public static final int idx_attrs130_at2 = 2;
	public static final int idx_attrs133_at10 = 10;
	/**
	 * Positions 62 and 63 of ids_attrs133 hold 2130969646 and 2130969654, and position 64 reads
	 * 2130969710. An insertion before position 64 would move this id to 65, so this constant and
	 * every later idx_attrs133 value would have to grow by one.
	 */
	public static final int idx_attrs133_at64 = 64;
	public static final int idx_attrs20_at2 = 2;
	public static final int idx_attrs24_at12 = 12;
	public static final int idx_attrs30_at35 = 35;
	public static final int idx_attrs36_at1 = 1;
	public static final int idx_attrs77_at3 = 3;
	public static final int idx_attrs89_at3 = 3;
	public static final int idx_attrs130_at3 = 3;
	public static final int idx_attrs133_at11 = 11;
	public static final int idx_attrs133_at65 = 65;
	public static final int idx_attrs20_at3 = 3;
	public static final int idx_attrs24_at13 = 13;
	public static final int idx_attrs30_at36 = 36;
	public static final int idx_attrs77_at4 = 4;
	public static final int idx_attrs89_at4 = 4;
	public static final int idx_attrs116_at0 = 0;
	public static final int idx_attrs130_at4 = 4;
	public static final int idx_attrs133_at12 = 12;
	public static final int idx_attrs133_at66 = 66;
	public static final int idx_attrs20_at4 = 4;
	public static final int idx_attrs24_at14 = 14;
	public static final int idx_attrs30_at37 = 37;
	public static final int idx_attrs77_at5 = 5;
	public static final int idx_attrs116_at1 = 1;
	public static final int idx_attrs130_at5 = 5;
	public static final int idx_attrs133_at13 = 13;
	public static final int idx_attrs133_at67 = 67;
	public static final int idx_attrs20_at5 = 5;
	public static final int idx_attrs24_at15 = 15;
	/**
	 * ids_attrs30[39] is 2130969670. The same id sits at ids_attrs50[15] (idx_attrs50_at15), which
	 * shows that one id has a different position in each set.
	 */
	public static final int idx_attrs30_at39 = 39;
	public static final int idx_attrs77_at7 = 7;
	public static final int idx_attrs116_at2 = 2;
	public static final int idx_attrs130_at6 = 6;
	public static final int idx_attrs133_at14 = 14;
	public static final int idx_attrs133_at68 = 68;
	public static final int idx_attrs20_at6 = 6;
	public static final int idx_attrs24_at16 = 16;
	public static final int idx_attrs30_at40 = 40;
	public static final int idx_attrs77_at8 = 8;
	public static final int idx_attrs116_at3 = 3;
	public static final int idx_attrs130_at7 = 7;
	public static final int idx_attrs133_at15 = 15;
	public static final int idx_attrs133_at69 = 69;
	public static final int idx_attrs20_at7 = 7;
	public static final int idx_attrs24_at17 = 17;
	public static final int idx_attrs30_at41 = 41;
	public static final int idx_attrs77_at9 = 9;
	public static final int idx_attrs116_at4 = 4;
	public static final int idx_attrs130_at8 = 8;
	public static final int idx_attrs133_at16 = 16;
	public static final int idx_attrs133_at70 = 70;
	public static final int idx_attrs20_at8 = 8;
	public static final int idx_attrs24_at18 = 18;
	public static final int idx_attrs77_at10 = 10;
	public static final int idx_attrs116_at5 = 5;
	public static final int idx_attrs130_at9 = 9;
	public static final int idx_attrs133_at17 = 17;
	public static final int idx_attrs133_at71 = 71;
	public static final int idx_attrs20_at9 = 9;
	public static final int idx_attrs24_at19 = 19;
	public static final int idx_attrs31_at0 = 0;
	public static final int idx_attrs116_at6 = 6;
	public static final int idx_attrs130_at10 = 10;
	public static final int idx_attrs133_at18 = 18;
	/**
	 * ids_attrs133[72] is 2130969743, the second-to-last entry of that array.
	 */
	public static final int idx_attrs133_at72 = 72;
	public static final int idx_attrs20_at10 = 10;
	public static final int idx_attrs24_at20 = 20;
	public static final int idx_attrs31_at1 = 1;
	public static final int idx_attrs78_at0 = 0;
	public static final int idx_attrs116_at7 = 7;
	public static final int idx_attrs130_at11 = 11;
	public static final int idx_attrs133_at19 = 19;
	/**
	 * This is the highest position in ids_attrs133, whose length is 74; it reads 2130969744. Any
	 * index of 74 or more on that array throws ArrayIndexOutOfBoundsException, so a new trailing
	 * id needs both the array entry and a new constant with value 74.
	 */
	public static final int idx_attrs133_at73 = 73;
	public static final int idx_attrs20_at11 = 11;
	public static final int idx_attrs24_at21 = 21;
	public static final int idx_attrs31_at2 = 2;
	public static final int idx_attrs78_at1 = 1;
	public static final int idx_attrs116_at8 = 8;
	public static final int idx_attrs130_at12 = 12;
	public static final int idx_attrs133_at20 = 20;
	public static final int idx_attrs20_at12 = 12;
	/**
	 * This is the last position of ids_attrs24, whose length is 24, and it reads 2130969662.
	 * Position 22 (2130969654) has no constant here, so the numbering must follow the array and
	 * not a list of constants.
	 */
	public static final int idx_attrs24_at23 = 23;
	public static final int idx_attrs31_at3 = 3;
	public static final int idx_attrs78_at2 = 2;
	public static final int idx_attrs116_at9 = 9;
	public static final int idx_attrs130_at13 = 13;
	public static final int idx_attrs133_at21 = 21;
	public static final int idx_attrs134_at0 = 0;
	public static final int idx_attrs20_at13 = 13;
	public static final int idx_attrs31_at4 = 4;
	public static final int idx_attrs78_at3 = 3;
	public static final int idx_attrs130_at14 = 14;
	public static final int idx_attrs133_at22 = 22;
	public static final int idx_attrs134_at1 = 1;
	public static final int idx_attrs20_at14 = 14;
	public static final int idx_attrs31_at5 = 5;
	public static final int idx_attrs78_at4 = 4;
	public static final int idx_attrs99_at0 = 0;
	public static final int idx_attrs117_at0 = 0;
	public static final int idx_attrs130_at15 = 15;
	public static final int idx_attrs133_at23 = 23;
	public static final int idx_attrs134_at2 = 2;
	public static final int idx_attrs20_at15 = 15;
	public static final int idx_attrs31_at6 = 6;
	public static final int idx_attrs48_at0 = 0;
	public static final int idx_attrs78_at5 = 5;
	public static final int idx_attrs99_at1 = 1;
	public static final int idx_attrs117_at1 = 1;
	public static final int idx_attrs130_at16 = 16;
	public static final int idx_attrs133_at24 = 24;
	public static final int idx_attrs20_at16 = 16;
	/**
	 * ids_attrs48 is {2130968850, 2130969041, 2130969081, ...}. Position 2 therefore reads
	 * 2130969081, while 2130969041 at position 1 has no constant here.
	 */
	public static final int idx_attrs48_at2 = 2;
	public static final int idx_attrs78_at6 = 6;
	public static final int idx_attrs99_at2 = 2;
	public static final int idx_attrs117_at2 = 2;
	public static final int idx_attrs130_at17 = 17;
	public static final int idx_attrs133_at25 = 25;
	public static final int idx_attrs20_at17 = 17;
	public static final int idx_attrs28_at0 = 0;
	public static final int idx_attrs32_at0 = 0;
	public static final int idx_attrs48_at3 = 3;
	public static final int idx_attrs78_at7 = 7;
	public static final int idx_attrs99_at3 = 3;
	public static final int idx_attrs117_at3 = 3;
	public static final int idx_attrs130_at18 = 18;
	public static final int idx_attrs133_at26 = 26;
	public static final int idx_attrs20_at18 = 18;
	public static final int idx_attrs32_at1 = 1;
	public static final int idx_attrs48_at4 = 4;
	public static final int idx_attrs74_at0 = 0;
	public static final int idx_attrs78_at8 = 8;
	public static final int idx_attrs99_at4 = 4;
	public static final int idx_attrs117_at4 = 4;
	public static final int idx_attrs130_at19 = 19;
	public static final int idx_attrs133_at27 = 27;
	public static final int idx_attrs20_at19 = 19;
	public static final int idx_attrs32_at2 = 2;
	public static final int idx_attrs48_at5 = 5;
	public static final int idx_attrs74_at1 = 1;
	public static final int idx_attrs78_at9 = 9;
	public static final int idx_attrs117_at5 = 5;
	public static final int idx_attrs130_at20 = 20;
	public static final int idx_attrs133_at28 = 28;
	public static final int idx_attrs20_at20 = 20;
	public static final int idx_attrs30_at0 = 0;
	public static final int idx_attrs48_at6 = 6;
	public static final int idx_attrs74_at2 = 2;
	public static final int idx_attrs100_at0 = 0;
	public static final int idx_attrs117_at6 = 6;
	public static final int idx_attrs130_at21 = 21;
	public static final int idx_attrs133_at29 = 29;
	public static final int idx_attrs20_at21 = 21;
	public static final int idx_attrs30_at1 = 1;
	public static final int idx_attrs33_at0 = 0;
	public static final int idx_attrs74_at3 = 3;
	public static final int idx_attrs100_at1 = 1;
	public static final int idx_attrs117_at9 = 9;
	public static final int idx_attrs130_at22 = 22;
	public static final int idx_attrs133_at30 = 30;
	public static final int idx_attrs20_at22 = 22;
	public static final int idx_attrs30_at3 = 3;
	public static final int idx_attrs33_at1 = 1;
	public static final int idx_attrs49_at0 = 0;
	public static final int idx_attrs74_at4 = 4;
	public static final int idx_attrs80_at0 = 0;
	public static final int idx_attrs100_at2 = 2;
	public static final int idx_attrs117_at10 = 10;
	public static final int idx_attrs130_at23 = 23;
	public static final int idx_attrs133_at31 = 31;
	public static final int idx_attrs20_at23 = 23;
	public static final int idx_attrs30_at4 = 4;
	public static final int idx_attrs49_at1 = 1;
	public static final int idx_attrs74_at5 = 5;
	public static final int idx_attrs80_at1 = 1;
	public static final int idx_attrs100_at3 = 3;
	public static final int idx_attrs130_at24 = 24;
	public static final int idx_attrs133_at32 = 32;
	public static final int idx_attrs20_at24 = 24;
	public static final int idx_attrs30_at5 = 5;
	public static final int idx_attrs34_at0 = 0;
	public static final int idx_attrs74_at6 = 6;
	public static final int idx_attrs80_at2 = 2;
	public static final int idx_attrs100_at4 = 4;
	/**
	 * ids_attrs118 and ids_attrs24 begin with the same five ids (16843039, 16843040, 16843840,
	 * 2130968666, 2130968700). So position 2 reads 16843840 in both, and they first differ at
	 * position 5 (2130968949 versus 2130968701).
	 */
	public static final int idx_attrs118_at2 = 2;
	public static final int idx_attrs130_at25 = 25;
	public static final int idx_attrs133_at33 = 33;
	public static final int idx_attrs20_at25 = 25;
	public static final int idx_attrs30_at6 = 6;
	public static final int idx_attrs34_at1 = 1;
	public static final int idx_attrs50_at0 = 0;
	public static final int idx_attrs80_at3 = 3;
	public static final int idx_attrs100_at5 = 5;
	public static final int idx_attrs118_at3 = 3;
	public static final int idx_attrs130_at26 = 26;
	public static final int idx_attrs133_at34 = 34;
	public static final int idx_attrs20_at26 = 26;
	public static final int idx_attrs30_at7 = 7;
	public static final int idx_attrs34_at2 = 2;
	public static final int idx_attrs50_at1 = 1;
	public static final int idx_attrs75_at0 = 0;
	public static final int idx_attrs80_at4 = 4;
	public static final int idx_attrs100_at6 = 6;
	public static final int idx_attrs118_at4 = 4;
	public static final int idx_attrs133_at35 = 35;
	public static final int idx_attrs30_at8 = 8;
	public static final int idx_attrs50_at2 = 2;
	public static final int idx_attrs75_at1 = 1;
	public static final int idx_attrs80_at6 = 6;
	public static final int idx_attrs100_at7 = 7;
	public static final int idx_attrs118_at5 = 5;
	public static final int idx_attrs131_at0 = 0;
	public static final int idx_attrs133_at36 = 36;
	public static final int idx_attrs21_at1 = 1;
	public static final int idx_attrs30_at9 = 9;
	public static final int idx_attrs35_at0 = 0;
	public static final int idx_attrs50_at3 = 3;
	public static final int idx_attrs75_at2 = 2;
	public static final int idx_attrs80_at7 = 7;
	public static final int idx_attrs100_at8 = 8;
	public static final int idx_attrs118_at6 = 6;
	public static final int idx_attrs131_at1 = 1;
	public static final int idx_attrs133_at37 = 37;
	public static final int idx_attrs21_at2 = 2;
	public static final int idx_attrs30_at10 = 10;
	public static final int idx_attrs35_at1 = 1;
	public static final int idx_attrs50_at4 = 4;
	public static final int idx_attrs75_at3 = 3;
	public static final int idx_attrs80_at8 = 8;
	public static final int idx_attrs100_at9 = 9;
	public static final int idx_attrs131_at2 = 2;
	public static final int idx_attrs133_at38 = 38;
	public static final int idx_attrs21_at3 = 3;
	public static final int idx_attrs30_at11 = 11;
	public static final int idx_attrs35_at2 = 2;
	public static final int idx_attrs50_at5 = 5;
	public static final int idx_attrs75_at4 = 4;
	public static final int idx_attrs80_at9 = 9;
	public static final int idx_attrs100_at10 = 10;
	public static final int idx_attrs131_at3 = 3;
	public static final int idx_attrs133_at39 = 39;
	/**
	 * ids_attrs11 has nine entries, 0 to 8. Position 0 is 16842964, and positions 3 to 8 hold the
	 * upper-range ids starting at 2130969041.
	 */
	public static final int idx_attrs11_at0 = 0;
	public static final int idx_attrs21_at4 = 4;
	public static final int idx_attrs30_at12 = 12;
	public static final int idx_attrs35_at3 = 3;
	public static final int idx_attrs50_at6 = 6;
	public static final int idx_attrs75_at5 = 5;
	public static final int idx_attrs80_at10 = 10;
	public static final int idx_attrs100_at11 = 11;
	public static final int idx_attrs131_at4 = 4;
	public static final int idx_attrs133_at40 = 40;
	public static final int idx_attrs11_at1 = 1;
	public static final int idx_attrs21_at5 = 5;
	public static final int idx_attrs30_at13 = 13;
	public static final int idx_attrs35_at4 = 4;
	public static final int idx_attrs50_at7 = 7;
	public static final int idx_attrs75_at6 = 6;
	public static final int idx_attrs100_at12 = 12;
	public static final int idx_attrs121_at0 = 0;
	public static final int idx_attrs131_at5 = 5;
	public static final int idx_attrs133_at41 = 41;
	public static final int idx_attrs11_at2 = 2;
	public static final int idx_attrs21_at6 = 6;
	public static final int idx_attrs30_at14 = 14;
	public static final int idx_attrs35_at5 = 5;
	public static final int idx_attrs50_at8 = 8;
	public static final int idx_attrs75_at7 = 7;
	public static final int idx_attrs100_at13 = 13;
	public static final int idx_attrs121_at1 = 1;
	public static final int idx_attrs131_at6 = 6;
	public static final int idx_attrs133_at42 = 42;
	public static final int idx_attrs11_at3 = 3;
	public static final int idx_attrs21_at7 = 7;
	public static final int idx_attrs30_at15 = 15;
	public static final int idx_attrs35_at6 = 6;
	public static final int idx_attrs50_at9 = 9;
	public static final int idx_attrs75_at8 = 8;
	public static final int idx_attrs100_at14 = 14;
	public static final int idx_attrs121_at2 = 2;
	public static final int idx_attrs131_at7 = 7;
	public static final int idx_attrs133_at43 = 43;
	public static final int idx_attrs11_at4 = 4;
	public static final int idx_attrs21_at8 = 8;
	public static final int idx_attrs30_at16 = 16;
	public static final int idx_attrs35_at7 = 7;
	public static final int idx_attrs50_at10 = 10;
	public static final int idx_attrs75_at9 = 9;
	public static final int idx_attrs83_at0 = 0;
	public static final int idx_attrs100_at15 = 15;
	public static final int idx_attrs121_at3 = 3;
	public static final int idx_attrs131_at8 = 8;
	public static final int idx_attrs133_at44 = 44;
	public static final int idx_attrs11_at5 = 5;
	public static final int idx_attrs30_at17 = 17;
	public static final int idx_attrs35_at8 = 8;
	public static final int idx_attrs50_at11 = 11;
	public static final int idx_attrs75_at10 = 10;
	public static final int idx_attrs83_at1 = 1;
	public static final int idx_attrs121_at4 = 4;
	public static final int idx_attrs131_at9 = 9;
	public static final int idx_attrs133_at45 = 45;
	public static final int idx_attrs11_at6 = 6;
	public static final int idx_attrs30_at18 = 18;
	public static final int idx_attrs35_at9 = 9;
	public static final int idx_attrs50_at12 = 12;
	public static final int idx_attrs75_at11 = 11;
	public static final int idx_attrs121_at5 = 5;
	public static final int idx_attrs131_at10 = 10;
	public static final int idx_attrs133_at46 = 46;
	public static final int idx_attrs11_at7 = 7;
	public static final int idx_attrs23_at0 = 0;
	public static final int idx_attrs30_at19 = 19;
	public static final int idx_attrs35_at10 = 10;
	/**
	 * ids_attrs50[15] is 2130969670, which is position 39 in ids_attrs30. Reading ids_attrs30 with
	 * this constant would give 2130968840 instead.
	 */
	public static final int idx_attrs50_at15 = 15;
	public static final int idx_attrs75_at12 = 12;
	public static final int idx_attrs84_at0 = 0;
	public static final int idx_attrs121_at6 = 6;
	public static final int idx_attrs131_at12 = 12;
	public static final int idx_attrs133_at47 = 47;
	public static final int idx_attrs11_at8 = 8;
	public static final int idx_attrs23_at1 = 1;
	public static final int idx_attrs30_at20 = 20;
	public static final int idx_attrs35_at11 = 11;
	public static final int idx_attrs50_at16 = 16;
	public static final int idx_attrs75_at13 = 13;
	public static final int idx_attrs84_at1 = 1;
	public static final int idx_attrs121_at7 = 7;
	public static final int idx_attrs131_at14 = 14;
	public static final int idx_attrs133_at48 = 48;
	public static final int idx_attrs23_at2 = 2;
	public static final int idx_attrs30_at21 = 21;
	public static final int idx_attrs35_at12 = 12;
	public static final int idx_attrs75_at14 = 14;
	public static final int idx_attrs121_at8 = 8;
	public static final int idx_attrs133_at49 = 49;
	public static final int idx_attrs30_at22 = 22;
	public static final int idx_attrs35_at13 = 13;
	/**
	 * ids_attrs51 holds only 2130968698, which is also ids_attrs49[0]. 0 is the only valid index
	 * for it; index 1 would throw, although ids_attrs49[1] exists.
	 */
	public static final int idx_attrs51_at0 = 0;
	public static final int idx_attrs75_at15 = 15;
	public static final int idx_attrs121_at9 = 9;
	public static final int idx_attrs132_at0 = 0;
	public static final int idx_attrs133_at50 = 50;
	public static final int idx_attrs13_at0 = 0;
	public static final int idx_attrs24_at0 = 0;
	public static final int idx_attrs30_at23 = 23;
	public static final int idx_attrs35_at14 = 14;
	public static final int idx_attrs75_at16 = 16;
	public static final int idx_attrs86_at0 = 0;
	public static final int idx_attrs133_at51 = 51;
	public static final int idx_attrs13_at1 = 1;
	public static final int idx_attrs24_at1 = 1;
	public static final int idx_attrs30_at24 = 24;
	public static final int idx_attrs35_at15 = 15;
	public static final int idx_attrs52_at1 = 1;
	public static final int idx_attrs75_at19 = 19;
	public static final int idx_attrs86_at1 = 1;
	/**
	 * Position 0 of ids_attrs133 is 16842766. The same id opens ids_attrs50, ids_attrs76,
	 * ids_attrs90 and ids_attrs119, and is position 1 of ids_attrs91.
	 */
	public static final int idx_attrs133_at0 = 0;
	public static final int idx_attrs133_at52 = 52;
	public static final int idx_attrs13_at2 = 2;
	public static final int idx_attrs24_at2 = 2;
	public static final int idx_attrs30_at25 = 25;
	public static final int idx_attrs35_at16 = 16;
	public static final int idx_attrs52_at2 = 2;
	public static final int idx_attrs75_at20 = 20;
	public static final int idx_attrs86_at2 = 2;
	public static final int idx_attrs108_at0 = 0;
	public static final int idx_attrs133_at1 = 1;
	public static final int idx_attrs133_at53 = 53;
	public static final int idx_attrs24_at3 = 3;
	public static final int idx_attrs30_at26 = 26;
	public static final int idx_attrs35_at17 = 17;
	public static final int idx_attrs75_at21 = 21;
	public static final int idx_attrs133_at2 = 2;
	/**
	 * Traced: ids_attrs133[54] is 2130969551, inside the run 2130969548 to 2130969552 at positions
	 * 51 to 55, so idx_attrs133_at51 through at55 read consecutive ids.
	 */
	public static final int idx_attrs133_at54 = 54;
	/**
	 * Each ids array is a public static final int[], so final fixes only the reference. An element
	 * written through it changes the single shared array that every reader sees, and later reads
	 * with any idx constant return the new value. This first set has 29 entries, positions 0 to
	 * 28, with 2130969888 at position 27.
	 */
	public static final int[] ids_attrs1 = new int[]{2130968657,2130968664,2130968665,2130968932,2130968933,2130968934,2130968935,2130968936,2130968937,2130968980,2130969004,2130969005,2130969041,2130969170,2130969179,2130969185,2130969186,2130969191,2130969211,2130969233,2130969377,2130969515,2130969584,2130969595,2130969596,2130969737,2130969741,2130969888,2130969902};
	/**
	 * A one-entry set, so only index 0 is valid and it yields 16842931; the same id is position 0
	 * of ids_attrs44, ids_attrs69 and ids_attrs102.
	 */
	public static final int[] ids_attrs2 = new int[]{16842931};
	public static final int[] ids_attrs3 = new int[]{16843071};
	/**
	 * An empty initializer gives an array of length 0. Any index read throws
	 * ArrayIndexOutOfBoundsException, while a loop over it runs zero times, so code using this set
	 * must not assume a first element.
	 */
	public static final int[] ids_attrs4 = new int[]{};
	/**
	 * Six entries, 0 to 5. 2130968657 and 2130968664 also open ids_attrs1, but position 2 differs
	 * (2130968846 here, 2130968665 there), so positions of the two sets match only up to index 1.
	 */
	public static final int[] ids_attrs5 = new int[]{2130968657,2130968664,2130968846,2130969170,2130969741,2130969902};
	public static final int[] ids_attrs6 = new int[]{2130969070,2130969217};
	public static final int[] ids_attrs7 = new int[]{16842994,2130968742,2130968745,2130969365,2130969366,2130969510,2130969674,2130969682};
	public static final int[] ids_attrs8 = new int[]{16843036,16843156,16843157,16843158,16843532,16843533};
	public static final int[] ids_attrs9 = new int[]{16842960,16843161};
	/**
	 * 16843161 is position 0 here, position 1 in ids_attrs9 and the only entry of ids_attrs125; an
	 * index found for it in one of these sets does not carry over to another.
	 */
	public static final int[] ids_attrs10 = new int[]{16843161,16843849,16843850,16843851};
	public static final int[] ids_attrs11 = new int[]{16842964,16843919,16844096,2130969041,2130969071,2130969354,2130969355,2130969356,2130969727};
	public static final int[] ids_attrs12 = new int[]{2130969718,2130969719,2130969723,2130969724};
	public static final int[] ids_attrs13 = new int[]{2130969349,2130969350,2130969351};
	/**
	 * Another zero-length set, a separate array object from ids_attrs4 although both are empty;
	 * indexing it throws just as indexing ids_attrs4 does.
	 */
	public static final int[] ids_attrs14 = new int[]{};
	public static final int[] ids_attrs15 = new int[]{16843033,2130969706,2130969885,2130969886};
	public static final int[] ids_attrs16 = new int[]{16843074,2130969879,2130969880,2130969881};
	public static final int[] ids_attrs17 = new int[]{16842804,16843117,16843118,16843119,16843120,16843666,16843667};
	public static final int[] ids_attrs18 = new int[]{16842804,2130968650,2130968651,2130968652,2130968653,2130968654,2130969021,2130969022,2130969023,2130969024,2130969026,2130969027,2130969028,2130969029,2130969045,2130969108,2130969146,2130969155,2130969262,2130969358,2130969797,2130969852};
	public static final int[] ids_attrs19 = new int[]{16842839,16842926,2130968579,2130968580,2130968581,2130968582,2130968583,2130968584,2130968585,2130968586,2130968587,2130968588,2130968589,2130968590,2130968591,2130968593,2130968594,2130968595,2130968596,2130968597,2130968598,2130968599,2130968600,2130968601,2130968602,2130968603,2130968604,2130968605,2130968606,2130968607,2130968608,2130968609,2130968610,2130968611,2130968617,2130968620,2130968621,2130968622,2130968623,2130968648,2130968715,2130968734,2130968735,2130968736,2130968737,2130968738,2130968747,2130968748,2130968782,2130968793,2130968860,2130968861,2130968862,2130968864,2130968865,2130968866,2130968867,2130968892,2130968894,2130968916,2130968947,2130969001,2130969002,2130969003,2130969010,2130969015,2130969034,2130969035,2130969038,2130969039,2130969040,2130969185,2130969204,2130969361,2130969362,2130969363,2130969364,2130969367,2130969368,2130969369,2130969370,2130969371,2130969372,2130969373,2130969374,2130969375,2130969545,2130969546,2130969547,2130969583,2130969585,2130969603,2130969605,2130969606,2130969607,2130969635,2130969638,2130969639,2130969640,2130969693,2130969694,2130969750,2130969820,2130969822,2130969823,2130969824,2130969826,2130969827,2130969828,2130969829,2130969840,2130969841,2130969905,2130969906,2130969908,2130969909,2130969958,2130969978,2130969979,2130969980,2130969981,2130969982,2130969983,2130969984,2130969985,2130969986,2130969987};
	public static final int[] ids_attrs20 = new int[]{2130968646,2130968658,2130968668,2130968669,2130968670,2130968671,2130968672,2130968674,2130968675,2130968676,2130968677,2130968678,2130968679,2130968680,2130968681,2130968682,2130968683,2130968684,2130969187,2130969188,2130969261,2130969438,2130969443,2130969522,2130969524,2130969955,2130969956};
	public static final int[] ids_attrs21 = new int[]{16843065,2130969175,2130969212,2130969453,2130969663,2130969665,2130969917,2130969920,2130969925};
	public static final int[] ids_attrs22 = new int[]{2130968619,2130968666,2130969041,2130969089,2130969090,2130969091,2130969092,2130969093,2130969094,2130969095,2130969180,2130969448,2130969514,2130969537,2130969539,2130969540,2130969617};
	public static final int[] ids_attrs23 = new int[]{16843072,2130968922,2130969227,2130969646,2130969654};
	/**
	 * Twenty-four entries, ascending, positions 0 to 23. Because positions are plain offsets,
	 * inserting an id at position p moves every later entry up by one; each idx_attrs24 constant
	 * with value p or more would then have to rise by one, or it would read the neighbouring id.
	 * Example: inserting before position 4 would make idx_attrs24_at4 read the new id, not
	 * 2130968700.
	 */
	public static final int[] ids_attrs24 = new int[]{16843039,16843040,16843840,2130968666,2130968700,2130968701,2130968702,2130968703,2130968704,2130968706,2130968707,2130968708,2130968709,2130969162,2130969383,2130969384,2130969385,2130969537,2130969539,2130969540,2130969544,2130969646,2130969654,2130969662};
	public static final int[] ids_attrs25 = new int[]{2130968627};
	public static final int[] ids_attrs26 = new int[]{2130969602,2130969661};
	public static final int[] ids_attrs27 = new int[]{16843071,16843072,2130968758,2130968759,2130968760,2130968762,2130968763,2130968764,2130968938,2130968939,2130968941,2130968942,2130968944};
	public static final int[] ids_attrs28 = new int[]{2130968766,2130968767,2130968768,2130968769,2130968770,2130968771,2130968772,2130968773,2130968774,2130968775,2130968776};
	public static final int[] ids_attrs29 = new int[]{16843016,2130968779,2130968780,2130968781};
	/**
	 * Forty-two entries, positions 0 to 41. The first seven are lower-range ids (16842804 to
	 * 16843237), so upper-range ids start at position 7 with 2130968785, and idx_attrs30_at41
	 * reads the last one, 2130969857.
	 */
	public static final int[] ids_attrs30 = new int[]{16842804,16842901,16842904,16842923,16843039,16843087,16843237,2130968785,2130968786,2130968790,2130968791,2130968794,2130968795,2130968796,2130968798,2130968799,2130968800,2130968801,2130968802,2130968803,2130968804,2130968809,2130968810,2130968811,2130968813,2130968839,2130968840,2130968841,2130968842,2130968843,2130968844,2130968845,2130969057,2130969177,2130969192,2130969196,2130969620,2130969646,2130969654,2130969670,2130969842,2130969857};
	public static final int[] ids_attrs31 = new int[]{2130968784,2130968805,2130968806,2130968807,2130969643,2130969683,2130969684};
	public static final int[] ids_attrs32 = new int[]{2130969213,2130969215,2130969216};
	public static final int[] ids_attrs33 = new int[]{2130968835,2130968838};
	public static final int[] ids_attrs34 = new int[]{2130968836,2130969416,2130969644};
	/**
	 * Twenty-four ascending entries, 0 to 23. idx_attrs35_at18 reads 2130969888 and
	 * idx_attrs35_at23 reads 2130969904, the final entry.
	 */
	public static final int[] ids_attrs35 = new int[]{2130968851,2130968852,2130968853,2130968945,2130969073,2130969074,2130969075,2130969076,2130969077,2130969078,2130969079,2130969080,2130969088,2130969157,2130969442,2130969629,2130969631,2130969728,2130969888,2130969890,2130969891,2130969898,2130969901,2130969904};
	public static final int[] ids_attrs36 = new int[]{2130969278,2130969279};
	public static final int[] ids_attrs37 = new int[]{16843173,16843551,16844359,2130968628,2130969257};
	public static final int[] ids_attrs38 = new int[]{16843015,2130968739,2130968749,2130968750};
	/**
	 * Long sets such as this one and ids_attrs40 and ids_attrs42 share long runs of the same ids,
	 * but each is its own array with its own offsets. A change to one does not alter the others,
	 * and no idx constant here points into them.
	 */
	public static final int[] ids_attrs39 = new int[]{16842948,16842960,16842972,16842996,16842997,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843701,16843702,16843770,16843840,2130968633,2130968636,2130968695,2130968696,2130968697,2130968778,2130968927,2130968928,2130969020,2130969126,2130969127,2130969128,2130969129,2130969130,2130969131,2130969132,2130969133,2130969134,2130969135,2130969136,2130969137,2130969138,2130969140,2130969141,2130969142,2130969143,2130969144,2130969166,2130969280,2130969281,2130969282,2130969283,2130969284,2130969285,2130969286,2130969287,2130969288,2130969289,2130969290,2130969291,2130969292,2130969293,2130969294,2130969295,2130969296,2130969297,2130969298,2130969299,2130969300,2130969301,2130969302,2130969303,2130969304,2130969305,2130969306,2130969307,2130969308,2130969309,2130969310,2130969311,2130969312,2130969313,2130969314,2130969315,2130969316,2130969317,2130969318,2130969319,2130969320,2130969321,2130969322,2130969323,2130969324,2130969325,2130969327,2130969328,2130969332,2130969333,2130969334,2130969335,2130969336,2130969337,2130969338,2130969342,2130969353,2130969504,2130969505,2130969553,2130969570,2130969576,2130969597,2130969598,2130969599,2130969928,2130969930,2130969932,2130969963};
	public static final int[] ids_attrs40 = new int[]{16842948,16842965,16842966,16842967,16842968,16842969,16842972,16842996,16842997,16842998,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843699,16843700,16843701,16843702,16843840,16844091,16844092,2130968695,2130968696,2130968697,2130968778,2130968826,2130968827,2130968828,2130968829,2130968830,2130968924,2130968927,2130968928,2130969126,2130969127,2130969128,2130969129,2130969130,2130969131,2130969132,2130969133,2130969134,2130969135,2130969136,2130969137,2130969138,2130969140,2130969141,2130969142,2130969143,2130969144,2130969166,2130969270,2130969280,2130969281,2130969282,2130969283,2130969284,2130969285,2130969286,2130969287,2130969288,2130969289,2130969290,2130969291,2130969292,2130969293,2130969294,2130969295,2130969296,2130969297,2130969298,2130969299,2130969300,2130969301,2130969302,2130969303,2130969304,2130969305,2130969306,2130969307,2130969308,2130969309,2130969310,2130969311,2130969312,2130969313,2130969314,2130969315,2130969316,2130969317,2130969318,2130969319,2130969320,2130969321,2130969322,2130969323,2130969324,2130969325,2130969327,2130969328,2130969332,2130969333,2130969334,2130969335,2130969336,2130969337,2130969338,2130969342,2130969347,2130969353};
	public static final int[] ids_attrs41 = new int[]{2130968930,2130969575};
	public static final int[] ids_attrs42 = new int[]{16842948,16842960,16842972,16842996,16842997,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843189,16843190,16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843701,16843702,16843770,16843840,2130968633,2130968636,2130968695,2130968696,2130968697,2130968778,2130968923,2130968927,2130968928,2130968999,2130969020,2130969126,2130969127,2130969128,2130969129,2130969130,2130969131,2130969132,2130969133,2130969134,2130969135,2130969136,2130969137,2130969138,2130969140,2130969141,2130969142,2130969143,2130969144,2130969166,2130969280,2130969281,2130969282,2130969283,2130969284,2130969285,2130969286,2130969287,2130969288,2130969289,2130969290,2130969291,2130969292,2130969293,2130969294,2130969295,2130969296,2130969297,2130969299,2130969300,2130969301,2130969302,2130969303,2130969304,2130969305,2130969306,2130969307,2130969308,2130969309,2130969310,2130969311,2130969312,2130969313,2130969314,2130969315,2130969316,2130969317,2130969318,2130969319,2130969320,2130969322,2130969323,2130969324,2130969325,2130969327,2130969328,2130969332,2130969333,2130969334,2130969335,2130969336,2130969337,2130969338,2130969342,2130969353,2130969504,2130969505,2130969553,2130969570,2130969576,2130969599,2130969930,2130969932};
	public static final int[] ids_attrs43 = new int[]{2130969256,2130969726};
	public static final int[] ids_attrs44 = new int[]{16842931,2130969274,2130969275,2130969276,2130969326,2130969340,2130969341};
	public static final int[] ids_attrs45 = new int[]{2130968645,2130968973,2130968974,2130968975,2130968976,2130968977,2130968979,2130968981,2130968982,2130968983,2130969450};
	public static final int[] ids_attrs46 = new int[]{2130968643,2130968644,2130968694,2130968859,2130969025,2130969161,2130969692,2130969863};
	public static final int[] ids_attrs47 = new int[]{2130969041};
	public static final int[] ids_attrs48 = new int[]{2130968850,2130969041,2130969081,2130969082,2130969177,2130969670,2130969675};
	public static final int[] ids_attrs49 = new int[]{2130968698,2130968699};
	public static final int[] ids_attrs50 = new int[]{16842766,2130968666,2130968667,2130968714,2130969041,2130969057,2130969096,2130969097,2130969177,2130969190,2130969440,2130969593,2130969620,2130969646,2130969654,2130969670,2130969950};
	/**
	 * Holds the single id 2130968698, the same value as ids_attrs49[0]; the two are separate
	 * arrays, so a write to one leaves the other unchanged.
	 */
	public static final int[] ids_attrs51 = new int[]{2130968698};
	public static final int[] ids_attrs52 = new int[]{2130969189,2130969244,2130969359,2130969957};
	public static final int[] ids_attrs53 = new int[]{2130969147,2130969148,2130969149,2130969150,2130969151,2130969152,2130969153};
	public static final int[] ids_attrs54 = new int[]{16844082,16844083,16844095,16844143,16844144,2130969145,2130969154,2130969155,2130969156,2130969938};
	public static final int[] ids_attrs55 = new int[]{16843017,16843264,2130969159};
	public static final int[] ids_attrs56 = new int[]{16842755,16842960,16842961};
	public static final int[] ids_attrs57 = new int[]{16842755,16842961};
	/**
	 * Twelve entries, all in the lower range from 16843165 to 16844051, in ascending order; valid
	 * positions are 0 to 11.
	 */
	public static final int[] ids_attrs58 = new int[]{16843165,16843166,16843169,16843170,16843171,16843172,16843265,16843275,16844048,16844049,16844050,16844051};
	public static final int[] ids_attrs59 = new int[]{16843173,16844052};
	public static final int[] ids_attrs60 = new int[]{2130968630,2130968710,2130968733,2130968946,2130968967,2130969205,2130969206,2130969207,2130969208,2130969533,2130969622,2130969623,2130969625,2130969971};
	public static final int[] ids_attrs61 = new int[]{2130969383,2130969384,2130969385,2130969537,2130969539,2130969540,2130969542,2130969544};
	public static final int[] ids_attrs62 = new int[]{16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130968972,2130969160,2130969504,2130969506,2130969928,2130969930,2130969932};
	public static final int[] ids_attrs63 = new int[]{16843551,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130968972,2130969160,2130969504,2130969506,2130969930,2130969932,2130969973,2130969974,2130969975,2130969976,2130969977};
	public static final int[] ids_attrs64 = new int[]{2130968972,2130969020,2130969160,2130969254,2130969506,2130969553,2130969555,2130969556,2130969557,2130969558,2130969685,2130969930};
	public static final int[] ids_attrs65 = new int[]{16843551,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130968972,2130969160,2130969504,2130969506,2130969930,2130969932,2130969972,2130969973,2130969974,2130969975,2130969976};
	public static final int[] ids_attrs66 = new int[]{2130969160,2130969506,2130969507,2130969508,2130969525,2130969527,2130969528,2130969935,2130969936,2130969937,2130969960,2130969961,2130969962};
	public static final int[] ids_attrs67 = new int[]{16842948,16842996,16842997,16842999,16843000,16843001,16843002,16843701,16843702,2130968695,2130968696,2130968697,2130968778,2130968927,2130968928,2130969166,2130969280,2130969281,2130969282,2130969283,2130969284,2130969285,2130969286,2130969287,2130969288,2130969289,2130969290,2130969291,2130969292,2130969293,2130969294,2130969295,2130969296,2130969297,2130969298,2130969299,2130969300,2130969301,2130969302,2130969303,2130969304,2130969305,2130969306,2130969307,2130969308,2130969309,2130969310,2130969311,2130969312,2130969313,2130969315,2130969316,2130969317,2130969318,2130969319,2130969320,2130969321,2130969322,2130969323,2130969324,2130969325,2130969327,2130969328,2130969332,2130969333,2130969334,2130969335,2130969336,2130969337,2130969338,2130969342,2130969353,2130969439,2130969445,2130969452,2130969457};
	public static final int[] ids_attrs68 = new int[]{16842927,16842948,16843046,16843047,16843048,2130969005,2130969013,2130969446,2130969669};
	public static final int[] ids_attrs69 = new int[]{16842931,16842996,16842997,16843137};
	public static final int[] ids_attrs70 = new int[]{2130969210,2130969214};
	public static final int[] ids_attrs71 = new int[]{16843436,16843437};
	public static final int[] ids_attrs72 = new int[]{2130968659,2130968660,2130968661,2130968662,2130968666};
	public static final int[] ids_attrs73 = new int[]{2130969388,2130969389,2130969390,2130969391,2130969392,2130969393};
	public static final int[] ids_attrs74 = new int[]{16843296,16843916,2130969033,2130969678,2130969679,2130969680,2130969681};
	public static final int[] ids_attrs75 = new int[]{16842964,16843191,16843192,16843193,16843194,16843237,2130968666,2130968667,2130968955,2130969041,2130969191,2130969193,2130969194,2130969195,2130969197,2130969198,2130969620,2130969646,2130969654,2130969729,2130969730,2130969903};
	public static final int[] ids_attrs76 = new int[]{16842766,2130968783,2130969643,2130969684};
	public static final int[] ids_attrs77 = new int[]{16843277,2130968666,2130968987,2130968988,2130968989,2130968990,2130969520,2130969604,2130969992,2130969993,2130969994};
	public static final int[] ids_attrs78 = new int[]{16843191,16843192,16843193,16843194,2130969225,2130969237,2130969238,2130969245,2130969246,2130969251};
	public static final int[] ids_attrs79 = new int[]{16843237,2130968761,2130968785,2130968787,2130968788,2130968789,2130968790,2130969620,2130969646,2130969654,2130969720,2130969729,2130969730};
	public static final int[] ids_attrs80 = new int[]{16843015,2130968739,2130968741,2130968743,2130968744,2130968749,2130968777,2130968792,2130969059,2130969066,2130969952};
	public static final int[] ids_attrs81 = new int[]{2130969721,2130969722};
	public static final int[] ids_attrs82 = new int[]{2130969006,2130969011,2130969012,2130969014,2130969263};
	public static final int[] ids_attrs83 = new int[]{2130968749,2130969952};
	/**
	 * Two entries, 2130969646 then 2130969654. The same adjacent pair appears in ids_attrs24 at 21
	 * and 22, in ids_attrs30 at 37 and 38 and in ids_attrs50 at 13 and 14, so idx_attrs84_at0 and
	 * idx_attrs84_at1 (0 and 1) are valid only for this array.
	 */
	public static final int[] ids_attrs84 = new int[]{2130969646,2130969654};
	public static final int[] ids_attrs85 = new int[]{2130969866,2130969867,2130969868,2130969869,2130969921,2130969922,2130969923};
	public static final int[] ids_attrs86 = new int[]{16843958,16844159,2130969358};
	/**
	 * Three entries read by idx_attrs87_at0, at1 and at2: 16842804, 16844159 and 2130969358. The
	 * last two also end ids_attrs86, at the same positions 1 and 2.
	 */
	public static final int[] ids_attrs87 = new int[]{16842804,16844159,2130969358};
	public static final int[] ids_attrs88 = new int[]{2130968666,2130968837,2130969255};
	public static final int[] ids_attrs89 = new int[]{2130969378,2130969380,2130969514,2130969738,2130969889};
	public static final int[] ids_attrs90 = new int[]{16842766,16842960,16843156,16843230,16843231,16843232};
	public static final int[] ids_attrs91 = new int[]{16842754,16842766,16842960,16843014,16843156,16843230,16843231,16843233,16843234,16843235,16843236,16843237,16843375,2130968592,2130968612,2130968614,2130968629,2130968931,2130969197,2130969198,2130969523,2130969664,2130969911};
	public static final int[] ids_attrs92 = new int[]{16842926,16843052,16843053,16843054,16843055,16843056,16843057,2130969592,2130969731};
	public static final int[] ids_attrs93 = new int[]{2130969458,2130969459,2130969460,2130969461,2130969462,2130969463};
	public static final int[] ids_attrs94 = new int[]{2130968633,2130968636,2130969020,2130969503,2130969505,2130969553,2130969597,2130969598,2130969599,2130969930};
	public static final int[] ids_attrs95 = new int[]{2130969526,2130969529};
	public static final int[] ids_attrs96 = new int[]{2130968640,2130968969,2130969270,2130969464,2130969504,2130969671};
	public static final int[] ids_attrs97 = new int[]{2130968991,2130969271};
	public static final int[] ids_attrs98 = new int[]{2130969794,2130969795,2130969796};
	public static final int[] ids_attrs99 = new int[]{16843093,16843097,16843173,2130969382,2130969646};
	/**
	 * Sixteen entries, 0 to 15. idx_attrs100_at2 reads 2130969041 and idx_attrs100_at15 reads the
	 * last entry, 2130969447.
	 */
	public static final int[] ids_attrs100 = new int[]{2130968615,2130968666,2130969041,2130969223,2130969224,2130969229,2130969230,2130969234,2130969235,2130969236,2130969248,2130969249,2130969250,2130969251,2130969260,2130969447};
	public static final int[] ids_attrs101 = new int[]{2130969169,2130969232,2130969449,2130969537,2130969542,2130969544,2130969646,2130969654};
	public static final int[] ids_attrs102 = new int[]{16842931,16842964,16842973,16843039,2130968717,2130969011,2130969012,2130969031,2130969041,2130969169,2130969224,2130969226,2130969228,2130969229,2130969230,2130969231,2130969236,2130969237,2130969238,2130969239,2130969240,2130969241,2130969242,2130969243,2130969247,2130969249,2130969251,2130969252,2130969447,2130969646,2130969654,2130969732,2130969733,2130969734,2130969735,2130969912};
	public static final int[] ids_attrs103 = new int[]{2130968833,2130969792};
	public static final int[] ids_attrs104 = new int[]{2130968647,2130969017,2130969018,2130969019,2130969357,2130969435,2130969444,2130969509,2130969518,2130969531,2130969621,2130969701,2130969702,2130969703,2130969704,2130969705,2130969913,2130969914,2130969915};
	public static final int[] ids_attrs105 = new int[]{16843126,16843465,2130969532};
	public static final int[] ids_attrs106 = new int[]{2130969717};
	public static final int[] ids_attrs107 = new int[]{16842972,16843551,2130969314,2130969504,2130969963};
	public static final int[] ids_attrs108 = new int[]{2130969416};
	public static final int[] ids_attrs109 = new int[]{2130969454,2130969954};
	public static final int[] ids_attrs110 = new int[]{2130969536,2130969543};
	public static final int[] ids_attrs111 = new int[]{16842948,16842987,16842993,2130969101,2130969102,2130969103,2130969104,2130969105,2130969272,2130969619,2130969691,2130969707};
	public static final int[] ids_attrs112 = new int[]{2130969218};
	public static final int[] ids_attrs113 = new int[]{2130968705};
	public static final int[] ids_attrs114 = new int[]{16842804,16843087,16843088,2130968666,2130968992,2130968995,2130969041,2130969158,2130969178,2130969514,2130969729,2130969730,2130969887};
	public static final int[] ids_attrs115 = new int[]{16842804,16842970,16843039,16843087,16843088,16843296,16843364,2130968634,2130968635,2130968649,2130968656,2130968666,2130968839,2130968921,2130968994,2130969164,2130969169,2130969178,2130969199,2130969269,2130969600,2130969601,2130969632,2130969633,2130969634,2130969736,2130969745,2130969951,2130969964};
	/**
	 * Ten ascending entries read by idx_attrs116_at0 to at9. 2130968955 is absent between
	 * 2130968954 (position 4) and 2130968956 (position 5), so position k here is not the first id
	 * plus k.
	 */
	public static final int[] ids_attrs116 = new int[]{2130968950,2130968951,2130968952,2130968953,2130968954,2130968956,2130968957,2130968958,2130968959,2130968960};
	public static final int[] ids_attrs117 = new int[]{2130968938,2130968939,2130968940,2130968941,2130968942,2130968943,2130968944,2130969646,2130969654,2130969729,2130969730};
	public static final int[] ids_attrs118 = new int[]{16843039,16843040,16843840,2130968666,2130968700,2130968949,2130969646,2130969654};
	public static final int[] ids_attrs119 = new int[]{16842766,16842788,16843078,16843486,16843487,2130969167,2130969168,2130969258,2130969259,2130969456,2130969864,2130969865,2130969870,2130969871,2130969872,2130969876,2130969877,2130969878,2130969882,2130969883,2130969884,2130969917,2130969918,2130969919,2130969924};
	public static final int[] ids_attrs120 = new int[]{2130969688,2130969689,2130969690};
	public static final int[] ids_attrs121 = new int[]{16843039,2130968613,2130968637,2130968663,2130968666,2130968667,2130969041,2130969436,2130969646,2130969654};
	public static final int[] ids_attrs122 = new int[]{16842930,16843126,16843131,16843362,2130969584};
	public static final int[] ids_attrs123 = new int[]{16842960,2130968929};
	/**
	 * Same contents as ids_attrs8, in the same order, but a distinct array: == between them is
	 * false, while java.util.Arrays.equals is true, and a write to one is not seen through the
	 * other.
	 */
	public static final int[] ids_attrs124 = new int[]{16843036,16843156,16843157,16843158,16843532,16843533};
	public static final int[] ids_attrs125 = new int[]{16843161};
	public static final int[] ids_attrs126 = new int[]{2130968996};
	public static final int[] ids_attrs127 = new int[]{16843044,16843045,16843074,2130969673,2130969700,2130969748,2130969749,2130969751,2130969873,2130969874,2130969875,2130969916,2130969926,2130969927};
	public static final int[] ids_attrs128 = new int[]{2130969952};
	public static final int[] ids_attrs129 = new int[]{16842754,16842994,16843087};
	/**
	 * Twenty-seven entries read by idx_attrs130_at0 to at26. Gaps in the ids (2130969765,
	 * 2130969775 and 2130969778 are absent) shift later offsets, so idx_attrs130_at26 reads
	 * 2130969781, not the first id plus 26.
	 */
	public static final int[] ids_attrs130 = new int[]{2130969752,2130969753,2130969754,2130969755,2130969756,2130969757,2130969758,2130969759,2130969760,2130969761,2130969762,2130969763,2130969764,2130969766,2130969767,2130969768,2130969769,2130969770,2130969771,2130969772,2130969773,2130969774,2130969776,2130969777,2130969779,2130969780,2130969781};
	public static final int[] ids_attrs131 = new int[]{16842901,16842902,16842903,16842904,16842906,16842907,16843105,16843106,16843107,16843108,16843692,16844165,2130969146,2130969155,2130969797,2130969852};
	public static final int[] ids_attrs132 = new int[]{2130969847};
	/**
	 * Seventy-four ascending entries: seven lower-range ids, then upper-range ids from 2130968722
	 * to 2130969744. The idx_attrs133 constants are the densest set here; a change to this array's
	 * order or length must be matched in every idx_attrs133 value it moves.
	 */
	public static final int[] ids_attrs133 = new int[]{16842766,16842906,16843039,16843071,16843088,16843095,16843098,2130968722,2130968723,2130968724,2130968725,2130968726,2130968727,2130968728,2130968729,2130968730,2130968731,2130968732,2130968961,2130968962,2130968963,2130968964,2130968965,2130968966,2130968970,2130968971,2130969047,2130969048,2130969049,2130969050,2130969051,2130969052,2130969053,2130969054,2130969060,2130969061,2130969062,2130969063,2130969064,2130969065,2130969067,2130969068,2130969072,2130969171,2130969172,2130969173,2130969174,2130969181,2130969182,2130969183,2130969184,2130969548,2130969549,2130969550,2130969551,2130969552,2130969572,2130969573,2130969574,2130969589,2130969590,2130969591,2130969646,2130969654,2130969710,2130969711,2130969712,2130969713,2130969714,2130969715,2130969716,2130969742,2130969743,2130969744};
	public static final int[] ids_attrs134 = new int[]{16842804,2130969055,2130969056};
	public static final int[] ids_attrs135 = new int[]{16842927,16843072,2130968740,2130968847,2130968848,2130968932,2130968933,2130968934,2130968935,2130968936,2130968937,2130969377,2130969379,2130969437,2130969447,2130969512,2130969513,2130969584,2130969737,2130969739,2130969740,2130969888,2130969892,2130969893,2130969894,2130969895,2130969896,2130969897,2130969899,2130969900};
	public static final int[] ids_attrs136 = new int[]{16842804,16842904,16842965,16842998,16843071,16843072,16843087,2130968666};
	public static final int[] ids_attrs137 = new int[]{16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130969928};
	public static final int[] ids_attrs138 = new int[]{16842960,2130968655,2130968925,2130968926,2130969036,2130969271,2130969501,2130969553,2130969708,2130969929,2130969931};
	public static final int[] ids_attrs139 = new int[]{2130968929,2130969613,2130969614,2130969615,2130969616};
	public static final int[] ids_attrs140 = new int[]{16842752,16842970,2130969538,2130969541,2130969862};
	public static final int[] ids_attrs141 = new int[]{16842964,2130968666,2130968667};
	public static final int[] ids_attrs142 = new int[]{16842948};
	/**
	 * Final set, three ascending lower-range entries (16842960, 16842994, 16842995), valid
	 * positions 0 to 2; no idx constant here reads it.
	 */
	public static final int[] ids_attrs143 = new int[]{16842960,16842994,16842995};
}
