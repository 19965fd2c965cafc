package app.di3;

import classifieds.yalla.shared.data.network.ApiEndpoints;
import com.squareup.moshi.Moshi;

public final class RetrofitProvider implements dagger.internal.Factory<retrofit2.Retrofit> {
  /**
   * The wildcard type accepts any dagger.internal.Provider; it becomes the dagger.Lazy that provideRetrofit needs only
   * inside get().
   */
  private final dagger.internal.Provider<?> baseUrl;

  private final dagger.internal.Provider<Moshi> moshi;

  private final dagger.internal.Provider<ApiEndpoints> networkClient;

  public RetrofitProvider(dagger.internal.Provider<?> baseUrl,
      dagger.internal.Provider<Moshi> moshi, dagger.internal.Provider<ApiEndpoints> networkClient) {
    this.baseUrl = baseUrl;
    this.moshi = moshi;
    this.networkClient = networkClient;
  }

  public static RetrofitProvider create(dagger.internal.Provider<?> baseUrl,
      dagger.internal.Provider<Moshi> moshi, dagger.internal.Provider<ApiEndpoints> networkClient) {
    return new RetrofitProvider(baseUrl, moshi, networkClient);
  }

  /**
   * Takes an dagger.Lazy rather than a plain value, so a direct caller must supply one itself, as get()
   * does.
   */
  public static retrofit2.Retrofit provideRetrofit(dagger.Lazy baseUrl, Moshi moshi,
      ApiEndpoints networkClient) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(baseUrl, moshi, networkClient));
  }

  @Override
  public retrofit2.Retrofit get() {
    // The first dependency is handed over lazily instead of being resolved here.
    return provideRetrofit(dagger.internal.DoubleCheck.lazy(baseUrl), moshi.get(), networkClient.get());
  }
}
