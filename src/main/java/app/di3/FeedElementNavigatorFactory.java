/*
 * get resolves a PromoActionHandlerImpl from the typed provider and routes it through
 * provideFeedElementNavigator. Because the provider is generic, no cast is needed, and a wrongly
 * typed provider is caught at compile time rather than at run time.
 */
package app.di3;

import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator;
import classifieds.yalla.promo_elements_presentation.delegate.PromoActionHandlerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes a PromoActionHandlerImpl as FeedElementNavigator through bindFeedBannerDelegate.
 */
public final class FeedElementNavigatorFactory implements Factory<FeedElementNavigator> {
  private final Provider<PromoActionHandlerImpl> provider;

  public FeedElementNavigatorFactory(Provider<PromoActionHandlerImpl> provider) {
    this.provider = provider;
  }

  @Override
  public FeedElementNavigator get() {
    return provideFeedElementNavigator(provider.get());
  }

  public static FeedElementNavigatorFactory create(Provider<PromoActionHandlerImpl> provider) {
    return new FeedElementNavigatorFactory(provider);
  }

  public static FeedElementNavigator provideFeedElementNavigator(PromoActionHandlerImpl delegate) {
    // The module method is bindFeedBannerDelegate, and a null return makes
    // checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindFeedBannerDelegate(delegate));
  }
}
