/*
 * Creates a CampaignController on each call from a caller-supplied CampaignBuilderBundle plus a
 * CampaignPresenter, PhoneValidator and LocalizedResources drawn from the three providers at that
 * moment. Each provider is read on every call, so whether those dependencies are reused depends on
 * their bindings.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign;

import factory.instance.InstanceFactory;

import classifieds.yalla.features.cart.checkout.PhoneValidator;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

public final class CampaignBuilderPresenterFactory implements InstanceFactory {

public CampaignBuilderPresenterFactory(Provider presenterProvider, Provider checkoutProvider, Provider localeStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.checkoutProvider = checkoutProvider;
    this.localeStorageProvider = localeStorageProvider;
  }

    private final Provider presenterProvider;

    private final Provider checkoutProvider;

    private final Provider localeStorageProvider;

    @Override
  public CampaignController newInstanceWithArguments(Object arguments) {
    // Any other argument type fails here, including null, which instanceof rejects; the message
    // then ends with "but got 'null' instead."
    if (!(arguments instanceof CampaignBuilderBundle)) {
      throw new IllegalArgumentException("Expected " + CampaignBuilderBundle.class.getName() + ", but got '" + arguments + "' instead.");
    } else {
      return new CampaignController((CampaignBuilderBundle) arguments, (CampaignPresenter)this.presenterProvider.get(), (PhoneValidator)this.checkoutProvider.get(), (LocalizedResources)this.localeStorageProvider.get());
    }
  }
}
