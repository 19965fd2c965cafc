package classifieds.yalla.experiments.delegate;

import experimentstate.ExperimentsResolver;

import di.Factory;
import di.Provider2;

/**
 * Each get() builds a new ExperimentsDelegateImpl. Nothing is cached here, so any sharing depends
 * on the provider's scope.
 */
public final class ExperimentsDelegateImpl_Factory implements Factory<ExperimentsDelegateImpl> {
    private final Provider2<ExperimentsResolver> apiProvider;

    public ExperimentsDelegateImpl_Factory(Provider2<ExperimentsResolver> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static ExperimentsDelegateImpl_Factory create(Provider2<ExperimentsResolver> apiProvider) {
        return new ExperimentsDelegateImpl_Factory(apiProvider);
    }

    public static ExperimentsDelegateImpl newInstance(ExperimentsResolver api) {
        return new ExperimentsDelegateImpl(api);
    }

    @Override
    public ExperimentsDelegateImpl get() {
        // The resolver is fetched at call time, not when the factory is created.
        return newInstance(apiProvider.get());
    }
}
