/*
 * Builds an SMS confirmation controller from an argument that must be an SmsConfirmationBundle.
 * Each call pairs that bundle with a presenter and an operations object taken from the two
 * injected providers.
 */
package classifieds.yalla.features.auth.confirmation.sms;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class SmsConfirmationControllerFactory implements InstanceFactory {
    private final Provider<SmsConfirmationPresenter> presenterProvider;
    private final Provider<SmsConfirmationOperations> operationsProvider;

    public SmsConfirmationControllerFactory(Provider<SmsConfirmationPresenter> provider, Provider<SmsConfirmationOperations> provider2) {
        this.presenterProvider = provider;
        this.operationsProvider = provider2;
    }

    @Override
    public SmsConfirmationController newInstanceWithArguments(Object obj) {
        // A null argument fails this instanceof test, so it also reaches the exception below, with
        // 'null' in the message. Neither provider is queried for rejected input.
        if (obj instanceof SmsConfirmationBundle) {
            return new SmsConfirmationController(this.presenterProvider.get(), (SmsConfirmationBundle)obj, this.operationsProvider.get());
        }
        throw new IllegalArgumentException("Expected " + SmsConfirmationBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
