/*
 * Creates BusinessProfilePlanController instances from a caller-supplied bundle plus four injected
 * dependencies. The argument is type-checked first, so the suppliers are only asked once the
 * bundle is known to be valid.
 */
package classifieds.yalla.features.profile.my.business.plan;

import javax.inject.Provider;

import toast.Toaster;

import classifieds.yalla.features.cart.checkout.PhoneValidator;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import factory.instance.InstanceFactory;

public final class BusinessProfilePlanSelectionControllerFactory implements InstanceFactory {
    private final Provider checkoutCart;
    private final Provider settings;
    private final Provider localStorage;
    private final Provider presenterProvider;

    public BusinessProfilePlanSelectionControllerFactory(Provider checkoutCart, Provider settings, Provider localStorage, Provider presenterProvider) {
        this.checkoutCart = checkoutCart;
        this.settings = settings;
        this.localStorage = localStorage;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public BusinessProfilePlanController newInstanceWithArguments(Object arguments) {
        // null fails instanceof as well, so a null argument also reaches the exception below.
        if (arguments instanceof BusinessProfilePlanSelectionBundle) {
            BusinessProfilePlanSelectionBundle businessProfilePlanSelectionBundle = (BusinessProfilePlanSelectionBundle) arguments;
            // checkoutCart supplies the PhoneValidator, settings the Toaster, localStorage the
            // LocalizedResources and presenterProvider the presenter; each call builds a new
            // controller.
            return new BusinessProfilePlanController(businessProfilePlanSelectionBundle, (PhoneValidator) this.checkoutCart.get(), (Toaster) this.settings.get(), (LocalizedResources) this.localStorage.get(), (BusinessProfilePlanSelectionPresenter) this.presenterProvider.get());
        }
        // For example, passing the String "x" produces a message ending in "but got 'x' instead.",
        // and null appears as 'null'.
        throw new IllegalArgumentException("Expected " + BusinessProfilePlanSelectionBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
}
