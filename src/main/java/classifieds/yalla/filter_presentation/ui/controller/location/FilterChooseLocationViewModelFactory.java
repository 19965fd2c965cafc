/*
 * Builds FilterChooseLocationViewModel instances for Dagger from seven providers. The constructor
 * or create stores them by position. Every get call reads each provider once, casts the values and
 * passes them to newInstance, which calls the view model constructor directly. The casts decide
 * what each provider must supply, whatever its field name says.
 */
package classifieds.yalla.filter_presentation.ui.controller.location;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.filter.domain.use_case.FilterGetFilterProfileUseCase;
import classifieds.yalla.filter_presentation.delegate.FilterSelectionDelegate;
import classifieds.yalla.filter_presentation.delegate.FilterSliderDelegate;

import dagger.internal.Factory;
import dagger.internal.Provider;

import locationapi.LocationProvider;

import app.navigation.ScreenNavigator;

public final class FilterChooseLocationViewModelFactory implements Factory {
    private final Provider delegateProvider;
    private final Provider eventBusProvider;
    /**
     * firstProvider and secondProvider are both cast to ScreenNavigator. Swapping them still
     * compiles and type-checks, but it hands the two navigators to the view model in reversed
     * positions.
     */
    private final Provider firstProvider;
    private final Provider locationDelegateProvider;
    private final Provider secondProvider;
    private final Provider storageProvider;
    private final Provider useCaseProvider;

    public FilterChooseLocationViewModelFactory(Provider firstProvider, Provider secondProvider, Provider delegateProvider, Provider locationDelegateProvider, Provider eventBusProvider, Provider storageProvider, Provider useCaseProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.delegateProvider = delegateProvider;
        this.locationDelegateProvider = locationDelegateProvider;
        this.eventBusProvider = eventBusProvider;
        this.storageProvider = storageProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public FilterChooseLocationViewModel get() {
        // By cast, delegateProvider supplies the FilterSelectionDelegate, locationDelegateProvider
        // supplies the FilterSliderDelegate, and storageProvider supplies the LocationProvider.
        // Each call creates a new view model.
        return newInstance((ScreenNavigator) firstProvider.get(), (ScreenNavigator) secondProvider.get(), (FilterSelectionDelegate) delegateProvider.get(), (FilterSliderDelegate) locationDelegateProvider.get(), (EventBus) eventBusProvider.get(), (LocationProvider) storageProvider.get(), (FilterGetFilterProfileUseCase) useCaseProvider.get());
    }

    /**
     * Arguments keep their position: provider5 becomes eventBusProvider, and its value becomes the
     * fifth newInstance argument.
     */
    public static FilterChooseLocationViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new FilterChooseLocationViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static FilterChooseLocationViewModel newInstance(ScreenNavigator screenNavigator, ScreenNavigator screenNavigator2, FilterSelectionDelegate filterSelectionDelegate, FilterSliderDelegate filterSliderDelegate, EventBus eventBus, LocationProvider locationProvider, FilterGetFilterProfileUseCase filterGetFilterProfileUseCase) {
        return new FilterChooseLocationViewModel(screenNavigator, screenNavigator2, filterSelectionDelegate, filterSliderDelegate, eventBus, locationProvider, filterGetFilterProfileUseCase);
    }
}
