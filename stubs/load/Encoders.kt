/* Glide's Encoder and ResourceEncoder (as called, and as its registry holds it), renamed. */
package load

import com.bumptech.glide.load.Options
import java.io.File

interface ResourceWriter

interface DataEncoder {
    fun writeStream(data: Any, file: File, options: ShapeAdapter): Boolean
}

interface ResourceEncoder {
    fun getSize(options: Options): Int
    fun encode(data: Any, file: File, options: Options): Boolean
}
