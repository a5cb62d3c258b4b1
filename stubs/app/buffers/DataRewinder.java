/* Glide's DataRewinder as ByteBufferRewinder implements it: hands back the buffer rewound to its start. */
package app.buffers;

public interface DataRewinder {
    Object rewindBuffer();
}
