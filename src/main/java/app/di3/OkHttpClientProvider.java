package app.di3;

import classifieds.yalla.shared.utils.RequestTimeEventListener;

import java.util.List;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements qb.c_2<OkHttpClient> {
  /**
   * Raw List type: the compiler does not check what element type these interceptor lists hold.
   */
  private final qb.f_2<List> interceptors;

  private final qb.f_2<List> networkInterceptors;

  /**
   * The three timeouts are all Integer, so swapping connect, read and write in the constructor,
   * create or provideOkHttpClient still compiles; keep that order everywhere.
   */
  private final qb.f_2<Integer> connectTimeout;

  private final qb.f_2<Integer> readTimeout;

  private final qb.f_2<Integer> writeTimeout;

  private final qb.f_2<RequestTimeEventListener> eventListener;

  public OkHttpClientProvider(qb.f_2<List> interceptors,
      qb.f_2<List> networkInterceptors, qb.f_2<Integer> connectTimeout,
      qb.f_2<Integer> readTimeout, qb.f_2<Integer> writeTimeout,
      qb.f_2<RequestTimeEventListener> eventListener) {
    this.interceptors = interceptors;
    this.networkInterceptors = networkInterceptors;
    this.connectTimeout = connectTimeout;
    this.readTimeout = readTimeout;
    this.writeTimeout = writeTimeout;
    this.eventListener = eventListener;
  }

  public static OkHttpClientProvider create(qb.f_2<List> interceptors,
      qb.f_2<List> networkInterceptors, qb.f_2<Integer> connectTimeout,
      qb.f_2<Integer> readTimeout, qb.f_2<Integer> writeTimeout,
      qb.f_2<RequestTimeEventListener> eventListener) {
    return new OkHttpClientProvider(interceptors, networkInterceptors, connectTimeout, readTimeout, writeTimeout, eventListener);
  }

  public static OkHttpClient provideOkHttpClient(List interceptors, List networkInterceptors,
      int connectTimeout, int readTimeout, int writeTimeout, RequestTimeEventListener eventListener
      ) {
    return (OkHttpClient) qb.e_2.f(NetworkModule.INSTANCE.provideHttpClient(interceptors, networkInterceptors, connectTimeout, readTimeout, writeTimeout, eventListener));
  }

  /**
   * Each Integer is unboxed to int here; a timeout provider returning null throws
   * NullPointerException before the client is built.
   */
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(interceptors.get(), networkInterceptors.get(), connectTimeout.get(), readTimeout.get(), writeTimeout.get(), eventListener.get());
  }
}
