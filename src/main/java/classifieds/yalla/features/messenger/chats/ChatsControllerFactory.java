/*
 * Builds ChatsController objects from a runtime argument plus injected dependencies:
 * newInstanceWithArguments requires a ChatsBundle and pairs it with values from five raw
 * javax.inject providers, casting each value to the type the constructor expects.
 */
package classifieds.yalla.features.messenger.chats;

import classifieds.yalla.features.cart.utils.TabMenuCartHandler;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import factory.instance.InstanceFactory;
import toast.Toaster;

import javax.inject.Provider;

public final class ChatsControllerFactory implements InstanceFactory {

    /**
     * These are raw Provider fields, and their types come only from the casts below, so a provider
     * that returns another type fails with ClassCastException when an instance is created.
     */
    private final Provider presenterProvider;
    private final Provider helperProvider;
    private final Provider cartHandlerProvider;
    private final Provider countryManagerProvider;
    private final Provider storageProvider;

    public ChatsControllerFactory(Provider presenterProvider, Provider helperProvider, Provider cartHandlerProvider, Provider countryManagerProvider, Provider storageProvider) {
        this.presenterProvider = presenterProvider;
        this.helperProvider = helperProvider;
        this.cartHandlerProvider = cartHandlerProvider;
        this.countryManagerProvider = countryManagerProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public ChatsController newInstanceWithArguments(Object obj) {
        // A null argument fails this instanceof check as well, so null ends in the
        // IllegalArgumentException below with "null" in its message; providers are only queried
        // once the check passes.
        if (obj instanceof ChatsBundle) {
            ChatsBundle bundle = (ChatsBundle) obj;
            return new ChatsController(bundle, (ChatsPresenter) this.presenterProvider.get(), (Toaster) this.helperProvider.get(), (TabMenuCartHandler) this.cartHandlerProvider.get(), (CountryManager) this.countryManagerProvider.get(), (LocalizedResources) this.storageProvider.get());
        }
        throw new IllegalArgumentException("Expected " + ChatsBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
