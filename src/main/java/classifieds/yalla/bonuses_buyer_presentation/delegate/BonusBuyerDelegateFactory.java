/*
 * Produces a new BonusBuyerDelegateImpl on every get() from five dependencies, one per provider.
 * The constructor and create only store the providers, so nothing is resolved until get(). At that
 * point each provider is read once, in parameter order, and its value is cast to the type
 * newInstance expects.
 */
package classifieds.yalla.bonuses_buyer_presentation.delegate;

import results.ResultHandler;

import classifieds.yalla.features.location.CountryManager;
import app.location2.UserStorage2;

import app.navigation.MultiModuleRouter;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BonusBuyerDelegateFactory implements Factory {
    /**
     * Each provider must yield the type at the matching newInstance position: CountryManager,
     * UserStorage2, CompositeFlagStateResolver, MultiModuleRouter and ResultHandler, in that
     * order.
     */
    private final Provider countryManagerProvider;
    private final Provider userStorageProvider;
    private final Provider resolverProvider;
    private final Provider navigatorProvider;
    private final Provider resultHandlerProvider;

    public BonusBuyerDelegateFactory(Provider countryManagerProvider, Provider userStorageProvider, Provider resolverProvider, Provider navigatorProvider, Provider resultHandlerProvider) {
        this.countryManagerProvider = countryManagerProvider;
        this.userStorageProvider = userStorageProvider;
        this.resolverProvider = resolverProvider;
        this.navigatorProvider = navigatorProvider;
        this.resultHandlerProvider = resultHandlerProvider;
    }

    public static BonusBuyerDelegateFactory create(Provider countryManagerProvider, Provider userStorageProvider, Provider resolverProvider, Provider navigatorProvider, Provider resultHandlerProvider) {
        return new BonusBuyerDelegateFactory(countryManagerProvider, userStorageProvider, resolverProvider, navigatorProvider, resultHandlerProvider);
    }

    /**
     * Static entry point for building the delegate from dependencies that are already in hand,
     * with no providers involved.
     */
    public static BonusBuyerDelegateImpl newInstance(CountryManager countryManager, UserStorage2 userStorage, CompositeFlagStateResolver resolver, MultiModuleRouter navigator, ResultHandler resultHandler) {
        return new BonusBuyerDelegateImpl(countryManager, userStorage, resolver, navigator, resultHandler);
    }

    @Override
    public BonusBuyerDelegateImpl get() {
        // A provider that gives a value of another type throws ClassCastException at its cast,
        // before the delegate is created.
        return newInstance((CountryManager) countryManagerProvider.get(), (UserStorage2) userStorageProvider.get(), (CompositeFlagStateResolver) resolverProvider.get(), (MultiModuleRouter) navigatorProvider.get(), (ResultHandler) resultHandlerProvider.get());
    }
}
