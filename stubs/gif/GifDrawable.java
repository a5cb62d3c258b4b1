/*
 * Renamed Glide internal (load.resource.gif.GifDrawable): state.loader.decoder.data is the GIF's
 * bytes, taken from a real Glide GifDrawable.
 */
package gif;

import java.nio.ByteBuffer;

public final class GifDrawable {

    public final State state;

    public GifDrawable(com.bumptech.glide.load.resource.gif.GifDrawable drawable) {
        state = new State(new Loader(new Decoder(drawable.getBuffer())));
    }

    public static final class State {
        public final Loader loader;

        State(Loader loader) {
            this.loader = loader;
        }
    }

    public static final class Loader {
        public final Decoder decoder;

        Loader(Decoder decoder) {
            this.decoder = decoder;
        }
    }

    public static final class Decoder {
        public final ByteBuffer data;

        Decoder(ByteBuffer data) {
            this.data = data;
        }
    }
}
