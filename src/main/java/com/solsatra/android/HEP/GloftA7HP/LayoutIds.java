/*
 * Seventy-nine int constants running from 0x7f030000 to 0x7f03004e in steps of one, each named
 * after its own hex value, so the entry at position n (counting from zero) is 0x7f030000 + n. As
 * compile-time constants they are copied into the classes that read them, so those classes keep
 * the old value until they are recompiled, and a changed value would also leave the name wrong.
 */
package com.solsatra.android.HEP.GloftA7HP;

// Layout resource ids.
public final class LayoutIds {
	/**
	 * This is the base of the run: 0x7f030000 is 2130903040 in decimal.
	 */
	public static final int ID_7F030000 = 0x7f030000;
	public static final int ID_7F030001 = 0x7f030001;
	public static final int ID_7F030002 = 0x7f030002;
	public static final int ID_7F030003 = 0x7f030003;
	public static final int ID_7F030004 = 0x7f030004;
	public static final int ID_7F030005 = 0x7f030005;
	public static final int ID_7F030006 = 0x7f030006;
	public static final int ID_7F030007 = 0x7f030007;
	public static final int ID_7F030008 = 0x7f030008;
	public static final int ID_7F030009 = 0x7f030009;
	/**
	 * The names spell hex digits in upper case and the values use lower case; both denote the same
	 * int, here 2130903040 + 10 = 2130903050.
	 */
	public static final int ID_7F03000A = 0x7f03000a;
	public static final int ID_7F03000B = 0x7f03000b;
	public static final int ID_7F03000C = 0x7f03000c;
	public static final int ID_7F03000D = 0x7f03000d;
	public static final int ID_7F03000E = 0x7f03000e;
	public static final int ID_7F03000F = 0x7f03000f;
	/**
	 * After 0x0f the low digits carry over: 0x10 is 16, which gives 2130903056, one more than the
	 * previous entry's 2130903055.
	 */
	public static final int ID_7F030010 = 0x7f030010;
	public static final int ID_7F030011 = 0x7f030011;
	public static final int ID_7F030012 = 0x7f030012;
	public static final int ID_7F030013 = 0x7f030013;
	public static final int ID_7F030014 = 0x7f030014;
	public static final int ID_7F030015 = 0x7f030015;
	public static final int ID_7F030016 = 0x7f030016;
	public static final int ID_7F030017 = 0x7f030017;
	public static final int ID_7F030018 = 0x7f030018;
	public static final int ID_7F030019 = 0x7f030019;
	public static final int ID_7F03001A = 0x7f03001a;
	public static final int ID_7F03001B = 0x7f03001b;
	public static final int ID_7F03001C = 0x7f03001c;
	public static final int ID_7F03001D = 0x7f03001d;
	public static final int ID_7F03001E = 0x7f03001e;
	public static final int ID_7F03001F = 0x7f03001f;
	/**
	 * 0x20 is 32, which gives 2130903072; each group of sixteen starts at a multiple of 16 above
	 * the base.
	 */
	public static final int ID_7F030020 = 0x7f030020;
	public static final int ID_7F030021 = 0x7f030021;
	public static final int ID_7F030022 = 0x7f030022;
	public static final int ID_7F030023 = 0x7f030023;
	public static final int ID_7F030024 = 0x7f030024;
	public static final int ID_7F030025 = 0x7f030025;
	public static final int ID_7F030026 = 0x7f030026;
	public static final int ID_7F030027 = 0x7f030027;
	public static final int ID_7F030028 = 0x7f030028;
	public static final int ID_7F030029 = 0x7f030029;
	public static final int ID_7F03002A = 0x7f03002a;
	public static final int ID_7F03002B = 0x7f03002b;
	public static final int ID_7F03002C = 0x7f03002c;
	public static final int ID_7F03002D = 0x7f03002d;
	public static final int ID_7F03002E = 0x7f03002e;
	public static final int ID_7F03002F = 0x7f03002f;
	/**
	 * 0x30 is 48, which gives 2130903088.
	 */
	public static final int ID_7F030030 = 0x7f030030;
	public static final int ID_7F030031 = 0x7f030031;
	public static final int ID_7F030032 = 0x7f030032;
	public static final int ID_7F030033 = 0x7f030033;
	public static final int ID_7F030034 = 0x7f030034;
	public static final int ID_7F030035 = 0x7f030035;
	public static final int ID_7F030036 = 0x7f030036;
	public static final int ID_7F030037 = 0x7f030037;
	public static final int ID_7F030038 = 0x7f030038;
	public static final int ID_7F030039 = 0x7f030039;
	public static final int ID_7F03003A = 0x7f03003a;
	public static final int ID_7F03003B = 0x7f03003b;
	public static final int ID_7F03003C = 0x7f03003c;
	public static final int ID_7F03003D = 0x7f03003d;
	public static final int ID_7F03003E = 0x7f03003e;
	public static final int ID_7F03003F = 0x7f03003f;
	/**
	 * 0x40 is 64, which gives 2130903104.
	 */
	public static final int ID_7F030040 = 0x7f030040;
	public static final int ID_7F030041 = 0x7f030041;
	public static final int ID_7F030042 = 0x7f030042;
	public static final int ID_7F030043 = 0x7f030043;
	public static final int ID_7F030044 = 0x7f030044;
	public static final int ID_7F030045 = 0x7f030045;
	public static final int ID_7F030046 = 0x7f030046;
	public static final int ID_7F030047 = 0x7f030047;
	public static final int ID_7F030048 = 0x7f030048;
	public static final int ID_7F030049 = 0x7f030049;
	public static final int ID_7F03004A = 0x7f03004a;
	public static final int ID_7F03004B = 0x7f03004b;
	public static final int ID_7F03004C = 0x7f03004c;
	public static final int ID_7F03004D = 0x7f03004d;
	/**
	 * This is the last entry: 0x4e is 78, which gives 2130903118, so the base plus 78 steps
	 * accounts for all 79 entries.
	 */
	public static final int ID_7F03004E = 0x7f03004e;
}
