/*
 * Hashing helpers: an MD5 hex digest of a Long's decimal text, and an order-sensitive combined
 * hash of several values.
 */
package classifieds.yalla.shared.utils;

import app.logging.AppLogger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HashUtils {
    public static String md5Hex(Long number) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(number.toString().getBytes());
            StringBuilder stringBuilder = new StringBuilder();

            for (byte aByte : bytes) {
                // OR-ing in 256 forces three hex digits and substring keeps the last two, so every
                // byte yields two lowercase digits. For example, byte 0x0A becomes 0x10A, which
                // prints as "10a" and is cut to "0a".
                stringBuilder.append(Integer.toHexString(255 & aByte | 256).substring(1, 3));
            }

            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            AppLogger.INSTANCE.logThrowable(e);
        }
        // Reached only after MD5 was unavailable and the exception was logged.
        return null;
    }

    /**
     * Combined hash of the values in order; null values count as 0.
     */
    public static int hash(Object... values) {
        // Starts from 1 and multiplies by 31 per element, so hash(1, 2) = 31 * (31 * 1 + 1) + 2 =
        // 994.
        return java.util.Arrays.hashCode(values);
    }
}
