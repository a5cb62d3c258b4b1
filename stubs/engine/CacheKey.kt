/* Glide's DataCacheKey, renamed. */
package engine

class CacheKey
