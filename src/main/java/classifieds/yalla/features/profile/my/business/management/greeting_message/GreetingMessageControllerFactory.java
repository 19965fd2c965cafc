/*
 * Creates a GreetingMessageController around a presenter taken from a javax.inject Provider.
 */
package classifieds.yalla.features.profile.my.business.management.greeting_message;

import javax.inject.Provider;

import factory.instance.InstanceFactory;

public final class GreetingMessageControllerFactory implements InstanceFactory {
    private final Provider presenterProvider;

    public GreetingMessageControllerFactory(Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public GreetingMessageController newInstanceWithArguments(Object arguments) {
        // The arguments object is ignored, even when it is null, and each call asks the provider
        // for a fresh presenter.
        return new GreetingMessageController((GreetingMessagePresenter) this.presenterProvider.get());
    }
}
