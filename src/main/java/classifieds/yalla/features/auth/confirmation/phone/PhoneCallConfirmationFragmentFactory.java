/*
 * Creates a PhoneCallConfirmationController for an argument object, drawing a presenter, a Toaster
 * and LocalizedResources from raw javax.inject providers.
 */
package classifieds.yalla.features.auth.confirmation.phone;

import factory.instance.InstanceFactory;

import toast.Toaster;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

public final class PhoneCallConfirmationFragmentFactory implements InstanceFactory {
  private final Provider presenterProvider;

  private final Provider toasterProvider;

  private final Provider storageProvider;

  public PhoneCallConfirmationFragmentFactory(Provider presenterProvider, Provider toasterProvider,
      Provider storageProvider) {
    this.presenterProvider = presenterProvider;
    this.toasterProvider = toasterProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public PhoneCallConfirmationController newInstanceWithArguments(Object arguments) {
    // check arguments.
    if(!(arguments instanceof PhoneCallConfirmationBundle)) {
      // Anything that is not a PhoneCallConfirmationBundle, null included, is rejected with
      // IllegalArgumentException naming the expected class and the received value.
      throw new IllegalArgumentException("Expected " + PhoneCallConfirmationBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
    PhoneCallConfirmationBundle castedArguments = (PhoneCallConfirmationBundle)arguments;
    // The bundle is the second constructor argument, between presenter and toaster; raw providers
    // return Object, so each cast fails with ClassCastException if its provider is bound to the
    // wrong type.
    return new PhoneCallConfirmationController((PhoneCallConfirmationPresenter)presenterProvider.get(), castedArguments, (Toaster)toasterProvider.get(), (LocalizedResources)storageProvider.get());
  }
}
