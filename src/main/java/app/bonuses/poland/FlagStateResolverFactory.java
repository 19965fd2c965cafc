package app.bonuses.poland;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;

import inject.Factory;
import inject.Provider2;

/**
 * Every get() builds a new PolandBonusChecker; no instance is cached here.
 */
public final class FlagStateResolverFactory implements Factory {
    private final Provider2 resolverProvider;

    public FlagStateResolverFactory(Provider2 provider2) {
        this.resolverProvider = provider2;
    }

    public static FlagStateResolverFactory create(Provider2 provider2) {
        return new FlagStateResolverFactory(provider2);
    }

    public static PolandBonusChecker createFlagStates(CompositeFlagStateResolver compositeFlagStateResolver) {
        return new PolandBonusChecker(compositeFlagStateResolver);
    }

    @Override // inject.Provider2
    public PolandBonusChecker get() {
        // The cast throws ClassCastException if the provider returns anything other than a
        // CompositeFlagStateResolver.
        return createFlagStates((CompositeFlagStateResolver) this.resolverProvider.get());
    }
}
