/*
 * Dagger Factory for ItemsListPresenter: get resolves the AppRouter provider and hands the router
 * to newInstance, which calls the presenter constructor.
 */
package classifieds.yalla.features.ad.page.statistics.info;

import dagger.internal.Factory;

import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

public final class ItemsListPresenter_Factory implements Factory {
  private final Provider<AppRouter> appRouterProvider;

  public ItemsListPresenter_Factory(Provider<AppRouter> appRouterProvider) {
    this.appRouterProvider = appRouterProvider;
  }

  public static ItemsListPresenter_Factory create(Provider<AppRouter> appRouterProvider) {
    return new ItemsListPresenter_Factory(appRouterProvider);
  }

  public static ItemsListPresenter newInstance(AppRouter appRouter) {
    return new ItemsListPresenter(appRouter);
  }

  @Override
  public ItemsListPresenter get() {
    // The router is fetched on every call, so each presenter built here receives whatever the
    // provider returns at that moment.
    return newInstance(appRouterProvider.get());
  }
}
