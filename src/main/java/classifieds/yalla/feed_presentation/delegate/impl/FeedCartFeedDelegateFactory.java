package classifieds.yalla.feed_presentation.delegate.impl;

import classifieds.yalla.ads.domain.use_case.AdGetCartFeedAdsUseCase;

import javax.inject.Provider;

import inject.Factory;
import inject.Provider2;

/**
 * Builds a new delegate on every get().
 */
public final class FeedCartFeedDelegateFactory implements Factory<FeedCartFeedDelegateImpl> {
  private final Provider2<AdGetCartFeedAdsUseCase> useCaseProvider;

  /**
   * Raw type: nothing checks what this provider yields until the delegate itself calls get() on
   * it.
   */
  private final Provider2 adsProvider;

  private final Provider2 eventBusProvider;

  public FeedCartFeedDelegateFactory(Provider2<AdGetCartFeedAdsUseCase> useCaseProvider,
      Provider2 adsProvider, Provider2 eventBusProvider) {
    this.useCaseProvider = useCaseProvider;
    this.adsProvider = adsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static FeedCartFeedDelegateFactory create(
      Provider2<AdGetCartFeedAdsUseCase> useCaseProvider, Provider2 adsProvider,
      Provider2 eventBusProvider) {
    return new FeedCartFeedDelegateFactory(useCaseProvider, adsProvider, eventBusProvider);
  }

  public static FeedCartFeedDelegateImpl newInstance(AdGetCartFeedAdsUseCase useCase,
      Provider adsProvider, Provider eventBusProvider) {
    return new FeedCartFeedDelegateImpl(useCase, adsProvider, eventBusProvider);
  }

  @Override
  public FeedCartFeedDelegateImpl get() {
    // The last two dependencies are handed over as providers, not resolved here.
    return newInstance(useCaseProvider.get(), adsProvider, eventBusProvider);
  }
}
