/*
 * Supplies AdGetCurrencyValueUseCase instances from one AdsLoader provider. get resolves it and
 * constructs the use case through newInstance.
 */
package classifieds.yalla.features.ad.domain.usecase;

import app.ads.AdsLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdGetCurrencyValueUseCase_Factory implements Factory<AdGetCurrencyValueUseCase> {
    private final Provider<AdsLoader> dataProvider;

    public AdGetCurrencyValueUseCase_Factory(Provider<AdsLoader> dataProvider) {
        this.dataProvider = dataProvider;
    }

    public static AdGetCurrencyValueUseCase_Factory create(Provider<AdsLoader> dataProvider) {
        return new AdGetCurrencyValueUseCase_Factory(dataProvider);
    }

    public static AdGetCurrencyValueUseCase newInstance(AdsLoader data) {
        return new AdGetCurrencyValueUseCase(data);
    }

    @Override
    public AdGetCurrencyValueUseCase get() {
        // Returns a new use case per call. An instance of this factory can serve as the
        // currencyValueUseCaseProvider of AdMapper_Factory.
        return newInstance(dataProvider.get());
    }
}
