/*
 * Dagger factory that builds a BonusSupplierGetCurrentBonusUseCaseImpl from a single FlagSource.
 * get() reads the FlagSource from the stored Provider, casts it and passes it to the static
 * newInstance, so each call yields a new use case. Callers that already hold a FlagSource can call
 * newInstance directly.
 */
package classifieds.yalla.bonuses_supplier.domain.use_case;

import feature.flags.FlagSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BonusSupplierGetCurrentBonusUseCaseFactory implements Factory {
    private final Provider flagSource;

    public BonusSupplierGetCurrentBonusUseCaseFactory(Provider provider) {
        this.flagSource = provider;
    }

    public static BonusSupplierGetCurrentBonusUseCaseFactory create(Provider provider) {
        return new BonusSupplierGetCurrentBonusUseCaseFactory(provider);
    }

    public static BonusSupplierGetCurrentBonusUseCaseImpl newInstance(FlagSource flagSource) {
        return new BonusSupplierGetCurrentBonusUseCaseImpl(flagSource);
    }

    @Override
    public BonusSupplierGetCurrentBonusUseCaseImpl get() {
        return newInstance((FlagSource) this.flagSource.get());
    }
}
