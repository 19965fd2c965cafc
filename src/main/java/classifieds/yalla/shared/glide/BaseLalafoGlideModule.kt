/*
 * Configures Glide to load URL images through its own OkHttp client, and gives it a 100 MB disk
 * cache in the app's internal cache directory. registerComponents builds a client that follows
 * redirects, retries failed connections and reports server errors to analytics and the log. It
 * then lets a subclass change the builder through customizeClient and installs the built client as
 * Glide's loader for GlideUrl streams. The analytics field has to be set before that runs.
 */
package classifieds.yalla.shared.glide

import android.content.Context
import classifieds.yalla.domain.use_case.ImageLoadingIssueAnalytics
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import app.logging.AppLogger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

abstract class BaseLalafoGlideModule : AppGlideModule() {

    /**
     * Must be assigned before registerComponents() runs. It is read only when a response has code 500 or above, so
     * a missing assignment shows up then as UninitializedPropertyAccessException.
     */
    lateinit var trackImageLoadingIssueUseCase: ImageLoadingIssueAnalytics

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val builder = OkHttpClient.Builder()
            .followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(true)
            .addInterceptor(object : Interceptor {

                // Each request goes on unchanged, and the response comes back as is whatever its
                // code, so 4xx responses pass through without any report. A thrown error, such as
                // a failed connection, is logged and rethrown so that Glide still sees the load
                // fail.
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    val host = request.url.host
                    try {
                        val response = chain.proceed(request)
                        if (!response.isSuccessful) {
                            val code = response.code
                            val message = response.message
                            // Only server-side failures are reported
                            if (code >= 500) {
                                // A 503 from the image host sends (503, its message, host) to
                                // analytics. Only the log line below carries the full URL.
                                trackImageLoadingIssueUseCase.logImageLoadingIssue(
                                    code,
                                    message,
                                    host
                                )
                                AppLogger.logFormatted("$code $message ${request.url}")
                            }
                        }
                        return response
                    } catch (e: Throwable) {
                        AppLogger.logThrowable(e)
                        throw e
                    }
                }
            })

        // This is called before build(), so interceptors or timeouts a subclass adds here are part
        // of the client. The reporting interceptor was added first, so it wraps any interceptor
        // the subclass adds.
        customizeClient(context, builder)

        // replace, not append, makes every GlideUrl load use this client instead of Glide's
        // default loader.
        registry.replace(GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(builder.build()))
    }

    // Hook for subclasses to adjust the OkHttp client before it is built
    protected open fun customizeClient(context: Context, clientBuilder: OkHttpClient.Builder) {
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 100 MB disk cache
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024.toLong()))
        super.applyOptions(context, builder)
    }

    /**
     * With false, Glide does not scan the manifest for module entries, so only this annotated
     * module's settings apply.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
