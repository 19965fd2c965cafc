/*
 * Dagger Factory that yields an ItemsListController_ControllerFactoryDelegate wired with the
 * presenter and ResourceStorage providers it was given. create and the constructor store the
 * providers, get forwards them to newInstance, and newInstance calls the delegate's constructor.
 * The providers are handed over unresolved, so no presenter or storage is obtained until the
 * delegate builds a controller.
 */
package classifieds.yalla.features.ad.page.statistics.info;

import dagger.internal.Factory;

import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Provider;

public final class ItemsListController_ControllerFactoryDelegate_Factory implements Factory {
  private final Provider<ItemsListPresenter> presenterProvider;

  private final Provider<ResourceStorage> resStorageProvider;

  public ItemsListController_ControllerFactoryDelegate_Factory(
      Provider<ItemsListPresenter> presenterProvider, Provider<ResourceStorage> resStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.resStorageProvider = resStorageProvider;
  }

  public static ItemsListController_ControllerFactoryDelegate_Factory create(
      Provider<ItemsListPresenter> presenterProvider, Provider<ResourceStorage> resStorageProvider) {
    return new ItemsListController_ControllerFactoryDelegate_Factory(presenterProvider, resStorageProvider);
  }

  public static ItemsListController_ControllerFactoryDelegate newInstance(
      Provider<ItemsListPresenter> presenterProvider, Provider<ResourceStorage> resStorageProvider) {
    return new ItemsListController_ControllerFactoryDelegate(presenterProvider, resStorageProvider);
  }

  @Override
  public ItemsListController_ControllerFactoryDelegate get() {
    // Each call builds a new delegate, and every delegate from this factory shares the same two
    // provider objects.
    return newInstance(presenterProvider, resStorageProvider);
  }
}
