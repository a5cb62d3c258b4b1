/*
 * Renamed Glide internal (ByteBufferUtil.SafeArray): a buffer's backing array with its bounds.
 */
package util;

public final class SafeArray {

    public final byte[] data;
    public final int offset;
    public final int limit;

    public SafeArray(byte[] data, int offset, int limit) {
        this.data = data;
        this.offset = offset;
        this.limit = limit;
    }
}
