/* Glide's ArrayPool, renamed. */
package buffers

typealias BufferPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
