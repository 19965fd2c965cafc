/*
 * Builds a DonateController from a DonateBundle argument and a DonatePresenter drawn from the
 * injected provider, throwing IllegalArgumentException for any other argument, null included.
 */
package classifieds.yalla.features.donate;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class DonateControllerFactory implements InstanceFactory {
  private final Provider provider;

  public DonateControllerFactory(Provider provider) {
    this.provider = provider;
  }

  @Override
  public DonateController newInstanceWithArguments(Object arguments) {
    if (!(arguments instanceof DonateBundle)) {
      throw new IllegalArgumentException("Expected " + DonateBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
    DonateBundle casted = (DonateBundle)arguments;
    // This constructor takes the presenter first and the bundle second, the reverse of the CV
    // controllers.
    return new DonateController((DonatePresenter)provider.get(),casted);
  }
}
