/*
 * Renamed Glide internal: Glide's own BytesResource, seen as an engine.Resource.
 */
package bytes;

import engine.Resource;

public final class BytesResource extends com.bumptech.glide.load.resource.bytes.BytesResource implements Resource {

    public BytesResource(byte[] bytes) {
        super(bytes);
    }
}
