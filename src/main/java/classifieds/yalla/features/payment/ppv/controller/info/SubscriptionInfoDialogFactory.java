/*
 * Builds a SubscriptionInfoDialog from an untyped bundle argument, pairing the bundle with a
 * presenter taken from the injected provider on each call, and rejects any argument that is not a
 * SubscriptionInfoBundle.
 */
package classifieds.yalla.features.payment.ppv.controller.info;

import javax.inject.Provider;

import factory.instance.InstanceFactory;

public final class SubscriptionInfoDialogFactory implements InstanceFactory<SubscriptionInfoDialog> {

    private final Provider<SubscriptionInfoPresenter> presenterProvider;

    public SubscriptionInfoDialogFactory(Provider<SubscriptionInfoPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SubscriptionInfoDialog newInstanceWithArguments(Object bundle) {
        // A null bundle also fails this instanceof test, so it ends in the exception below with
        // 'null' in the message and the provider is never called.
        if (bundle instanceof SubscriptionInfoBundle) {
            SubscriptionInfoBundle typedBundle = (SubscriptionInfoBundle) bundle;
            return new SubscriptionInfoDialog(typedBundle, presenterProvider.get());
        } else {
            throw new IllegalArgumentException("Expected " + SubscriptionInfoBundle.class.getName() + ", but got '" + bundle + "' instead.");
        }
    }
}
