package app.di3;

import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations;

import feedbanner.DeepLinkOperations2;
import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Supplies DeepLinkOperations2 from DeepLinkOperations through bindDeepLinkOperations.
 */
public final class DeepLinkFactory implements c_2<DeepLinkOperations2> {
  private final f_2<DeepLinkOperations> provider;

  public DeepLinkFactory(f_2<DeepLinkOperations> provider) {
    this.provider = provider;
  }

  @Override
  public DeepLinkOperations2 get() {
    // The operations object is resolved from the provider on every call.
    return provideDeepLink(provider.get());
  }

  public static DeepLinkFactory create(f_2<DeepLinkOperations> provider) {
    return new DeepLinkFactory(provider);
  }

  public static DeepLinkOperations2 provideDeepLink(DeepLinkOperations deepLinkOperations) {
    return e_2.f(AppBindingsModule.INSTANCE.bindDeepLinkOperations(deepLinkOperations));
  }
}
