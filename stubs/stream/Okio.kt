/* Okio under renamed names, as OkHttp's disk cache uses it. */
package stream

import java.util.logging.Logger
import okio.buffer

class Failure : okio.Sink by okio.blackholeSink()

class PageChangeListener(sink: okio.Sink) {
    @JvmField val writer: okio.BufferedSink = sink.buffer()
}

object ErrorState {
    @JvmField val logger: Logger = Logger.getLogger("DiskLruCache")
}
