/* Glide's DataCacheKey and DrawableResource, renamed. */
package engine

class CacheKey

interface DrawableResource : Resource
