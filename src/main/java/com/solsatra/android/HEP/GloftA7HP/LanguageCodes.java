/*
 * Holds package-visible constants: two-letter language codes as strings, and integers whose values
 * match their names from ZERO to TEN. UNSET is -1, which differs from all of them. The class has
 * no methods or state.
 */
package com.solsatra.android.HEP.GloftA7HP;

public final class LanguageCodes
{
	static final String FRENCH = "fr";
	static final String GERMAN = "de";
	static final String ITALIAN = "it";
	static final String SPANISH = "es";
	static final String JAPANESE = "ja";
	static final String ENGLISH = "en";
	static final String BRAZILIAN = "br";
	static final String PORTUGUESE = "pt";
	static final String KOREAN = "ko";
	static final String CHINESE = "zh";
	static final String RUSSIAN = "ru";
	static final String THAI = "th";

	static final int UNSET = -1;
	static final int ZERO = 0;
	static final int ONE = 1;
	static final int TWO = 2;
	static final int THREE = 3;
	static final int FOUR = 4;
	static final int FIVE = 5;
	static final int SIX = 6;
	static final int SEVEN = 7;
	static final int EIGHT = 8;
	static final int NINE = 9;
	static final int TEN = 10;
}
