/*
 * Builds a PolandBonusChecker around a CompositeFlagStateResolver. get asks the stored provider
 * for the resolver on every call and passes it to createFlagStates, which only calls the
 * constructor, so no instance is cached here.
 */
package app.bonuses.poland;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PolandBonusCheckerFactory implements Factory {
    private final Provider resolverProvider;

    public PolandBonusCheckerFactory(Provider provider2) {
        this.resolverProvider = provider2;
    }

    public static PolandBonusCheckerFactory create(Provider provider2) {
        return new PolandBonusCheckerFactory(provider2);
    }

    public static PolandBonusChecker createFlagStates(CompositeFlagStateResolver compositeFlagStateResolver) {
        return new PolandBonusChecker(compositeFlagStateResolver);
    }

    @Override // dagger.internal.Provider
    public PolandBonusChecker get() {
        // The cast fails with ClassCastException if the raw provider yields another type.
        return createFlagStates((CompositeFlagStateResolver) this.resolverProvider.get());
    }
}
