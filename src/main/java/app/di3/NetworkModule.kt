/*
 * Wires the networking stack. It builds one OkHttpClient with timeouts, a fallback proxy selector
 * and two interceptor lists, a Moshi instance, and a Retrofit that turns API interfaces into
 * services. Retrofit and the socket options both reach the client through a LazyProvider and call
 * get() only when a request is made, so building them does not build the client. Building the
 * client also installs it as the upload service's HTTP stack, a global side effect.
 */
package app.di3

import android.content.Context
import app.inject.LazyProvider
import classifieds.yalla.data.api.APIManager
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.data.api.APIService
import classifieds.yalla.data.api.AnalyticsInternalAPIService
import classifieds.yalla.data.api.interceptors.FingerprintHandler
import classifieds.yalla.features.messenger.data.socket.SocketClient
import classifieds.yalla.features.messenger.data.socket.SocketEventDispatcher
import classifieds.yalla.features.messenger.data.socket.SocketFlows
import classifieds.yalla.features.messenger.data.socket.SocketIOClient
import classifieds.yalla.shared.data.network.ApiEndpoints
import classifieds.yalla.shared.utils.NoContentInterceptor
import classifieds.yalla.shared.utils.RequestTimeEventListener
import app.adapter.AdapterFactory
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.socket.client.IO
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import javax.inject.Named
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.okhttp.OkHttpStack
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object NetworkModule {

    fun bindApiManager(apiManager: APIManager): APIManagerType {
        return apiManager
    }

    /**
     * Retrofit.create returns a generated proxy; because eager validation is off, each interface
     * method is checked when it is first invoked, not here.
     */
    fun provideApiService(retrofit: Retrofit): APIService {
        return retrofit.create(APIService::class.java)
    }

    fun provideFingerprintInterceptor(context: Context): FingerprintHandler {
        // Fingerprinting is optional; the handler works without it
        val fingerprinter = try {
            FingerprinterFactory.create(context)
        } catch (_: Exception) {
            null
        }
        return FingerprintHandler(fingerprinter)
    }

    fun provideHttpClient(
        @Named("internal") iterceptors: List<@JvmSuppressWildcards Interceptor>,
        @Named("external") networkInterceptors: List<@JvmSuppressWildcards Interceptor>,
        @Named("readTimeout") readTimeout: Int,
        @Named("writeTimeout") writeTimeout: Int,
        @Named("connectTimeout") connectTimeout: Int,
        timeEventListener: RequestTimeEventListener,
    ): OkHttpClient {
        // Timeouts are taken as seconds, e.g. a readTimeout of 30 becomes 30 s; in OkHttp a value
        // of 0 means no timeout.
        val builder = OkHttpClient.Builder()
            .readTimeout(readTimeout.toLong(), TimeUnit.SECONDS)
            .writeTimeout(writeTimeout.toLong(), TimeUnit.SECONDS)
            .connectTimeout(connectTimeout.toLong(), TimeUnit.SECONDS)
            .proxySelector(SafeProxySelector())

        // Application interceptors from the internal list run in list order, once per call,
        // outside redirects and retries.
        iterceptors.forEach(builder::addInterceptor)
        // Network interceptors from the external list see every request actually sent, including
        // redirects, and are skipped for cached responses.
        networkInterceptors.forEach(builder::addNetworkInterceptor)
        builder.eventListener(timeEventListener)
        // Added after the external list, NoContentInterceptor is the last network interceptor, the
        // one closest to the wire.
        builder.addNetworkInterceptor(NoContentInterceptor())

        // Each call of this function replaces the upload service's global HTTP stack with the
        // client it just built.
        return builder.build().also { client ->
            UploadServiceConfig.setHttpStack(OkHttpStack(client))
        }
    }

    fun provideAnalyticsApiService(retrofit: Retrofit): AnalyticsInternalAPIService {
        return retrofit.create(AnalyticsInternalAPIService::class.java)
    }

    fun provideMoshi(): Moshi {
        // AdapterFactory is consulted before Moshi's built-in adapters, so it takes precedence for
        // any type it handles. Kotlin classes whose generated adapter is missing fall back to
        // moshi-kotlin's reflective adapter.
        return Moshi.Builder()
            .add(AdapterFactory())
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    fun provideRetrofit(
        client: LazyProvider<OkHttpClient>,
        moshi: Moshi,
        urlManager: ApiEndpoints,
    ): Retrofit {
        // Retrofit.Builder.baseUrl throws IllegalArgumentException unless the URL's path ends with
        // a slash.
        return Retrofit.Builder()
            .baseUrl(urlManager.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient().withNullSerialization())
            // The client is only resolved when the first call is made
            .callFactory { request -> client.get().newCall(request) }
            .validateEagerly(false)
            .build()
    }

    fun bindSocketClient(socketIOClient: SocketIOClient): SocketClient {
        return socketIOClient
    }

    fun provideSocketOptions(
        urlManager: ApiEndpoints,
        client: LazyProvider<OkHttpClient>,
        webSocketFactory: WebSocket.Factory,
    ): IO.Options {
        // Options for the socket.io client; they are built with no connection made.
        return IO.Options().apply {
            // Only the websocket transport is listed, so the client skips HTTP long-polling.
            transports = arrayOf("websocket")
            path = urlManager.socketPath
            // client.get() runs per request, so the options can be built before the client exists;
            // the socket's HTTP calls then use that client's interceptors and timeouts.
            callFactory = Call.Factory { request -> client.get().newCall(request) }
            this.webSocketFactory = webSocketFactory
        }
    }

    fun bindMessengerSocket(socketService: SocketEventDispatcher): SocketFlows {
        return socketService
    }

    /**
     * Delegates to the JVM default ProxySelector, looked up anew through getDefault() on every
     * call.
     */
    private class SafeProxySelector : ProxySelector() {

        /**
         * Connection failures are reported unchanged to the default selector.
         */
        override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {
            getDefault().connectFailed(uri, sa, ioe)
        }

        // Falls back to a direct connection when the default selector fails
        override fun select(uri: URI): List<Proxy> {
            return try {
                // If getDefault() returns null, the NullPointerException is caught as well, so the
                // result is a one-element list holding NO_PROXY.
                getDefault().select(uri)
            } catch (_: Exception) {
                listOf(Proxy.NO_PROXY)
            }
        }
    }
}
