/*
 * OkHttp 4's interceptor chain under a renamed name: hands proceed and the request to the real
 * okhttp3 chain.
 */
package httpchain

import httpclient.Chain
import httpclient.Response
import okhttp3.Request

class RealInterceptorChain(private val chain: okhttp3.Interceptor.Chain) : Chain {
    val request: Request get() = chain.request()

    override fun proceed(request: Request): Response = chain.proceed(request)
}
