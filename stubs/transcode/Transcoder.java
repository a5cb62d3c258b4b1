/*
 * Renamed Glide internal (ResourceTranscoder): turns one resource into another.
 */
package transcode;

import com.bumptech.glide.load.engine.Resource;
import load.ShapeAdapter;

public interface Transcoder {

    Resource transcode(Resource resource, ShapeAdapter options);
}
