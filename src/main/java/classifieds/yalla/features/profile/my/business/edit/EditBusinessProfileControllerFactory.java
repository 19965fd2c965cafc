/*
 * Builds a new EditBusinessProfileController on each call, around a presenter taken from the
 * stored provider; the arguments object is not read.
 */
package classifieds.yalla.features.profile.my.business.edit;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class EditBusinessProfileControllerFactory implements InstanceFactory {

  private final Provider presenterProvider;

  /**
   * The typed provider is kept in a raw field, so the value it returns needs the cast below.
   */
  public EditBusinessProfileControllerFactory(Provider<EditBusinessProfilePresenter> presenter) {
    presenterProvider = presenter;
  }

  @Override
  public EditBusinessProfileController newInstanceWithArguments(Object arguments) {
    return new EditBusinessProfileController(
        (EditBusinessProfilePresenter) presenterProvider.get()
    );
  }
}
