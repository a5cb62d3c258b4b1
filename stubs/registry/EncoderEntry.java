/* Glide's ResourceEncoderRegistry entry, renamed. */
package registry;

import load.ResourceWriter;

public class EncoderEntry {
    public Class<?> resourceClass;
    public ResourceWriter encoder;
}
