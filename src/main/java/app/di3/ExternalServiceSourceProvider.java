/*
 * Produces CodeOperations from a PhoneCodeLookup through
 * AppBindingsModule.bindCountryCallingCodeOperations.
 */
package app.di3;

import phonecode.CodeOperations;
import app.factory.store.PhoneCodeLookup;

public final class ExternalServiceSourceProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public ExternalServiceSourceProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static ExternalServiceSourceProvider create(dagger.internal.Provider provider2) {
        return new ExternalServiceSourceProvider(provider2);
    }

    public static CodeOperations provide(PhoneCodeLookup phoneCodeLookup) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCountryCallingCodeOperations(phoneCodeLookup));
    }

    /**
     * Queries the wrapped provider on every call and casts its result to PhoneCodeLookup. A wrong
     * type throws ClassCastException, and a null binding result throws NullPointerException.
     */
    @Override
    public CodeOperations get() {
        return provide((PhoneCodeLookup) this.factory.get());
    }
}
