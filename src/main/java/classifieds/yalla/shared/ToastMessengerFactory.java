/*
 * Dagger factory for ToastMessenger: create only wraps the provider, and each get() casts its
 * value and builds a new messenger through newInstance.
 */
package classifieds.yalla.shared;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a ToastMessenger. The constructor stores its resourceProvider argument in
 * storageProvider, which must return LocalizedResources.
 */
public final class ToastMessengerFactory implements Factory {
    private final Provider storageProvider;

    public ToastMessengerFactory(Provider resourceProvider) {
        this.storageProvider = resourceProvider;
    }

    public static ToastMessengerFactory create(Provider resourceProvider) {
        return new ToastMessengerFactory(resourceProvider);
    }

    public static ToastMessenger newInstance(LocalizedResources localizedResources) {
        return new ToastMessenger(localizedResources);
    }

    @Override
    public ToastMessenger get() {
        // A value that is not LocalizedResources fails this cast at get(), not when the factory is
        // constructed.
        return newInstance((LocalizedResources) this.storageProvider.get());
    }
}
