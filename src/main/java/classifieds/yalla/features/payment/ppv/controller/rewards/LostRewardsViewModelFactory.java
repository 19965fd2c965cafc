/*
 * Factory for LostRewardsViewModel: get() takes one value from each of five raw providers, casts
 * it and passes it to newInstance, which calls the constructor in the same positional order.
 * create() only stores the providers for later get() calls.
 */
package classifieds.yalla.features.payment.ppv.controller.rewards;

import results.ResultHandler;

import experiments.ExperimentsResolver;

import classifieds.yalla.loyalty_presentation.delegate.LoyaltyRewardsSource;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LostRewardsViewModelFactory implements Factory {

    /**
     * The names do not follow the types that the casts in get() expect: interactorProvider yields
     * ResultHandler, resourceProvider ExperimentsResolver, storageProvider LocalizedResources,
     * routerProvider AppRouter and delegateProvider LoyaltyRewardsSource.
     */
    private final Provider interactorProvider;
    private final Provider resourceProvider;
    private final Provider storageProvider;
    private final Provider routerProvider;
    private final Provider delegateProvider;

    public LostRewardsViewModelFactory(Provider interactorProvider, Provider resourceProvider, Provider storageProvider, Provider routerProvider, Provider delegateProvider) {
        this.interactorProvider = interactorProvider;
        this.resourceProvider = resourceProvider;
        this.storageProvider = storageProvider;
        this.routerProvider = routerProvider;
        this.delegateProvider = delegateProvider;
    }

    @Override
    public LostRewardsViewModel get() {
        // A provider that returns another type fails here with ClassCastException, because nothing
        // is checked when the factory is created.
        return newInstance((ResultHandler) interactorProvider.get(), (ExperimentsResolver) resourceProvider.get(), (LocalizedResources) storageProvider.get(), (AppRouter) routerProvider.get(), (LoyaltyRewardsSource) delegateProvider.get());
    }

    public static LostRewardsViewModelFactory create(Provider interactorProvider, Provider resourceProvider, Provider storageProvider, Provider routerProvider, Provider delegateProvider) {
        return new LostRewardsViewModelFactory(interactorProvider, resourceProvider, storageProvider, routerProvider, delegateProvider);
    }

    public static LostRewardsViewModel newInstance(ResultHandler interactor, ExperimentsResolver resource, LocalizedResources storage, AppRouter router, LoyaltyRewardsSource delegate) {
        return new LostRewardsViewModel(interactor, resource, storage, router, delegate);
    }
}
