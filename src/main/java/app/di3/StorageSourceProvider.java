/*
 * Supplies a Mapper built by AppBindingsModule.bindValidator from the PhoneValidator that the
 * wrapped provider yields on each get().
 */
package app.di3;

import mapper.Mapper;
import app.auth.validation.PhoneValidator;

public final class StorageSourceProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public StorageSourceProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static StorageSourceProvider create(dagger.internal.Provider provider2) {
        return new StorageSourceProvider(provider2);
    }

    /**
     * The non-null result is cast to Mapper before being returned, so a value of any other type
     * would fail here with ClassCastException.
     */
    public static Mapper provide(PhoneValidator phoneValidator) {
        return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindValidator(phoneValidator));
    }

    @Override
    public Mapper get() {
        return provide((PhoneValidator) this.factory.get());
    }
}
