/*
 * Supplies ExperimentFetcher instances from two stored providers, one for ExperimentsDataSource
 * and one for ExperimentIssueTracker. get resolves both and passes them to newInstance in
 * constructor order.
 */
package classifieds.yalla.experiments.domain;

import classifieds.yalla.domain.use_case.ExperimentIssueTracker;
import experiments.ExperimentsDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExperimentFetcher_Factory implements Factory<ExperimentFetcher> {
    private final Provider<ExperimentsDataSource> apiProvider;
    private final Provider<ExperimentIssueTracker> useCaseProvider;

    public ExperimentFetcher_Factory(Provider<ExperimentsDataSource> apiProvider,
                                     Provider<ExperimentIssueTracker> useCaseProvider) {
        this.apiProvider = apiProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static ExperimentFetcher_Factory create(Provider<ExperimentsDataSource> apiProvider,
                                                   Provider<ExperimentIssueTracker> useCaseProvider) {
        return new ExperimentFetcher_Factory(apiProvider, useCaseProvider);
    }

    public static ExperimentFetcher newInstance(ExperimentsDataSource api, ExperimentIssueTracker
            useCase) {
        return new ExperimentFetcher(api, useCase);
    }

    @Override
    public ExperimentFetcher get() {
        // Java evaluates arguments left to right, so apiProvider is resolved before
        // useCaseProvider. If the first throws, the second is never asked and nothing is built.
        // Each call yields a new ExperimentFetcher.
        return newInstance(apiProvider.get(), useCaseProvider.get());
    }
}
