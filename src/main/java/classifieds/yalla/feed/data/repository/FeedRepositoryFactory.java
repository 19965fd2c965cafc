/*
 * Provides FeedRepositoryImpl for injection. get pulls a FeedApiService from the single provider
 * on every call and hands it to newInstance, which only calls the constructor, while create is the
 * static way to wrap the provider.
 */
package classifieds.yalla.feed.data.repository;

import classifieds.yalla.feed.data.api.FeedApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedRepositoryFactory implements Factory {
  private final Provider apiServiceProvider;

  public FeedRepositoryFactory(Provider apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FeedRepositoryImpl get() {
    // The cast throws ClassCastException if the provider yields anything but a FeedApiService.
    return newInstance((FeedApiService) apiServiceProvider.get());
  }

  public static FeedRepositoryFactory create(Provider apiServiceProvider) {
    return new FeedRepositoryFactory(apiServiceProvider);
  }

  public static FeedRepositoryImpl newInstance(FeedApiService apiService) {
    return new FeedRepositoryImpl(apiService);
  }
}
