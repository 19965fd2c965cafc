/*
 * Rewrites successful 204 and 205 responses into 200 responses with an empty text/plain body, so
 * downstream code always has a body to read; every other response is returned as is.
 */
package classifieds.yalla.shared.utils

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class NoContentInterceptor : Interceptor {
    private val noContentCodes = arrayOf(204, 205)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return when {
            !response.isSuccessful -> response
            response.code !in noContentCodes -> response
            else -> {
                // newBuilder keeps the original headers and request; only the code and body
                // change.
                response.newBuilder()
                    .code(200)
                    .body("".toResponseBody("text/plain".toMediaType()))
                    .build()
            }
        }
    }
}
