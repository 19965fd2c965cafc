package app.di3;

import common.CodeOperations;
import app.factory.store.PhoneCodeLookup;

/**
 * Supplies CodeOperations built from PhoneCodeLookup by bindCountryCallingCodeOperations. The
 * lookup is fetched anew on each get() and never stored.
 */
public final class ExternalServiceSourceProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public ExternalServiceSourceProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static ExternalServiceSourceProvider create(qb.f_2 provider2) {
        return new ExternalServiceSourceProvider(provider2);
    }

    public static CodeOperations provide(PhoneCodeLookup phoneCodeLookup) {
        return (CodeOperations) qb.e_2.f(AppBindingsModule.INSTANCE.bindCountryCallingCodeOperations(phoneCodeLookup));
    }

    @Override
    public CodeOperations get() {
        return provide((PhoneCodeLookup) this.factory.get());
    }
}
