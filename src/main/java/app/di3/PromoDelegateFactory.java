package app.di3;

import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinNavigator;
import classifieds.yalla.promo_elements_presentation.delegate.PromoActionHandlerImpl;

import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Exposes a PromoActionHandlerImpl as BrisaLinNavigator through bindFeedBannerDelegate.
 */
public final class PromoDelegateFactory implements c_2<BrisaLinNavigator> {
  private final f_2<PromoActionHandlerImpl> provider;

  public PromoDelegateFactory(f_2<PromoActionHandlerImpl> provider) {
    this.provider = provider;
  }

  @Override
  public BrisaLinNavigator get() {
    // The handler is requested from the provider on every call, so this class holds no instance
    // itself.
    return providePromoDelegate(provider.get());
  }

  public static PromoDelegateFactory create(f_2<PromoActionHandlerImpl> provider) {
    return new PromoDelegateFactory(provider);
  }

  public static BrisaLinNavigator providePromoDelegate(PromoActionHandlerImpl delegate) {
    return e_2.f(AppBindingsModule.INSTANCE.bindFeedBannerDelegate(delegate));
  }
}
