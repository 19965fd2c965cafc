package classifieds.yalla.experiments.domain;

import classifieds.yalla.domain.use_case.ExperimentIssueTracker;
import experiments.ExperimentsDataSource;

import di.Factory;
import di.Provider2;

/**
 * Each get() returns a new ExperimentFetcher. Its two dependencies are fetched fresh from their
 * providers on every call.
 */
public final class ExperimentFetcher_Factory implements Factory<ExperimentFetcher> {
    private final Provider2<ExperimentsDataSource> apiProvider;
    private final Provider2<ExperimentIssueTracker> useCaseProvider;

    public ExperimentFetcher_Factory(Provider2<ExperimentsDataSource> apiProvider,
                                     Provider2<ExperimentIssueTracker> useCaseProvider) {
        this.apiProvider = apiProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static ExperimentFetcher_Factory create(Provider2<ExperimentsDataSource> apiProvider,
                                                   Provider2<ExperimentIssueTracker> useCaseProvider) {
        return new ExperimentFetcher_Factory(apiProvider, useCaseProvider);
    }

    /**
     * This is the static path for building without providers. The data source comes first, then
     * the tracker, as in the constructor.
     */
    public static ExperimentFetcher newInstance(ExperimentsDataSource api, ExperimentIssueTracker
            useCase) {
        return new ExperimentFetcher(api, useCase);
    }

    @Override
    public ExperimentFetcher get() {
        return newInstance(apiProvider.get(), useCaseProvider.get());
    }
}
