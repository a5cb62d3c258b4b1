/* Glide's RecyclableBufferedInputStream, renamed: buffer and mark limit. */
package bitmap;

public class BufferedStream {
    public byte[] buf = new byte[64 * 1024];
    public int markLimit;
}
