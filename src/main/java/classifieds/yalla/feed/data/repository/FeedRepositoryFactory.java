package classifieds.yalla.feed.data.repository;

import classifieds.yalla.feed.data.api.FeedApiService;

import qb.c_2;
import qb.f_2;

/**
 * Creates a new FeedRepositoryImpl per get(). The API service is resolved and cast on each call,
 * so a mismatched provider throws ClassCastException there.
 */
public final class FeedRepositoryFactory implements c_2 {
  private final f_2 apiServiceProvider;

  public FeedRepositoryFactory(f_2 apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FeedRepositoryImpl get() {
    return newInstance((FeedApiService) apiServiceProvider.get());
  }

  public static FeedRepositoryFactory create(f_2 apiServiceProvider) {
    return new FeedRepositoryFactory(apiServiceProvider);
  }

  public static FeedRepositoryImpl newInstance(FeedApiService apiService) {
    return new FeedRepositoryImpl(apiService);
  }
}
