/*
 * Builds a new CountryCodeLoader on each get() from an AppResourceProvider and a
 * LocalizedResources fetched from two raw providers. PhoneCodeLookupFactory in this package takes
 * such loaders as its input.
 */
package app.factory.store;

import classifieds.yalla.shared.AppResourceProvider;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CountryCodeLoaderFactory implements Factory {

    private final Provider contextProvider;
    private final Provider storageProvider;

    /**
     * contextProvider must yield an AppResourceProvider and storageProvider a LocalizedResources;
     * otherwise the casts in get() throw a ClassCastException.
     */
    public CountryCodeLoaderFactory(Provider contextProvider,
                                   Provider storageProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
    }

    public static CountryCodeLoaderFactory create(Provider contextProvider, Provider storageProvider) {
        return new CountryCodeLoaderFactory(contextProvider, storageProvider);
    }

    public static CountryCodeLoader newInstance(AppResourceProvider resourceProvider, LocalizedResources storage) {
        return new CountryCodeLoader(resourceProvider, storage);
    }

    @Override
    public CountryCodeLoader get() {
        // The resource provider is fetched before the storage, following Java's left-to-right
        // argument order.
        return newInstance((AppResourceProvider) contextProvider.get(), (LocalizedResources) storageProvider.get());
    }
}
