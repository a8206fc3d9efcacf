/*
 * Makes random tokens from 16 bytes of a shared SecureRandom, encoded as URL-safe Base64 without
 * padding or line breaks, which gives 22 characters.
 */
package credentials.service;

import android.util.Base64;

import java.security.SecureRandom;

public final class TokenGenerator {
	private static final SecureRandom random = new SecureRandom();

	public static String generateToken() {
		byte[] array = new byte[16];
		random.nextBytes(array);
		return Base64.encodeToString(array, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
	}
}
