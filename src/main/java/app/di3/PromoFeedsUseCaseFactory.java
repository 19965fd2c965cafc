package app.di3;

import classifieds.yalla.features.home.feed_elements.domain.use_case.BrisaLinPaginationGetPromoFeedsUseCaseImpl;
import classifieds.yalla.promo_elements.domain.use_case.BrisaLinUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the BrisaLinUseCase binding by handing the provider's
 * BrisaLinPaginationGetPromoFeedsUseCaseImpl to AppBindingsModule.bindPromoFeedsUseCase.
 */
public final class PromoFeedsUseCaseFactory implements Factory {
  private final Provider provider;

  public PromoFeedsUseCaseFactory(Provider provider) {
    this.provider = provider;
  }

  public static PromoFeedsUseCaseFactory create(Provider provider) {
    return new PromoFeedsUseCaseFactory(provider);
  }

  public static BrisaLinUseCase providePromoFeedsUseCase(BrisaLinPaginationGetPromoFeedsUseCaseImpl instance) {
    return (BrisaLinUseCase) Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindPromoFeedsUseCase(instance));
  }

  /**
   * Asks the provider on every call; this factory keeps no instance.
   */
  public BrisaLinUseCase get() {
    return providePromoFeedsUseCase((BrisaLinPaginationGetPromoFeedsUseCaseImpl) this.provider.get());
  }
}
