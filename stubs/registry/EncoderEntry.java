/* Glide's ResourceEncoderRegistry entry, renamed. */
package registry;

import com.bumptech.glide.load.ResourceEncoder;

public class EncoderEntry {
    public Class<?> resourceClass;
    public ResourceEncoder encoder;
}
