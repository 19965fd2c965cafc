package app.di3;

import mapper.Mapper;
import app.auth.validation.PhoneValidator;

/**
 * Binds PhoneValidator as a Mapper through bindValidator. The upstream factory must hand back a
 * PhoneValidator.
 */
public final class StorageSourceProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public StorageSourceProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static StorageSourceProvider create(qb.f_2 provider2) {
        return new StorageSourceProvider(provider2);
    }

    public static Mapper provide(PhoneValidator phoneValidator) {
        return (Mapper) qb.e_2.f(AppBindingsModule.INSTANCE.bindValidator(phoneValidator));
    }

    @Override
    public Mapper get() {
        return provide((PhoneValidator) this.factory.get());
    }
}
