/*
 * Supplies ExperimentsDelegateImpl instances from one ExperimentsResolver provider. create stores
 * the provider, and get resolves it and hands the result to newInstance.
 */
package classifieds.yalla.experiments.delegate;

import experiments.ExperimentsResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExperimentsDelegateImpl_Factory implements Factory<ExperimentsDelegateImpl> {
    private final Provider<ExperimentsResolver> apiProvider;

    public ExperimentsDelegateImpl_Factory(Provider<ExperimentsResolver> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static ExperimentsDelegateImpl_Factory create(Provider<ExperimentsResolver> apiProvider) {
        return new ExperimentsDelegateImpl_Factory(apiProvider);
    }

    public static ExperimentsDelegateImpl newInstance(ExperimentsResolver api) {
        return new ExperimentsDelegateImpl(api);
    }

    @Override
    public ExperimentsDelegateImpl get() {
        // Nothing is cached here. Each call resolves apiProvider again and constructs a new
        // ExperimentsDelegateImpl around whatever it returns.
        return newInstance(apiProvider.get());
    }
}
