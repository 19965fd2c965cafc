/*
 * Builds FeedCartFeedDelegateImpl for Dagger. get() resolves only the AdGetCartFeedAdsUseCase. The
 * other two dependencies reach the delegate as providers, so the delegate itself decides when, and
 * how often, to fetch them.
 */
package classifieds.yalla.feed_presentation.delegate.impl;

import classifieds.yalla.ads.domain.use_case.AdGetCartFeedAdsUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;


public final class FeedCartFeedDelegateFactory implements Factory<FeedCartFeedDelegateImpl> {
  private final dagger.internal.Provider<AdGetCartFeedAdsUseCase> useCaseProvider;

  /**
   * This provider has no element type, so nothing here checks what it yields. The same holds for
   * eventBusProvider.
   */
  private final dagger.internal.Provider adsProvider;

  private final dagger.internal.Provider eventBusProvider;

  public FeedCartFeedDelegateFactory(dagger.internal.Provider<AdGetCartFeedAdsUseCase> useCaseProvider,
      dagger.internal.Provider adsProvider, dagger.internal.Provider eventBusProvider) {
    this.useCaseProvider = useCaseProvider;
    this.adsProvider = adsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static FeedCartFeedDelegateFactory create(
      dagger.internal.Provider<AdGetCartFeedAdsUseCase> useCaseProvider, dagger.internal.Provider adsProvider,
      dagger.internal.Provider eventBusProvider) {
    return new FeedCartFeedDelegateFactory(useCaseProvider, adsProvider, eventBusProvider);
  }

  /**
   * Can be used without Dagger: a caller passes a resolved use case and two providers directly.
   */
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
