/*
 * Renamed Glide internal (ByteArrayLoader.Converter): turns loaded bytes into the data class.
 */
package convert;

public interface ByteConverter {

    Class getDataClass();

    Object wrapBytes(byte[] bytes);
}
