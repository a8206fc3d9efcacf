/*
 * Turns each byte into two lower-case hex digits, high half first.
 */
package util;

/**
 * Encodes digest bytes as lower-case hex.
 */
public final class DigestEncoder {
    private DigestEncoder() {
    }

    public static String encode(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The masks undo sign extension: byte -91 (0xa5) gives "a5", and -1 gives "ff".
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
