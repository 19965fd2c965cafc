/*
 * Supplies named network bindings: the internal interceptor list holds only HeaderInterceptor, the
 * external list is empty, the external WebSocket factory is the external OkHttpClient itself, and
 * the three timeouts are 30 each.
 */
package app.di

import classifieds.yalla.data.api.interceptors.HeaderInterceptor
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.WebSocket

/**
 * Dagger module that takes care of networking configuration.
 */
@Module
object NetworkModule {

    @Provides
    @Named("internal")
    fun provideNetworkInterceptors(headerInterceptor: HeaderInterceptor): List<Interceptor> = listOf(headerInterceptor)

    @Provides
    @Named("external")
    @Suppress("USELESS_CAST")
    fun provideEmptyInterceptors(): List<Interceptor> = emptyList<Interceptor>() as List<Interceptor>

    @Provides
    @Named("external")
    @Suppress("RedundantCompanionReference")
    fun provideWebSocketFactory(@Named("external") okHttpClient: OkHttpClient) = okHttpClient as WebSocket.Factory

    @Provides
    @Named("connectTimeout")
    fun getConnectTimeout() = 30

    @Provides
    @Named("writeTimeout")
    fun getWriteTimeout() = 30

    @Provides
    @Named("readTimeout")
    fun getReadTimeout() = 30
}
