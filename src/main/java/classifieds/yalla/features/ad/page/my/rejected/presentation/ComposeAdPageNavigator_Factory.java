/*
 * Creates ComposeAdPageNavigator objects for injection by pulling an AppRouter and a Toaster from
 * their providers on each get(), so navigation and toast messages go through whatever instances
 * the graph binds.
 */
package classifieds.yalla.features.ad.page.my.rejected.presentation;

import toast.Toaster;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ComposeAdPageNavigator_Factory implements Factory {
  private final Provider<AppRouter> routerProvider;

  private final Provider<Toaster> toasterProvider;

  public ComposeAdPageNavigator_Factory(Provider<AppRouter> routerProvider,
      Provider<Toaster> toasterProvider) {
    this.routerProvider = routerProvider;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public ComposeAdPageNavigator get() {
    // The router is resolved first, then the toaster, and a fresh navigator is returned each time.
    return newInstance(routerProvider.get(), toasterProvider.get());
  }

  public static ComposeAdPageNavigator_Factory create(Provider<AppRouter> routerProvider,
      Provider<Toaster> toasterProvider) {
    return new ComposeAdPageNavigator_Factory(routerProvider, toasterProvider);
  }

  /**
   * Direct construction path that needs no providers.
   */
  public static ComposeAdPageNavigator newInstance(AppRouter router, Toaster toaster) {
    return new ComposeAdPageNavigator(router, toaster);
  }
}
