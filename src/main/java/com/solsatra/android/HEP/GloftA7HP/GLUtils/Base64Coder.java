/*
 * Wraps the platform Base64 encoder for strings; the charset is fixed to UTF-8, so the output does
 * not depend on the device default.
 */
package com.solsatra.android.HEP.GloftA7HP.GLUtils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class Base64Coder {
	/**
	 * The Base64 of the text's UTF-8 bytes, on one line.
	 */
	public static String encodeString(String s) {
		return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}
