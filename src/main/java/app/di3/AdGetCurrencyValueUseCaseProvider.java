/*
 * Adapts an AdGetCurrencyValueUseCase into an AdKeywordSearch for injection. get() pulls the use
 * case from the wrapped provider and hands it to AppBindingsModule.bindCurrencyValueUseCase.
 */
package app.di3;

import app.ads.AdKeywordSearch;
import classifieds.yalla.features.ad.domain.usecase.AdGetCurrencyValueUseCase;

public final class AdGetCurrencyValueUseCaseProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public AdGetCurrencyValueUseCaseProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static AdGetCurrencyValueUseCaseProvider create(dagger.internal.Provider provider2) {
        return new AdGetCurrencyValueUseCaseProvider(provider2);
    }

    public static AdKeywordSearch provide(AdGetCurrencyValueUseCase adGetCurrencyValueUseCase) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCurrencyValueUseCase(adGetCurrencyValueUseCase));
    }

    /**
     * Nothing is cached here, so each call re-queries the provider and re-runs the binding. If the
     * binding returns null, checkNotNullFromProvides throws NullPointerException instead of
     * passing the null on.
     */
    @Override
    public AdKeywordSearch get() {
        return provide((AdGetCurrencyValueUseCase) this.factory.get());
    }
}
