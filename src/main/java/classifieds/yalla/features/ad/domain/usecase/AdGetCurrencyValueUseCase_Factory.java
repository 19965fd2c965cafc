package classifieds.yalla.features.ad.domain.usecase;

import app.ads.AdsLoader;

import di.Factory;
import di.Provider2;

/**
 * Builds an AdGetCurrencyValueUseCase around an AdsLoader. A new use case is made per get(), and
 * the loader is fetched at that moment.
 */
public final class AdGetCurrencyValueUseCase_Factory implements Factory<AdGetCurrencyValueUseCase> {
    private final Provider2<AdsLoader> dataProvider;

    public AdGetCurrencyValueUseCase_Factory(Provider2<AdsLoader> dataProvider) {
        this.dataProvider = dataProvider;
    }

    public static AdGetCurrencyValueUseCase_Factory create(Provider2<AdsLoader> dataProvider) {
        return new AdGetCurrencyValueUseCase_Factory(dataProvider);
    }

    public static AdGetCurrencyValueUseCase newInstance(AdsLoader data) {
        return new AdGetCurrencyValueUseCase(data);
    }

    @Override
    public AdGetCurrencyValueUseCase get() {
        return newInstance(dataProvider.get());
    }
}
