/*
 * Four integer result constants with consecutive values from 0 to 3.
 */
package com.solsatra.android.HEP.GloftA7HP;

interface ResultCodes {
	/*
	 * constants
	 */
	static final int RESULT_FIRST = 0;
	static final int RESULT_SECOND = 1;
	static final int RESULT_THIRD = 2;
	static final int RESULT_FOURTH = 3;
}
