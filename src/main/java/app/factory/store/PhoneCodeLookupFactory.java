/*
 * Builds a new PhoneCodeLookup on each get() around a CountryCodeLoader from its raw provider.
 */
package app.factory.store;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class PhoneCodeLookupFactory implements Factory {

    private final Provider provider;

    public PhoneCodeLookupFactory(Provider provider) {
        this.provider = provider;
    }

    public static PhoneCodeLookupFactory create(Provider countryCodeLoaderProvider) {
        return new PhoneCodeLookupFactory(countryCodeLoaderProvider);
    }

    public static PhoneCodeLookup newInstance(CountryCodeLoader countryCodeLoader) {
        return new PhoneCodeLookup(countryCodeLoader);
    }

    @Override
    public PhoneCodeLookup get() {
        // If this provider is a CountryCodeLoaderFactory, each lookup gets its own newly built
        // loader.
        return newInstance((CountryCodeLoader) provider.get());
    }
}
