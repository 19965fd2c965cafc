/*
 * Creates a SplashScreenController only when given a SplashScreenBundle, combining it with a view
 * model drawn from the provider. Here the view model comes first and the bundle second.
 */
package classifieds.yalla.features.splash;

import classifieds.yalla.shared.navigation.bundles.SplashScreenBundle;

import factory.instance.InstanceFactory;

public final class SplashScreenControllerFactory implements InstanceFactory {
  private final javax.inject.Provider viewModelProvider;

  public SplashScreenControllerFactory(javax.inject.Provider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public SplashScreenController newInstanceWithArguments(Object arguments) {
    if (arguments instanceof SplashScreenBundle) {
      return new SplashScreenController((SplashScreenViewModel) viewModelProvider.get(), (SplashScreenBundle) arguments);
    } else {
      // Any other argument, including null, ends here, and its string form is embedded in the
      // message: an Integer 5 yields "...but got '5' instead."
      throw new IllegalArgumentException("Expected " + SplashScreenBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
  }
}
