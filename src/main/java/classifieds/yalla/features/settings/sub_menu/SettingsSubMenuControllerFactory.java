/*
 * Turns a navigation argument into a SettingsSubMenuController. It accepts only a
 * SettingsSubMenuBundle and pairs it with a view model from the provider.
 */
package classifieds.yalla.features.settings.sub_menu;

import factory.instance.InstanceFactory;

public final class SettingsSubMenuControllerFactory implements InstanceFactory {
  private final javax.inject.Provider viewModelProvider;

  public SettingsSubMenuControllerFactory(javax.inject.Provider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public SettingsSubMenuController newInstanceWithArguments(Object arguments) {
    // null also fails this check, so it throws. The view model is requested only after the check
    // passes.
    if (arguments instanceof SettingsSubMenuBundle) {
      return new SettingsSubMenuController((SettingsSubMenuBundle) arguments, (SettingsSubMenuViewModel) viewModelProvider.get());
    } else {
      throw new IllegalArgumentException("Expected " + SettingsSubMenuBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
  }
}
