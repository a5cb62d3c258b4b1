/* Glide's Key, Options, Encoder and ResourceEncoder (as called, and as its registry holds it), renamed. */
package load

import java.io.File

interface Key

class Options

interface ResourceWriter

interface DataEncoder {
    fun writeStream(data: Any, file: File, options: ShapeAdapter): Boolean
}

interface ResourceEncoder {
    fun getSize(options: Options): Int
    fun encode(data: Any, file: File, options: Options): Boolean
}
