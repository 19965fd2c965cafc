/*
 * Dagger factory whose get() pulls a MultiModuleRouterImpl from its provider on every call and
 * passes it through the static provideRouter; the static method also lets a caller convert an Impl
 * it already holds without creating a factory.
 */
package app.di3;

import classifieds.yalla.shared.navigation.MultiModuleRouterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.navigation.MultiModuleRouter;

/**
 * Exposes MultiModuleRouterImpl as MultiModuleRouter through RouterModule.bindMultiModuleRouter.
 */
public final class MultiModuleRouterFactory implements Factory<MultiModuleRouter> {
  private final Provider<MultiModuleRouterImpl> provider;

  public MultiModuleRouterFactory(Provider<MultiModuleRouterImpl> provider) {
    this.provider = provider;
  }

  @Override
  public MultiModuleRouter get() {
    return provideRouter(provider.get());
  }

  public static MultiModuleRouterFactory create(Provider<MultiModuleRouterImpl> provider) {
    return new MultiModuleRouterFactory(provider);
  }

  /**
   * A null from RouterModule throws NullPointerException.
   */
  public static MultiModuleRouter provideRouter(MultiModuleRouterImpl router) {
    return Preconditions.checkNotNullFromProvides(RouterModule.INSTANCE.bindMultiModuleRouter(router));
  }
}
