/*
 * Turns an untyped bundle into a LostRewardsController, pairing a LostRewardsBundle with a view
 * model drawn from the provider on every call.
 */
package classifieds.yalla.features.payment.ppv.controller.rewards;

import javax.inject.Provider;

import factory.instance.InstanceFactory;

public final class LostRewardsControllerFactory implements InstanceFactory<LostRewardsController> {

    private final Provider<LostRewardsViewModel> viewModelProvider;

    public LostRewardsControllerFactory(Provider<LostRewardsViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public LostRewardsController newInstanceWithArguments(Object bundle) {
        // Any other argument, null included, throws IllegalArgumentException, and the provider is
        // not touched in that case.
        if (bundle instanceof LostRewardsBundle) {
            LostRewardsBundle typedBundle = (LostRewardsBundle) bundle;
            return new LostRewardsController(typedBundle, viewModelProvider.get());
        } else {
            throw new IllegalArgumentException("Expected " + LostRewardsBundle.class.getName() + ", but got '" + bundle + "' instead.");
        }
    }
}
