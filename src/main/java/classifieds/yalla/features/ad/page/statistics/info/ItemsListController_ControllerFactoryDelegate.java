/*
 * Builds ItemsListController instances for the controllers framework from an untyped argument. The
 * argument is passed through as an ItemsListBundle, and a presenter and a ResourceStorage are
 * taken from injected providers each time a controller is built.
 */
package classifieds.yalla.features.ad.page.statistics.info;

import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Inject;
import javax.inject.Provider;

import controllers.ControllerFactory;

public final class ItemsListController_ControllerFactoryDelegate implements ControllerFactory {
  /**
   * These are held as providers, not instances, so get() runs once per controller built rather
   * than once when this delegate is created.
   */
  private final Provider<ItemsListPresenter> presenter;

  private final Provider<ResourceStorage> resStorage;

  @Inject
  public ItemsListController_ControllerFactoryDelegate(Provider<ItemsListPresenter> presenter,
      Provider<ResourceStorage> resStorage) {
    this.presenter = presenter;
    this.resStorage = resStorage;
  }

  @Override
  public ItemsListController newInstanceWithArguments(Object arguments) {
    // Anything that is not an ItemsListBundle is rejected, including null, because null fails
    // instanceof. The message includes the argument's string form, for example 'null'.
    if (!(arguments instanceof ItemsListBundle)) {
      throw new IllegalArgumentException("Expected " + ItemsListBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
    ItemsListBundle bundleTyped = (ItemsListBundle) arguments;
    return new ItemsListController(
        presenter.get(),
        bundleTyped,
        resStorage.get()
    );
  }
}
