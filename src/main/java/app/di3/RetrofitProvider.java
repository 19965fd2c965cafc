package app.di3;

import classifieds.yalla.shared.data.network.ApiEndpoints;
import com.squareup.moshi.Moshi;

public final class RetrofitProvider implements qb.c_2<retrofit2.Retrofit> {
  /**
   * The wildcard type accepts any qb.f_2; it becomes the ob.a_2 that provideRetrofit needs only
   * inside get().
   */
  private final qb.f_2<?> baseUrl;

  private final qb.f_2<Moshi> moshi;

  private final qb.f_2<ApiEndpoints> networkClient;

  public RetrofitProvider(qb.f_2<?> baseUrl,
      qb.f_2<Moshi> moshi, qb.f_2<ApiEndpoints> networkClient) {
    this.baseUrl = baseUrl;
    this.moshi = moshi;
    this.networkClient = networkClient;
  }

  public static RetrofitProvider create(qb.f_2<?> baseUrl,
      qb.f_2<Moshi> moshi, qb.f_2<ApiEndpoints> networkClient) {
    return new RetrofitProvider(baseUrl, moshi, networkClient);
  }

  /**
   * Takes an ob.a_2 rather than a plain value, so a direct caller must supply one itself, as get()
   * does.
   */
  public static retrofit2.Retrofit provideRetrofit(ob.a_2 baseUrl, Moshi moshi,
      ApiEndpoints networkClient) {
    return (retrofit2.Retrofit) qb.e_2.f(NetworkModule.INSTANCE.provideRetrofit(baseUrl, moshi, networkClient));
  }

  @Override
  public retrofit2.Retrofit get() {
    // The first dependency is handed over lazily instead of being resolved here.
    return provideRetrofit(qb.b_2.b(baseUrl), moshi.get(), networkClient.get());
  }
}
