/*
 * Builds FilterViewModel instances for Dagger from twelve injected providers. The constructor or
 * create stores the providers by position. Each get call reads every provider once, casts each
 * value to the type its position requires, and passes the values to newInstance, which calls the
 * FilterViewModel constructor directly. The casts, not the field names, decide what each provider
 * must supply.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter;

import results.ResultHandler;

import app.factories.FilterSearchTracker;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.filter.domain.use_case.FilterGetFilterParamsForListUseCase;
import classifieds.yalla.filter.domain.use_case.FilterGetFilterParamsLegacyUseCase;
import classifieds.yalla.filter.domain.use_case.FilterGetFilterProfileUseCase;
import classifieds.yalla.filter.domain.use_case.FilterGetFilterUseCase;
import classifieds.yalla.filter_presentation.delegate.FilterSliderDelegate;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

import classifieds.yalla.features.location.LocationStorage;

import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

public final class FilterViewModelFactory implements Factory {
    /**
     * Every field is a raw Provider, so its value is only checked by the cast in get(). A provider
     * that supplies another type fails there with a ClassCastException, not when the factory is
     * wired.
     */
    private final Provider applyFilterUseCaseProvider;
    private final Provider contextProvider;
    private final Provider delegateProvider;
    private final Provider eventBusProvider;
    private final Provider filterParamsProvider;
    /**
     * By cast in get(), applyFilterUseCaseProvider supplies FilterGetFilterProfileUseCase,
     * loadFilterUseCaseProvider supplies FilterGetFilterParamsForListUseCase,
     * saveFilterUseCaseProvider supplies FilterGetFilterParamsLegacyUseCase, and
     * resetFilterUseCaseProvider supplies FilterGetFilterUseCase.
     */
    private final Provider loadFilterUseCaseProvider;
    private final Provider locationProvider;
    private final Provider resetFilterUseCaseProvider;
    private final Provider analyticsProvider;
    private final Provider saveFilterUseCaseProvider;
    private final Provider settingsProvider;
    private final Provider storageProvider;

    /**
     * Only stores the providers in the order create receives them. No provider is called here, so
     * nothing is built until get().
     */
    public FilterViewModelFactory(Provider eventBusProvider, Provider contextProvider, Provider settingsProvider, Provider storageProvider, Provider filterParamsProvider, Provider locationProvider, Provider applyFilterUseCaseProvider, Provider loadFilterUseCaseProvider, Provider saveFilterUseCaseProvider, Provider resetFilterUseCaseProvider, Provider analyticsProvider, Provider delegateProvider) {
        this.eventBusProvider = eventBusProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.filterParamsProvider = filterParamsProvider;
        this.locationProvider = locationProvider;
        this.applyFilterUseCaseProvider = applyFilterUseCaseProvider;
        this.loadFilterUseCaseProvider = loadFilterUseCaseProvider;
        this.saveFilterUseCaseProvider = saveFilterUseCaseProvider;
        this.resetFilterUseCaseProvider = resetFilterUseCaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.delegateProvider = delegateProvider;
    }

    /**
     * Creates a new view model on every call. It calls each provider's get exactly once, in
     * argument order, before the constructor runs.
     */
    @Override
    public FilterViewModel get() {
        // By cast, contextProvider yields the FilterSearchTracker, settingsProvider the
        // ResultHandler, storageProvider the LocalizedResources, filterParamsProvider the
        // ScreenNavigator and analyticsProvider the MultiModuleRouter.
        return newInstance((EventBus) eventBusProvider.get(), (FilterSearchTracker) contextProvider.get(), (ResultHandler) settingsProvider.get(), (LocalizedResources) storageProvider.get(), (ScreenNavigator) filterParamsProvider.get(), (LocationStorage) locationProvider.get(), (FilterGetFilterProfileUseCase) applyFilterUseCaseProvider.get(), (FilterGetFilterParamsForListUseCase) loadFilterUseCaseProvider.get(), (FilterGetFilterParamsLegacyUseCase) saveFilterUseCaseProvider.get(), (FilterGetFilterUseCase) resetFilterUseCaseProvider.get(), (MultiModuleRouter) analyticsProvider.get(), (FilterSliderDelegate) delegateProvider.get());
    }

    /**
     * Takes the providers by position: provider n becomes the n-th constructor argument. For
     * example, provider3 is stored as settingsProvider, its value is cast to ResultHandler, and it
     * becomes newInstance's third argument.
     */
    public static FilterViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12) {
        return new FilterViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * Forwards all twelve arguments unchanged and in the same order to the FilterViewModel
     * constructor, with no providers involved. The parameter named analyticsBaseTracker is typed
     * MultiModuleRouter and locationSource is typed LocationStorage, so callers must go by the
     * types.
     */
    public static FilterViewModel newInstance(EventBus eventBus, FilterSearchTracker filterSearchTracker, ResultHandler resultHandler, LocalizedResources localizedResources, ScreenNavigator screenNavigator, LocationStorage locationSource, FilterGetFilterProfileUseCase filterGetFilterProfileUseCase, FilterGetFilterParamsForListUseCase filterGetFilterParamsForListUseCase, FilterGetFilterParamsLegacyUseCase filterGetFilterParamsLegacyUseCase, FilterGetFilterUseCase filterGetFilterUseCase, MultiModuleRouter analyticsBaseTracker, FilterSliderDelegate filterSliderDelegate) {
        return new FilterViewModel(eventBus, filterSearchTracker, resultHandler, localizedResources, screenNavigator, locationSource, filterGetFilterProfileUseCase, filterGetFilterParamsForListUseCase, filterGetFilterParamsLegacyUseCase, filterGetFilterUseCase, analyticsBaseTracker, filterSliderDelegate);
    }
}
