/* Glide's DataFetcher and its DataCallback, renamed. */
package fetch

interface DataFetcher {
    fun getDataSource(): load.DataSource
}

interface DataCallback {
    fun onSuccess(data: Any?)
    fun onFailure(e: Exception)
}
