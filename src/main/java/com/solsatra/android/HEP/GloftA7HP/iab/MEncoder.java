/*
 * Holds one key and IV and creates a new Cipher for every encrypt call. The MD5 digest makes the
 * IV 16 bytes, the size AES in CBC mode needs, whatever the iv text.
 */
package com.solsatra.android.HEP.GloftA7HP.iab;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with PKCS5 padding. The key's bytes are the AES key (16 characters: AES-128); the IV is
 * the MD5 of the whole iv text.
 */
public final class MEncoder {
	private final SecretKeySpec key;
	private final IvParameterSpec iv;

	public MEncoder(String key, String iv) throws Exception {
		// Key text that is not 16, 24 or 32 UTF-8 bytes makes cipher.init throw.
		this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
		this.iv = new IvParameterSpec(MessageDigest.getInstance("MD5").digest(iv.getBytes(StandardCharsets.UTF_8)));
	}

	public final byte[] encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, iv);
		// Padding rounds up to whole 16-byte blocks: 5 bytes of text give 16, and exactly 16 give
		// 32.
		return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Two lower-case hex digits per byte.
	 */
	public static String bytesToHex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes)
			hex.append(String.format("%02x", b & 0xff));
		return hex.toString();
	}
}
