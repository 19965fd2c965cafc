package classifieds.yalla.bonuses_supplier.domain.use_case;

import feature.flags.FlagSource;

import qb.c_2;
import qb.f_2;

public final class BonusSupplierGetCurrentBonusUseCaseFactory implements c_2 {
    private final f_2 flagSource;

    public BonusSupplierGetCurrentBonusUseCaseFactory(f_2 provider) {
        this.flagSource = provider;
    }

    public static BonusSupplierGetCurrentBonusUseCaseFactory create(f_2 provider) {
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
