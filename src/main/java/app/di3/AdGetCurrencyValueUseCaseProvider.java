package app.di3;

import app.ads.AdKeywordSearch;
import classifieds.yalla.features.ad.domain.usecase.AdGetCurrencyValueUseCase;

/**
 * Exposes AdGetCurrencyValueUseCase as the AdKeywordSearch type via bindCurrencyValueUseCase. The
 * result is cast, so the module must return an AdKeywordSearch.
 */
public final class AdGetCurrencyValueUseCaseProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public AdGetCurrencyValueUseCaseProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static AdGetCurrencyValueUseCaseProvider create(qb.f_2 provider2) {
        return new AdGetCurrencyValueUseCaseProvider(provider2);
    }

    public static AdKeywordSearch provide(AdGetCurrencyValueUseCase adGetCurrencyValueUseCase) {
        return (AdKeywordSearch) qb.e_2.f(AppBindingsModule.INSTANCE.bindCurrencyValueUseCase(adGetCurrencyValueUseCase));
    }

    @Override
    public AdKeywordSearch get() {
        return provide((AdGetCurrencyValueUseCase) this.factory.get());
    }
}
