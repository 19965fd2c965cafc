/*
 * Builds a LoyaltyInfoController from a navigation argument by pairing a LoyaltyInfoBundle with a
 * view model drawn from the provider.
 */
package app.loyalty.popup;

import classifieds.yalla.loyalty_presentation.ui.popup_info.LoyaltyInfoBundle;
import classifieds.yalla.loyalty_presentation.ui.popup_info.LoyaltyInfoViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class LoyaltyInfoControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public LoyaltyInfoControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public LoyaltyInfoController newInstanceWithArguments(Object obj) {
        if (obj instanceof LoyaltyInfoBundle) {
            // The provider is asked once per controller, so the binding decides whether view
            // models are shared.
            return new LoyaltyInfoController((LoyaltyInfoBundle) obj, (LoyaltyInfoViewModel) this.viewModelProvider.get());
        }
        // Null or any other type is rejected, and the message shows its string form, for example
        // 'null'.
        throw new IllegalArgumentException("Expected " + LoyaltyInfoBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
