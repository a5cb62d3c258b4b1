/* Glide's ExceptionPassthroughInputStream, renamed. */
package stream;

import java.io.IOException;

public class ExceptionCatchingStream {
    public IOException exception;
}
