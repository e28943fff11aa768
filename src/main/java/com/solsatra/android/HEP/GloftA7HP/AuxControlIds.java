/*
 * Ten int constants, 0x7f090000 through 0x7f090009, each present once and each named after its own
 * hex value; neither block of five is in numeric order.
 */
package com.solsatra.android.HEP.GloftA7HP;

public final class AuxControlIds {

	public static final int ID_7F090000 = 0x7f090000;
	public static final int ID_7F090001 = 0x7f090001;
	public static final int ID_7F090002 = 0x7f090002;
	public static final int ID_7F090003 = 0x7f090003;
	public static final int ID_7F090006 = 0x7f090006;

	public static final int ID_7F090004 = 0x7f090004;
	public static final int ID_7F090005 = 0x7f090005;
	public static final int ID_7F090008 = 0x7f090008;
	public static final int ID_7F090009 = 0x7f090009;
	public static final int ID_7F090007 = 0x7f090007;
}
