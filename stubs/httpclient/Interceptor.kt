/*
 * OkHttp 4 under renamed names: an app Interceptor is a real okhttp3.Interceptor that gets the
 * chain as httpchain.RealInterceptorChain; Response and ResponseBody are OkHttp's own.
 */
package httpclient

import httpchain.RealInterceptorChain

typealias Response = okhttp3.Response
typealias ResponseBody = okhttp3.ResponseBody

interface Chain {
    fun proceed(request: okhttp3.Request): Response
}

interface Interceptor : okhttp3.Interceptor {
    fun intercept(chain: Chain): Response

    override fun intercept(chain: okhttp3.Interceptor.Chain): Response = intercept(RealInterceptorChain(chain))
}
