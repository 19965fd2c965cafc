/*
 * Dagger factory for AdFavoriteDelegateImpl that wires four ad use cases (my ads, delete, clean
 * favorites, add to cart) together with an app coroutine scope and the event bus. The providers
 * are stored unresolved. get() pulls one value from each, casts it and delegates to newInstance,
 * so no dependency is requested until a delegate is built, and each get() builds a fresh delegate.
 */
package classifieds.yalla.ads_presentation.delegate;

import app.scope.AppCoroutineScope;

import classifieds.yalla.ads.domain.use_case.AdAddToCartUseCase;
import classifieds.yalla.ads.domain.use_case.AdCleanFavoritesUseCase;
import classifieds.yalla.ads.domain.use_case.AdDeleteAdUseCase;
import classifieds.yalla.ads.domain.use_case.AdGetMyAdsUseCase;
import classifieds.yalla.event_bus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdFavoriteDelegateFactory implements Factory {
    /**
     * Fields are listed alphabetically, not in argument order; only the constructor assignments
     * tie each provider to its slot.
     */
    private final Provider addToCartUseCaseProvider;
    private final Provider appCoroutineScopeProvider;
    private final Provider cleanFavoritesUseCaseProvider;
    private final Provider deleteAdUseCaseProvider;
    private final Provider eventBusProvider;
    private final Provider getMyAdsUseCaseProvider;

    /**
     * Argument order is shared by this constructor, create, newInstance and the
     * AdFavoriteDelegateImpl constructor: my-ads, delete, clean-favorites, add-to-cart, coroutine
     * scope, event bus. Every parameter is Provider, so a swap compiles and fails only when get()
     * casts.
     */
    public AdFavoriteDelegateFactory(Provider getMyAdsUseCaseProvider, Provider deleteAdUseCaseProvider, Provider cleanFavoritesUseCaseProvider, Provider addToCartUseCaseProvider, Provider appCoroutineScopeProvider, Provider eventBusProvider) {
        this.getMyAdsUseCaseProvider = getMyAdsUseCaseProvider;
        this.deleteAdUseCaseProvider = deleteAdUseCaseProvider;
        this.cleanFavoritesUseCaseProvider = cleanFavoritesUseCaseProvider;
        this.addToCartUseCaseProvider = addToCartUseCaseProvider;
        this.appCoroutineScopeProvider = appCoroutineScopeProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Only forwards to the constructor, so it takes the same argument order and adds no checks or
     * caching.
     */
    public static AdFavoriteDelegateFactory create(Provider getMyAdsUseCaseProvider, Provider deleteAdUseCaseProvider, Provider cleanFavoritesUseCaseProvider, Provider addToCartUseCaseProvider, Provider appCoroutineScopeProvider, Provider eventBusProvider) {
        return new AdFavoriteDelegateFactory(getMyAdsUseCaseProvider, deleteAdUseCaseProvider, cleanFavoritesUseCaseProvider, addToCartUseCaseProvider, appCoroutineScopeProvider, eventBusProvider);
    }

    /**
     * Direct construction path used by get(). It does no null checks of its own, so any null
     * passed in reaches the AdFavoriteDelegateImpl constructor unchanged.
     */
    public static AdFavoriteDelegateImpl newInstance(AdGetMyAdsUseCase adGetMyAdsUseCase, AdDeleteAdUseCase adDeleteAdUseCase, AdCleanFavoritesUseCase adCleanFavoritesUseCase, AdAddToCartUseCase adAddToCartUseCase, AppCoroutineScope appCoroutineScope, EventBus eventBus) {
        return new AdFavoriteDelegateImpl(adGetMyAdsUseCase, adDeleteAdUseCase, adCleanFavoritesUseCase, adAddToCartUseCase, appCoroutineScope, eventBus);
    }

    @Override // dagger.internal.Provider
    public AdFavoriteDelegateImpl get() {
        // A provider that yields the wrong type fails here with ClassCastException the first time
        // get() runs, because the casts are unchecked at compile time.
        return newInstance((AdGetMyAdsUseCase) this.getMyAdsUseCaseProvider.get(), (AdDeleteAdUseCase) this.deleteAdUseCaseProvider.get(), (AdCleanFavoritesUseCase) this.cleanFavoritesUseCaseProvider.get(), (AdAddToCartUseCase) this.addToCartUseCaseProvider.get(), (AppCoroutineScope) this.appCoroutineScopeProvider.get(), (EventBus) this.eventBusProvider.get());
    }
}
