/* Glide's ByteBufferRewinder (DataRewinder), renamed. */
package app.buffers;

public interface ValueListener {
    Object rewindBuffer();
}
