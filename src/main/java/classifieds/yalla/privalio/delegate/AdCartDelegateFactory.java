package classifieds.yalla.privalio.delegate;

import app.ads.FavouritesStore;

import toast.Toaster;

import classifieds.yalla.ads.domain.use_case.AdAddFavoriteAdUseCase;
import classifieds.yalla.ads.domain.use_case.AdGetFavoriteAdIdsUseCase;
import classifieds.yalla.ads.domain.use_case.AdRemoveFromCartUseCase;

import inject.Factory;
import inject.Provider2;

/**
 * Builds AdCartDelegateImpl from five providers. get() creates a new instance on every call.
 */
public final class AdCartDelegateFactory implements Factory {
    private final Provider2 addFavoriteAdUseCaseProvider;
    private final Provider2 favouritesStoreProvider;
    private final Provider2 getFavoriteAdIdsUseCaseProvider;
    private final Provider2 removeFromCartUseCaseProvider;
    private final Provider2 toasterProvider;

    /**
     * Constructor, create and newInstance share one argument order: add-favorite,
     * remove-from-cart, get-favorite-ids, favourites store, toaster. All parameters are Provider2,
     * so a reordering still compiles.
     */
    public AdCartDelegateFactory(Provider2 addFavoriteAdUseCaseProvider, Provider2 removeFromCartUseCaseProvider, Provider2 getFavoriteAdIdsUseCaseProvider, Provider2 favouritesStoreProvider, Provider2 toasterProvider) {
        this.addFavoriteAdUseCaseProvider = addFavoriteAdUseCaseProvider;
        this.removeFromCartUseCaseProvider = removeFromCartUseCaseProvider;
        this.getFavoriteAdIdsUseCaseProvider = getFavoriteAdIdsUseCaseProvider;
        this.favouritesStoreProvider = favouritesStoreProvider;
        this.toasterProvider = toasterProvider;
    }

    public static AdCartDelegateFactory create(Provider2 addFavoriteAdUseCaseProvider, Provider2 removeFromCartUseCaseProvider, Provider2 getFavoriteAdIdsUseCaseProvider, Provider2 favouritesStoreProvider, Provider2 toasterProvider) {
        return new AdCartDelegateFactory(addFavoriteAdUseCaseProvider, removeFromCartUseCaseProvider, getFavoriteAdIdsUseCaseProvider, favouritesStoreProvider, toasterProvider);
    }

    public static AdCartDelegateImpl newInstance(AdAddFavoriteAdUseCase adAddFavoriteAdUseCase, AdRemoveFromCartUseCase adRemoveFromCartUseCase, AdGetFavoriteAdIdsUseCase adGetFavoriteAdIdsUseCase, FavouritesStore favouritesStore, Toaster toaster) {
        return new AdCartDelegateImpl(adAddFavoriteAdUseCase, adRemoveFromCartUseCase, adGetFavoriteAdIdsUseCase, favouritesStore, toaster);
    }

    @Override // inject.Provider2
    public AdCartDelegateImpl get() {
        // Providers are called left to right. A value of the wrong type surfaces here as
        // ClassCastException.
        return newInstance((AdAddFavoriteAdUseCase) this.addFavoriteAdUseCaseProvider.get(), (AdRemoveFromCartUseCase) this.removeFromCartUseCaseProvider.get(), (AdGetFavoriteAdIdsUseCase) this.getFavoriteAdIdsUseCaseProvider.get(), (FavouritesStore) this.favouritesStoreProvider.get(), (Toaster) this.toasterProvider.get());
    }
}
