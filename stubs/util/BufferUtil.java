/*
 * Renamed Glide internal (ByteBufferUtil): its buffer size.
 */
package util;

public final class BufferUtil {

    public static final int BUFFER_SIZE = 16384;
}
