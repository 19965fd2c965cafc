package app.factory.store;

import inject.Provider2;
import inject.Factory;

public final class LocalStoreFactory implements Factory {

    private final Provider2 provider;

    public LocalStoreFactory(Provider2 provider) {
        this.provider = provider;
    }

    public static LocalStoreFactory create(Provider2 countryCodeLoaderProvider) {
        return new LocalStoreFactory(countryCodeLoaderProvider);
    }

    /**
     * Every call builds a new PhoneCodeLookup.
     */
    public static PhoneCodeLookup newInstance(CountryCodeLoader countryCodeLoader) {
        return new PhoneCodeLookup(countryCodeLoader);
    }

    @Override
    public PhoneCodeLookup get() {
        // The loader is fetched from the provider on each get(). A wrong type fails the cast with
        // ClassCastException.
        return newInstance((CountryCodeLoader) provider.get());
    }
}
