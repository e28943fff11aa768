/*
 * Ten int constants, 0x7f040000 through 0x7f040009 in ascending order, each named after its own
 * hex value; classes that read them get copies at compile time, so a changed value needs those
 * classes to be recompiled.
 */
package com.solsatra.android.HEP.GloftA7HP;

public final class ValueIds {
	public static final int ID_7F040000 = 0x7f040000;
	public static final int ID_7F040001 = 0x7f040001;
	public static final int ID_7F040002 = 0x7f040002;
	public static final int ID_7F040003 = 0x7f040003;
	public static final int ID_7F040004 = 0x7f040004;
	public static final int ID_7F040005 = 0x7f040005;
	public static final int ID_7F040006 = 0x7f040006;
	public static final int ID_7F040007 = 0x7f040007;
	public static final int ID_7F040008 = 0x7f040008;
	public static final int ID_7F040009 = 0x7f040009;
}
