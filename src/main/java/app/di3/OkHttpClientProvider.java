/*
 * Builds the OkHttpClient from six upstream providers: two interceptor lists, three timeout values
 * and a RequestTimeEventListener. get() resolves all six on each call and passes them to
 * NetworkModule.provideHttpClient, whose result must be non-null.
 */
package app.di3;

import classifieds.yalla.shared.utils.RequestTimeEventListener;

import java.util.List;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements dagger.internal.Factory<OkHttpClient> {
  /**
   * These are raw List providers, so element types are not checked here; the list references are
   * passed straight to the module.
   */
  private final dagger.internal.Provider<List> interceptors;

  private final dagger.internal.Provider<List> networkInterceptors;

  /**
   * The Integer values are unboxed to int when get() passes them on, so a null value throws
   * NullPointerException at that point.
   */
  private final dagger.internal.Provider<Integer> connectTimeout;

  private final dagger.internal.Provider<Integer> readTimeout;

  private final dagger.internal.Provider<Integer> writeTimeout;

  private final dagger.internal.Provider<RequestTimeEventListener> eventListener;

  public OkHttpClientProvider(dagger.internal.Provider<List> interceptors,
      dagger.internal.Provider<List> networkInterceptors, dagger.internal.Provider<Integer> connectTimeout,
      dagger.internal.Provider<Integer> readTimeout, dagger.internal.Provider<Integer> writeTimeout,
      dagger.internal.Provider<RequestTimeEventListener> eventListener) {
    this.interceptors = interceptors;
    this.networkInterceptors = networkInterceptors;
    this.connectTimeout = connectTimeout;
    this.readTimeout = readTimeout;
    this.writeTimeout = writeTimeout;
    this.eventListener = eventListener;
  }

  public static OkHttpClientProvider create(dagger.internal.Provider<List> interceptors,
      dagger.internal.Provider<List> networkInterceptors, dagger.internal.Provider<Integer> connectTimeout,
      dagger.internal.Provider<Integer> readTimeout, dagger.internal.Provider<Integer> writeTimeout,
      dagger.internal.Provider<RequestTimeEventListener> eventListener) {
    return new OkHttpClientProvider(interceptors, networkInterceptors, connectTimeout, readTimeout, writeTimeout, eventListener);
  }

  /**
   * The parameters arrive as connect, read, write, but the module call receives them as read,
   * write, connect after the two lists. With connect 10, read 30 and write 20, provideHttpClient
   * gets 30, 20, 10 in those slots.
   */
  public static OkHttpClient provideOkHttpClient(List interceptors, List networkInterceptors,
      int connectTimeout, int readTimeout, int writeTimeout, RequestTimeEventListener eventListener
      ) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpClient(interceptors, networkInterceptors, readTimeout, writeTimeout, connectTimeout, eventListener));
  }

  @Override
  public OkHttpClient get() {
    // Resolves every provider on each call; none of the values is cached.
    return provideOkHttpClient(interceptors.get(), networkInterceptors.get(), connectTimeout.get(), readTimeout.get(), writeTimeout.get(), eventListener.get());
  }
}
