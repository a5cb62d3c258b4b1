/* Glide's hex digits (Util), renamed. */
package util;

public final class Hex {
    public static final char[] DIGITS = "0123456789abcdef".toCharArray();
}
