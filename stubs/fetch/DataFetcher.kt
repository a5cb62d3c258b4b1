/* Glide's DataFetcher.DataCallback, renamed. */
package fetch

interface DataCallback {
    fun onSuccess(data: Any?)
    fun onFailure(e: Exception)
}
