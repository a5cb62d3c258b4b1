/* Okio and Glide under renamed names, as OkHttp's disk cache and Glide use them. */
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

typealias MarkableInputStream = com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
