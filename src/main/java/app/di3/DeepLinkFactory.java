/*
 * Maps DeepLinkOperations onto the DeepLinkOperations2 type via
 * AppBindingsModule.bindDeepLinkOperations; get() fetches the source from its provider and routes
 * it through the static provideDeepLink, which also lets code build the value without a factory
 * instance.
 */
package app.di3;

import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations;

import linkparsing.DeepLinkOperations2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DeepLinkFactory implements Factory<DeepLinkOperations2> {
  private final Provider<DeepLinkOperations> provider;

  public DeepLinkFactory(Provider<DeepLinkOperations> provider) {
    this.provider = provider;
  }

  @Override
  public DeepLinkOperations2 get() {
    return provideDeepLink(provider.get());
  }

  public static DeepLinkFactory create(Provider<DeepLinkOperations> provider) {
    return new DeepLinkFactory(provider);
  }

  /**
   * A null from the module raises NullPointerException.
   */
  public static DeepLinkOperations2 provideDeepLink(DeepLinkOperations deepLinkOperations) {
    return Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindDeepLinkOperations(deepLinkOperations));
  }
}
