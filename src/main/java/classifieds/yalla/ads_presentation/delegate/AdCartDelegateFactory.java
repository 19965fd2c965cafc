/*
 * Wires the cart delegate: create wraps five providers in a factory, and each get() pulls one
 * value from every provider and hands them to newInstance, which calls the AdCartDelegateImpl
 * constructor. newInstance also works on its own when the five dependencies are already at hand,
 * skipping providers and casts.
 */
package classifieds.yalla.ads_presentation.delegate;

import app.ads.FavouritesStore;

import toast.Toaster;

import classifieds.yalla.ads.domain.use_case.AdAddFavoriteAdUseCase;
import classifieds.yalla.ads.domain.use_case.AdGetFavoriteAdIdsUseCase;
import classifieds.yalla.ads.domain.use_case.AdRemoveFromCartUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds AdCartDelegateImpl from five providers. get() creates a new instance on every call.
 */
public final class AdCartDelegateFactory implements Factory {
    /**
     * Each provider field is final and set once in the constructor, so one factory always draws
     * from the same five providers.
     */
    private final Provider addFavoriteAdUseCaseProvider;
    private final Provider favouritesStoreProvider;
    private final Provider getFavoriteAdIdsUseCaseProvider;
    private final Provider removeFromCartUseCaseProvider;
    private final Provider toasterProvider;

    /**
     * Constructor, create and newInstance share one argument order: add-favorite,
     * remove-from-cart, get-favorite-ids, favourites store, toaster. All parameters are Provider,
     * so a reordering still compiles.
     */
    public AdCartDelegateFactory(Provider addFavoriteAdUseCaseProvider, Provider removeFromCartUseCaseProvider, Provider getFavoriteAdIdsUseCaseProvider, Provider favouritesStoreProvider, Provider toasterProvider) {
        this.addFavoriteAdUseCaseProvider = addFavoriteAdUseCaseProvider;
        this.removeFromCartUseCaseProvider = removeFromCartUseCaseProvider;
        this.getFavoriteAdIdsUseCaseProvider = getFavoriteAdIdsUseCaseProvider;
        this.favouritesStoreProvider = favouritesStoreProvider;
        this.toasterProvider = toasterProvider;
    }

    /**
     * Static entry point equivalent to the constructor; it forwards the five providers in the same
     * order.
     */
    public static AdCartDelegateFactory create(Provider addFavoriteAdUseCaseProvider, Provider removeFromCartUseCaseProvider, Provider getFavoriteAdIdsUseCaseProvider, Provider favouritesStoreProvider, Provider toasterProvider) {
        return new AdCartDelegateFactory(addFavoriteAdUseCaseProvider, removeFromCartUseCaseProvider, getFavoriteAdIdsUseCaseProvider, favouritesStoreProvider, toasterProvider);
    }

    /**
     * The typed parameters make a wrong argument order fail at compile time, unlike the
     * Provider-typed constructor. Each call builds a fresh delegate.
     */
    public static AdCartDelegateImpl newInstance(AdAddFavoriteAdUseCase adAddFavoriteAdUseCase, AdRemoveFromCartUseCase adRemoveFromCartUseCase, AdGetFavoriteAdIdsUseCase adGetFavoriteAdIdsUseCase, FavouritesStore favouritesStore, Toaster toaster) {
        return new AdCartDelegateImpl(adAddFavoriteAdUseCase, adRemoveFromCartUseCase, adGetFavoriteAdIdsUseCase, favouritesStore, toaster);
    }

    /**
     * The return type narrows the raw Provider's get to AdCartDelegateImpl, so callers holding
     * this factory need no cast.
     */
    @Override // dagger.internal.Provider
    public AdCartDelegateImpl get() {
        // Providers are called left to right. A value of the wrong type surfaces here as
        // ClassCastException.
        return newInstance((AdAddFavoriteAdUseCase) this.addFavoriteAdUseCaseProvider.get(), (AdRemoveFromCartUseCase) this.removeFromCartUseCaseProvider.get(), (AdGetFavoriteAdIdsUseCase) this.getFavoriteAdIdsUseCaseProvider.get(), (FavouritesStore) this.favouritesStoreProvider.get(), (Toaster) this.toasterProvider.get());
    }
}
