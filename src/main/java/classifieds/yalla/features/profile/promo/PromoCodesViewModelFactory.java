/*
 * Supplies PromoCodesViewModel instances for dependency injection. Seven providers are held, and
 * each get() call pulls one value from every provider, casts it and passes the values by position
 * to createViewModel, which calls the constructor. The static newInstance and createViewModel
 * build the factory or a view model without an existing factory instance.
 */
package classifieds.yalla.features.profile.promo;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.profile.promo.data.PromoCodeOperations;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import promocode.AlphanumericSanitizer;
import promocode.PromoCodeAnalytics;
import promocode.PromoCodeValidator;

import toast.Toaster;

public final class PromoCodesViewModelFactory implements Factory {
    /**
     * No provider value is cached here, so each view model gets whatever its providers return at
     * the moment get() runs.
     */
    private final Provider routerProvider;

    private final Provider dialogProvider;

    private final Provider operationsProvider;

    private final Provider analyticsProvider;

    private final Provider resourcesProvider;

    private final Provider eventBusProvider;

    private final Provider settingsProvider;

    public PromoCodesViewModelFactory(final Provider routerProvider, final Provider dialogProvider,
            final Provider operationsProvider, final Provider analyticsProvider,
            final Provider resourcesProvider, final Provider eventBusProvider,
            final Provider settingsProvider) {

        this.routerProvider = routerProvider;
        this.dialogProvider = dialogProvider;
        this.operationsProvider = operationsProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourcesProvider = resourcesProvider;
        this.eventBusProvider = eventBusProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PromoCodesViewModelFactory newInstance(final Provider routerProvider,
            final Provider dialogProvider, final Provider operationsProvider, final Provider analyticsProvider,
            final Provider resourcesProvider, final Provider eventBusProvider,
            final Provider settingsProvider) {

        return new PromoCodesViewModelFactory(routerProvider,dialogProvider,operationsProvider,analyticsProvider,resourcesProvider,eventBusProvider,settingsProvider);
    }

    /**
     * Arguments reach the constructor unchanged and in the order received; the parameter names do
     * not match their types, for example the PromoCodeValidator is named dialogManager, so go by
     * type when calling.
     */
    public static PromoCodesViewModel createViewModel(final AppRouter router, final PromoCodeValidator dialogManager,
            final PromoCodeOperations operations, final Toaster toaster, final AlphanumericSanitizer resources,
            final EventBus eventBus, final PromoCodeAnalytics settings) {

        return new PromoCodesViewModel(router,dialogManager,operations,toaster,resources,eventBus,settings);
    }

    @Override
    public PromoCodesViewModel get() {
        // Values are matched to parameters by position, not by field name: analyticsProvider feeds
        // the Toaster and settingsProvider the PromoCodeAnalytics. Each cast is checked at run
        // time, so a provider bound to another type throws ClassCastException here.
        return createViewModel((AppRouter)routerProvider.get(),(PromoCodeValidator)dialogProvider.get(),(PromoCodeOperations)operationsProvider.get(),(Toaster)analyticsProvider.get(),(AlphanumericSanitizer)resourcesProvider.get(),(EventBus)eventBusProvider.get(),(PromoCodeAnalytics)settingsProvider.get());
    }
}
