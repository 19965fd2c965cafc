/*
 * Builds a new CompletenessViewModel on every get() by taking one object from each of four
 * providers and passing them to the constructor in a fixed order. The constructor and create only
 * store the providers, so no dependency is resolved until get() runs.
 */
package classifieds.yalla.ads_presentation.ui.completeness;

import toast.Toaster;

import classifieds.yalla.ads.domain.use_case.AdGetMyAdByIdUseCase;
import classifieds.yalla.ads_presentation.mapper.CompletenessMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.navigation.ScreenNavigator;

public final class CompletenessViewModelFactory implements Factory {
    /**
     * This provider must yield a ScreenNavigator, because get() casts its value to that type.
     */
    private final Provider adProvider;
    private final Provider useCaseProvider;
    private final Provider toasterProvider;
    private final Provider mapperProvider;

    public CompletenessViewModelFactory(Provider adProvider, Provider useCaseProvider, Provider toasterProvider, Provider mapperProvider) {
        this.adProvider = adProvider;
        this.useCaseProvider = useCaseProvider;
        this.toasterProvider = toasterProvider;
        this.mapperProvider = mapperProvider;
    }

    public static CompletenessViewModelFactory create(Provider adProvider, Provider useCaseProvider, Provider toasterProvider, Provider mapperProvider) {
        return new CompletenessViewModelFactory(adProvider, useCaseProvider, toasterProvider, mapperProvider);
    }

    public static CompletenessViewModel newInstance(ScreenNavigator router, AdGetMyAdByIdUseCase useCase, Toaster toaster, CompletenessMapper mapper) {
        return new CompletenessViewModel(router, useCase, toaster, mapper);
    }

    @Override
    public CompletenessViewModel get() {
        // Arguments are evaluated left to right, so the providers are queried in parameter order;
        // a provider that returns the wrong type throws ClassCastException at its cast.
        return newInstance((ScreenNavigator) adProvider.get(), (AdGetMyAdByIdUseCase) useCaseProvider.get(), (Toaster) toasterProvider.get(), (CompletenessMapper) mapperProvider.get());
    }
}
