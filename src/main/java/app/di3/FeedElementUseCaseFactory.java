/*
 * Provides FeedElementUseCase from a FeedElementPaginationGetPromoFeedsUseCaseImpl. The provider
 * is untyped, so get() casts its result before handing it to providePromoFeedsUseCase. That method
 * returns the module's binding.
 */
package app.di3;

import classifieds.yalla.features.home.feed_elements.domain.use_case.FeedElementPaginationGetPromoFeedsUseCaseImpl;
import classifieds.yalla.promo_elements.domain.use_case.FeedElementUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the FeedElementUseCase binding by handing the provider's
 * FeedElementPaginationGetPromoFeedsUseCaseImpl to AppBindingsModule.bindPromoFeedsUseCase.
 */
public final class FeedElementUseCaseFactory implements Factory {
  /**
   * Raw Provider; only the cast in get() enforces its element type.
   */
  private final Provider provider;

  public FeedElementUseCaseFactory(Provider provider) {
    this.provider = provider;
  }

  public static FeedElementUseCaseFactory create(Provider provider) {
    return new FeedElementUseCaseFactory(provider);
  }

  public static FeedElementUseCase providePromoFeedsUseCase(FeedElementPaginationGetPromoFeedsUseCaseImpl instance) {
    // Preconditions.checkNotNull throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindPromoFeedsUseCase(instance));
  }

  /**
   * Asks the provider on every call; this factory keeps no instance.
   */
  public FeedElementUseCase get() {
    // A provider that yields any other type throws ClassCastException at this cast.
    return providePromoFeedsUseCase((FeedElementPaginationGetPromoFeedsUseCaseImpl) this.provider.get());
  }
}
